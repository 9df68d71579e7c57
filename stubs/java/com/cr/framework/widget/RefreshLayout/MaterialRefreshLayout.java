// Stand-in for MaterialRefreshLayout of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.widget.RefreshLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Pull-to-refresh around one content child (the first child in XML). Pulling the content down
 * while it is scrolled to its top reveals a header with a spinner; released far enough, the
 * layout stays open and calls MaterialRefreshListener.onRefresh until onComplete() closes it.
 */
public class MaterialRefreshLayout extends FrameLayout {

    private static final int WAVE_COLOR = 0xFF90CAF9;

    private final int mHeaderHeight;
    private final int mTouchSlop;
    private final FrameLayout mHeader;
    private final ProgressBar mProgress;
    private View mContent;
    private MaterialRefreshListener mListener;
    private boolean mRefreshing;
    private boolean mDragging;
    private float mDownY;

    public MaterialRefreshLayout(Context context) {
        this(context, null);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mHeaderHeight = (int) (64 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new FrameLayout(context);
        mHeader.setVisibility(GONE);
        mProgress = new ProgressBar(context);
        int size = (int) (40 * density);
        mHeader.addView(mProgress, new LayoutParams(size, size, Gravity.CENTER));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        // behind the content: it shows in the gap the pulled-down content leaves at the top
        addView(mHeader, 0, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight, Gravity.TOP));
    }

    /** A white round disc behind the spinner. */
    public void setShowProgressBg(boolean show) {
        if (show) {
            GradientDrawable bg = new GradientDrawable();
            bg.setShape(GradientDrawable.OVAL);
            bg.setColor(Color.WHITE);
            mProgress.setBackground(bg);
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            mProgress.setPadding(pad, pad, pad, pad);
            mProgress.setElevation(pad);
        } else {
            mProgress.setBackground(null);
            mProgress.setPadding(0, 0, 0, 0);
            mProgress.setElevation(0);
        }
    }

    /** A coloured band behind the spinner in the opened header. */
    public void setWaveShow(boolean show) {
        mHeader.setBackgroundColor(show ? WAVE_COLOR : Color.TRANSPARENT);
    }

    /** Pull-up loading is not offered by this replacement; the app only ever turns it off. */
    public void setLoadMore(boolean loadMore) {
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh: the content slides back up and the header hides. */
    public void onComplete() {
        mRefreshing = false;
        mDragging = false;
        if (mContent != null) {
            mContent.animate().translationY(0).withEndAction(new Runnable() {
                @Override
                public void run() {
                    if (!mRefreshing && !mDragging) {
                        mHeader.setVisibility(GONE);
                    }
                }
            });
        }
    }

    private boolean canPull(float dy) {
        return !mRefreshing && mContent != null && dy > mTouchSlop && !mContent.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - mDownY)) {
            mDragging = true;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mRefreshing || mContent == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && canPull(dy)) {
                    mDragging = true;
                }
                if (mDragging) {
                    // half the finger's travel, up to one and a half header heights
                    mContent.animate().cancel();
                    mContent.setTranslationY(Math.max(0, Math.min(dy / 2, mHeaderHeight * 1.5f)));
                    mHeader.setVisibility(mContent.getTranslationY() > 0 ? VISIBLE : GONE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mContent.getTranslationY() >= mHeaderHeight) {
                        startRefresh();
                    } else {
                        onComplete();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeader.setVisibility(VISIBLE);
        mContent.animate().translationY(mHeaderHeight);
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }
}
