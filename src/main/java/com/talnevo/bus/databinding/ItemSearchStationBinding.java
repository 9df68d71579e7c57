/*
 * View binding for the item_search_station row layout, whose root is a BGASwipeItemLayout. inflate
 * creates the row and passes its root to bind. bind finds each required child by ID in a fixed
 * order and throws on the first one missing; only then is the private constructor called.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.talnevo.bus.R;

public final class ItemSearchStationBinding implements ViewBinding {
  @NonNull
  private final BGASwipeItemLayout rootView;

  @NonNull
  public final Button busChange;

  @NonNull
  public final TextView busName;

  @NonNull
  public final LinearLayout distance;

  @NonNull
  public final TextView fromName;

  @NonNull
  public final TextView openTime;

  /**
   * Same object as rootView: bind does not search for it but casts the root itself.
   */
  @NonNull
  public final BGASwipeItemLayout silItemBgaswipeRoot;

  @NonNull
  public final TextView toName;

  @NonNull
  public final TextView tvItemBgaswipeChange;

  /**
   * Only bind calls this, after every lookup has returned non-null, so the fields are never null.
   */
  private ItemSearchStationBinding(@NonNull BGASwipeItemLayout rootView,
      @NonNull Button busChange, @NonNull TextView busName, @NonNull LinearLayout distance,
      @NonNull TextView fromName, @NonNull TextView openTime,
      @NonNull BGASwipeItemLayout silItemBgaswipeRoot, @NonNull TextView toName,
      @NonNull TextView tvItemBgaswipeChange) {
    this.rootView = rootView;
    this.busChange = busChange;
    this.busName = busName;
    this.distance = distance;
    this.fromName = fromName;
    this.openTime = openTime;
    this.silItemBgaswipeRoot = silItemBgaswipeRoot;
    this.toName = toName;
    this.tvItemBgaswipeChange = tvItemBgaswipeChange;
  }

  @Override
  @NonNull
  public BGASwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchStationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchStationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_search_station, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchStationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last ID tried, so the error names the first missing child in lookup
    // order. With both bus_name and to_name absent, bus_name is reported.
    missingId: {
      id = R.id.bus_change;
      Button busChange = ViewBindings.findChildViewById(rootView, id);
      if (busChange == null) {
        break missingId;
      }

      id = R.id.bus_name;
      TextView busName = ViewBindings.findChildViewById(rootView, id);
      if (busName == null) {
        break missingId;
      }

      id = R.id.distance;
      LinearLayout distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.from_name;
      TextView fromName = ViewBindings.findChildViewById(rootView, id);
      if (fromName == null) {
        break missingId;
      }

      id = R.id.open_time;
      TextView openTime = ViewBindings.findChildViewById(rootView, id);
      if (openTime == null) {
        break missingId;
      }

      // The root is cast here with no null check, since it is the view passed in. A root that is
      // not a BGASwipeItemLayout throws ClassCastException instead of the missing-ID error.
      BGASwipeItemLayout silItemBgaswipeRoot = (BGASwipeItemLayout) rootView;

      id = R.id.to_name;
      TextView toName = ViewBindings.findChildViewById(rootView, id);
      if (toName == null) {
        break missingId;
      }

      id = R.id.tv_item_bgaswipe_change;
      TextView tvItemBgaswipeChange = ViewBindings.findChildViewById(rootView, id);
      if (tvItemBgaswipeChange == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both casts yield the same object.
      return new ItemSearchStationBinding((BGASwipeItemLayout) rootView, busChange, busName,
          distance, fromName, openTime, silItemBgaswipeRoot, toName, tvItemBgaswipeChange);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
