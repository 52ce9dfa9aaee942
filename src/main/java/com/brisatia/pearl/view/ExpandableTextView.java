/*
 * Truncates its text to a number of lines or characters and ends it with a colored, clickable
 * show-more link, or adds a show-less link to the current text with no line limit. Setting a count
 * calls applyTruncation, which waits for the next global layout so line ends are known, rewrites
 * the text once and removes its listener. appendShowMoreFeature then spans the link over the tail
 * of that text, and the show-less link's click restores the limit and truncates again. initialized
 * decides which of the two a setter applies.
 */
package com.brisatia.pearl.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.widget.ExpandTextSpan;

public class ExpandableTextView extends AppCompatTextView {
    public static final String TAG = ExpandableTextView.class.getName();
    /**
     * Untruncated text, taken at inflation and again on the first layout pass of applyTruncation.
     */
    public String originalText ;
    //Text that should be appended that enable toggle show more/ less
    public String showMoreText = "...show more", showLessText = " show less";
    public int showingLine = 1, ellipsisOffset = 5;
    public int  showingChar;
    public int showMoreTextColor = Color.RED, showLessTextColor = Color.RED;
    /**
     * initialized makes a setter truncate when true or show the show-less form when false;
     * isCharMode selects character over line truncation.
     */
    public boolean initialized = true, isCharMode;
    /**
     * Set on the first layout pass so originalText is taken once, not from already truncated text
     * on later passes.
     */
    public boolean hasOriginalText;
    public ExpandableTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @SuppressWarnings("unused")
    public void setShowingChar(int showingChar) {
        // Zero is rejected: the fields stay unchanged and only a stack trace is printed.
        if (showingChar != 0) {
            isCharMode = true;
            this.showingChar = showingChar;
            if (initialized) {
                applyTruncation();
            } else {
                setMaxLines(Integer.MAX_VALUE);
                appendShowLessLink();
            }
        } else {
            try {
                throw new Exception("Character length cannot be 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressWarnings("unused")
    public void setShowingLine(int showingLine) {
        if (showingLine != 0) {
            isCharMode = false;
            this.showingLine = showingLine;
            // Limits the view to showingLine lines while waiting for layout; the else branch lifts
            // the limit again.
            setMaxLines(this.showingLine);
            if (initialized) {
                applyTruncation();
            } else {
                setMaxLines(Integer.MAX_VALUE);
                appendShowLessLink();
            }

        } else {
            try {
                throw new Exception("Line Number cannot be 0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        originalText = this.getText().toString();

    }

    /**
     * Apply truncation based on the max line or max char
     */

    public final void applyTruncation() {

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                String text = getText().toString();

                if (!hasOriginalText) {
                    originalText = getText().toString();
                    hasOriginalText = true;
                }
                if (!isCharMode) {

                    // Text that already fits in showingLine lines, including exactly showingLine,
                    // is left as it is, and the listener is removed so it does not fire again.
                    if (showingLine >= getLineCount()) {
                        try {
                            throw new Exception("Line Number cannot be exceed total line count");
                        } catch (Exception error) {
                            error.printStackTrace();
                            Log.e(TAG, "Error: " + error.getMessage());
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }

                    }

                    String ellipsText = "";
                    int lineEnd = 0, lineStart = 0;

                    // Joins the first showingLine laid-out lines; getLineEnd gives each line's end
                    // offset in the text, so lineStart carries over from the previous line.
                    for (int i = 0; i < showingLine; i++) {
                        lineEnd = getLayout().getLineEnd(i);
                        ellipsText += text.substring(lineStart, lineEnd);
                        lineStart = lineEnd;
                    }

                    int targetShowMoreTextLength = showMoreText.length();
                    // Leaves room for the link plus ellipsisOffset characters. For example,
                    // "...show more" is 12 characters plus 5, so 17 characters are dropped: 80
                    // shown characters become 63. Shown lines of fewer than 17 characters leave
                    // only the link.
                    String truncatedText = ellipsText.substring(0, Math.max(0, ellipsText.length() - (targetShowMoreTextLength + ellipsisOffset)));

                    Log.d(TAG, "Text: " + truncatedText);
                    Log.d(TAG, "Text: " + ellipsText);

                    ellipsText = truncatedText + showMoreText;

                    initialized = true;

                    setText(ellipsText);
                } else {

                    // A count at or past the text length leaves the text whole. For example,
                    // showingChar 40 on 100 characters gives the first 40 plus "...show more", 52
                    // in all.
                    if (showingChar >= text.length()) {
                        try {
                            throw new Exception("Character count cannot be exceed total line count");
                        } catch (Exception error) {
                            error.printStackTrace();
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                    }

                    String ellipsText = text.substring(0, showingChar) + showMoreText;

                    initialized = true;

                    setText(ellipsText);

                    Log.d(TAG, "Text: " + ellipsText);
                }

                // Must follow setText, since it puts the link span over the last
                // showMoreText.length() characters of the text now shown.
                appendShowMoreFeature();

                // Removing the listener makes each applyTruncation call truncate once; left
                // attached, every later layout would shorten the already truncated text again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }


    /**
     * Appends the link of show more
     */
    private void appendShowMoreFeature() {


        SpannableString spannableString = new SpannableString(getText());
Log.d(TAG,"Text: "+getText());
        ClickableSpan clickableSpan = new ExpandTextSpan(this);

        // The span covers the trailing link: for 75 characters and the 12-character default link,
        // offsets 63 to 75.
        spannableString.setSpan(clickableSpan, this.getText().length() - showMoreText.length(),
                this.getText().length(), 0);

        spannableString.setSpan(new ForegroundColorSpan(showMoreTextColor),
                this.getText().length() - showMoreText.length(),
                this.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod routes touches to ClickableSpans; without it the links would not
        // respond.
        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString, BufferType.SPANNABLE);
    }

    /**
     * Method appends the link of shows less feature
     */
    public final void appendShowLessLink() {

        // The show-less text is appended to whatever is shown now, so its span is the last
        // showLessText.length() characters.
        String text = getText() + showLessText;

        SpannableString spannableString = new SpannableString(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Restores the line limit in line mode, or none in char mode, before truncating
                // again, since the link was shown with unlimited lines.
                setMaxLines(isCharMode ? Integer.MAX_VALUE : showingLine);
                applyTruncation();
                Log.d(TAG, "Item clicked: ");

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannableString.setSpan(clickableSpan, text.length() - showLessText.length(),
                text.length(), 0);

        spannableString.setSpan(new ForegroundColorSpan(showLessTextColor),
                text.length() - showLessText.length(),
                text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        setMovementMethod(LinkMovementMethod.getInstance());
        setText(spannableString, BufferType.SPANNABLE);
    }


    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();

        return parcelable;
    }

    @SuppressWarnings("unused")
    public void setShowMoreTextColor(int color) {
        // Takes effect on the next appendShowMoreFeature call; spans already set keep their color.
        this.showMoreTextColor = color;
    }

    @SuppressWarnings("unused")
    public void setShowLessTextColor(int color) {
        this.showLessTextColor = color;
    }
}
