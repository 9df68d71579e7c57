/*
 * Binds the real_time_bus_fragment layout to typed references. inflate builds the view tree and
 * bind resolves eighteen required child views by ID before it constructs the holder. Besides
 * platform widgets, the fields include a RecyclerView and the library views MaterialRefreshLayout,
 * MarqueeView and RollPagerView, and each layout element must match its declared class. Every
 * lookup overwrites a single id variable, so a failure reports only the first absent view in
 * lookup order, and the views after it are never checked.
 */
package com.talnevo.bus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cr.framework.widget.RefreshLayout.MaterialRefreshLayout;
import com.talnevo.bus.R;
import com.jude.rollviewpager.RollPagerView;
import com.sunfusheng.marqueeview.MarqueeView;

public final class RealTimeBusFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headLeftText;

  /**
   * Declared as an ImageView, so the element with ID head_right_text must be an ImageView or a
   * subclass. A mismatch shows up as ClassCastException in bind, not as a missing view.
   */
  @NonNull
  public final ImageView headRightText;

  @NonNull
  public final TextView headTitle;

  @NonNull
  public final ImageView imgDay;

  @NonNull
  public final LinearLayout linBottom;

  @NonNull
  public final LinearLayout linBottomMain;

  @NonNull
  public final LinearLayout linMainTemp;

  @NonNull
  public final LinearLayout linSearch;

  /**
   * Requires the layout element with ID marqueeView to be the MarqueeView class from the imported
   * library.
   */
  @NonNull
  public final MarqueeView marqueeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Requires the element with ID refresh_layout to be the framework's MaterialRefreshLayout.
   */
  @NonNull
  public final MaterialRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDayIntrudoce;

  @NonNull
  public final TextView tvDayStatus;

  @NonNull
  public final TextView tvDayTemp;

  @NonNull
  public final TextView tvNow;

  /**
   * Requires the element with ID viewpager to be a RollPagerView, not a platform ViewPager.
   */
  @NonNull
  public final RollPagerView viewpager;

  /**
   * Private, so an instance exists only once bind has found all eighteen views.
   */
  private RealTimeBusFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headLeftText, @NonNull ImageView headRightText,
      @NonNull TextView headTitle, @NonNull ImageView imgDay, @NonNull LinearLayout linBottom,
      @NonNull LinearLayout linBottomMain, @NonNull LinearLayout linMainTemp,
      @NonNull LinearLayout linSearch, @NonNull MarqueeView marqueeView,
      @NonNull RecyclerView recyclerView, @NonNull MaterialRefreshLayout refreshLayout,
      @NonNull TextView tvDate, @NonNull TextView tvDay, @NonNull TextView tvDayIntrudoce,
      @NonNull TextView tvDayStatus, @NonNull TextView tvDayTemp, @NonNull TextView tvNow,
      @NonNull RollPagerView viewpager) {
    this.rootView = rootView;
    this.headLeftText = headLeftText;
    this.headRightText = headRightText;
    this.headTitle = headTitle;
    this.imgDay = imgDay;
    this.linBottom = linBottom;
    this.linBottomMain = linBottomMain;
    this.linMainTemp = linMainTemp;
    this.linSearch = linSearch;
    this.marqueeView = marqueeView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
    this.tvDayIntrudoce = tvDayIntrudoce;
    this.tvDayStatus = tvDayStatus;
    this.tvDayTemp = tvDayTemp;
    this.tvNow = tvNow;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealTimeBusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root stays detached and is not given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealTimeBusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the fragment's own root; parent only
    // shapes the layout params.
    View root = inflater.inflate(R.layout.real_time_bus_fragment, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow field order. Each generic result is cast to its declared type when it is
   * assigned, so a view of the wrong class throws ClassCastException instead of being reported as
   * missing.
   */
  @NonNull
  public static RealTimeBusFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.head_left_text;
      TextView headLeftText = ViewBindings.findChildViewById(rootView, id);
      if (headLeftText == null) {
        break missingId;
      }

      id = R.id.head_right_text;
      ImageView headRightText = ViewBindings.findChildViewById(rootView, id);
      if (headRightText == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      id = R.id.img_day;
      ImageView imgDay = ViewBindings.findChildViewById(rootView, id);
      if (imgDay == null) {
        break missingId;
      }

      id = R.id.lin_bottom;
      LinearLayout linBottom = ViewBindings.findChildViewById(rootView, id);
      if (linBottom == null) {
        break missingId;
      }

      id = R.id.lin_bottom_main;
      LinearLayout linBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (linBottomMain == null) {
        break missingId;
      }

      id = R.id.lin_main_temp;
      LinearLayout linMainTemp = ViewBindings.findChildViewById(rootView, id);
      if (linMainTemp == null) {
        break missingId;
      }

      id = R.id.lin_search;
      LinearLayout linSearch = ViewBindings.findChildViewById(rootView, id);
      if (linSearch == null) {
        break missingId;
      }

      // This ID is written marqueeView, unlike the snake_case IDs around it, so the layout must
      // use exactly that name.
      id = R.id.marqueeView;
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MaterialRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_day_intrudoce;
      TextView tvDayIntrudoce = ViewBindings.findChildViewById(rootView, id);
      if (tvDayIntrudoce == null) {
        break missingId;
      }

      id = R.id.tv_day_status;
      TextView tvDayStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDayStatus == null) {
        break missingId;
      }

      id = R.id.tv_day_temp;
      TextView tvDayTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTemp == null) {
        break missingId;
      }

      id = R.id.tv_now;
      TextView tvNow = ViewBindings.findChildViewById(rootView, id);
      if (tvNow == null) {
        break missingId;
      }

      id = R.id.viewpager;
      RollPagerView viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen lookups succeed, so a missing
      // child is reported even when the root type is also wrong.
      return new RealTimeBusFragmentBinding((LinearLayout) rootView, headLeftText, headRightText,
          headTitle, imgDay, linBottom, linBottomMain, linMainTemp, linSearch, marqueeView,
          recyclerView, refreshLayout, tvDate, tvDay, tvDayIntrudoce, tvDayStatus, tvDayTemp, tvNow,
          viewpager);
    }
    // Example: if tv_day and every ID before it are found but tv_day_intrudoce is absent, id holds
    // R.id.tv_day_intrudoce, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
