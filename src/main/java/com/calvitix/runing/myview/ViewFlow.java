/*
 * Shows one child at a time: show() asks the adapter for the view at current, passing the old
 * child for reuse, and then tells the indicator. Moves come from setSelection, which is called by
 * flings, by the flow runnable every timeSpan ms while autoFlow is on, or from outside. The
 * position is clamped to the adapter's range. A touch pauses the timer on press, and release
 * restarts it.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A banner that shows one item of its adapter at a time: a fling moves to the next or previous item,
 * and the auto-flow timer moves on every timeSpan ms. The indicator is told of every switch.
 */
public class ViewFlow extends FrameLayout {
    private Adapter adapter;
    private int current;
    /**
     * Here it only stores the indicator's dot count; it does not affect which views are shown.
     */
    private int sideBuffer = 1;
    private long timeSpan = 3000;
    private boolean isViewPage;
    private boolean autoFlow;
    private CircleFlowIndicator indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector detector;
    /**
     * Reposts itself while autoFlow is on. stopAutoFlowTimer clears the flag and the queued run.
     */
    private final Runnable flow = new Runnable() {
        @Override
        public void run() {
            if (autoFlow) {
                setSelection(current + 1);
                handler.postDelayed(this, timeSpan);
            }
        }
    };

    public ViewFlow(Context context) {
        this(context, null);
    }

    public ViewFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector follow the rest of the gesture, so
                // onFling can fire.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that are mostly vertical are ignored, leaving vertical scrolling alone. A
                // leftward fling (negative x velocity) moves to the next item and a rightward one
                // to the previous.
                if (Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                setSelection(velocityX < 0 ? current + 1 : current - 1);
                return true;
            }
        });
    }

    /**
     * The number of real items (the indicator's dot count).
     */
    public void setmSideBuffer(int sideBuffer) {
        this.sideBuffer = sideBuffer;
    }

    public int getmSideBuffer() {
        return sideBuffer;
    }

    /**
     * True when the banner sits in a scrolling parent that must not take its swipes.
     */
    public void setIsViewPage(boolean isViewPage) {
        this.isViewPage = isViewPage;
    }

    public void setFlowIndicator(CircleFlowIndicator indicator) {
        this.indicator = indicator;
        // Links the two both ways, since the indicator reads its dot count back from this view.
        indicator.setViewFlow(this);
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        show();
    }

    public void setSelection(int position) {
        // Clamps the position: with 3 items, 5 becomes 2 and -1 becomes 0. With no adapter, or an
        // empty one, the position is kept as given and show() clears the children.
        if (adapter != null && adapter.getCount() > 0) {
            position = Math.max(0, Math.min(adapter.getCount() - 1, position));
        }
        current = position;
        show();
    }

    public int getSelectedItemPosition() {
        return current;
    }

    public void startAutoFlowTimer() {
        autoFlow = true;
        // Removing before posting keeps a single timer however often this is called.
        handler.removeCallbacks(flow);
        handler.postDelayed(flow, timeSpan);
    }

    public void stopAutoFlowTimer() {
        autoFlow = false;
        handler.removeCallbacks(flow);
    }

    private void show() {
        // Only child 0 is ever kept, and it is handed back to the adapter as the view to reuse.
        View old = getChildCount() > 0 ? getChildAt(0) : null;
        if (adapter == null || adapter.getCount() == 0) {
            removeAllViews();
            return;
        }
        View v = adapter.getView(current, old, this);
        // If the adapter reused the old view, it stays where it is. Otherwise it is replaced by
        // the new view, which fills this layout.
        if (v != old) {
            removeAllViews();
            addView(v, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (indicator != null) {
            indicator.onSwitched(current);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Asks the parents to leave the whole gesture to this view. The request holds until the
        // gesture ends.
        if (isViewPage && ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Feeds the detector but returns false, so children keep receiving touches while flings
        // seen here still switch items.
        detector.onTouchEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A press pauses the timer. On up or cancel it is posted again, but only while
            // autoFlow is on.
            handler.removeCallbacks(flow);
        } else if (autoFlow && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            handler.postDelayed(flow, timeSpan);
        }
        // The detector's onDown returns true, so a down event that reaches here is claimed and the
        // rest of the gesture follows.
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued flow run, so the handler stops moving the banner once it leaves the
        // window.
        handler.removeCallbacks(flow);
        super.onDetachedFromWindow();
    }
}
