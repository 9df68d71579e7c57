/*
 * Lets the user choose a start and an end place, launches a route search once both are set, and
 * keeps a history of searched pairs. Tapping either address field opens the search screen with
 * request code 0 for the start or 1 for the end. onActivityResult stores the returned RegionInfo
 * and, when the other end is already set, launches the route and calls save. save puts the pair at
 * the front of mDatas, writes the whole list as JSON under HISTORY_KEY and refreshes
 * HistoryAdapter. The isAmapQuery flag from the launching intent picks the title and is passed to
 * every search and route launch.
 */
package com.talnevo.bus.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.help.Tip;
import com.cr.framework.widget.recyclerview.CommonAdapter;
import com.cr.framework.widget.recyclerview.base.ViewHolder;
import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.RegionInfo;
import com.talnevo.bus.model.SearchHistoryModel;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LinePlanActivity extends HeadActivity {

    /**
     * Preference key whose value is the JSON array of SearchHistoryModel, with the newest pair
     * first.
     */
    private final static String HISTORY_KEY = "history_key";
    private List<Map<Tip,Tip>> tips = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.start_address)
    TextView startAddress;
    @BindView(R.id.end_address)
    TextView endAddress;

    private RegionInfo startRegion,endRegion;
    /**
     * History rows shared by save and the adapter; this stays null when nothing was stored, until
     * save creates the list.
     */
    private List<SearchHistoryModel> mDatas;
    private HistoryAdapter mAdapter;
    private Gson gson = new Gson();
    // 是否是高德查询
    private boolean isAmapQuery = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
    

    @Override
    public int getLayoutId() {
        return R.layout.activity_lineplan;
    }

    @Override
    public void initData() {
        // Read from the intent extra is_amap_query; it is false when the extra is absent.
        isAmapQuery = getIntent().getBooleanExtra("is_amap_query", false);
    }

    @Override
    public void configView() {
        if(isAmapQuery){
            setTitle("路径规划");
        }else {
            setTitle("站点路径");
        }
        initRecyclerView();
    }

    @Override
    public void requestData() {

    }

    @OnClick({R.id.change, R.id.clear_history, R.id.start_address, R.id.end_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change:
                // Swaps the two ends. Each text field is updated only for a side that is non-null
                // after the swap, and a route is launched and saved only when both ends exist.
                RegionInfo info = startRegion;
                startRegion = endRegion;
                endRegion = info;
                if(startRegion!=null) {
                    startAddress.setText(startRegion.title);
                }
                if(endRegion!=null) {
                    endAddress.setText(endRegion.title);
                }
                if(startRegion!=null&&endRegion!=null){
                    LaunchUtils.launchRount(mContext,startRegion,endRegion,isAmapQuery);
                    save(startRegion,endRegion);
                }
                break;
            case R.id.clear_history:
                // Empties both the shown list and the stored JSON.
                mAdapter.clear();
                SPUtils.remove(HISTORY_KEY);
                break;
            case R.id.start_address:
                // The request codes 0 and 1 are what onActivityResult uses to tell a start result
                // from an end result.
                LaunchUtils.launchSearch(this,0,isAmapQuery);
                break;
            case R.id.end_address:
                LaunchUtils.launchSearch(this,1,isAmapQuery);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView() {
        String s = SPUtils.getString(HISTORY_KEY);
        Type t = new TypeToken<List<SearchHistoryModel>>() {}.getType();
        // Gson gives back null when no history string is stored, so mDatas can be null here.
        mDatas = gson.fromJson(s,t); // 历史
        mAdapter = new HistoryAdapter(mContext, mDatas);
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==Activity.RESULT_OK){
            switch (requestCode) {
                case 0:
                    // The search screen returns the chosen place as the Serializable extra
                    // search_address.
                    startRegion = (RegionInfo)data.getSerializableExtra("search_address");
                    startAddress.setText(startRegion.title);
                    if(endRegion!=null){
                        LaunchUtils.launchRount(mContext,startRegion,endRegion, isAmapQuery);
                        save(startRegion, endRegion);
                    }
                    break;
                case 1:
                    endRegion = (RegionInfo)data.getSerializableExtra("search_address");
                    endAddress.setText(endRegion.title);
                    if(startRegion!=null){
                        LaunchUtils.launchRount(mContext,startRegion,endRegion, isAmapQuery);
                        save(startRegion, endRegion);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Moves a pair to the head of the history, then persists and redraws the full list. With
     * history [A→B, C→D], saving C→D gives [C→D, A→B].
     */
    private void save(RegionInfo startRegion, RegionInfo endRegion){
        SearchHistoryModel model = new SearchHistoryModel();
        model.startRegion = startRegion;
        model.endRegion = endRegion;
        if(mDatas==null){
            mDatas = new ArrayList<>();
        }
        // Matching uses SearchHistoryModel's equals, so a pair counts as a duplicate only as far
        // as that method says.
        if(mDatas.contains(model)){
            int index = mDatas.indexOf(model);
            mDatas.remove(index);
        }
        mDatas.add(0,model);
        SPUtils.put(HISTORY_KEY,gson.toJson(mDatas));
        mAdapter.refreshView(mDatas);
    }

    private class HistoryAdapter extends CommonAdapter<SearchHistoryModel> {
        public HistoryAdapter(Context context, List<SearchHistoryModel> datas) {
            super(context, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final SearchHistoryModel model, int position) {
            if(model.startRegion!=null){
                holder.setText(R.id.start_station_name, "始:"+model.startRegion.areaName);
                holder.setText(R.id.end_station_name, "终:"+ model.endRegion.areaName);
            }
            holder.setOnClickListener(R.id.layout, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LaunchUtils.launchRount(mContext,model.startRegion,model.endRegion, isAmapQuery);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.transcfer_history_item;
        }
    }
}
