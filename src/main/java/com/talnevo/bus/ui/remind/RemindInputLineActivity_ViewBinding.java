/*
 * Connects RemindInputLineActivity's text field, search button and result list to views under a
 * root view, and attaches lauchNext to the button. unbind clears all of them. The one-argument
 * constructor uses the activity window's decor view as the root.
 */
package com.talnevo.bus.ui.remind;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class RemindInputLineActivity_ViewBinding implements Unbinder {
  private RemindInputLineActivity target;

  private View view7f0902aa;

  public RemindInputLineActivity_ViewBinding(RemindInputLineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RemindInputLineActivity_ViewBinding(final RemindInputLineActivity target, View source) {
    this.target = target;

    View view;
    target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", EditText.class);
    // The search button is looked up once and used both for the field, after castView checks its
    // type, and for the click handler.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'lauchNext'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", TextView.class);
    view7f0902aa = view;
    // Debouncing drops a repeated tap that arrives too soon, so one double tap does not run
    // lauchNext twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.lauchNext();
      }
    });
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemindInputLineActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineNumber = null;
    target.searchBtn = null;
    target.recyclerList = null;

    // Detaching the listener stops later taps from reaching an activity whose bindings are
    // cleared.
    view7f0902aa.setOnClickListener(null);
    view7f0902aa = null;
  }
}
