/*
 * Binds the real_site_item layout, whose root is a RelativeLayout, to typed fields. inflate builds
 * the tree and bind resolves six required children by ID, throwing NullPointerException with the
 * resource name of the first one missing. The root is exposed twice, through getRoot() and through
 * the public layout field, and both refer to the same object.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class RealSiteItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout busLayout;

  @NonNull
  public final CheckedTextView busLine;

  @NonNull
  public final TextView busName;

  @NonNull
  public final ImageView hasBus;

  /**
   * Same object as rootView: bind takes it from the root instead of looking it up by ID.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final CheckedTextView sequence;

  @NonNull
  public final CheckedTextView siteName;

  /**
   * Private, so every instance passes through bind's null checks.
   */
  private RealSiteItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout busLayout,
      @NonNull CheckedTextView busLine, @NonNull TextView busName, @NonNull ImageView hasBus,
      @NonNull RelativeLayout layout, @NonNull CheckedTextView sequence,
      @NonNull CheckedTextView siteName) {
    this.rootView = rootView;
    this.busLayout = busLayout;
    this.busLine = busLine;
    this.busName = busName;
    this.hasBus = hasBus;
    this.layout = layout;
    this.sequence = sequence;
    this.siteName = siteName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealSiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the item root itself; parent is used only
    // to build suitable layout params.
    View root = inflater.inflate(R.layout.real_site_item, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up bus_layout, bus_line, bus_name, has_bus, sequence and site_name in that order, and
   * stops at the first one that is absent.
   */
  @NonNull
  public static RealSiteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bus_layout;
      LinearLayout busLayout = ViewBindings.findChildViewById(rootView, id);
      if (busLayout == null) {
        break missingId;
      }

      id = R.id.bus_line;
      CheckedTextView busLine = ViewBindings.findChildViewById(rootView, id);
      if (busLine == null) {
        break missingId;
      }

      id = R.id.bus_name;
      TextView busName = ViewBindings.findChildViewById(rootView, id);
      if (busName == null) {
        break missingId;
      }

      id = R.id.has_bus;
      ImageView hasBus = ViewBindings.findChildViewById(rootView, id);
      if (hasBus == null) {
        break missingId;
      }

      // This needs no lookup and cannot be missing, so id is left unchanged. If the root is not a
      // RelativeLayout, ClassCastException is thrown here, before sequence and site_name are
      // looked up.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.sequence;
      CheckedTextView sequence = ViewBindings.findChildViewById(rootView, id);
      if (sequence == null) {
        break missingId;
      }

      id = R.id.site_name;
      CheckedTextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      return new RealSiteItemBinding((RelativeLayout) rootView, busLayout, busLine, busName, hasBus,
          layout, sequence, siteName);
    }
    // Example: if has_bus is present but sequence is not, id holds R.id.sequence, and that name
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
