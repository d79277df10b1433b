/*
 * Shows five reminder switches whose starting states come from int extras, with 1 meaning on. Each
 * switch is paired with its key by index in SWITCH_IDS and KEYS. A tap sends only that switch's
 * new state through the static switchOperation, which other screens can reuse with another type
 * and which flips the switch back on error.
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
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.HashMap;

/**
 * 作用: 课前提醒设置。提醒方式（微信公众号）和四个提醒时间各一个开关，每次切换立即提交
 * （message/msgSwitchOperation）。MessageSetActivity 在 onResume 时重新读取状态，所以不回传结果。
 */
public class ClassRemindActivity extends AppBaseActivity {

    /**
     * Switch ids and the MsgSetBean field each one stands for, in the same order.
     */
    static final int[] SWITCH_IDS = {R.id.swWeChat, R.id.swTwoHour, R.id.swThirtyMinute, R.id.swTodayNineClock, R.id.swThisWeek};
    /**
     * Index i here must match index i in SWITCH_IDS; both loops run over KEYS.length.
     */
    static final String[] KEYS = {"weChat", "twoHour", "thirtyMinute", "todayNineClock", "thisWeek"};

    private MsgSetPresenter msgSetPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_remind);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.set_class_remind_title));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
    }

    @Override
    public void initEventData() {
        // A single presenter serves all five switches.
        msgSetPresenter = new MsgSetPresenter();
        // Keys the caller left out (no remind data) read as 0, i.e. off.
        for (int i = 0; i < KEYS.length; i++) {
            ((Switch) findViewById(SWITCH_IDS[i])).setChecked(getIntent().getIntExtra(KEYS[i], 0) == 1);
        }
    }

    @Override
    public void bindEvent() {
        for (int i = 0; i < KEYS.length; i++) {
            // Final copies so that each listener captures its own switch and key.
            final Switch sw = findViewById(SWITCH_IDS[i]);
            final String key = KEYS[i];
            sw.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click listener rather than a checked-change listener, so the setChecked
                    // calls at start and on revert send no request.
                    switchOperation(ClassRemindActivity.this, msgSetPresenter, "classRemind", key, sw);
                }
            });
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Sends one switch change: type is the MsgSetBean group ("classRemind" or "reportRemind"), key
     * the field, status 1 on / 0 off. On failure the switch goes back.
     */
    static void switchOperation(final AppBaseActivity activity, MsgSetPresenter presenter, String type, String key, final Switch sw) {
        // By the time the click listener runs the switch has already toggled, so this is the new
        // state; turning it on sends status "1".
        final boolean checked = sw.isChecked();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("key", key);
        params.put("status", checked ? "1" : "0");
        activity.showProgressDialog(activity.getString(R.string.loading));
        presenter.msgSwitchOperation(params, new IBaseView<String>() {
            @Override
            public void succeed(String data) {
                // On success the switch keeps the state the user chose.
                activity.cancelProgressDialog();
            }

            @Override
            public void error(String errorMsg) {
                activity.cancelProgressDialog();
                activity.showToast(errorMsg);
                // Restores the previous state. setChecked triggers no click, so the revert sends
                // no request.
                sw.setChecked(!checked);
            }
        });
    }
}
