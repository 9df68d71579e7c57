/*
 * Binds the mine_persion_info_activity layout to typed references. inflate builds the view tree
 * from the layout and hands its root to bind. bind looks up seven required child views by ID and
 * throws as soon as one is absent. The resulting object holds the root LinearLayout and those
 * views as final fields, so callers fetch each view once instead of searching the tree again.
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

import com.talnevo.bus.R;

public final class MinePersionInfoActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final RelativeLayout headImageLayout;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final RelativeLayout nickNameLayout;

  @NonNull
  public final TextView passwordManager;

  /**
   * Private, so every instance comes from bind, which has already confirmed that none of these
   * views is null.
   */
  private MinePersionInfoActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView gender,
      @NonNull RelativeLayout genderLayout, @NonNull ImageView headImage,
      @NonNull RelativeLayout headImageLayout, @NonNull TextView nickName,
      @NonNull RelativeLayout nickNameLayout, @NonNull TextView passwordManager) {
    this.rootView = rootView;
    this.gender = gender;
    this.genderLayout = genderLayout;
    this.headImage = headImage;
    this.headImageLayout = headImageLayout;
    this.nickName = nickName;
    this.nickNameLayout = nickNameLayout;
    this.passwordManager = passwordManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinePersionInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the inflated root gets no container-specific layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinePersionInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching, so the inflater returns the layout's own
    // root rather than the parent. Supplying parent still lets the inflater build layout params
    // that suit that container.
    View root = inflater.inflate(R.layout.mine_persion_info_activity, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs in field order, from gender through password_manager, and returns a binding
   * only when all seven are found. rootView must be a LinearLayout, or the cast in the return
   * throws ClassCastException.
   */
  @NonNull
  public static MinePersionInfoActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gender;
      // findChildViewById searches the views under rootView and returns null when no view there
      // carries the ID.
      TextView gender = ViewBindings.findChildViewById(rootView, id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      RelativeLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.head_image_layout;
      RelativeLayout headImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (headImageLayout == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_layout;
      RelativeLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = R.id.password_manager;
      TextView passwordManager = ViewBindings.findChildViewById(rootView, id);
      if (passwordManager == null) {
        break missingId;
      }

      return new MinePersionInfoActivityBinding((LinearLayout) rootView, gender, genderLayout,
          headImage, headImageLayout, nickName, nickNameLayout, passwordManager);
    }
    // Example: if gender is found but gender_layout is not, id still holds R.id.gender_layout
    // here, so the message names that entry in getResourceName's full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
