/*
 * Screen with one switch for getting the class report over WeChat. The starting state comes from
 * the int extra "weChat". Each tap passes the switch, the presenter and the keys "reportRemind"
 * and "weChat" to ClassRemindActivity.switchOperation, which carries out the change.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Switch;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.MsgSetPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

/**
 * 作用: 课后单消息设置：是否通过微信公众号接收课后单（message/msgSwitchOperation）。
 */
public class ClassReportActivity extends AppBaseActivity {

    private Switch swWeChat;
    private MsgSetPresenter msgSetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_report);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.set_class_report_title));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        swWeChat = findViewById(R.id.swWeChat);
    }

    @Override
    public void initEventData() {
        msgSetPresenter = new MsgSetPresenter();
        // Any value other than 1 shows the switch off, including a missing extra, which reads as
        // the default 0.
        swWeChat.setChecked(getIntent().getIntExtra("weChat", 0) == 1);
    }

    @Override
    public void bindEvent() {
        // This is a click listener, not a checked-change listener, so the setChecked call in
        // initEventData does not fire a request; only a real tap does.
        swWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClassRemindActivity.switchOperation(ClassReportActivity.this, msgSetPresenter, "reportRemind", "weChat", swWeChat);
            }
        });
    }

    @Override
    public void loadData() {
    }
}
