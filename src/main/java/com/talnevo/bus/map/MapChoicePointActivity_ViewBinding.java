/*
 * Fills MapChoicePointActivity's five view fields from a root view and clears them again on
 * unbind. Unlike the bus line binder, it wires no clicks, so unbind only drops the field
 * references.
 */
package com.talnevo.bus.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.talnevo.bus.R;

public class MapChoicePointActivity_ViewBinding implements Unbinder {
    private MapChoicePointActivity target;

    public MapChoicePointActivity_ViewBinding(MapChoicePointActivity target) {
        // Uses the window's decor view as the root, so every id must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public MapChoicePointActivity_ViewBinding(MapChoicePointActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong view type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.poiTitle = Utils.findRequiredViewAsType(source, R.id.poi_title, "field 'poiTitle'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        target.poiLayout = Utils.findRequiredViewAsType(source, R.id.poi_layout, "field 'poiLayout'", LinearLayout.class);
        target.imageLocate = Utils.findRequiredViewAsType(source, R.id.image_locate, "field 'imageLocate'", ImageView.class);
    }

    @Override
    public void unbind() {
        MapChoicePointActivity target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.poiTitle = null;
        target.confirm = null;
        target.poiLayout = null;
        target.imageLocate = null;
    }
}
