/*
 * Loads one order by the order_id intent extra and prints its fields as lines of text in a single
 * TextView. A progress view shows while the request runs, then either the content or an error
 * view.
 */
package com.talnevo.bus.ui.mine.order;

import android.text.TextUtils;
import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.OrderDetailInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情
 */
public class OrderDetailActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.text_activity;
    }

    @Override
    public void configView() {
        setTitle("订单详情");
    }

    @Override
    public void requestData() {
        showProgressView();
        Call<BaseModel<OrderDetailInfo>> call = Api.getInstance().service.getOrderDetail(getIntent().getStringExtra("order_id"));
        putCall(call);
        call.enqueue(new Callback<BaseModel<OrderDetailInfo>>() {
            @Override
            public void onResponse(Call<BaseModel<OrderDetailInfo>> call, Response<BaseModel<OrderDetailInfo>> response) {
                BaseModel<OrderDetailInfo> result = response.body();
                // Success needs a parsed body whose responseCode is exactly "00". TextUtils.equals
                // accepts a null code, and a null code falls to the error branch.
                if (result != null && TextUtils.equals(result.responseCode, "00")) {
                    OrderDetailInfo o = result.responseData;
                    ((TextView) findViewById(R.id.text)).setText("订单号：" + o.orderNumber + "\n线路：" + o.lineName
                            + "\n上车站：" + o.upStation + "\n下车站：" + o.downStation + "\n人数：" + o.count
                            + "\n金额：¥" + o.price + "\n下单时间：" + o.time.replace("T", " ") + "\n状态：" + o.stateDesc);
                    showContentView();
                } else {
                    // A null body, which Retrofit gives for non-2xx replies, shows a fixed
                    // message; otherwise the server's own responseMessage is shown.
                    showErrorView(result == null ? "加载失败" : result.responseMessage);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<OrderDetailInfo>> call, Throwable t) {
                // Network and conversion failures arrive here rather than in onResponse.
                showErrorView("订单请求失败");
            }
        });
    }
}
