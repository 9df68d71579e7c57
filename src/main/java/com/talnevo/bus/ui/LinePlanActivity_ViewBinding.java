/*
 * Connects LinePlanActivity's fields and clicks to the views in its layout. The constructor looks
 * up each view by id in the given root and writes recycler_view, start_address and end_address
 * into the activity's fields. It routes clicks on start_address, end_address, change and
 * clear_history to onViewClicked through DebouncingOnClickListener. unbind reverses this and may
 * run only once.
 */
package com.talnevo.bus.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talnevo.bus.R;

public class LinePlanActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a null value marks that the bindings were cleared.
     */
    private LinePlanActivity target;

    /**
     * The clicked views are kept so that unbind can remove their listeners.
     */
    private View startAddressView;
    private View endAddressView;
    private View changeView;
    private View clearHistoryView;

    public LinePlanActivity_ViewBinding(LinePlanActivity target) {
        // The window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public LinePlanActivity_ViewBinding(final LinePlanActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the given description text when the id is absent from the
        // root, so a layout that drops any of these ids breaks binding.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.start_address, "field 'startAddress' and method 'onViewClicked'");
        target.startAddress = Utils.castView(view, R.id.start_address, "field 'startAddress'", TextView.class);
        startAddressView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_address, "field 'endAddress' and method 'onViewClicked'");
        target.endAddress = Utils.castView(view, R.id.end_address, "field 'endAddress'", TextView.class);
        endAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change, "method 'onViewClicked'");
        changeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_history, "method 'onViewClicked'");
        clearHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LinePlanActivity target = this.target;
        // A second unbind throws, because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.startAddress = null;
        target.endAddress = null;

        startAddressView.setOnClickListener(null);
        startAddressView = null;
        endAddressView.setOnClickListener(null);
        endAddressView = null;
        changeView.setOnClickListener(null);
        changeView = null;
        clearHistoryView.setOnClickListener(null);
        clearHistoryView = null;
    }
}
