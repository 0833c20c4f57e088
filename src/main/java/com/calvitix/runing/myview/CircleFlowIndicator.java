/*
 * Measures itself as a row of dots, each four radii wide and two tall, and draws them centred. The
 * dot count comes from the ViewFlow's getmSideBuffer. The filled dot is the position last reported
 * through onSwitched, taken modulo the count.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewFlow, one per real item; the dot of the shown item is filled.
 */
public class CircleFlowIndicator extends View {
    private ViewFlow viewFlow;
    private int position;
    private final float radius;
    private final Paint active = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint inactive = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleFlowIndicator(Context context) {
        this(context, null);
    }

    public CircleFlowIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 3 dp converted to pixels.
        radius = 3 * getResources().getDisplayMetrics().density;
        active.setColor(Color.WHITE);
        inactive.setColor(0x80FFFFFF);
    }

    public void setViewFlow(ViewFlow viewFlow) {
        this.viewFlow = viewFlow;
        // A new ViewFlow can change the dot count, so the view is measured again as well as
        // redrawn.
        requestLayout();
        invalidate();
    }

    /**
     * Called by the ViewFlow when it shows another item.
     */
    public void onSwitched(int position) {
        this.position = position;
        invalidate();
    }

    private int count() {
        // No ViewFlow means no dots, and a negative value is raised to 0.
        return viewFlow == null ? 0 : Math.max(0, viewFlow.getmSideBuffer());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot gets a slot four radii wide. For example, 3 dots at radius 6 px need 72 px plus
        // padding. resolveSize lets the parent cap or fix that size.
        int w = (int) (count() * radius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        // Centres the row by halving the free space, then adds half a slot to reach the first
        // dot's centre. For example, width 100 with 3 dots of radius 6 puts the centres at
        // (100-72)/2+12 = 26, then 50 and 74.
        float left = (getWidth() - count * radius * 4) / 2 + radius * 2;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            // The modulo keeps any position on a dot. For example, position 4 with 3 dots fills
            // the second dot.
            canvas.drawCircle(left + i * radius * 4, cy, radius, i == position % count ? active : inactive);
        }
    }
}
