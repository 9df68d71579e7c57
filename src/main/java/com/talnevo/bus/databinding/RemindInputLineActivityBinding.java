/*
 * Binds the remind_input_line_activity layout, a LinearLayout root holding an EditText, a
 * RecyclerView and a TextView. inflate builds the tree and hands it to bind. bind checks the three
 * IDs in the order line_number, recycler_list, search_btn and throws NullPointerException naming
 * the first one that is absent.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class RemindInputLineActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText lineNumber;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView searchBtn;

  /**
   * Private, so instances come only from bind after all three views have been found.
   */
  private RemindInputLineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull EditText lineNumber, @NonNull RecyclerView recyclerList,
      @NonNull TextView searchBtn) {
    this.rootView = rootView;
    this.lineNumber = lineNumber;
    this.recyclerList = recyclerList;
    this.searchBtn = searchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindInputLineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemindInputLineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back; parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.remind_input_line_activity, parent, false);
    // A null parent together with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemindInputLineActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.line_number;
      EditText lineNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineNumber == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.search_btn;
      TextView searchBtn = ViewBindings.findChildViewById(rootView, id);
      if (searchBtn == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type surfaces as ClassCastException only when all
      // three children exist.
      return new RemindInputLineActivityBinding((LinearLayout) rootView, lineNumber, recyclerList,
          searchBtn);
    }
    // Example: if line_number and recycler_list are found but search_btn is not, id holds
    // R.id.search_btn, and its name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
