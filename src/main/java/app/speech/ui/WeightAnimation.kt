/*
 * Animates a LinearLayout child's weight linearly from a start value to an end value. Each frame
 * writes the interpolated weight into the layout params and assigns them back so that the parent
 * lays out again.
 */
package app.speech.ui

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout

class WeightAnimation(private val content: View, private val startWeight: Float, endWeight: Float) : Animation() {
    private val weightDelta: Float = endWeight - startWeight

    override fun applyTransformation(interpolatedTime: Float, transformation: Transformation?) {
        val layoutParams = content.layoutParams as LinearLayout.LayoutParams
        layoutParams.weight = startWeight + weightDelta * interpolatedTime
        // Assigning the params back, rather than only mutating them, is what requests the new
        // layout.
        content.layoutParams = layoutParams
    }

    override fun willChangeBounds(): Boolean = true
}
