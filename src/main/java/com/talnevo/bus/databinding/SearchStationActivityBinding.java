/*
 * Binds the search_station_activity layout. It resolves a back ImageView, a clear_history
 * TextView, three RecyclerViews and the searchBus EditText under a LinearLayout root. inflate
 * creates the tree and delegates to bind. bind checks every child in declaration order and either
 * returns a fully populated instance or throws, naming the first missing id.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class SearchStationActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView clearHistory;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final RecyclerView recyclerViewSearch;

  @NonNull
  public final RecyclerView recyclerViewSearchName;

  @NonNull
  public final EditText searchBus;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private SearchStationActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull TextView clearHistory, @NonNull RecyclerView recyclerViewHistory,
      @NonNull RecyclerView recyclerViewSearch, @NonNull RecyclerView recyclerViewSearchName,
      @NonNull EditText searchBus) {
    this.rootView = rootView;
    this.back = back;
    this.clearHistory = clearHistory;
    this.recyclerViewHistory = recyclerViewHistory;
    this.recyclerViewSearch = recyclerViewSearch;
    this.recyclerViewSearchName = recyclerViewSearchName;
    this.searchBus = searchBus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchStationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchStationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot off lets the inflater give the root layout params
    // from the parent without adding it. The addView below does the adding only on request, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.search_station_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchStationActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null lookup breaks out of this block and skips the constructor. id is reassigned before
    // every lookup, so it always names the view that failed.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.clear_history;
      TextView clearHistory = ViewBindings.findChildViewById(rootView, id);
      if (clearHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_history;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.recycler_view_search;
      RecyclerView recyclerViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearch == null) {
        break missingId;
      }

      id = R.id.recycler_view_search_name;
      RecyclerView recyclerViewSearchName = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchName == null) {
        break missingId;
      }

      id = R.id.search_bus;
      EditText searchBus = ViewBindings.findChildViewById(rootView, id);
      if (searchBus == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException.
      return new SearchStationActivityBinding((LinearLayout) rootView, back, clearHistory,
          recyclerViewHistory, recyclerViewSearch, recyclerViewSearchName, searchBus);
    }
    // For example, a tree lacking recycler_view_search_name passes the first four checks and fails
    // here, with that id's full resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
