/*
 * Shows one row per nearby line, drawn from either the up or the down half of a LocateRealBean,
 * with the station, terminus and how many stops away the next bus is. Each row can be swiped open.
 * The swipe delegate records opened rows in mOpenedSil and closes the others whenever a row opens
 * or starts opening, so normally only one stays open. The direction arrow and the swipe button are
 * registered for item child click and long click, and are handled by whoever listens to those
 * events.
 */
package com.talnevo.bus.ui.real.adapter;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.androidcommon.adapter.BGARecyclerViewAdapter;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;
import cn.bingoogolapple.swipeitemlayout.BGASwipeItemLayout;

import com.talnevo.bus.R;
import com.talnevo.bus.model.LocateRealBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页附近线路：每行一条线路在附近站点的上行或下行，侧滑按钮切换方向。同一时间只保留一行侧滑打开。
 */
public class RecyclerViewAdapter extends BGARecyclerViewAdapter<LocateRealBean> {

    /**
     * Rows that are currently swiped open. Entries are added on open, removed on close, and
     * emptied by closeOpenedSwipeItemLayoutWithAnim.
     */
    private List<BGASwipeItemLayout> mOpenedSil = new ArrayList<>();

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.item_search_station);
    }

    @Override
    public void setItemChildListener(BGAViewHolderHelper helper, int viewType) {
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        swipeItemLayout.setDelegate(new BGASwipeItemLayout.BGASwipeItemLayoutDelegate() {
            @Override
            public void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout) {
                // Other rows are closed before this one is recorded, so the list holds just this
                // row after an open.
                closeOpenedSwipeItemLayoutWithAnim();
                mOpenedSil.add(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout) {
                mOpenedSil.remove(swipeItemLayout);
            }

            @Override
            public void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout) {
                // Other rows start closing as soon as this one begins to be dragged, not only once
                // it is fully open.
                closeOpenedSwipeItemLayoutWithAnim();
            }
        });
        helper.setItemChildClickListener(R.id.bus_change);
        helper.setItemChildClickListener(R.id.tv_item_bgaswipe_change);
        helper.setItemChildLongClickListener(R.id.tv_item_bgaswipe_change);
        helper.setItemChildLongClickListener(R.id.bus_change);
    }

    @Override
    public void fillData(BGAViewHolderHelper helper, int position, LocateRealBean model) {
        // && binds tighter than ||, so up is shown when isUp() is true and up data exists, or
        // whenever down data is missing. For example, isUp false with down null shows up, while
        // isUp true with up null and down present shows down.
        boolean up = model.isUp() && model.getUp() != null || model.getDown() == null;
        // The arrow is rotated 180 degrees to mark the down direction.
        helper.getView(R.id.bus_change).setRotation(up ? 0 : 180);
        if (up) {
            LocateRealBean.UpBean line = model.getUp();
            show(helper, line.getLineName(), line.getStationName(), line.getTerminalStation(), line.getSiteCount());
        } else {
            LocateRealBean.DownBean line = model.getDown();
            show(helper, line.getLineName(), line.getStationName(), line.getTerminalStation(), line.getSiteCount());
        }
        BGASwipeItemLayout swipeItemLayout = helper.getView(R.id.sil_item_bgaswipe_root);
        swipeItemLayout.setSwipeAble(true);
    }

    private void show(BGAViewHolderHelper helper, String lineName, String station, String terminal, int siteCount) {
        // Appends 路 unless the name already contains it, so 12 becomes 12路; a null name is passed
        // through unchanged.
        helper.setText(R.id.bus_name, lineName != null && !lineName.contains("路") ? lineName + "路" : lineName);
        helper.setText(R.id.from_name, "附近站点:" + station);
        helper.setText(R.id.to_name, "开往" + terminal);
        // A negative count means no vehicle and 0 means arriving now; otherwise the count is
        // shown, so 3 becomes 3站后到达.
        helper.setText(R.id.open_time, siteCount < 0 ? "暂无车辆" : siteCount == 0 ? "即将到站" : siteCount + "站后到达");
    }

    /**
     * Asks each open row to close with animation, then empties the list so later opens start from
     * nothing recorded.
     */
    public void closeOpenedSwipeItemLayoutWithAnim() {
        for (BGASwipeItemLayout sil : mOpenedSil) {
            sil.closeWithAnim();
        }
        mOpenedSil.clear();
    }
}
