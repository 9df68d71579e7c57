/*
 * Shows bus lines found by a station search as swipeable rows. Each row gets its line name and the
 * first station, terminal and operating time of the direction picked by udType.
 * setItemChildListener wires every row's swipe layout to one shared list of opened layouts, so
 * opening a row, or starting to open one, first closes the others with animation. Clicks and long
 * clicks on the two direction-change views go out through the base adapter's item-child listeners.
 */
package com.talnevo.bus.ui.real.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.talnevo.bus.R;
import com.talnevo.bus.model.StationLineBean;

import java.util.ArrayList;
import java.util.List;

public class SearchStationAdapter extends BGARecyclerViewAdapter<StationLineBean> {

    /**
     * Swipe layouts now open. The delegate adds a layout when it opens and removes it when it
     * closes, and closeOpenedSwipeItemLayoutWithAnim empties the list.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public SearchStationAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_station);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Other rows are closed before this one is recorded, so after an open this row is
                // the list's only entry.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Other rows start closing as soon as a drag begins, so they slide shut while this
                // one is still moving.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });

        // The arrow and the swipe-revealed change view both report taps and long taps to the
        // adapter's child listeners, so callers tell them apart by view id.
        helper.setItemChildClickListener(R.id.bus_change);
        helper.setItemChildClickListener(R.id.tv_item_bgaswipe_change);

        helper.setItemChildLongClickListener(R.id.tv_item_bgaswipe_change);
        helper.setItemChildLongClickListener(R.id.bus_change);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, final StationLineBean model) {
        // A null name shows as empty text. Otherwise 路 is appended unless the name already has it,
        // e.g. "12" becomes "12路" while "12路" stays as is.
        String lineName = model.getLineName() != null ? (model.getLineName().contains("路") ? model.getLineName() : model.getLineName() + "路") : "";
        helper.setText(R.id.bus_name, lineName);

        // udType 1 uses the up direction with the arrow unrotated; udType 2 uses the down
        // direction with the arrow turned 180 degrees. If the direction or any of its fields is
        // missing, the placeholder 暂无 is shown.
        if (model.udType == 1) {
            helper.getView(R.id.bus_change).setRotation(0);
            String endName = model.getUp() == null ? "暂无" : model.getUp().getEndStation() == null ? "暂无" : model.getUp().getEndStation();
            String startName = model.getUp() == null ? "暂无" : model.getUp().getStartStation() == null ? "暂无" : model.getUp().getStartStation();
            String time;
            if (model.getUp() != null) {
                time = model.getUp().getStartTime() == null ? "暂无" : model.getUp().getStartTime();
            } else {
                time = "暂无";
            }

            helper.setText(R.id.to_name, "开往" + endName);
            helper.setText(R.id.open_time, "运营时间：" + time);
            helper.setText(R.id.from_name, "首站" + startName);

        } else if (model.udType == 2) {
            helper.getView(R.id.bus_change).setRotation(180);

            String endName = model.getDown() == null ? "暂无" : model.getDown().getEndStation() == null ? "暂无" : model.getDown().getEndStation();
            String startName = model.getDown() == null ? "暂无" : model.getDown().getStartStation() == null ? "暂无" : model.getDown().getStartStation();
            String time;
            if (model.getDown() != null) {
                time = model.getDown().getStartTime() == null ? "暂无" : model.getDown().getStartTime();
            } else {
                time = "暂无";
            }

            helper.setText(R.id.to_name, "开往" + endName);
            helper.setText(R.id.open_time, "运营时间：" + time);
            helper.setText(R.id.from_name, "首站" + startName);
        }

        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        // Set on every bind, so a reused row is always swipeable.
        swipeItemLayout.setSwipeAble(true);
    }

    /**
     * Closes each recorded layout with animation and then clears the list, so a later call does
     * nothing until another row opens.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }
}
