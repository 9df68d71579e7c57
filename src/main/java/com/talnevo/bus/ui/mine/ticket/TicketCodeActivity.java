/*
 * Shows one ticket, passed as the serializable ticket_info extra, as plain text ending with its
 * verification code; the screen makes no request.
 */
package com.talnevo.bus.ui.mine.ticket;

import android.widget.TextView;

import com.talnevo.bus.R;
import com.talnevo.bus.base.HeadActivity;
import com.talnevo.bus.model.TicketInfo;

/**
 * 车票验票码
 */
public class TicketCodeActivity extends HeadActivity {

    @Override
    public int getLayoutId() {
        return R.layout.text_activity;
    }

    @Override
    public void configView() {
        setTitle("车票");
        // Everything shown comes from this extra, which is why requestData is empty.
        TicketInfo ticket = (TicketInfo) getIntent().getSerializableExtra("ticket_info");
        ((TextView) findViewById(R.id.text)).setText("线路：" + ticket.lineName + "\n乘车日期：" + ticket.rideDate
                + "\n上车站：" + ticket.upStation + "\n下车站：" + ticket.downStation + "\n状态：" + ticket.stateDesc
                + "\n验票码：" + ticket.ticketCode);
    }

    @Override
    public void requestData() {
    }
}
