/*
 * A clickable span that expands its ExpandableTextView. On click it lifts the line limit, restores
 * the stored full text, clears the view's initialized flag, appends the show-less link and then
 * logs the text.
 */
package app.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;


import com.brisatia.pearl.view.ExpandableTextView;

public class ExpandTextSpan extends ClickableSpan {
    public final ExpandableTextView textView;


    public ExpandTextSpan(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    public void onClick(View view) {
        this.textView.setMaxLines(Integer.MAX_VALUE);
        ExpandableTextView expandableTextView = this.textView;
        expandableTextView.setText(expandableTextView.originalText);
        this.textView.initialized = false;
        this.textView.appendShowLessLink();
        String tag = ExpandableTextView.TAG;
        Log.d(ExpandableTextView.TAG, "Item clicked: " + this.textView.originalText);
    }

    /**
     * The base class styling is never invoked, so neither an underline nor the link colour is
     * applied.
     */
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setUnderlineText(false);
    }
}
