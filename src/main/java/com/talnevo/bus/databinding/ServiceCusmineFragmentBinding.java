/*
 * Binds the service_cusmine_fragment layout, exposing its headTitle TextView and one RecyclerView
 * under a LinearLayout root. inflate builds the tree, and bind checks both children before
 * constructing the object.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class ServiceCusmineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ServiceCusmineFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.headTitle = headTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ServiceCusmineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServiceCusmineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so attaching happens only through the addView call below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.service_cusmine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServiceCusmineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are only two lookups, and headTitle is checked first, so if both views are absent the
    // exception names head_title.
    missingId: {
      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ServiceCusmineFragmentBinding((LinearLayout) rootView, headTitle, recyclerView);
    }
    // getResourceName turns the failing numeric id into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
