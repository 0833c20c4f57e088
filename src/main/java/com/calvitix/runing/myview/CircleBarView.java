/*
 * Draws a 270° dial: a grey background arc with a green arc over it. The green arc's sweep is the
 * ratio of progress to max, capped at full. Both setters repaint at once, and max starts at 10000.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A dial: a grey ring with an arc for progress / max (today's steps against the day's goal).
 */
public class CircleBarView extends View {
    private float maxNum = 10000;
    private float progressNum;
    private final Paint back = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bar = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The stroke is 10 dp in pixels. Both paints share it, so the bar lies exactly on the
        // ring.
        float stroke = 10 * getResources().getDisplayMetrics().density;
        back.setStyle(Paint.Style.STROKE);
        back.setStrokeWidth(stroke);
        back.setColor(0xFFE0E0E0);
        bar.setStyle(Paint.Style.STROKE);
        bar.setStrokeWidth(stroke);
        bar.setStrokeCap(Paint.Cap.ROUND);
        bar.setColor(0xFF2E7D32);
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
        invalidate();
    }

    public void setProgressNum(float progressNum) {
        this.progressNum = progressNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = back.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the thick line inside the view's bounds and padding.
        rect.set(half + getPaddingLeft(), half + getPaddingTop(), getWidth() - half - getPaddingRight(), getHeight() - half - getPaddingBottom());
        // Starting at 135° (measured clockwise from three o'clock) and sweeping 270° leaves the
        // gap at the bottom.
        canvas.drawArc(rect, 135, 270, false, back);
        // For example, progress 2500 of 10000 gives 67.5°, and 15000 is capped at 270°. A max of
        // zero or less draws no bar instead of being divided by.
        float sweep = maxNum <= 0 ? 0 : 270 * Math.min(1f, progressNum / maxNum);
        // Nothing is drawn with no progress. Negative progress gives a negative sweep, which is
        // skipped too.
        if (sweep > 0) {
            canvas.drawArc(rect, 135, sweep, false, bar);
        }
    }
}
