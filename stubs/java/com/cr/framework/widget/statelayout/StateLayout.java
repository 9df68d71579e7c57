// Stand-in for StateLayout of the maker's com.cr.framework library: a small replacement written from the app's callers.
package com.cr.framework.widget.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows either its own children (the content) or an empty view: a centred message that, when an
 * empty action is set, can be tapped to go back to the content and run the action (e.g. retry).
 */
public class StateLayout extends FrameLayout {

    private TextView mEmptyView;
    private View.OnClickListener mEmptyAction;
    private final List<View> mHiddenContent = new ArrayList<>();

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmptyAction(View.OnClickListener action) {
        mEmptyAction = action;
    }

    public void showEmptyView(String text) {
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyView.setTextColor(0xFF999999);
            mEmptyView.setTextSize(15);
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mEmptyAction != null) {
                        showContentView();
                        mEmptyAction.onClick(v);
                    }
                }
            });
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mEmptyView.setText(mEmptyAction == null ? text : text + "\n点击重试");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mEmptyView && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                mHiddenContent.add(child);
            }
        }
        mEmptyView.setVisibility(VISIBLE);
    }

    /** Hides the empty view and shows again the content children that showEmptyView hid. */
    public void showContentView() {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(GONE);
        }
        for (View child : mHiddenContent) {
            child.setVisibility(VISIBLE);
        }
        mHiddenContent.clear();
    }
}
