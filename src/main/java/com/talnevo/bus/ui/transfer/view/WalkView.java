/*
 * Builds the card for a walking step from a TransferInfo, showing only its distance in
 * route_walk_item's walk_info label. The start and end points are holders that callers set and
 * read; this view's own code never reads them.
 */
package com.talnevo.bus.ui.transfer.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.core.LatLonPoint;
import com.talnevo.bus.R;
import com.talnevo.bus.model.TransferInfo;

public class WalkView extends LinearLayout {

    private final TransferInfo step;

    /**
     * Not set by the constructor; it stays null until setStartPoint is called.
     */
    private LatLonPoint startPoint;

    private LatLonPoint endPoint;


    public WalkView(Context context, TransferInfo step) {
        super(context);
        this.step = step;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.route_walk_item, this);
        TextView walkInfo = view.findViewById(R.id.walk_info);
        // Distance is in kilometres. Above 1 it shows kilometres plus rounded metres, e.g. 1.2
        // gives "1公里200米"; at or below 1 it shows metres only, e.g. 0.75 gives "750米".
        String distance = (step.getDistance() > 1 ?
                (int) step.getDistance() + "公里" +
                        Math.round(step.getDistance() % 1 * 1000) + "米" : Math.round(step.getDistance() * 1000) + "米");
        walkInfo.setText(distance);
    }


    public LatLonPoint getStartPoint() {
        return startPoint;
    }

    public void setStartPoint(LatLonPoint startPoint) {
        this.startPoint = startPoint;
    }

    public LatLonPoint getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(LatLonPoint endPoint) {
        this.endPoint = endPoint;
    }

}
