/*
 * Edits the do-not-disturb switch and its quiet period. initEventData parses the incoming JSON
 * into disturbBean, or builds a default, and showSetting draws the switch, the time row and both
 * times from that bean. Every switch tap or time pick calls save, which sends the complete setting
 * and copies it into disturbBean only when the request succeeds. disturbBean therefore keeps the
 * incoming value until a save succeeds. finish hands the bean back as the result.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alibaba.fastjson.JSON;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserSetting;
import com.renratra.pnlclass.pnlclass_student.model.CommonSetModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.Locale;

/**
 * 作用: 免打扰设置。开关和时间段改动后立即保存（disturb/add，type "isDisturb" 为时间段），
 * 返回时把最新的设置 JSON 以 "isturb" 和结果码 257 交给 MessageSetActivity。
 */
public class NoDisturbActivity extends AppBaseActivity {

    private Switch swDisturb;
    private LinearLayout llTime;
    private TextView tvFrom, tvTo;
    /**
     * Shared by the whole screen: showSetting and the two pickers read it, only save's success
     * callback writes it, and finish serializes it.
     */
    private UserSetting.DisturbBean disturbBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_disturb);
    }

    @Override
    public void initView() {
        TitleBar titleBar = initTitle(getString(R.string.set_no_disturb_title));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        swDisturb = findViewById(R.id.swDisturb);
        llTime = findViewById(R.id.llTime);
        tvFrom = findViewById(R.id.tvFrom);
        tvTo = findViewById(R.id.tvTo);
    }

    @Override
    public void initEventData() {
        String disturb = getIntent().getStringExtra(CommonSetModel.DISTURB);
        // A missing extra skips parsing. A missing extra or a null parse result falls through to
        // the defaults below.
        disturbBean = disturb == null ? null : JSON.parseObject(disturb, UserSetting.DisturbBean.class);
        if (disturbBean == null) {
            // No saved period yet: offer 22:00 to 08:00, switched off.
            disturbBean = new UserSetting.DisturbBean();
            disturbBean.setFromHour(22);
            disturbBean.setToHour(8);
        }
        showSetting();
    }

    @Override
    public void bindEvent() {
        // The tap has already flipped the switch, so isChecked gives the requested state; the
        // saved period is sent again unchanged.
        swDisturb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(swDisturb.isChecked() ? 1 : 0, disturbBean.getFromHour(), disturbBean.getFromMinute(),
                        disturbBean.getToHour(), disturbBean.getToMinute());
            }
        });
        tvFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picking a start time also switches the setting on (isDisturb 1) and keeps the
                // saved end time. The dialog opens at the saved start time in 24-hour mode.
                new TimePickerDialog(NoDisturbActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        save(1, hourOfDay, minute, disturbBean.getToHour(), disturbBean.getToMinute());
                    }
                }, disturbBean.getFromHour(), disturbBean.getFromMinute(), true).show();
            }
        });
        tvTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors the start picker: only the end time changes, and the setting is
                // again sent as switched on.
                new TimePickerDialog(NoDisturbActivity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        save(1, disturbBean.getFromHour(), disturbBean.getFromMinute(), hourOfDay, minute);
                    }
                }, disturbBean.getToHour(), disturbBean.getToMinute(), true).show();
            }
        });
    }

    @Override
    public void loadData() {
    }

    private void showSetting() {
        swDisturb.setChecked(disturbBean.getIsDisturb() == 1);
        // Visibility follows the saved isDisturb, not the switch widget, so after a failed save
        // the row matches the state that was restored.
        llTime.setVisibility(disturbBean.getIsDisturb() == 1 ? View.VISIBLE : View.GONE);
        tvFrom.setText(time(disturbBean.getFromHour(), disturbBean.getFromMinute()));
        tvTo.setText(time(disturbBean.getToHour(), disturbBean.getToMinute()));
    }

    private static String time(int hour, int minute) {
        // Zero-padded 24-hour text: hour 8 and minute 5 give "08:05". Locale.US keeps ASCII digits
        // whatever the device locale.
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    /**
     * Sends the whole setting; the screen keeps the new values only once the server accepts them.
     * timeZone is "fromHour-toHour" and timeZoneStr flags each hour of the day that falls in the
     * quiet period (the period may run past midnight, e.g. 22-8).
     */
    private void save(final int isDisturb, final int fromHour, final int fromMinute, final int toHour, final int toMinute) {
        // Minutes are not part of timeZone: 22:30 to 08:00 still gives "22-8".
        final String timeZone = fromHour + "-" + toHour;
        StringBuilder flags = new StringBuilder("[");
        for (int h = 0; h < 24; h++) {
            // Worked example for 22 to 8: from is greater than to, so the wrapping branch marks
            // hours 22, 23 and 0 to 7 with 1 and hours 8 to 21 with 0. The end hour itself is
            // never marked. When from equals to, the first branch marks no hour.
            boolean quiet = fromHour <= toHour ? (h >= fromHour && h < toHour) : (h >= fromHour || h < toHour);
            flags.append(h == 0 ? "" : ",").append(quiet ? 1 : 0);
        }
        // The result is a bracketed list of 24 digits separated by commas, with no comma before
        // hour 0's entry.
        final String timeZoneStr = flags.append("]").toString();
        final String timeZoneDesc = time(fromHour, fromMinute) + "-" + time(toHour, toMinute);
        showProgressDialog(getString(R.string.loading));
        // The first argument names the setting type. The raw hours and minutes are sent as strings
        // next to the derived timeZone, timeZoneStr and timeZoneDesc.
        CommonSetModel.getInstance().disturbAdd("isDisturb", String.valueOf(isDisturb), timeZone, timeZoneStr,
                String.valueOf(fromHour), String.valueOf(fromMinute), String.valueOf(toHour), String.valueOf(toMinute),
                timeZoneDesc, new DataResponseCallback<String>() {
                    @Override
                    public void onResponseSuccess(String result) {
                        cancelProgressDialog();
                        disturbBean.setIsDisturb(isDisturb);
                        disturbBean.setFromHour(fromHour);
                        disturbBean.setFromMinute(fromMinute);
                        disturbBean.setToHour(toHour);
                        disturbBean.setToMinute(toMinute);
                        disturbBean.setTimeZone(timeZone);
                        disturbBean.setTimeZoneStr(timeZoneStr);
                        disturbBean.setTimeZoneDesc(timeZoneDesc);
                        // Redraws from the bean, so the switch, the time row and both labels show
                        // what the server stored.
                        showSetting();
                    }

                    @Override
                    public void onResponseFail(String errorMsg) {
                        cancelProgressDialog();
                        showToast(errorMsg);
                        // Puts the switch back to the saved state.
                        showSetting();
                    }
                });
    }

    @Override
    public void finish() {
        // MessageSetActivity reads "isturb" for result code 257 and parses it as a DisturbBean.
        Intent intent = new Intent();
        // This is written on every call to finish, so the caller gets the current bean whether or
        // not anything changed.
        intent.putExtra(CommonSetModel.DISTURB, JSON.toJSONString(disturbBean));
        setResult(CommonSetActivity.MESSAGE_RES, intent);
        super.finish();
    }
}
