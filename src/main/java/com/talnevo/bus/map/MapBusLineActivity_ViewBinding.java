/*
 * Binds MapBusLineActivity's views from a root view and wires its refresh and change clicks;
 * unbind later detaches all of them. Each lookup is required, so a missing or wrongly typed view
 * fails during construction rather than later.
 */
package com.talnevo.bus.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talnevo.bus.R;

public class MapBusLineActivity_ViewBinding implements Unbinder {
    private MapBusLineActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f09027d;

    private View view7f09008c;

    public MapBusLineActivity_ViewBinding(MapBusLineActivity target) {
        // Uses the window's decor view as the root, so every id must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MapBusLineActivity_ViewBinding(final MapBusLineActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // string names the field in that error.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
        target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
        target.imageLocate = Utils.findRequiredViewAsType(source, R.id.image_locate, "field 'imageLocate'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.refresh, "method 'onRefresh'");
        view7f09027d = view;
        // The debouncing listener drops rapid repeat taps, so a double tap starts only one
        // refresh.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });
        view = Utils.findRequiredView(source, R.id.change, "method 'onChange'");
        view7f09008c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChange();
            }
        });
    }

    @Override
    public void unbind() {
        MapBusLineActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMapView = null;
        target.startTime = null;
        target.endTime = null;
        target.startStationName = null;
        target.endStationName = null;
        target.imageLocate = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        view7f09027d.setOnClickListener(null);
        view7f09027d = null;
        view7f09008c.setOnClickListener(null);
        view7f09008c = null;
    }
}
