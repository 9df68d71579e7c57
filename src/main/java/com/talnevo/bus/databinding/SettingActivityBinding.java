/*
 * Binds the setting_activity layout, giving typed access to seven TextViews under a LinearLayout
 * root. Construction always goes through bind, either directly on an existing tree or by way of
 * inflate. bind looks up the seven ids one after another and stops at the first one not found, so
 * a returned instance never holds a null field.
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

public final class SettingActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView oneWraning;

  @NonNull
  public final TextView settingAboutUs;

  @NonNull
  public final TextView settingFeedback;

  @NonNull
  public final TextView settingOfflineMap;

  @NonNull
  public final TextView settingVersion;

  /**
   * version and settingVersion are separate views with separate ids, version and setting_version.
   */
  @NonNull
  public final TextView version;

  private SettingActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView loginOut,
      @NonNull TextView oneWraning, @NonNull TextView settingAboutUs,
      @NonNull TextView settingFeedback, @NonNull TextView settingOfflineMap,
      @NonNull TextView settingVersion, @NonNull TextView version) {
    this.rootView = rootView;
    this.loginOut = loginOut;
    this.oneWraning = oneWraning;
    this.settingAboutUs = settingAboutUs;
    this.settingFeedback = settingFeedback;
    this.settingOfflineMap = settingOfflineMap;
    this.settingVersion = settingVersion;
    this.version = version;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent supplied and attachment off, the root receives layout params but stays outside
    // the parent until the addView below. That call runs only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of checks matters only for which id gets reported: if login_out and version are
    // both missing, login_out is named because it is checked first.
    missingId: {
      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.one_wraning;
      TextView oneWraning = ViewBindings.findChildViewById(rootView, id);
      if (oneWraning == null) {
        break missingId;
      }

      id = R.id.setting_about_us;
      TextView settingAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (settingAboutUs == null) {
        break missingId;
      }

      id = R.id.setting_feedback;
      TextView settingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedback == null) {
        break missingId;
      }

      id = R.id.setting_offline_map;
      TextView settingOfflineMap = ViewBindings.findChildViewById(rootView, id);
      if (settingOfflineMap == null) {
        break missingId;
      }

      id = R.id.setting_version;
      TextView settingVersion = ViewBindings.findChildViewById(rootView, id);
      if (settingVersion == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // All seven references are non-null here; the cast throws ClassCastException unless the root
      // is a LinearLayout.
      return new SettingActivityBinding((LinearLayout) rootView, loginOut, oneWraning,
          settingAboutUs, settingFeedback, settingOfflineMap, settingVersion, version);
    }
    // NullPointerException is unchecked, so callers are not forced to catch it; the message
    // carries the resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
