/*
 * View binding for the guide_four layout. inflate builds the view tree and hands its root to bind,
 * which looks up each required child by ID and passes them to the private constructor. The result
 * exposes the children as final fields and returns the RelativeLayout root from getRoot.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class GuideFourBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; bind casts the root to RelativeLayout, so binding a
   * view of another type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final CheckBox registerCheck;

  @NonNull
  public final TextView registerProtocol;

  @NonNull
  public final Button toMain;

  private GuideFourBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull LinearLayout layoutProtocol, @NonNull TextView privacyProtocol,
      @NonNull CheckBox registerCheck, @NonNull TextView registerProtocol,
      @NonNull Button toMain) {
    this.rootView = rootView;
    this.image = image;
    this.layoutProtocol = layoutProtocol;
    this.privacyProtocol = privacyProtocol;
    this.registerCheck = registerCheck;
    this.registerProtocol = registerProtocol;
    this.toMain = toMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideFourBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideFourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and attaches by hand below, so the parent still supplies
    // layout params while the returned view stays the layout root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_four, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideFourBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id before searching. The first null breaks out of the block
    // with that ID still set, and the code below turns it into a readable error.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.privacy_protocol;
      TextView privacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocol == null) {
        break missingId;
      }

      id = R.id.register_check;
      CheckBox registerCheck = ViewBindings.findChildViewById(rootView, id);
      if (registerCheck == null) {
        break missingId;
      }

      id = R.id.register_protocol;
      TextView registerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (registerProtocol == null) {
        break missingId;
      }

      id = R.id.toMain;
      Button toMain = ViewBindings.findChildViewById(rootView, id);
      if (toMain == null) {
        break missingId;
      }

      return new GuideFourBinding((RelativeLayout) rootView, image, layoutProtocol, privacyProtocol,
          registerCheck, registerProtocol, toMain);
    }
    // For example, if register_check is absent the message names that resource, and the later
    // lookups are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
