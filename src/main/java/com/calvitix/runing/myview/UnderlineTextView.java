package com.calvitix.runing.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a line along its bottom edge in the border colour (the tab labels of the team
 * screen: the selected one is underlined in colour, the others in the background colour).
 */
public class UnderlineTextView extends TextView {
    private final Paint paint = new Paint();

    public UnderlineTextView(Context context) {
        super(context);
        init();
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(Color.TRANSPARENT);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() - paint.getStrokeWidth() / 2;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
