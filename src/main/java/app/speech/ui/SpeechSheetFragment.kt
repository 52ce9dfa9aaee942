/*
 * Hosts voice search in a bottom sheet and reacts to each state the controller publishes.
 * onStart() registers the fragment as listener, starts recognition and starts a pulse loop;
 * onStop() unregisters it and cancels pending pulses. The volume callback turns each level into
 * currentScale, and pulseRunnable animates the first bar's weight towards that value, reposting
 * itself each time an animation ends. onFinished() shows an error, forwards a filter or found item
 * to MainActivity and dismisses, or switches between the listening and idle views. Two preset
 * buttons apply fixed discover filters directly.
 */
package app.speech.ui

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brisatia.pearl.MainActivity
import com.brisatia.pearl.R
import app.media.model.Genres
import app.media.model.Language
import app.media.model.MediaFilter
import app.media.model.MediaType
import kotlinx.android.synthetic.main.bottom_sheet_speech_layout.view.*
import java.util.Random

class SpeechSheetFragment :
    BottomSheetDialogFragment(), VoiceRecognizer.Listener {

    /**
     * Volume levels fall into three bands that set currentScale, with a random jitter inside the
     * upper two bands so the pulse does not look static.
     */
    val controller = SpeechRecognitionController().apply {
        volumeCallback = {

            currentScale= when{
                // A quiet level such as 1.5 always gives the minimum scale of 0.2.
                it<2.0f-> 0.2f
                // The range includes both ends, so a level of 2.0 or 5.5 lands here and gives a
                // scale between 0.3 and 0.6.
                it in 2.0f..5.5f-> {
                    var scale = 0.3f +Random().nextFloat()*0.3f
                    if(scale>0.6f) scale=0.6f
                    scale
                }
                else-> {
                    // A loud level such as 8 gives a scale between 0.7 and 1.0.
                    var scale = 0.7f +0f+ (Random().nextFloat()*0.3f)
                    if(scale>1f) scale=1f
                    scale
                }
            }
        }
    }

    // Pulse level derived from the current speech volume
    var currentScale = 1f
    /**
     * Main-looper handler, so pulseRunnable runs on the UI thread and can read and animate views.
     */
    val handler = Handler(Looper.getMainLooper())

    val animationListener: Animation.AnimationListener = object : Animation.AnimationListener {
        override fun onAnimationStart(p0: Animation?) {}

        override fun onAnimationEnd(p0: Animation?) {
            // Each repost recomputes the target weight as ((currentScale - 0.1) / 0.8) * 4 + 0.5.
            // A scale of 0.2 gives 1.0 and a scale of 1 gives 5.0, animated over 300 ms from the
            // current weight.
            handler.post(pulseRunnable)
        }

        override fun onAnimationRepeat(p0: Animation?) {}
    }

    /**
     * Assigned in onCreateView(); pulseRunnable and onFinished() must not run before that.
     */
    lateinit var layout: View
    /**
     * Assigned in onCreateDialog(), which DialogFragment calls before onCreateView(), so the
     * expand call there can use it.
     */
    private lateinit var dialog: BottomSheetDialog

    // Animates the bar's weight towards the current pulse level; restarts itself when the animation ends
    private val pulseRunnable = {
        val w =
            ((currentScale - 0.2f + 0.1f) / 0.8f) * 4.0f + 0.5f
        val weight = (layout.first.layoutParams as LinearLayout.LayoutParams).weight
        var anim = WeightAnimation(layout.first, weight, w)
        anim.setAnimationListener(animationListener)
        anim.interpolator = DecelerateInterpolator()
        anim.duration = 300
        layout.first.startAnimation(anim)
        Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        layout = inflater.inflate(R.layout.bottom_sheet_speech_layout, container, false)
        // Opening fully expanded shows the whole sheet instead of stopping at its peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // start() here begins listening again: it clears the previous error and starts the speech
        // control.
        layout.recordButton.setOnClickListener {

            controller.start()
        }

        // The filter is kept in the view's tag and read back in the click handler, so that cast
        // depends on this assignment.
        layout.romanticMoviesFrench.tag =
            MediaFilter(MediaType.MOVIE, listOf(Genres.RomanceGenre), Language.French)
        // The host activity must be MainActivity, or the cast fails when the button is tapped.
        layout.romanticMoviesFrench.setOnClickListener {
            (activity as MainActivity).applyDiscoverFilter(layout.romanticMoviesFrench.tag as MediaFilter)
            dismiss()
        }
        layout.comedyTvShows.tag =
            MediaFilter(MediaType.TV, listOf(Genres.ComedyGenre), Language.English)
        layout.comedyTvShows.setOnClickListener {
            (activity as MainActivity).applyDiscoverFilter(layout.comedyTvShows.tag as MediaFilter)
            dismiss()
        }
        return layout
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = BottomSheetDialog(requireContext(), this.theme)
        return dialog
    }

    /**
     * Recognition stops whenever the fragment pauses; it only starts again through onStart() or
     * the record button.
     */
    override fun onPause() {
        super.onPause()
        controller.stop()
    }

    override fun onStart() {
        super.onStart()

        // The listener is set before start(), so state published from the first attempt reaches
        // onFinished().
        controller.setListener(this)
        controller.start()
        handler.post(pulseRunnable)
    }

    /**
     * Unregistering stops onFinished() from touching the layout while stopped, and clearing the
     * handler drops pending pulse posts.
     */
    override fun onStop() {
        super.onStop()
        controller.setListener(null)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Branch order decides precedence: an error wins over everything, and a filter wins over a
     * found item when both are set.
     */
    override fun onFinished() {
        when {
            // Errors keep the sheet open and restore the record button so the user can try again.
            controller.state.error != null -> {
                resetRecordingViews()
                layout.voiceAnimationView.pauseAnimation()
                layout.hint.visibility = View.GONE
                layout.errorText.visibility = View.VISIBLE
                // NO_MATCH gets a "repeat it" prompt; any other error type gets the generic retry
                // message.
                layout.errorText.text = when (controller.state.error) {
                    VoiceRecognizer.State.ErrorType.NO_MATCH -> "Sorry, I didn't catch that. \nCan you repeat it please?"
                    else -> "Hmm... there was an error.\n Shall we try again?"
                }
                Log.d("TAG1", "error")
                Log.d("TAG", "speech error - ${controller.state.error}")
                return
            }
            // state.filter holds the filter selection, and state.result holds the found item; these
            // two branches fall through to dismiss().
            controller.state.filter != null -> {
                Log.d("TAG1", "set filter")
                (activity as MainActivity).applyDiscoverFilter(controller.state.filter!!)
            }
            controller.state.result != null -> {
                Log.d("TAG1", "open media page")
                (activity as MainActivity).openMediaDetails(controller.state.result!!)
            }
            // Still listening: show the hint, shrink the record button to nothing and hide it, and
            // grow the voice animation from 0.4 vertical scale over 1.5 s.
            !controller.state.finished -> {
                Log.d("TAG1", "is listening")
                layout.hint.visibility=View.VISIBLE
                layout.errorText.visibility=View.GONE
                layout.voiceAnimationView.playAnimation()
                layout.recordButton.animate().scaleX(0f).scaleY(0f).alpha(0.2f)
                    .setDuration(400)
                    .setInterpolator(DecelerateInterpolator())
                    .withEndAction {
                        layout.recordButton.visibility = View.GONE
                    }.start()
                layout.voiceAnimationView.scaleY = 0.4f
                layout.voiceAnimationView.animate().scaleX(1f).scaleY(1f)
                    .setDuration(1500)
                    .setInterpolator(DecelerateInterpolator())
                    .withStartAction {
                        layout.voiceAnimationView.visibility = View.VISIBLE
                    }
                    .start()
                return
            }

            else -> {
                // Finished with no error, filter or result: stop the animation and bring the
                // record button back.
                Log.d("TAG1", "pause animation")
                layout.voiceAnimationView.pauseAnimation()
                resetRecordingViews()
                return
            }
        }
        // state is either filter or result from here

        dismiss()
    }

    /**
     * Reverses the listening transition. The voice view shrinks to 0.4 vertical scale and is then
     * hidden, while the record button is shown and scaled back to full size and opacity.
     */
    private fun resetRecordingViews() {
        layout.voiceAnimationView.animate().scaleY(0.4f)
            .setDuration(200)
            .setInterpolator(DecelerateInterpolator())
            .withEndAction {
                layout.voiceAnimationView.visibility = View.GONE
            }.start()
        layout.recordButton.animate().scaleX(1f).scaleY(1f).alpha(1f)
            .setDuration(400)
            .setInterpolator(DecelerateInterpolator())
            .withStartAction {
                layout.recordButton.visibility = View.VISIBLE
            }
            .start()
    }

    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity): SpeechSheetFragment {
            return SpeechSheetFragment().also {
                it.show(activity.supportFragmentManager, null)
            }
        }
    }
}
