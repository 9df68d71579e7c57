/*
 * Builds the card for one bus ride of a transfer route. Type 0 draws the first leg from the begin
 * line fields; any other type draws the second leg from the end line fields. The comma-separated
 * station list fills the start and end names and a collapsible list of intermediate stops, which
 * clicks on the "途径" label toggle. After construction, updateRealBusInfo shows how many stops away
 * the next one or two buses are and starts the animated left drawables of those labels.
 * hideSiteCount hides the labels and stops the animations, and the isExpand flag and the two
 * cached drawables carry state between these calls.
 */
package com.talnevo.bus.ui.transfer.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnevo.bus.R;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.TransferInfo;
import com.talnevo.bus.view.BusViewUtilsKt;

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
    @BindView(R.id.first_station)
    TextView firstStation;
    @BindView(R.id.second_station)
    TextView secondStation;
    @BindView(R.id.bus_destination)
    TextView busDestination;

    public static final String TAG = "BusView";

    private RegionInfo startStation;
    private RegionInfo endStation;

    private final TransferInfo item;
    /**
     * Tracks whether the intermediate-stop list is expanded; each click on wayStation flips it.
     */
    private boolean isExpand = false;
    /**
     * 0 selects the first-leg layout; any other value selects the second.
     */
    private int type = 0;

    public BusView(Context context, TransferInfo item, RegionInfo startStation, RegionInfo endStation, int type) {
        super(context);
        this.item = item;
        this.type = type;
        this.startStation = startStation;
        this.endStation = endStation;
        initView(context);
    }

    private void initView(Context context) {
        // The bound fields are null until ButterKnife.bind runs, so inflating and binding must
        // come before any setText.
        View view = LayoutInflater.from(context).inflate(R.layout.route_bus_item, this);
        ButterKnife.bind(this, view);
        if (type == 0) {
            busName.setText(item.getBeginLineName());
            // split drops trailing empty strings, so an empty string still gives one empty entry
            // and only a string made solely of commas gives zero entries.
            String[] wayStations = item.getBeginStationNames().split(",");
            startStationName.setText(startStation.title);
            // A non-null station name on startStation overrides the title set just above.
            if (startStation.getStationName() != null) {
                startStationName.setText(startStation.getStationName());
            }
            updateStationInfo(context, wayStations);
            if (wayStations.length > 0) {
                // The last entry becomes the end name, e.g. "A,B,C,D" gives "D".
                endStationName.setText(wayStations[wayStations.length - 1]);
            } else {
                endStationName.setText(item.getStationName() == null ? startStation.title : item.getStationName());
            }
        } else {
            busName.setText(item.getEndLineName());
            String[] wayStations = item.getEndStationNames().split(",");
            // For the second leg the first entry is the start name, and endStation supplies the
            // end name, again preferring its station name over its title.
            startStationName.setText(wayStations.length > 0 ? wayStations[0] : item.getStationName());
            updateStationInfo(context, wayStations);
            endStationName.setText(endStation.title);
            if (endStation.getStationName() != null) {
                endStationName.setText(endStation.getStationName());
            }
        }

    }

    private AnimationDrawable animationDrawable1 = null;
    private AnimationDrawable animationDrawable2 = null;

    /**
     * The first and last entries are the ride's endpoints, so the count leaves them out. For
     * example, "A,B,C,D" gives "途径2站" with "B\nC" in expandableText. A single entry hides the
     * label, but the click listener is still attached.
     */
    public void updateStationInfo(Context context, String[] wayStations) {
        if (wayStations.length > 1) {
            wayStation.setText("途径" + (wayStations.length - 2) + "站");
            StringBuilder stations = new StringBuilder();
            for (int i = 1; i < wayStations.length - 1; i++) {
                // A newline goes before every entry but the first, so the text has no trailing
                // line break.
                if (i > 1) {
                    stations.append("\n");
                }
                stations.append(wayStations[i]);
            }
            expandableText.setText(stations.toString());
        } else {
            wayStation.setVisibility(GONE);
        }
        wayStation.setOnClickListener(view -> {
            if (isExpand) {
                // Collapsing sets zero visible lines and shows the down arrow. Expanding allows as
                // many lines as there are entries, which always covers the intermediate stops.
                expandableText.setMaxLines(0);
                wayStation.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context.getResources().getDrawable(R.mipmap.bottom_arrow), null);
            } else {
                expandableText.setMaxLines(wayStations.length);

                wayStation.setCompoundDrawablesWithIntrinsicBounds(
                        null, null, context.getResources().getDrawable(R.mipmap.top_arrow), null);
            }
            isExpand = !isExpand;
        });
    }

    /**
     * siteCount is the number of stops until the nearest bus. A negative count shows "暂无车辆", and 0
     * shows "即将到站". For example, siteCount 3 and a second count of 5 give "第一辆: 3站后到达!" and "第二辆:
     * 5站后到达!".
     */
    public void updateRealBusInfo(RealBusInfo realBusInfo) {
        busDestination.setText("(" + realBusInfo.endStationName + "方向)");
        int siteCount = realBusInfo.siteCount;
        // This reads the label text set in initView, which for the second leg is the first way
        // station, so it depends on initView having run.
        String stationName = startStationName.getText().toString();
        int stationSequence = BusViewUtilsKt.findStationSequence(realBusInfo.sites, stationName);
        Log.d(TAG, "当前站点" + "stationName:" + stationName + " 序号stationSequence:" + stationSequence + " 最近一辆相差" +
                "siteCount:" + siteCount + "站");
        int secondSiteCount = BusViewUtilsKt.findSecondSiteCount(realBusInfo.devices, stationSequence, siteCount);

        final String header;
        // With no second bus (a negative count) the first line is labelled as the nearest bus, not
        // the first of two.
        if (secondSiteCount < 0) {
            header = "最近一辆: ";
        } else {
            header = "第一辆: ";
        }

        if (siteCount > 0) {
            firstStation.setText(header + siteCount + "站后到达!");
        } else if (siteCount == 0) {
            firstStation.setText(header + "即将到站");
        } else {
            firstStation.setText("暂无车辆");
        }
        // firstStation is made visible even for the no-bus text, so playAnimation can pick up its
        // drawable.
        firstStation.setVisibility(VISIBLE);
        if (secondSiteCount > 0) {
            secondStation.setText("第二辆: " + secondSiteCount + "站后到达!");
            secondStation.setVisibility(VISIBLE);
        } else if (secondSiteCount == 0) {
            secondStation.setText("第二辆: " + "即将到站");
            secondStation.setVisibility(VISIBLE);
        } else {
            secondStation.setVisibility(GONE);
        }
        // This must follow the visibility changes, because playAnimation caches drawables only
        // from visible labels.
        playAnimation();

    }

    public void hideSiteCount() {
        firstStation.setVisibility(GONE);
        secondStation.setVisibility(GONE);
        endAnimation();
    }

    private void playAnimation() {
        // Caches the left compound drawable the first time the label is visible. If the drawable
        // is not an AnimationDrawable the cache stays null and is checked again on the next call.
        if (animationDrawable1 == null && firstStation.getVisibility() == VISIBLE) {
            Drawable[] drawables = firstStation.getCompoundDrawables();
            Drawable drawable = drawables[0];// 左边的drawable，上、右、下边的依次是1、2、3
            if (drawable instanceof AnimationDrawable) {
                animationDrawable1 = (AnimationDrawable) drawable;
            }
        }
        // The animation starts only when it is not already running, so repeated updates do not
        // restart it.
        if (animationDrawable1 != null && !animationDrawable1.isRunning()) {
            animationDrawable1.start();
        }

        if (animationDrawable2 == null && secondStation.getVisibility() == VISIBLE) {
            Drawable[] drawables = secondStation.getCompoundDrawables();
            Drawable drawable = drawables[0];// 左边的drawable，上、右、下边的依次是1、2、3
            if (drawable instanceof AnimationDrawable) {
                animationDrawable2 = (AnimationDrawable) drawable;
            }
        }
        if (animationDrawable2 != null && !animationDrawable2.isRunning()) {
            animationDrawable2.start();
        }
    }

    private void endAnimation() {

        // Only the cached drawables are stopped. They stay cached, so a later playAnimation starts
        // them again.
        if (animationDrawable1 != null) {
            animationDrawable1.stop();
        }
        if (animationDrawable2 != null) {
            animationDrawable2.stop();
        }

    }


}
