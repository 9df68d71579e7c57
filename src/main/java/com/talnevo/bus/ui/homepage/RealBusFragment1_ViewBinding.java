/*
 * Fills RealBusFragment1's view fields from a supplied root view when constructed and nulls them
 * all again in unbind; the views cover the refresh list, header, search bar, banner pager,
 * marquee, weather block and bottom bars. There is no one-argument constructor, so the caller must
 * pass the fragment's inflated view. The binding holds its target only between construction and
 * unbind, and a second unbind throws.
 */
package com.talnevo.bus.ui.homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.jude.rollviewpager.RollPagerView;
import com.sunfusheng.marqueeview.MarqueeView;
import com.talnevo.bus.R;

/**
 * Binds RealBusFragment1's eighteen views inside the fragment's own layout.
 */
public class RealBusFragment1_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as already cleared.
     */
    private RealBusFragment1 target;

    /**
     * source must contain all eighteen ids. The first missing id or wrong type ends construction
     * with an exception, and the fields assigned before it stay set.
     */
    @UiThread
    public RealBusFragment1_ViewBinding(RealBusFragment1 target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // mRefreshLayout must be a MaterialRefreshLayout or a subclass of it, because the lookup
        // checks the view's actual class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", MaterialRefreshLayout.class);
        target.headLeftText = Utils.findRequiredViewAsType(source, R.id.head_left_text, "field 'headLeftText'", TextView.class);
        // headRight is an ImageView found under the id head_right_text, so the layout must put an
        // image view under that id.
        target.headRight = Utils.findRequiredViewAsType(source, R.id.head_right_text, "field 'headRight'", ImageView.class);
        target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
        target.linSearch = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'linSearch'", LinearLayout.class);
        // viewpager holds a RollPagerView, so code using it needs that widget's API rather than a
        // plain ViewPager's.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", RollPagerView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        target.tvNow = Utils.findRequiredViewAsType(source, R.id.tv_now, "field 'tvNow'", TextView.class);
        target.tvDayTemp = Utils.findRequiredViewAsType(source, R.id.tv_day_temp, "field 'tvDayTemp'", TextView.class);
        // The field and the id keep their spelling as they stand, and the id must match the layout
        // exactly.
        target.tvDayIntrudoce = Utils.findRequiredViewAsType(source, R.id.tv_day_intrudoce, "field 'tvDayIntrudoce'", TextView.class);
        target.tvDayStatus = Utils.findRequiredViewAsType(source, R.id.tv_day_status, "field 'tvDayStatus'", TextView.class);
        target.imgDay = Utils.findRequiredViewAsType(source, R.id.img_day, "field 'imgDay'", ImageView.class);
        target.lin_main_temp = Utils.findRequiredViewAsType(source, R.id.lin_main_temp, "field 'lin_main_temp'", LinearLayout.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
        target.lin_bottom_main = Utils.findRequiredViewAsType(source, R.id.lin_bottom_main, "field 'lin_bottom_main'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the target's own
        // fields are.
        RealBusFragment1 target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first makes any later unbind hit the null check above.
        this.target = null;

        // Nulling the fields drops the fragment's references to these views, so the view tree can
        // be collected after the fragment's view is destroyed.
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.headLeftText = null;
        target.headRight = null;
        target.headTitle = null;
        target.linSearch = null;
        target.viewpager = null;
        target.marqueeView = null;
        target.tvNow = null;
        target.tvDayTemp = null;
        target.tvDayIntrudoce = null;
        target.tvDayStatus = null;
        target.imgDay = null;
        target.lin_main_temp = null;
        target.tvDay = null;
        target.tvDate = null;
        target.lin_bottom = null;
        target.lin_bottom_main = null;
    }
}
