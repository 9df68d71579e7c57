/*
 * Connects RemindChoiceStationActivity's three view fields and its remind_change click handler to
 * views found under a root view, and undoes both in unbind. The one-argument constructor uses the
 * activity window's decor view as that root.
 */
package com.talnevo.bus.ui.remind;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class RemindChoiceStationActivity_ViewBinding implements Unbinder {
  private RemindChoiceStationActivity target;

  /**
   * Kept so unbind can remove the click listener it attached.
   */
  private View view7f090285;

  public RemindChoiceStationActivity_ViewBinding(RemindChoiceStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindChoiceStationActivity_ViewBinding(final RemindChoiceStationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout missing one of these ids fails at bind time instead of
    // leaving a null field.
    target.lineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'lineName'", TextView.class);
    target.stationInfo = Utils.findRequiredViewAsType(source, R.id.station_info, "field 'stationInfo'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.remind_change, "method 'onChange'");
    view7f090285 = view;
    // The debouncing listener drops a repeated click that arrives too soon, so a quick double tap
    // does not run onChange twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChange();
      }
    });
  }

  @Override
  public void unbind() {
    RemindChoiceStationActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineName = null;
    target.stationInfo = null;
    target.recyclerView = null;

    view7f090285.setOnClickListener(null);
    view7f090285 = null;
  }
}
