/*
 * View binding for the mine_fragment layout, whose root is a ScrollView. inflate creates the tree
 * and passes it to bind, which looks up twenty required children by ID in a fixed order. bind
 * throws a NullPointerException naming the first one missing, and otherwise hands them all to the
 * private constructor. Callers then read the children through the public final fields and the root
 * through getRoot.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talnevo.bus.R;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; set from the view passed to bind after a cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * One of only three children that are not TextViews, along with mineIcon and mineInfo.
   */
  @NonNull
  public final LinearLayout goLoginLayout;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView mineCollect;

  @NonNull
  public final ImageView mineIcon;

  @NonNull
  public final RelativeLayout mineInfo;

  @NonNull
  public final TextView mineName;

  @NonNull
  public final TextView mineOrder;

  @NonNull
  public final TextView minePhone;

  @NonNull
  public final TextView mineRemind;

  @NonNull
  public final TextView mineSetting;

  @NonNull
  public final TextView mineTicket;

  @NonNull
  public final TextView mineTopic;

  @NonNull
  public final TextView oneWraning;

  /**
   * privacy_protocol and register_protocol are the same ID constants that GuideFourBinding uses.
   * Each bind searches only under its own root, so the two layouts do not clash.
   */
  @NonNull
  public final TextView privacyProtocol;

  @NonNull
  public final TextView registerProtocol;

  @NonNull
  public final TextView settingAboutUs;

  @NonNull
  public final TextView settingFeedback;

  @NonNull
  public final TextView settingOfflineMap;

  @NonNull
  public final TextView settingVersion;

  @NonNull
  public final TextView version;

  /**
   * Private and without checks: bind calls it only after every lookup has succeeded, so each field
   * is non-null.
   */
  private MineFragmentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout goLoginLayout,
      @NonNull TextView loginOut, @NonNull TextView mineCollect, @NonNull ImageView mineIcon,
      @NonNull RelativeLayout mineInfo, @NonNull TextView mineName, @NonNull TextView mineOrder,
      @NonNull TextView minePhone, @NonNull TextView mineRemind, @NonNull TextView mineSetting,
      @NonNull TextView mineTicket, @NonNull TextView mineTopic, @NonNull TextView oneWraning,
      @NonNull TextView privacyProtocol, @NonNull TextView registerProtocol,
      @NonNull TextView settingAboutUs, @NonNull TextView settingFeedback,
      @NonNull TextView settingOfflineMap, @NonNull TextView settingVersion,
      @NonNull TextView version) {
    // Argument order here must match the new call at the end of bind. Many parameters share the
    // TextView type, so a swap would still compile.
    this.rootView = rootView;
    this.goLoginLayout = goLoginLayout;
    this.loginOut = loginOut;
    this.mineCollect = mineCollect;
    this.mineIcon = mineIcon;
    this.mineInfo = mineInfo;
    this.mineName = mineName;
    this.mineOrder = mineOrder;
    this.minePhone = minePhone;
    this.mineRemind = mineRemind;
    this.mineSetting = mineSetting;
    this.mineTicket = mineTicket;
    this.mineTopic = mineTopic;
    this.oneWraning = oneWraning;
    this.privacyProtocol = privacyProtocol;
    this.registerProtocol = registerProtocol;
    this.settingAboutUs = settingAboutUs;
    this.settingFeedback = settingFeedback;
    this.settingOfflineMap = settingOfflineMap;
    this.settingVersion = settingVersion;
    this.version = version;
  }

  /**
   * Returns the ScrollView itself, typed more narrowly than the ViewBinding interface's View.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The addView below attaches it when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.mine_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each search the ID goes into id. A null result breaks out of the block with that ID
    // kept, so the code after the block can name it.
    missingId: {
      id = R.id.go_login_layout;
      LinearLayout goLoginLayout = ViewBindings.findChildViewById(rootView, id);
      if (goLoginLayout == null) {
        break missingId;
      }

      // Lookups follow field-name order, which is alphabetical; that order decides which missing
      // ID is reported first.
      id = R.id.login_out;
      TextView loginOut = ViewBindings.findChildViewById(rootView, id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.mine_collect;
      TextView mineCollect = ViewBindings.findChildViewById(rootView, id);
      if (mineCollect == null) {
        break missingId;
      }

      id = R.id.mine_icon;
      // The view type is taken from the assignment, so a child with this ID that is not an
      // ImageView throws ClassCastException here rather than the missing-ID error.
      ImageView mineIcon = ViewBindings.findChildViewById(rootView, id);
      if (mineIcon == null) {
        break missingId;
      }

      id = R.id.mine_info;
      // Likewise this lookup expects a RelativeLayout; a different view class under mine_info
      // fails with ClassCastException.
      RelativeLayout mineInfo = ViewBindings.findChildViewById(rootView, id);
      if (mineInfo == null) {
        break missingId;
      }

      id = R.id.mine_name;
      TextView mineName = ViewBindings.findChildViewById(rootView, id);
      if (mineName == null) {
        break missingId;
      }

      id = R.id.mine_order;
      TextView mineOrder = ViewBindings.findChildViewById(rootView, id);
      if (mineOrder == null) {
        break missingId;
      }

      id = R.id.mine_phone;
      TextView minePhone = ViewBindings.findChildViewById(rootView, id);
      if (minePhone == null) {
        break missingId;
      }

      id = R.id.mine_remind;
      TextView mineRemind = ViewBindings.findChildViewById(rootView, id);
      if (mineRemind == null) {
        break missingId;
      }

      id = R.id.mine_setting;
      TextView mineSetting = ViewBindings.findChildViewById(rootView, id);
      if (mineSetting == null) {
        break missingId;
      }

      id = R.id.mine_ticket;
      TextView mineTicket = ViewBindings.findChildViewById(rootView, id);
      if (mineTicket == null) {
        break missingId;
      }

      id = R.id.mine_topic;
      TextView mineTopic = ViewBindings.findChildViewById(rootView, id);
      if (mineTopic == null) {
        break missingId;
      }

      id = R.id.one_wraning;
      TextView oneWraning = ViewBindings.findChildViewById(rootView, id);
      if (oneWraning == null) {
        break missingId;
      }

      id = R.id.privacy_protocol;
      TextView privacyProtocol = ViewBindings.findChildViewById(rootView, id);
      if (privacyProtocol == null) {
        break missingId;
      }

      id = R.id.register_protocol;
      TextView registerProtocol = ViewBindings.findChildViewById(rootView, id);
      if (registerProtocol == null) {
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

      // version is the last lookup; reaching the return below means all twenty children were
      // found.
      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; if the layout root is some other class this throws
      // ClassCastException after all lookups have passed.
      return new MineFragmentBinding((ScrollView) rootView, goLoginLayout, loginOut, mineCollect,
          mineIcon, mineInfo, mineName, mineOrder, minePhone, mineRemind, mineSetting, mineTicket,
          mineTopic, oneWraning, privacyProtocol, registerProtocol, settingAboutUs, settingFeedback,
          settingOfflineMap, settingVersion, version);
    }
    // For example, if mine_order and version were both missing, the lookups stop at mine_order and
    // the message names it; version is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
