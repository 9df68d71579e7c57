/*
 * Binds the register_activity layout. inflate creates the view tree and bind locates eight
 * required children before it builds the holder: three EditText fields, a CountDownView, a
 * LinearLayout and three TextViews. If one is absent, bind throws NullPointerException with the
 * resource name of the first missing view. Callers reach the inputs and controls through the
 * public final fields and the root through getRoot().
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;
import com.talnevo.bus.widget.CountDownView.CountDownView;

public final class RegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText checkCode;

  /**
   * Typed as the app's CountDownView, so the element with ID count_down must be that class or a
   * subclass; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final CountDownView countDown;

  @NonNull
  public final LinearLayout layoutProtocol;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final EditText registerPhone;

  @NonNull
  public final TextView registerProtocol;

  /**
   * Declared as a TextView, so the submit element may be any TextView subclass in the layout.
   */
  @NonNull
  public final TextView submit;

  /**
   * Private, so every instance has passed bind's checks for all eight views.
   */
  private RegisterActivityBinding(@NonNull LinearLayout rootView, @NonNull EditText checkCode,
      @NonNull CountDownView countDown, @NonNull LinearLayout layoutProtocol,
      @NonNull EditText loginPassword, @NonNull TextView privacyProtocol,
      @NonNull EditText registerPhone, @NonNull TextView registerProtocol,
      @NonNull TextView submit) {
    this.rootView = rootView;
    this.checkCode = checkCode;
    this.countDown = countDown;
    this.layoutProtocol = layoutProtocol;
    this.loginPassword = loginPassword;
    this.privacyProtocol = privacyProtocol;
    this.registerPhone = registerPhone;
    this.registerProtocol = registerProtocol;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the return value is the layout's own root; parent, when
    // present, only supplies layout params.
    View root = inflater.inflate(R.layout.register_activity, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the IDs from check_code through submit in that order and stops at the first one not
   * found under rootView.
   */
  @NonNull
  public static RegisterActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.check_code;
      EditText checkCode = ViewBindings.findChildViewById(rootView, id);
      if (checkCode == null) {
        break missingId;
      }

      id = R.id.count_down;
      CountDownView countDown = ViewBindings.findChildViewById(rootView, id);
      if (countDown == null) {
        break missingId;
      }

      id = R.id.layout_protocol;
      LinearLayout layoutProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutProtocol == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = ViewBindings.findChildViewById(rootView, id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.privacy_protocol;
      TextView privacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocol == null) {
        break missingId;
      }

      id = R.id.register_phone;
      EditText registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.register_protocol;
      TextView registerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (registerProtocol == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException after all the
      // child lookups have passed.
      return new RegisterActivityBinding((LinearLayout) rootView, checkCode, countDown,
          layoutProtocol, loginPassword, privacyProtocol, registerPhone, registerProtocol, submit);
    }
    // Example: if check_code is found but count_down is not, id holds R.id.count_down, and that
    // name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
