/*
 * Drives a station search screen: each non-empty edit of the text field requests matching station
 * names and lists them. Tapping a name writes it back into the field, which makes the next text
 * change fetch the lines for that name instead. Tapping a line result opens its live info and
 * moves it to the front of a history list, which is kept as JSON in shared preferences and loaded
 * when the view is configured. The click and index fields carry the picked name from the name
 * list's click handler into the text watcher, so both must be set before the field's text is
 * replaced.
 */
package com.talnevo.bus.ui.real;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.model.StationLineBean;
import com.talnevo.bus.model.StationNameBean;
import com.talnevo.bus.ui.real.adapter.SearchBusAdapter;
import com.talnevo.bus.ui.real.adapter.SearchBusNameAdapter;
import com.talnevo.bus.ui.real.adapter.SearchStationAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.talnevo.bus.widget.realrecycle.Divider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchStationActivity extends BaseActivity implements BGAOnRVItemClickListener, BGAOnRVItemLongClickListener,
        BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {


    @BindView(R.id.search_bus)
    EditText searchBus;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler_view_history)
    RecyclerView historyRecyclerView;
    @BindView(R.id.recycler_view_search_name)
    RecyclerView searchRecyclerViewName;
    @BindView(R.id.recycler_view_search)
    RecyclerView searchRecyclerView;


    /**
     * Preferences key for the history list, stored as a JSON array; it is written on each history
     * change and removed by the clear action.
     */
    private static final String STATION_HISTORY_KEY = "station_history_key";

    private Gson gson;
    /**
     * History entries, newest first. configRecyclerView replaces this with the list parsed from
     * preferences, and historyAdapter is built on it.
     */
    private List<BusSearchModel> mHistroys = new ArrayList<>();
    private SearchStationAdapter searchAdapter;
    private SearchBusAdapter historyAdapter;
    private SearchBusNameAdapter searchNameAdapter;
    /**
     * Lines from the last successful line search; onRVItemClick reads it by adapter position, so
     * it has to match what searchAdapter shows.
     */
    private List<StationLineBean> mSearchLists = new ArrayList<>();
    private List<StationNameBean> mSearchNameLists = new ArrayList<>();
    /**
     * Set by a name-list tap just before the field's text is replaced. It tells afterTextChanged
     * to run a line search for the name at index rather than another name search.
     */
    private boolean click = false;
    private int index = 0;

    @Override
    public int getLayoutId() {
        return R.layout.search_station_activity;
    }

    @Override
    public void configView() {
        // Must exist before configRecyclerView parses the stored history below.
        gson = new Gson();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchBus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text resets the pick flag, then clears and hides both result lists.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // click is cleared once the picked name's line search starts, so further edits
                    // fetch suggestions again.
                    if (click) {
                        click = false;
                        search(mSearchNameLists.get(index).getName());
                        searchRecyclerViewName.setVisibility(View.GONE);
                        searchRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // Each edit issues a new name request; the callback in searchName discards
                        // replies whose keyword no longer matches the field.
                        searchName(editable.toString());
                        searchRecyclerView.setVisibility(View.GONE);
                        searchRecyclerViewName.setVisibility(View.VISIBLE);
                    }
                } else {
                    click = false;
                    searchNameAdapter.clear();
                    searchRecyclerViewName.setVisibility(View.GONE);
                    searchAdapter.clear();
                    searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });


        // Creates the adapters that the watcher's empty-text branch and the network callbacks use.
        configRecyclerView();

    }

    @Override
    public void requestData() {

    }

    /**
     * Requests names matching keyword and, on response code "00", turns each returned string into
     * a StationNameBean for the name list. The pick state is reset first so index never points
     * into the list that is emptied here. The call is passed to putCall before it is queued.
     */
    private void searchName(String keyword) {
        click = false;
        index = 0;
        mSearchNameLists.clear();
        Call<BaseModel<String[]>> call = Api.getInstance().service.getSates(keyword);
        putCall(call);
        call.enqueue(new Callback<BaseModel<String[]>>() {
            @Override
            public void onResponse(Call<BaseModel<String[]>> call, Response<BaseModel<String[]>> response) {
                Log.e("-模糊搜索成功--", String.valueOf(response.body()));
                BaseModel<String[]> baseModel = response.body();
                // Only the reply for the text now in the field fills the list; earlier ones are dropped.
                if (!TextUtils.equals(keyword, searchBus.getText().toString())) return;
                if (response.isSuccessful() && baseModel != null) {
                    // Code "200" hides the list without changing it, "00" carries the names, and
                    // any other code shows the server's message.
                    if (TextUtils.equals(baseModel.responseCode, "200")) {
                        searchRecyclerViewName.setVisibility(View.GONE);
                    } else if (TextUtils.equals(baseModel.responseCode, "00")) {
                        searchRecyclerViewName.setVisibility(View.VISIBLE);
                        String[] strings = baseModel.responseData;
                        // Appends to the list cleared when this request started. For example, a
                        // reply of three names yields entries at positions 0 to 2, which the click
                        // listener below uses as its index.
                        for (int i = 0; i < strings.length; i++) {
                            StationNameBean nameBean = new StationNameBean();
                            nameBean.setName(strings[i]);
                            mSearchNameLists.add(nameBean);
                        }
                        if (mSearchNameLists == null && mSearchNameLists.size() == 0) return;
                        searchNameAdapter.refreshView(mSearchNameLists);
                        // The listener is set again on each reply. It stores the position and sets
                        // click before calling setText, because setText runs afterTextChanged
                        // straight away and that handler reads both fields.
                        searchNameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                click = true;
                                index = position;
                                searchBus.setText(mSearchNameLists.get(position).getName());
                                // Puts the cursor at the end of the inserted name.
                                searchBus.setSelection(mSearchNameLists.get(position).getName().length());
                            }
                        });
                    } else {
                        ToastUtils.showToast(mContext, baseModel.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String[]>> call, Throwable t) {
                Log.e("-模糊搜索失败--", t.toString());
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    /**
     * Fetches the lines serving the station named keyword. On code "00" the result replaces both
     * mSearchLists and the adapter data, which keeps row clicks aligned with the shown items.
     */
    private void search(String keyword) {
        Call<BaseModel<List<StationLineBean>>> call = Api.getInstance().service.getGoBySiteLineList(keyword);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<StationLineBean>>>() {

            @Override
            public void onResponse(Call<BaseModel<List<StationLineBean>>> call, Response<BaseModel<List<StationLineBean>>> response) {

                BaseModel<List<StationLineBean>> baseModel = response.body();
                if (response.isSuccessful() && baseModel != null) {
                    if (TextUtils.equals(baseModel.responseCode, "200")) {
                        searchRecyclerView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(baseModel.responseCode, "00")) {
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        mSearchLists = baseModel.responseData;
                        searchAdapter.setData(baseModel.responseData);
                    } else {
                        ToastUtils.showToast(mContext, baseModel.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }

            }

            @Override
            public void onFailure(Call<BaseModel<List<StationLineBean>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    /**
     * Loads the saved history and falls back to an empty list when parsing gives null, for example
     * when nothing is stored. It then sets up the adapters and layout managers of the three lists.
     */
    private void configRecyclerView() {
        mHistroys = gson.fromJson(SPUtils.getString(STATION_HISTORY_KEY), new TypeToken<List<BusSearchModel>>() {
        }.getType());
        if (mHistroys == null) {
            mHistroys = new ArrayList<>();
        }

        searchNameAdapter = new SearchBusNameAdapter(mContext);
        searchRecyclerViewName.setAdapter(searchNameAdapter);

        searchRecyclerView.addItemDecoration(new Divider(mContext));
        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(mContext);
        searchLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        searchRecyclerView.setNestedScrollingEnabled(false);

        searchAdapter = new SearchStationAdapter(searchRecyclerView);
        searchAdapter.setOnRVItemClickListener(this);
        searchAdapter.setOnRVItemLongClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);
        searchAdapter.setOnItemChildLongClickListener(this);

        // Dragging the results list closes any swiped-open row, so its action buttons don't stay
        // exposed while scrolling.
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    searchAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        searchRecyclerView.setAdapter(searchAdapter);

        historyAdapter = new SearchBusAdapter(mContext, mHistroys);
        historyRecyclerView.setAdapter(historyAdapter);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        LinearLayoutManager searchNamelayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        LinearLayoutManager searchKeylayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        searchRecyclerView.setLayoutManager(searchKeylayoutManager);
        searchRecyclerViewName.setLayoutManager(searchNamelayoutManager);
        historyRecyclerView.setLayoutManager(historyLayoutManager);
        // Tapping a history row opens that line, moves the entry to position 0 and saves the new
        // order. For example, tapping position 2 of [A, B, C] gives [C, A, B].
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BusSearchModel model = mHistroys.get(position);
                LaunchUtils.launchRealBusInfo(mContext, model.lineId,"",model.udType);
                mHistroys.remove(position);
                mHistroys.add(0, model);
                historyAdapter.refreshView(mHistroys);
                SPUtils.put(STATION_HISTORY_KEY, gson.toJson(mHistroys));
            }
        });
    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.bus_change || childView.getId() == R.id.tv_item_bgaswipe_change) {
            Toast.makeText(mContext, "点击切换上下行 " + searchAdapter.getItem(position).getLineName(), Toast.LENGTH_SHORT).show();
            if (searchAdapter.getItem(position).getUdType() == 2) {
                searchAdapter.getItem(position).setUdType(1);
            } else {
                searchAdapter.getItem(position).setUdType(2);
            }
            searchAdapter.closeOpenedSwipeItemLayoutWithAnim();
            searchAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.bus_change || childView.getId() == R.id.tv_item_bgaswipe_change) {
            Toast.makeText(mContext, "长按切换上下行 " + searchAdapter.getItem(position).getLineName(), Toast.LENGTH_SHORT).show();
            if (searchAdapter.getItem(position).getUdType() == 2) {
                searchAdapter.getItem(position).setUdType(1);
            } else {
                searchAdapter.getItem(position).setUdType(2);
            }
            searchAdapter.closeOpenedSwipeItemLayoutWithAnim();
            searchAdapter.notifyDataSetChanged();

            return true;
        }
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        BusSearchModel model = new BusSearchModel();
        model.setUdType(mSearchLists.get(position).getUdType());
        model.setLineId(mSearchLists.get(position).getLineId());
        model.setBusLineName(mSearchLists.get(position).getLineName());
        if (mSearchLists.get(position).getUdType() == 1) {
            model.setEndStationName(mSearchLists.get(position).getUp() == null || mSearchLists.get(position).getUp().getEndStation() == null ? "暂无" : mSearchLists.get(position).getUp().getEndStation());
        } else if (mSearchLists.get(position).getUdType() == 2) {
            model.setEndStationName(mSearchLists.get(position).getDown() == null || mSearchLists.get(position).getDown().getEndStation() == null ? "暂无" : mSearchLists.get(position).getDown().getEndStation());
        }
        LaunchUtils.launchRealBusInfo(mContext, model.lineId,"",model.udType);

        // contains and remove use BusSearchModel's equals, so an equal entry is moved to the front
        // instead of being added a second time.
        if (mHistroys.contains(model)) {
            mHistroys.remove(model);
            mHistroys.add(0, model);
        } else {
            mHistroys.add(0, model);
        }
        SPUtils.put(STATION_HISTORY_KEY, gson.toJson(mHistroys));
        historyAdapter.refreshView(mHistroys);
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        return true;
    }


    @OnClick(R.id.clear_history)
    public void onViewClicked() {
        historyAdapter.clear();
        SPUtils.remove(STATION_HISTORY_KEY);
    }
}
