// Stand-in for MarqueeView of the MarqueeView library (com.sunfusheng:marqueeview): a small replacement written from the app's callers.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/** Flips through one line of text per item every 3 seconds, with the given in/out animations. */
public class MarqueeView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    /** Fades from item to item. */
    public void startWithList(List<?> items) {
        startWithList(items, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Shows items (their toString()) one after another, entering with inAnim and leaving with outAnim. */
    public void startWithList(List<?> items, int inAnim, int outAnim) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        setInAnimation(AnimationUtils.loadAnimation(getContext(), inAnim));
        setOutAnimation(AnimationUtils.loadAnimation(getContext(), outAnim));
        if (items == null || items.isEmpty()) {
            return;
        }
        for (Object item : items) {
            TextView tv = new TextView(getContext());
            tv.setText(String.valueOf(item));
            tv.setSingleLine(true);
            tv.setEllipsize(TextUtils.TruncateAt.END);
            tv.setTextSize(14);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (items.size() > 1) {
            startFlipping();
        }
    }
}
