/*
 * Wraps one route_bus_item view tree, whose root is a LinearLayout, and hands out typed references
 * to its ten child views, so callers need no findViewById of their own. Either inflate builds the
 * tree and passes it to bind, or a caller passes an existing tree straight to bind. bind resolves
 * every required child once, in a fixed order, and fails on the first absent one. The references
 * are final, so an instance stays tied to that one view tree.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class RouteBusItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView busDestination;

  @NonNull
  public final TextView busName;

  @NonNull
  public final TextView endStationName;

  @NonNull
  public final TextView expandableText;

  @NonNull
  public final TextView firstStation;

  @NonNull
  public final ImageView imageBus;

  @NonNull
  public final View line;

  @NonNull
  public final TextView secondStation;

  @NonNull
  public final TextView startStationName;

  @NonNull
  public final TextView wayStation;

  /**
   * Private, so instances come only from bind, which has already checked that no argument is null.
   */
  private RouteBusItemBinding(@NonNull LinearLayout rootView, @NonNull TextView busDestination,
      @NonNull TextView busName, @NonNull TextView endStationName,
      @NonNull TextView expandableText, @NonNull TextView firstStation,
      @NonNull ImageView imageBus, @NonNull View line, @NonNull TextView secondStation,
      @NonNull TextView startStationName, @NonNull TextView wayStation) {
    this.rootView = rootView;
    this.busDestination = busDestination;
    this.busName = busName;
    this.endStationName = endStationName;
    this.expandableText = expandableText;
    this.firstStation = firstStation;
    this.imageBus = imageBus;
    this.line = line;
    this.secondStation = secondStation;
    this.startStationName = startStationName;
    this.wayStation = wayStation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater creates no layout params for the root and it stays
   * detached.
   */
  @NonNull
  public static RouteBusItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteBusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so the inflater uses parent only to build the root's layout params,
    // and adding is done by hand below. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.route_bus_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouteBusItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets every failed lookup jump to the single error path below, while id
    // still holds the id that was being looked up.
    missingId: {
      id = R.id.bus_destination;
      TextView busDestination = ViewBindings.findChildViewById(rootView, id);
      if (busDestination == null) {
        break missingId;
      }

      id = R.id.bus_name;
      TextView busName = ViewBindings.findChildViewById(rootView, id);
      if (busName == null) {
        break missingId;
      }

      id = R.id.end_station_name;
      TextView endStationName = ViewBindings.findChildViewById(rootView, id);
      if (endStationName == null) {
        break missingId;
      }

      id = R.id.expandable_text;
      TextView expandableText = ViewBindings.findChildViewById(rootView, id);
      if (expandableText == null) {
        break missingId;
      }

      id = R.id.first_station;
      TextView firstStation = ViewBindings.findChildViewById(rootView, id);
      if (firstStation == null) {
        break missingId;
      }

      id = R.id.image_bus;
      ImageView imageBus = ViewBindings.findChildViewById(rootView, id);
      if (imageBus == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.second_station;
      TextView secondStation = ViewBindings.findChildViewById(rootView, id);
      if (secondStation == null) {
        break missingId;
      }

      id = R.id.start_station_name;
      TextView startStationName = ViewBindings.findChildViewById(rootView, id);
      if (startStationName == null) {
        break missingId;
      }

      id = R.id.way_station;
      TextView wayStation = ViewBindings.findChildViewById(rootView, id);
      if (wayStation == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new RouteBusItemBinding((LinearLayout) rootView, busDestination, busName,
          endStationName, expandableText, firstStation, imageBus, line, secondStation,
          startStationName, wayStation);
    }
    // Example: if the first six views exist but line does not, id is R.id.line here, and the
    // message ends with that id's full resource name, one ending in ":id/line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
