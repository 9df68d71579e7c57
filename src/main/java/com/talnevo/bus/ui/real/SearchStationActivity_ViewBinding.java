/*
 * Binds the activity's view fields to views found by id under a root view, which defaults to the
 * window's decor view. It also routes clicks on the clear-history view to onViewClicked through a
 * debouncing listener. unbind nulls those fields and detaches the listener, and it can run only
 * once; a second call throws IllegalStateException.
 */
package com.talnevo.bus.ui.real;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class SearchStationActivity_ViewBinding implements Unbinder {
  private SearchStationActivity target;

  /**
   * Holds the clear-history view so unbind can detach its click listener.
   */
  private View view7f0900a1;

  @UiThread
  public SearchStationActivity_ViewBinding(SearchStationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchStationActivity_ViewBinding(final SearchStationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails if the id is not found or the view has another type, and the
    // description string names the field in the error.
    target.searchBus = Utils.findRequiredViewAsType(source, R.id.search_bus, "field 'searchBus'", EditText.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_history, "field 'historyRecyclerView'", RecyclerView.class);
    target.searchRecyclerViewName = Utils.findRequiredViewAsType(source, R.id.recycler_view_search_name, "field 'searchRecyclerViewName'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_search, "field 'searchRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
    view7f0900a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchStationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.searchBus = null;
    target.back = null;
    target.historyRecyclerView = null;
    target.searchRecyclerViewName = null;
    target.searchRecyclerView = null;

    view7f0900a1.setOnClickListener(null);
    view7f0900a1 = null;
  }
}
