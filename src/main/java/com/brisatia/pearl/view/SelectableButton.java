/*
 * A single-line text button that flips its selected state on each click and swaps its background
 * drawable and text color to match. Its starting state can come from an XML attribute, and
 * setSelection changes the state from code with the same restyling.
 */
package com.brisatia.pearl.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.ui.StyleAttrs;
import app.mediadetails.CoroutineUtils;

import com.brisatia.pearl.R;

public final class SelectableButton extends AppCompatTextView implements View.OnClickListener {

    /**
     * Colors and backgrounds read by updateAppearance; changing the mutable ones takes effect on
     * its next call.
     */
    public int selectedTextColor;
    public final int unselectedTextColor;
    public int selectedBackground;
    public int unselectedBackground;

    /** A button made in code: no XML attributes. */
    public SelectableButton(Context context) {
        this(context, null);
    }

    public SelectableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedTextColor = ContextCompat.getColor(context, R.color.colorAccent);
        this.unselectedTextColor = ContextCompat.getColor(context, R.color.grey_unselected);
        this.selectedBackground = R.drawable.selectable_button_selected;
        this.unselectedBackground = R.drawable.selectable_button_unselected;

        TextView.inflate(context, R.layout.selectable_button_layout, null);

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, matching the pixel value that getDimension
        // returns.
        setTextSize(0, getResources().getDimension(R.dimen.selectable_button_normal_text_size));
        setPadding(CoroutineUtils.dpToPx(20), CoroutineUtils.dpToPx(10), CoroutineUtils.dpToPx(20), CoroutineUtils.dpToPx(10));

        // Text stays on one line, cut with an ellipsis at the end.
        setGravity(Gravity.START);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);


        setBackgroundResource(R.drawable.selectable_button_unselected);

        Typeface type = ResourcesCompat.getFont(context, R.font.spartan_regular);
        setTypeface(type);


        if(attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs, StyleAttrs.ATTRS);
            // The first attribute of StyleAttrs.ATTRS, read as a boolean that defaults to false,
            // sets the starting selection.
            final boolean selected = attributes.getBoolean(0, false);
            if (selected) {
                setSelected(selected);
            }
            // recycle returns the TypedArray for reuse, so it must not be read after this.
            attributes.recycle();
        }

        setOnClickListener(this);
        // Applies the colors of the starting state, since setSelected alone does not change them.
        updateAppearance();
    }

    public SelectableButton(Context context, AttributeSet attrs, int i) {
        this(context, null);
    }

    public final void updateAppearance() {
        final int textColor;
        if (isSelected()) {
            setBackgroundResource(selectedBackground);
            textColor = selectedTextColor;
        } else {
            setBackgroundResource(unselectedBackground);
            textColor = unselectedTextColor;
        }
        setTextColor(textColor);
    }

    @Override
    public void onClick(View view) {
        setSelected(!isSelected());
        updateAppearance();
    }

    /**
     * Use this rather than setSelected so the colors follow the new state.
     */
    public final void setSelection(boolean selection) {
        setSelected(selection);
        updateAppearance();
    }

    /** Whether the button is selected; with setSelection, Kotlin's isSelection. */
    public final boolean isSelection() {
        return isSelected();
    }

}
