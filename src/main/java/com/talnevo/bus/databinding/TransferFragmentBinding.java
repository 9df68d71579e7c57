/*
 * Binds the transfer_fragment layout: three header TextViews and three tvQuery TextViews under a
 * LinearLayout root. inflate creates the tree and passes it to bind. bind resolves the six ids in
 * field order and either builds the holder of final references or throws for the first missing id.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class TransferFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headLeftText;

  @NonNull
  public final TextView headRightText;

  /**
   * Looked up by R.id.head_title, the same id name ServiceCusmineFragmentBinding uses. Each
   * binding searches only the tree it is given, so the shared id causes no clash.
   */
  @NonNull
  public final TextView headTitle;

  @NonNull
  public final TextView tvQueryNavi;

  @NonNull
  public final TextView tvQueryStation;

  @NonNull
  public final TextView tvQueryTrip;

  private TransferFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView headLeftText,
      @NonNull TextView headRightText, @NonNull TextView headTitle, @NonNull TextView tvQueryNavi,
      @NonNull TextView tvQueryStation, @NonNull TextView tvQueryTrip) {
    this.rootView = rootView;
    this.headLeftText = headLeftText;
    this.headRightText = headRightText;
    this.headTitle = headTitle;
    this.tvQueryNavi = tvQueryNavi;
    this.tvQueryStation = tvQueryStation;
    this.tvQueryTrip = tvQueryTrip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater creates no layout params for the root and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attaching is the addView below, taken only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.transfer_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves the block early, so later ids are never looked up and the constructor
    // is skipped.
    missingId: {
      id = R.id.head_left_text;
      TextView headLeftText = ViewBindings.findChildViewById(rootView, id);
      if (headLeftText == null) {
        break missingId;
      }

      id = R.id.head_right_text;
      TextView headRightText = ViewBindings.findChildViewById(rootView, id);
      if (headRightText == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.tv_query_navi;
      TextView tvQueryNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryNavi == null) {
        break missingId;
      }

      id = R.id.tv_query_station;
      TextView tvQueryStation = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryStation == null) {
        break missingId;
      }

      id = R.id.tv_query_trip;
      TextView tvQueryTrip = ViewBindings.findChildViewById(rootView, id);
      if (tvQueryTrip == null) {
        break missingId;
      }

      // Example: a tree holding all six ids but with a FrameLayout root gets past every check and
      // then throws ClassCastException at this cast.
      return new TransferFragmentBinding((LinearLayout) rootView, headLeftText, headRightText,
          headTitle, tvQueryNavi, tvQueryStation, tvQueryTrip);
    }
    // Here id equals whichever of the six ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
