// Stand-in for BGASwipeItemLayout of the BGA swipe-item library (cn.bingoogolapple:bga-swipeitemlayout): a small replacement written from the app's callers.
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * A row with two children: the first is the action view, laid at the right edge, the second the
 * top view covering it. Dragging the top view to the left uncovers the action view; released past
 * half of it (or flung left) the row opens, otherwise it closes. The delegate hears the start of
 * an opening and every change between open and closed.
 */
public class BGASwipeItemLayout extends FrameLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private final ViewDragHelper mDragHelper;
    private BGASwipeItemLayoutDelegate mDelegate;
    private boolean mSwipeAble = true;
    private boolean mOpened;
    /** Current left of the top view: 0 closed, -width of the action view open. */
    private int mTopLeft;
    /** Moves a settling top view on, frame by frame, until it rests. */
    private final Runnable mSettle = new Runnable() {
        @Override
        public void run() {
            if (mDragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(BGASwipeItemLayout.this, this);
            }
        }
    };

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    /** While false the row cannot be dragged (an open row can still be closed by code). */
    public void setSwipeAble(boolean swipeAble) {
        mSwipeAble = swipeAble;
    }

    public void openWithAnim() {
        slideTo(getPaddingLeft() - actionWidth());
    }

    public void closeWithAnim() {
        slideTo(getPaddingLeft());
    }

    private View actionView() {
        return getChildAt(0);
    }

    private View topView() {
        return getChildAt(1);
    }

    private int actionWidth() {
        return actionView() == null ? 0 : actionView().getWidth();
    }

    private void slideTo(int left) {
        View top = topView();
        if (top != null && mDragHelper.smoothSlideViewTo(top, left, top.getTop())) {
            startSettling();
        } else {
            settled();
        }
    }

    private void startSettling() {
        removeCallbacks(mSettle);
        ViewCompat.postOnAnimation(this, mSettle);
    }

    private void settled() {
        boolean opened = mTopLeft < 0 && mTopLeft <= -actionWidth();
        if (opened != mOpened) {
            mOpened = opened;
            if (mDelegate != null) {
                if (opened) {
                    mDelegate.onBGASwipeItemLayoutOpened(this);
                } else {
                    mDelegate.onBGASwipeItemLayoutClosed(this);
                }
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View action = actionView();
        View topView = topView();
        if (action == null || topView == null) {
            return;
        }
        int r = getWidth() - getPaddingRight();
        action.layout(r - action.getMeasuredWidth(), action.getTop(), r, action.getBottom());
        mTopLeft = Math.max(mTopLeft, -action.getMeasuredWidth());
        topView.offsetLeftAndRight(mTopLeft - topView.getLeft() + getPaddingLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = topView() != null && mDragHelper.shouldInterceptTouchEvent(ev);
        if (intercept) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (topView() == null) {
            return super.onTouchEvent(ev);
        }
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            mDragHelper.processTouchEvent(ev);
            return true;
        }
        // not a drag yet: the helper captures the top view once the finger passes the touch slop
        mDragHelper.shouldInterceptTouchEvent(ev);
        if (mDragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            // a drag is no click: cancel the pressed state, and keep the list from scrolling
            getParent().requestDisallowInterceptTouchEvent(true);
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return mSwipeAble && child == topView() && actionWidth() > 0;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return actionWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int min = getPaddingLeft() - actionWidth();
            return Math.min(Math.max(left, min), getPaddingLeft());
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mTopLeft = left - getPaddingLeft();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < -mDragHelper.getMinVelocity()
                    || (xvel <= mDragHelper.getMinVelocity() && mTopLeft < -actionWidth() / 2);
            mDragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? -actionWidth() : 0), releasedChild.getTop());
            startSettling();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING && !mOpened && mDelegate != null) {
                mDelegate.onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout.this);
            } else if (state == ViewDragHelper.STATE_IDLE) {
                settled();
            }
        }
    }
}
