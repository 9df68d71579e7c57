/*
 * Lists a line's stations so the user can pick where to get off. Only rows after the current
 * station can be chosen. The picked adapter position is kept in selectPosition and read back
 * through getSelectPosition.
 */
package com.talnevo.bus.ui.real.adapter;

import android.content.Context;

import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.ui.real.model.RealSiteInfo;

import java.util.List;

/**
 * 选择下车站点：只能选当前站之后的站点
 */
public class ChoiceDownAdapter extends CommonAdapter<RealSiteInfo> {
    /**
     * A list position, compared with adapter positions rather than with stationSequence.
     */
    private final int currentIndex;
    /**
     * -1 matches no row, so nothing is checked until the first valid click.
     */
    private int selectPosition = -1;

    public ChoiceDownAdapter(Context context, int currentIndex, List<RealSiteInfo> sites) {
        super(context, sites);
        this.currentIndex = currentIndex;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    protected void convert(ViewHolder holder, RealSiteInfo item, int position) {
        holder.setText(R.id.name, item.stationSequence + ". " + item.name);
        holder.setChecked(R.id.name, position == selectPosition);
        // The enabled flag and the click guard use the same test: with currentIndex 3, rows 0 to 3
        // stay disabled and row 4 is the first that can be picked.
        holder.getView(R.id.name).setEnabled(position > currentIndex);
        holder.setOnClickListener(R.id.name, v -> {
            if (position > currentIndex) {
                selectPosition = position;
                // A full refresh rebinds every row, so the previously checked row is unchecked.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.name_item;
    }
}
