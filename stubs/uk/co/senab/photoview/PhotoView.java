// Stand-in for PhotoView (uk.co.senab.photoview): an ImageView that zooms with a double tap or a
// pinch (a scale on the image matrix) and pans with a drag while zoomed; single taps go to a
// PhotoViewAttacher.OnPhotoTapListener.
package uk.co.senab.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    /**
     * Fixed limits: the public PhotoView defaults to a maximum scale of 3, and its double tap
     * steps from fit to 1.75, then to 3, then back to fit; this stub allows up to 4 and toggles
     * only between fit and 2.5.
     */
    private static final float MAX_SCALE = 4f, DOUBLE_TAP_SCALE = 2.5f;

    private final Matrix mMatrix = new Matrix();
    private float mScale = 1f;
    private ScaleType mFitType;
    private PhotoViewAttacher.OnPhotoTapListener mTapListener;
    private final GestureDetector mGestures;
    private final ScaleGestureDetector mScaleGestures;

    /**
     * This is the only constructor, while the library also offers (Context, AttributeSet) and a
     * defStyle variant for XML inflation.
     */
    public PhotoView(Context context) {
        super(context);
        mGestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                tap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoom(mScale > 1f ? 1f / mScale : DOUBLE_TAP_SCALE, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (mScale > 1f) {
                    mMatrix.postTranslate(-dx, -dy);
                    setImageMatrix(mMatrix);
                }
                return true;
            }
        });
        mScaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        mTapListener = listener;
    }

    /** Scales by factor around (px, py), kept between the fitted size and MAX_SCALE. */
    private void zoom(float factor, float px, float py) {
        float target = Math.max(1f, Math.min(MAX_SCALE, mScale * factor));
        if (target == mScale) {
            return;
        }
        if (mScale == 1f) {
            mFitType = getScaleType();
            mMatrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        if (target == 1f) {
            setScaleType(mFitType);
        } else {
            mMatrix.postScale(target / mScale, target / mScale, px, py);
            setImageMatrix(mMatrix);
        }
        mScale = target;
    }

    private void tap(float x, float y) {
        if (mTapListener == null) {
            return;
        }
        Drawable drawable = getDrawable();
        RectF shown = drawable == null ? new RectF() : new RectF(drawable.getBounds());
        getImageMatrix().mapRect(shown);
        shown.offset(getPaddingLeft(), getPaddingTop());
        if (shown.contains(x, y)) {
            mTapListener.onPhotoTap(this, (x - shown.left) / shown.width(), (y - shown.top) / shown.height());
        } else {
            mTapListener.onOutsidePhotoTap();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleGestures.onTouchEvent(event);
        mGestures.onTouchEvent(event);
        if (mScale > 1f && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
