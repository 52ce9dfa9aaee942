/*
 * Draws five stars filled up to the rating.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for SimpleRatingBar (com.iarcuschin.simpleratingbar): a View that draws five stars, filled
 * up to {@link #getRating()} (0..5, fractions fill part of a star), outlined where empty. Inflatable from
 * layouts; without a given size each star is 16dp with 2dp between stars.
 */
public class SimpleRatingBar extends View {
    private static final int STARS = 5;

    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float rating;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    /**
     * Ignores the layout attributes passed in (star count, size, colours, rating) that the real
     * SimpleRatingBar reads. Layouts therefore always get five 16dp stars in fixed colours and a
     * rating of 0.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(Color.rgb(0xFF, 0xB3, 0x00));
        border.setStyle(Paint.Style.STROKE);
        border.setStrokeWidth(density);
        border.setColor(Color.rgb(0xC7, 0x7C, 0x02));
    }

    public float getRating() {
        return rating;
    }

    /** Sets the rating, kept within 0..5, and redraws. */
    public void setRating(float rating) {
        this.rating = Math.max(0f, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = Math.round(16 * density);
        int gap = Math.round(2 * density);
        int width = getPaddingLeft() + getPaddingRight() + STARS * starSize + (STARS - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 2 * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(height, (width - (STARS - 1) * gap) / STARS);
        if (size <= 0) return;
        float top = getPaddingTop() + (height - size) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            starPath(left, top, size);
            float filled = Math.max(0f, Math.min(1f, rating - i));
            if (filled > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * filled, top + size);
                canvas.drawPath(star, fill);
                canvas.restore();
            }
            canvas.drawPath(star, border);
        }
    }

    /** A five-pointed star in the square at (left, top) of the given size. */
    private void starPath(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2;
        float cy = top + size / 2 + size * 0.05f;
        float outer = size / 2 - border.getStrokeWidth();
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy - (float) (r * Math.sin(angle));
            if (p == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }
}
