/*
 * Builds the view for one bus leg of a route from an AMap RouteBusLineItem. It inflates
 * route_bus_item into itself, binds its text views, and fills in the line name, the departure and
 * arrival stations, and the stops passed on the way. Tapping the stop-count label toggles the stop
 * list between collapsed and shown, and swaps the arrow icon to match.
 */
package com.talnevo.bus.ui.tamap.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.route.RouteBusLineItem;
import com.talnevo.bus.R;

public class BusView extends LinearLayout {

    @BindView(R.id.start_station_name)
    TextView startStationName;
    @BindView(R.id.end_station_name)
    TextView endStationName;
    @BindView(R.id.bus_name)
    TextView busName;
    @BindView(R.id.way_station)
    TextView wayStation;
    @BindView(R.id.expandable_text)
    TextView expandableText;

    /**
     * Starts false, so the first tap expands the stop list.
     */
    private boolean isExpand = false;
    final private RouteBusLineItem item;

    public BusView(final Context context, final RouteBusLineItem item) {
        super(context);

        this.item = item;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.route_bus_item, this);
        ButterKnife.bind(this, view);

        busName.setText(item.getBusLineName());
        startStationName.setText(item.getDepartureBusStation().getBusStationName());
        // When no stops lie in between, the stop-count label is hidden, so it can't be tapped and
        // the stop list text is never filled.
        if (item.getPassStationNum() > 0) {
            wayStation.setText("途径" + item.getPassStationNum() + "站");
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < item.getPassStations().size(); i++) {
                // Stop names are joined one per line, so the line limit set on expand counts
                // stops.
                if (i != 0) {
                    builder.append("\n");
                }
                builder.append(item.getPassStations().get(i).getBusStationName());
            }
            expandableText.setText(builder.toString());
        } else {
            wayStation.setVisibility(GONE);
        }

        wayStation.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isExpand) {
                    // Zero max lines collapses the list, and expanding allows one line per passed
                    // stop.
                    expandableText.setMaxLines(0);
                    wayStation.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.bottom_arrow), null);
                } else {
                    expandableText.setMaxLines(item.getPassStationNum());
                    wayStation.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.mipmap.top_arrow), null);
                }
                isExpand = !isExpand;
            }
        });

        endStationName.setText(item.getArrivalBusStation().getBusStationName());

    }
}
