package com.talnevo.bus.ui.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

/**
 * Binds RouteBusDetailActivity's route texts and the layout that receives the bus and walk views.
 */
public class RouteBusDetailActivity_ViewBinding implements Unbinder {
    private RouteBusDetailActivity target;

    @UiThread
    public RouteBusDetailActivity_ViewBinding(RouteBusDetailActivity target) {
        // Binds against the window's decor view, so the content view must be set before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RouteBusDetailActivity_ViewBinding(RouteBusDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
        target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
        target.busInfo = Utils.findRequiredViewAsType(source, R.id.bus_info, "field 'busInfo'", TextView.class);
        target.busDetail = Utils.findRequiredViewAsType(source, R.id.bus_detail, "field 'busDetail'", TextView.class);
        target.routeDetail = Utils.findRequiredViewAsType(source, R.id.route_detail, "field 'routeDetail'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RouteBusDetailActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startStationName = null;
        target.endStationName = null;
        target.busInfo = null;
        target.busDetail = null;
        target.routeDetail = null;
    }
}
