/*
 * Binds the remind_station_activity layout, whose root is a NestedScrollView rather than a
 * LinearLayout, so getRoot() and the cast in bind use that type. inflate creates the view tree,
 * and bind resolves five required children by ID. bind returns a holder only when all five are
 * present and otherwise throws NullPointerException naming the first missing ID.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class RemindStationActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView lineName;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView remindChange;

  @NonNull
  public final TextView stationInfo;

  /**
   * Private, so each instance reflects a successful bind of all five views.
   */
  private RemindStationActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView lineName, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView remindChange,
      @NonNull TextView stationInfo) {
    this.rootView = rootView;
    this.lineName = lineName;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.remindChange = remindChange;
    this.stationInfo = stationInfo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindStationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindStationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the scroll root itself; parent only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.remind_station_activity, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindStationActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      // R.id.recycler_view is one app-wide constant that other layouts also use. The search covers
      // only the views under this rootView, so a same-named view elsewhere is never matched.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.remind_change;
      ImageView remindChange = ViewBindings.findChildViewById(rootView, id);
      if (remindChange == null) {
        break missingId;
      }

      id = R.id.station_info;
      TextView stationInfo = ViewBindings.findChildViewById(rootView, id);
      if (stationInfo == null) {
        break missingId;
      }

      // If the root element is not a NestedScrollView, this cast throws ClassCastException after
      // all five lookups have passed.
      return new RemindStationActivityBinding((NestedScrollView) rootView, lineName, recyclerView,
          relativeLayout, remindChange, stationInfo);
    }
    // Example: if line_name, recycler_view and relative_layout are found but remind_change is not,
    // id holds R.id.remind_change, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
