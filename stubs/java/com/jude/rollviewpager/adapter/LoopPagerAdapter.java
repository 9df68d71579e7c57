// Stand-in for LoopPagerAdapter of the RollViewPager library (com.jude:rollviewpager): a small replacement written from the app's callers.
package com.jude.rollviewpager.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.RollPagerView;

/**
 * Pages that loop: with more than one real page the pager gets a very long run of pages, page i
 * showing real page i % getRealCount(), and starts in its middle, so it can be swiped either way.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOPS = 10000;

    private final RollPagerView mRollPagerView;

    public LoopPagerAdapter(RollPagerView viewPager) {
        mRollPagerView = viewPager;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real > 1 ? real * LOOPS : real;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Every page is built again after a data change. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Rebuilds the pages and moves to the first real page in the middle of the run. */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        int real = getRealCount();
        if (real > 1) {
            mRollPagerView.getViewPager().setCurrentItem(real * (LOOPS / 2), false);
        }
    }
}
