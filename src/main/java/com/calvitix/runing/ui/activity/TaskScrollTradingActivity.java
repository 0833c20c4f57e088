/*
 * Shows a trading-password panel that slides in over a tinted backdrop and can be dragged within
 * the screen. On release, the panel dismisses itself if it was dragged more than 50 px upward, and
 * otherwise glides back to where the drag began. Cancel, the upward dismiss and a confirm with a
 * non-empty password all go through shutDown. shutDown plays the exit animation and finishes; only
 * the confirm path returns the typed password. The drag state fields are written on ACTION_DOWN
 * and read on the later MOVE and UP events of the same gesture.
 */
package com.calvitix.runing.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.Toast;

import com.calvitix.runing.R;
import com.calvitix.runing.util.ViewHolder;

//交易密码模式 滑动模式
public class TaskScrollTradingActivity extends Activity implements View.OnClickListener, View.OnTouchListener {
    /**
     * taskScrollTradingLay is the backdrop whose colour is set when the panel enters and leaves;
     * taskScrollTradingShowLayout is the panel that is animated and dragged.
     */
    private View taskScrollTradingLay, taskScrollTradingShowLayout;
    private EditText taskScrollTradingPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_scroll_trading);
        // Keeps the soft keyboard hidden when the window first appears, even though the panel
        // holds an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initData();
    }

    /**
     * Reads the screen size that onTouch clamps against, wires the buttons and the drag listener,
     * then starts the entry animation.
     */
    protected void initData() {
        taskScrollTradingLay = findViewById(R.id.task_scroll_trading_lay);
        DisplayMetrics dm2 = getResources().getDisplayMetrics();
        screenWidth = dm2.widthPixels;
        // Lowers the bottom drag limit by 50 px, so a heightPixels of 1920 lets the panel's bottom
        // edge go no lower than 1870.
        screenHeight = dm2.heightPixels - 50;
        findViewById(R.id.task_scroll_trading_cancel).setOnClickListener(this);
        findViewById(R.id.task_scroll_trading_suer).setOnClickListener(this);
        taskScrollTradingPassword = findViewById(R.id.task_scroll_trading_password);
        ViewHolder.setEditTextInhibitInputSpe(taskScrollTradingPassword);
        taskScrollTradingShowLayout = findViewById(R.id.task_scroll_trading_show_layout);
        taskScrollTradingShowLayout.setOnTouchListener(this);
        Animation animation = AnimationUtils.loadAnimation(
                TaskScrollTradingActivity.this, R.anim.main_set);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (taskScrollTradingLay != null) {
                    // Tints the backdrop with a translucent black as soon as the entry animation
                    // starts.
                    taskScrollTradingLay.setBackgroundColor(Color.parseColor("#40000000"));
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        taskScrollTradingShowLayout.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.task_scroll_trading_cancel:
                shutDown("1");
                break;
            //确定
            case R.id.task_scroll_trading_suer:
                // Input made only of spaces counts as empty, so the toast shows and the panel
                // stays open.
                if (taskScrollTradingPassword.getText().toString().trim().equals("")) {
                    Toast.makeText(TaskScrollTradingActivity.this, "交换密码不能为空", Toast.LENGTH_LONG).show();
                } else {
                    // Only type "2" makes shutDown put the password into the result.
                    shutDown("2");
                }
                break;
        }
    }

    /**
     * lastX and lastY hold the last raw pointer position and are refreshed after every move, so
     * each dx/dy is an increment; the view* fields snapshot the panel's bounds at touch-down, and
     * release restores them.
     */
    int lastX;
    int lastY;
    int viewLeft;
    int viewTop;
    int viewRight;
    int viewBottom;
    private int screenWidth;
    private int screenHeight;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true for every action consumes the whole gesture, so MOVE and UP keep arriving
        // at this listener.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                viewLeft = v.getLeft();
                viewTop = v.getTop();
                viewRight = v.getRight();
                viewBottom = v.getBottom();
                break;
            case MotionEvent.ACTION_MOVE:

                // Raw coordinates are relative to the screen, so they do not shift as the panel
                // itself is relaid out under the finger.
                int dx = (int) event.getRawX() - lastX;
                int dy = (int) event.getRawY() - lastY;
                int left = v.getLeft() + dx;
                int top = v.getTop() + dy;
                int right = v.getRight() + dx;
                int bottom = v.getBottom() + dy;
                // Each edge is clamped and its opposite edge recomputed from the view size; e.g.
                // width 600 and screenWidth 1080 with right at 1100 gives right 1080 and left 480.
                if (left < 0) {
                    left = 0;
                    right = left + v.getWidth();
                }
                if (right > screenWidth) {
                    right = screenWidth;
                    left = right - v.getWidth();
                }
                if (top < 0) {
                    top = 0;
                    bottom = top + v.getHeight();
                }
                if (bottom > screenHeight) {
                    bottom = screenHeight;
                    top = bottom - v.getHeight();
                }
                v.layout(left, top, right, bottom);
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // A positive difference means the panel was dragged down, and it only snaps back;
                // e.g. with viewTop 400, a release at top 330 gives -70 and dismisses, while 370
                // gives -30 and snaps back.
                if (v.getTop() - viewTop > 0) {
                    int startLoxY = v.getTop();
                    // Puts the panel back at once, then animates from the released offset to zero
                    // so it appears to glide; e.g. released at 480 with original top 400 gives
                    // disy 80, starting 80 px lower over 500 ms.
                    v.layout(viewLeft, viewTop, viewRight, viewBottom);
                    int disy = startLoxY - v.getTop();
                    TranslateAnimation tagMove = new TranslateAnimation(0.0f, 0.0f, disy, 0.0f);
                    tagMove.setDuration(500);
                    v.startAnimation(tagMove);
                } else if (v.getTop() - viewTop < -50) {
                    shutDown("1");
                } else {
                    int startLoxY = v.getTop();
                    v.layout(viewLeft, viewTop, viewRight, viewBottom);
                    int disy = startLoxY - v.getTop();
                    TranslateAnimation tagMove = new TranslateAnimation(0.0f, 0.0f, disy, 0.0f);
                    tagMove.setDuration(500);
                    v.startAnimation(tagMove);
                }
                break;
        }
        return true;
    }

    /**
     * Plays main_set2 on the panel and clears the backdrop; when the animation ends, type "2" sets
     * result code 100 with the password under "tradepwd", and any other type finishes without
     * setting a result here. The password is read at animation end, not at the click.
     */
    public void shutDown(final String type) {
        Animation animation = AnimationUtils.loadAnimation(TaskScrollTradingActivity.this, R.anim.main_set2);
        // Holds the last animation frame, so the panel does not jump back into view before
        // finish() runs.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (taskScrollTradingLay != null) {
                    taskScrollTradingLay.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (type.equals("2")) {
                    Intent intent = new Intent();
                    intent.putExtra("tradepwd", taskScrollTradingPassword.getText().toString());
                    TaskScrollTradingActivity.this.setResult(100, intent);
                }
                TaskScrollTradingActivity.this.finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        taskScrollTradingShowLayout.startAnimation(animation);
    }
}
