/*
 * Wires RouteBusActivity's four view fields and its three option buttons by id, and undoes all of
 * it on unbind. Each button gets a debounced click listener that forwards to onViewClicked. The
 * button views are kept in fields so that unbind can remove their listeners.
 */
package com.talnevo.bus.ui.transfer;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cr.framework.widget.statelayout.StateLayout;
import com.talnevo.bus.R;

public class RouteBusActivity_ViewBinding implements Unbinder {
    private RouteBusActivity target;

    private View view7f090073;
    private View view7f09007d;
    private View view7f090071;

    public RouteBusActivity_ViewBinding(RouteBusActivity target) {
        // The window's decor view is the root, so lookups search the whole activity layout, which
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public RouteBusActivity_ViewBinding(final RouteBusActivity target, View source) {
        this.target = target;

        View view;
        target.startAddress = Utils.findRequiredViewAsType(source, R.id.start_address, "field 'startAddress'", TextView.class);
        target.endAddress = Utils.findRequiredViewAsType(source, R.id.end_address, "field 'endAddress'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        // A required lookup throws if the id is missing, and its message names the field or
        // method.
        view = Utils.findRequiredView(source, R.id.bus_default, "method 'onViewClicked'");
        view7f090073 = view;
        // The debouncing listener drops a click that comes right after another, so a double tap
        // starts one search rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_walk, "method 'onViewClicked'");
        view7f09007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_change, "method 'onViewClicked'");
        view7f090071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RouteBusActivity target = this.target;
        // A second unbind throws rather than clearing everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.startAddress = null;
        target.endAddress = null;
        target.mRecyclerView = null;
        target.stateLayout = null;

        // Clearing the listeners stops the buttons from holding references to the activity through
        // them after unbind.
        view7f090073.setOnClickListener(null);
        view7f090073 = null;
        view7f09007d.setOnClickListener(null);
        view7f09007d = null;
        view7f090071.setOnClickListener(null);
        view7f090071 = null;
    }
}
