/*
 * Creates or edits a boarding reminder. initData fills mInfo either from a passed RemindInfo when
 * editing, or from a RealBusInfo and a chosen station index with default values. configView copies
 * mInfo into the views and reads it, so it depends on initData having run first. The time pickers
 * write straight back into mInfo, while the days and the lead count are read from the views only
 * when save runs. save turns all of this into a parameter map, submits it, and on success opens
 * the reminder list.
 */
package com.talnevo.bus.ui.remind;

import android.app.TimePickerDialog;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cr.framework.utils.ToastUtils;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.RealBusInfo;
import com.talnevo.bus.ui.remind.model.RemindInfo;
import com.talnevo.bus.utils.LaunchUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Description:新增或编辑上车提醒
 */
public class RemindSaveActivity extends HeadActivity {
    private RemindInfo mInfo;
    private boolean isEdit;
    private LinearLayout days;
    private TextView startView;
    private TextView endView;
    private EditText diffView;

    @Override
    public int getLayoutId() {
        return R.layout.remind_save_activity;
    }

    @Override
    public void initData() {
        // In edit mode the passed RemindInfo is used as it is, and none of the defaults below are
        // applied.
        isEdit = getIntent().getBooleanExtra("remind_is_edit", false);
        if (isEdit) {
            mInfo = (RemindInfo) getIntent().getSerializableExtra("remind_info");
            return;
        }
        RealBusInfo busInfo = (RealBusInfo) getIntent().getSerializableExtra("real_bus_info");
        mInfo = new RemindInfo();
        mInfo.lineId = busInfo.lineId;
        mInfo.lineName = busInfo.busLineName;
        // The direction defaults to 1 when the extra is missing.
        mInfo.udType = getIntent().getIntExtra("ud_type", 1);
        // The station index defaults to 0, the first station in busInfo.sites.
        mInfo.siteName = busInfo.sites.get(getIntent().getIntExtra("remind_station_choice_index", 0)).name;
        // New reminders start two stations ahead, every day, from 07:00 to 09:00.
        mInfo.siteDiff = 2;
        mInfo.remindTypeDesc = "每天";
        mInfo.startTime = "07:00";
        mInfo.endTime = "09:00";
    }

    @Override
    public void configView() {
        setTitle(isEdit ? "编辑提醒" : "添加提醒");
        ((TextView) findViewById(R.id.remind_line)).setText("线路：" + mInfo.lineName);
        ((TextView) findViewById(R.id.remind_station)).setText("上车站：" + mInfo.siteName);
        days = findViewById(R.id.remind_days);
        // The first seven children of remind_days are cast to CheckBox. The first five count as
        // working days, and each box's text is appended to 星期 to match the stored days.
        for (int i = 0; i < 7; i++) {
            // && binds tighter than ||. So 每天 checks all seven boxes, 工作日 checks the first five,
            // and a list like 星期一,星期三 checks the boxes whose label completes one of those words.
            CheckBox day = (CheckBox) days.getChildAt(i);
            day.setChecked(mInfo.remindTypeDesc.equals("每天") || mInfo.remindTypeDesc.equals("工作日") && i < 5
                    || mInfo.remindTypeDesc.contains("星期" + day.getText()));
        }
        startView = findViewById(R.id.remind_start);
        endView = findViewById(R.id.remind_end);
        showTimes();
        startView.setOnClickListener(v -> pickTime(true));
        endView.setOnClickListener(v -> pickTime(false));
        diffView = findViewById(R.id.remind_diff);
        // Shows the stored lead count; save later reads the edited text, not mInfo.siteDiff.
        diffView.setText(String.valueOf(mInfo.siteDiff));
        findViewById(R.id.remind_save).setOnClickListener(v -> save());
    }

    @Override
    public void requestData() {
    }

    private void showTimes() {
        startView.setText("开始时间：" + mInfo.startTime);
        endView.setText("结束时间：" + mInfo.endTime);
    }

    private void pickTime(boolean start) {
        // Splits the HH:mm string to seed the dialog, so 07:00 opens at hour 7, minute 0; this
        // needs the colon format.
        String[] time = (start ? mInfo.startTime : mInfo.endTime).split(":");
        new TimePickerDialog(mContext, (view, hour, minute) -> {
            // Zero-pads so the value can be split again next time: hour 7, minute 5 gives 07:05.
            // The trailing true opens the dialog in 24-hour mode.
            String picked = String.format(Locale.CHINA, "%02d:%02d", hour, minute);
            if (start) {
                mInfo.startTime = picked;
            } else {
                mInfo.endTime = picked;
            }
            showTimes();
        }, Integer.parseInt(time[0]), Integer.parseInt(time[1]), true).show();
    }

    /**
     * 提醒日期存为 每天 / 工作日 / 星期一,星期三 ..., 与 Utils.isUse 的读法一致
     */
    private String remindType() {
        // Joins the checked days in box order. With the first and third boxes checked this gives
        // 星期一,星期三. All seven give 每天, exactly the five working-day names give 工作日, and none give
        // an empty string.
        StringBuilder type = new StringBuilder();
        int count = 0;
        for (int i = 0; i < 7; i++) {
            CheckBox day = (CheckBox) days.getChildAt(i);
            if (day.isChecked()) {
                // count++ > 0 puts a comma before every entry except the first.
                type.append(count++ > 0 ? "," : "").append("星期").append(day.getText());
            }
        }
        if (count == 7) {
            return "每天";
        }
        return type.toString().equals("星期一,星期二,星期三,星期四,星期五") ? "工作日" : type.toString();
    }

    private void save() {
        String type = remindType();
        // An empty day string, meaning no box is checked, stops the save before any request is
        // built.
        if (type.isEmpty()) {
            ToastUtils.showToast(mContext, "请选择提醒日期");
            return;
        }
        Map<String, String> param = new HashMap<>();
        if (isEdit) {
            // Id is sent only when editing; a new reminder goes without one.
            param.put("Id", mInfo.id);
        }
        param.put("LineId", String.valueOf(mInfo.lineId));
        param.put("UdType", String.valueOf(mInfo.udType));
        param.put("SiteName", mInfo.siteName);
        // Taken from the text field as typed, not from mInfo.siteDiff.
        param.put("SiteDiff", diffView.getText().toString());
        param.put("RemindType", type);
        param.put("StartTime", mInfo.startTime);
        param.put("EndTime", mInfo.endTime);
        Call<BaseModel<String>> call = Api.getInstance().service.submitRemind(param);
        putCall(call);
        call.enqueue(new Callback<BaseModel<String>>() {
            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                BaseModel<String> result = response.body();
                // With no parsed body, the HTTP status message is shown instead.
                if (result == null) {
                    ToastUtils.showToast(mContext, response.message());
                    return;
                }
                ToastUtils.showToast(mContext, result.responseMessage);
                // 00 opens the reminder list and 300 opens login; any other code only shows the
                // server message.
                if (TextUtils.equals(result.responseCode, "00")) {
                    LaunchUtils.launchRemindList(mContext);
                } else if (TextUtils.equals(result.responseCode, "300")) {
                    LaunchUtils.launchLoginGoMain(mContext);
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable t) {
                ToastUtils.showToast(mContext, "提醒保存失败");
            }
        });
    }
}
