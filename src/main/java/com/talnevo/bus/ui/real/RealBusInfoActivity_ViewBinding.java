/*
 * Wires RealBusInfoActivity's view fields and six click handlers from a source view, and undoes
 * that in unbind. The constructor fills the activity's fields by id and keeps each clickable view
 * so unbind can later detach its listener; up and down both call onChange. Binding must happen
 * once the layout exists, and unbind may run only once, after which the activity's view fields are
 * null.
 */
package com.talnevo.bus.ui.real;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

/**
 * Binds RealBusInfoActivity's views and sends the retry, chat, favourite, direction and reminder
 * clicks to their methods. unbind releases them.
 */
public class RealBusInfoActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null here marks the bindings as already released.
     */
    private RealBusInfoActivity target;

    /**
     * Kept only so unbind can remove each listener, since the activity has no fields for these
     * buttons.
     */
    private View btnRetryView;
    private View btnChatView;
    private View btnCollectView;
    private View btnUpView;
    private View btnDownView;
    private View btnRemindView;

    @UiThread
    public RealBusInfoActivity_ViewBinding(RealBusInfoActivity target) {
        // Binds against the window's decor view, so the content view must be set before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealBusInfoActivity_ViewBinding(final RealBusInfoActivity target, View source) {
        this.target = target;

        // Reused for each clickable lookup; the per-button fields keep the lasting references.
        View view;
        // Each lookup throws if the id is missing or the view has another type.
        target.stationCount = Utils.findRequiredViewAsType(source, R.id.station_count, "field 'stationCount'", TextView.class);
        target.collect = Utils.findRequiredViewAsType(source, R.id.collect, "field 'collect'", CheckedTextView.class);
        target.recyclerStation = Utils.findRequiredViewAsType(source, R.id.recycler_station, "field 'recyclerStation'", RecyclerView.class);
        target.recyclerSameStation = Utils.findRequiredViewAsType(source, R.id.recycler_same_station, "field 'recyclerSameStation'", RecyclerView.class);
        target.startTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'startTime'", TextView.class);
        target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
        target.startStationName = Utils.findRequiredViewAsType(source, R.id.start_station_name, "field 'startStationName'", TextView.class);
        target.endStationName = Utils.findRequiredViewAsType(source, R.id.end_station_name, "field 'endStationName'", TextView.class);
        target.busNearLayout = Utils.findRequiredViewAsType(source, R.id.bus_near_layout, "field 'busNearLayout'", RelativeLayout.class);
        target.busInfoBottom = Utils.findRequiredViewAsType(source, R.id.bus_info_bottom, "field 'busInfoBottom'", LinearLayout.class);
        // findRequiredView checks only that the view exists, not its type, because only
        // setOnClickListener is needed. The description names the target method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.btnRetry, "method 'requestData'");
        btnRetryView = view;
        // The debouncing listener drops a repeat click that arrives in the same burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Retry just calls the activity's requestData again.
                target.requestData();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnChat, "method 'chat'");
        btnChatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chat();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnCollect, "method 'collection'");
        btnCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collection();
            }
        });
        // btnUp and btnDown share onChange, which gets no argument saying which of the two was
        // pressed.
        view = Utils.findRequiredView(source, R.id.btnUp, "method 'onChange'");
        btnUpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChange();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDown, "method 'onChange'");
        btnDownView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChange();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRemind, "method 'remind'");
        btnRemindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.remind();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local first, so the field is nulled before the activity's fields are cleared
        // through the local.
        RealBusInfoActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any code in the activity that touches these fields finds null.
        target.stationCount = null;
        target.collect = null;
        target.recyclerStation = null;
        target.recyclerSameStation = null;
        target.startTime = null;
        target.endTime = null;
        target.startStationName = null;
        target.endStationName = null;
        target.busNearLayout = null;
        target.busInfoBottom = null;

        // Removing the listeners stops the views from keeping the activity reachable.
        btnRetryView.setOnClickListener(null);
        // Each view reference is dropped right after its listener, in the same order the views
        // were bound.
        btnRetryView = null;
        btnChatView.setOnClickListener(null);
        btnChatView = null;
        btnCollectView.setOnClickListener(null);
        btnCollectView = null;
        btnUpView.setOnClickListener(null);
        btnUpView = null;
        btnDownView.setOnClickListener(null);
        btnDownView = null;
        btnRemindView.setOnClickListener(null);
        btnRemindView = null;
    }
}
