/*
 * View binding for the map_choice_point_activity layout, whose RelativeLayout root holds a map
 * view, a locate image, a confirm text and a POI panel with its title. inflate creates the tree
 * and hands it to bind. bind resolves each child by ID, stopping at the first missing one with an
 * exception, and otherwise passes all five to the private constructor.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.talnevo.bus.R;

public final class MapChoicePointActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ImageView imageLocate;

  /**
   * The map view is only found and stored here; this class makes no calls on it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final LinearLayout poiLayout;

  @NonNull
  public final TextView poiTitle;

  private MapChoicePointActivityBinding(@NonNull RelativeLayout rootView, @NonNull TextView confirm,
      @NonNull ImageView imageLocate, @NonNull MapView mapView, @NonNull LinearLayout poiLayout,
      @NonNull TextView poiTitle) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.imageLocate = imageLocate;
    this.mapView = mapView;
    this.poiLayout = poiLayout;
    this.poiTitle = poiTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapChoicePointActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapChoicePointActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes the parent for layout params but never attaches. addView below does that
    // when attachToParent is true, so a null parent must come with false.
    View root = inflater.inflate(R.layout.map_choice_point_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapChoicePointActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run confirm, image_locate, map_view, poi_layout, poi_title; whichever is first to be
    // missing is the one reported.
    missingId: {
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.image_locate;
      ImageView imageLocate = ViewBindings.findChildViewById(rootView, id);
      if (imageLocate == null) {
        break missingId;
      }

      id = R.id.map_view;
      // The result type comes from the assignment, so a view with this ID that is not this MapView
      // class throws ClassCastException rather than the missing-ID error.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.poi_layout;
      LinearLayout poiLayout = ViewBindings.findChildViewById(rootView, id);
      if (poiLayout == null) {
        break missingId;
      }

      id = R.id.poi_title;
      TextView poiTitle = ViewBindings.findChildViewById(rootView, id);
      if (poiTitle == null) {
        break missingId;
      }

      return new MapChoicePointActivityBinding((RelativeLayout) rootView, confirm, imageLocate,
          mapView, poiLayout, poiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
