/*
 * An ImageView that the user drags inside its parent. On release it slides to the parent's left or
 * right edge, and two seconds after a release it fades to half opacity. onTouchEvent does the
 * work: ACTION_DOWN records the raw touch point and the parent size. ACTION_MOVE shifts the view
 * by each raw delta, kept inside the parent. ACTION_UP either snaps via moveHide or only schedules
 * the fade via moveEnd. The mIsDrag flag set during moves decides whether events reach ImageView's
 * default handling.
 */
package com.zeus.core.impl.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.zeus.log.api.LogUtils;

public class DragFloatActionButton extends ImageView {

    private static final String TAG = DragFloatActionButton.class.getName();

    Handler mHandler = new Handler();

    /**
     * Posted by moveEnd; dims the view to half opacity once the delay passes.
     */
    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            DragFloatActionButton.this.setAlpha(0.5f);
        }
    };

    /**
     * mLastX and mLastY hold the previous raw screen point; the parent size is refreshed on every
     * ACTION_DOWN.
     */
    private int mLastX, mLastY, mParentWidth, mParentHeight;
    private boolean mIsDrag;

    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * True when this gesture had no real move and the view sits at or past the left or right edge;
     * then events fall through to ImageView handling and a release only schedules the fade.
     */
    private boolean isNotDrag() {
        return !mIsDrag && (getX() <= 0 || getX() >= mParentWidth - getWidth());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d(TAG, "onTouchEvent:" + event.getAction());
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setAlpha(0.9f);
                setPressed(true);
                mIsDrag = false;
                // Keeps ancestors such as scroll containers from taking over the gesture.
                getParent().requestDisallowInterceptTouchEvent(true);
                mLastX = x;
                mLastY = y;
                if (getParent() != null) {
                    ViewGroup parent = (ViewGroup) getParent();
                    mParentHeight = parent.getHeight();
                    mParentWidth = parent.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A zero parent size (not laid out yet, or no parent at ACTION_DOWN) gives no
                // bounds to clamp to, so the move is ignored.
                if (mParentHeight <= 0.2 || mParentWidth <= 0.2) {
                    mIsDrag = false;
                    break;
                }
                mIsDrag = true;
                setAlpha(0.9f);
                int dx = x - mLastX;
                int dy = y - mLastY;
                // Example: dx 3 and dy 4 give 5; a distance of 0 means the event repeats the last
                // point and does not count as a drag.
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    mIsDrag = false;
                    break;
                }
                float newX = getX() + dx;
                float newY = getY() + dy;
                //X轴不可超过父容器
                if (newX < 0) {
                    newX = 0;
                } else if (newX > mParentWidth - getWidth()) {
                    newX = mParentWidth - getWidth();
                }
                //y轴不可超过父容器
                if (newY < 0) {
                    newY = 0;
                } else if (newY + getHeight() > mParentHeight) {
                    newY = mParentHeight - getHeight();
                }
                setX(newX);
                setY(newY);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:

                // Snaps when the view was dragged or is not resting at a side edge.
                if (!isNotDrag()) {
                    setPressed(false);
                    moveHide(x);
                } else {
                    moveEnd();

                }
                break;
        }
        // Returning true consumes every event of a drag, so ImageView's click handling does not
        // fire.
        return isNotDrag() ? super.onTouchEvent(event) : true;
    }

    private void moveEnd() {
        // Removing first restarts the two-second countdown instead of queueing a second fade.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 2000);
    }

    private void moveHide(int x) {
        // Example: with a parent 1080 wide, a release at raw x 600 (at least 540) goes right, and
        // the view animates by the remaining distance to x = 930.
        if (x >= mParentWidth / 2) {
            ViewPropertyAnimator animator = animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(mParentWidth - getWidth() - getX());
            animator.start();
            moveEnd();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this
                    , "x", getX(), 0);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
            moveEnd();
        }
    }
}
