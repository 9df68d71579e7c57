/*
 * Loads one custom bus line by the active_line_id extra and renders all of its fields as a single
 * multi-line text. requestData shows the progress view, registers the call with putCall and then
 * enqueues it. The response switches to the content view on code "00" and to the error view in
 * every other case, including a network failure.
 */
package com.talnevo.bus.ui.custom.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.ActiveLineDetail;
import com.talnevo.bus.model.BaseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 定制公交线路详情
 */
public class ActiveLineDetailActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.text_activity;
    }

    @Override
    public void configView() {
        setTitle("线路详情");
    }

    @Override
    public void requestData() {
        showProgressView();
        // A missing extra gives id 0, which is still sent to the server.
        Call<BaseModel<ActiveLineDetail>> call = Api.getInstance().service.getActiveLineDetailById(getIntent().getIntExtra("active_line_id", 0));
        putCall(call);
        call.enqueue(new Callback<BaseModel<ActiveLineDetail>>() {
            @Override
            public void onResponse(Call<BaseModel<ActiveLineDetail>> call, Response<BaseModel<ActiveLineDetail>> response) {
                BaseModel<ActiveLineDetail> result = response.body();
                // Success needs both a non-null body and code "00"; TextUtils.equals compares a
                // null responseCode without throwing.
                if (result != null && TextUtils.equals(result.responseCode, "00")) {
                    // Lines are name, "start → end", departure time, price, seats, the stations
                    // joined by arrows and the remark; for example, stations [A, B, C] appear as
                    // "A → B → C".
                    ActiveLineDetail d = result.responseData;
                    ((TextView) findViewById(R.id.text)).setText(d.lineName + "\n" + d.startStation + " → " + d.endStation
                            + "\n发车时间：" + d.departTime + "\n票价：" + d.price + "\n余座：" + d.seats
                            + "\n途经站点：" + TextUtils.join(" → ", d.stations) + "\n" + d.remark);
                    showContentView();
                } else {
                    // A null body shows a generic load-failure message, and a non-"00" code shows
                    // the server's own message.
                    showErrorView(result == null ? "加载失败" : result.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<ActiveLineDetail>> call, Throwable t) {
                // Network and conversion errors end here with a fixed message instead of the
                // exception text.
                showErrorView("线路请求失败");
            }
        });
    }
}
