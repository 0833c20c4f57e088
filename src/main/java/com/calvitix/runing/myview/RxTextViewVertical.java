/*
 * A TextSwitcher whose two TextViews come from makeView. setTextList loads the titles and shows
 * the first one without animation. startAutoScroll posts a main-thread runnable that steps index
 * round the list with the slide-up animations and reposts itself every SPAN ms. stopAutoScroll, or
 * detaching from the window, removes the pending post.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice titles that scroll up one after another, every 3 s.
 */
public class RxTextViewVertical extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private static final long SPAN = 3000;
    private final List<String> texts = new ArrayList<>();
    private int index;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stops reposting when there are fewer than two titles, so a one-item list never animates.
     * Scrolling resumes only after another startAutoScroll call.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (texts.size() > 1) {
                // Wraps round: with 3 titles, index runs 0, 1, 2, 0.
                index = (index + 1) % texts.size();
                setText(texts.get(index));
                handler.postDelayed(this, SPAN);
            }
        }
    };

    public RxTextViewVertical(Context context) {
        this(context, null);
    }

    public RxTextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory has to be set before any text, since TextSwitcher builds its two children
        // from it.
        setFactory(this);
        // Offsets are relative to the view's own height: new text enters from one height below and
        // old text leaves one height up, each over 300 ms.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        TranslateAnimation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        a.setDuration(300);
        return a;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(getContext());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setSingleLine();
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(0xFF333333);
        t.setTextSize(14);
        return t;
    }

    /**
     * Replaces the titles and shows the first one.
     */
    public void setTextList(List<String> list) {
        texts.clear();
        texts.addAll(list);
        index = 0;
        // setCurrentText changes the text without running the animations. An empty list shows a
        // blank line.
        setCurrentText(texts.isEmpty() ? "" : texts.get(0));
    }

    public void startAutoScroll() {
        // Removing the pending post first keeps repeated starts from running two posts side by
        // side, which would step twice as fast.
        handler.removeCallbacks(next);
        handler.postDelayed(next, SPAN);
    }

    public void stopAutoScroll() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so the handler does not keep stepping this view once it is off
        // screen.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
