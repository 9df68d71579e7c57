/*
 * Connects BusView's five text-view fields to their child views by id, and releases them again on
 * unbind. Each lookup is required, so a layout missing any of these ids makes construction fail
 * with an exception that names the field.
 */
package com.talnevo.bus.ui.tamap.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class BusView_ViewBinding implements Unbinder {
  private BusView target;

  public BusView_ViewBinding(BusView target) {
    // The view itself is the lookup root, because BusView inflates its layout into itself.
    this(target, target);
  }

  public BusView_ViewBinding(BusView target, View source) {
    this.target = target;

    target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
    target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
    target.busName = Utils.findRequiredViewAsType(source, R.id.bus_name, "field 'busName'", TextView.class);
    target.wayStation = Utils.findRequiredViewAsType(source, R.id.way_station, "field 'wayStation'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandableText'", TextView.class);
  }

  @Override
  public void unbind() {
    BusView target = this.target;
    // unbind may run only once; a second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startStationName = null;
    target.endStationName = null;
    target.busName = null;
    target.wayStation = null;
    target.expandableText = null;
  }
}
