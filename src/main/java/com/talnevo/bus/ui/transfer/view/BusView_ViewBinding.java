/*
 * Fills BusView's eight TextView fields from a source view by id, and nulls them again on unbind.
 * The one-argument constructor uses the BusView itself as the source, and unbind may run only once
 * per binding.
 */
package com.talnevo.bus.ui.transfer.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class BusView_ViewBinding implements Unbinder {
    private BusView target;

    public BusView_ViewBinding(BusView target) {
        this(target, target);
    }

    public BusView_ViewBinding(BusView target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or is not a TextView; the quoted text names
        // the field in that error.
        target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
        target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
        target.busName = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'busName'", TextView.class);
        target.wayStation = Utils.findRequiredViewAsType(source, R.id.way_station, "field 'wayStation'", TextView.class);
        target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
        target.firstStation = Utils.findRequiredViewAsType(source, R.id.first_station, "field 'firstStation'", TextView.class);
        target.secondStation = Utils.findRequiredViewAsType(source, R.id.second_station, "field 'secondStation'", TextView.class);
        target.busDestination = Utils.findRequiredViewAsType(source, R.id.bus_destination, "field 'busDestination'", TextView.class);
    }

    @Override
    public void unbind() {
        BusView target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are nulled, which marks the binding as released.
        this.target = null;

        // After this, any BusView method that uses these fields, such as updateRealBusInfo, would
        // throw NullPointerException.
        target.startStationName = null;
        target.endStationName = null;
        target.busName = null;
        target.wayStation = null;
        target.expandableText = null;
        target.firstStation = null;
        target.secondStation = null;
        target.busDestination = null;
    }
}
