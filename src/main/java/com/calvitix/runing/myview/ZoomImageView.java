/*
 * Zooms its picture with a two-finger pinch. Touch events go to a ScaleGestureDetector, which
 * calls back into this view. The first pinch copies the fitted image matrix and switches to MATRIX
 * scaling, and each scale step then post-scales that one matrix around the fingers. zoom tracks
 * the total factor so that it can be clamped.
 */
package com.calvitix.runing.myview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user zooms with two fingers (1x to 4x of the fitted picture, around the
 * fingers' midpoint).
 */
public class ZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector detector;
    private final Matrix matrix = new Matrix();
    /**
     * Total zoom relative to the fitted picture, kept between 1 and MAX_ZOOM.
     */
    private float zoom = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true claims every touch, so the detector receives the whole gesture.
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector d) {
        // Returning false when there is no drawable makes the detector ignore this pinch.
        if (getDrawable() == null) {
            return false;
        }
        // The first pinch starts from the matrix of the fitted picture.
        if (getScaleType() != ScaleType.MATRIX) {
            // The matrix is copied while the old scale type still applies, so the first pinch
            // continues from the fitted picture instead of its raw size.
            matrix.set(getImageMatrix());
            zoom = 1f;
            setScaleType(ScaleType.MATRIX);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector d) {
        float factor = d.getScaleFactor();
        // The raw factor is clamped on the product and then turned back into the step that reaches
        // the clamp. At zoom 3.5 a factor of 1.5 would give 5.25, so next is 4 and the applied
        // factor is 4 / 3.5, about 1.14.
        float next = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        factor = next / zoom;
        zoom = next;
        matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector d) {
    }
}
