/*
 * A close icon dismisses the prompt, and an edit link dismisses it and opens the user's preference
 * page in BaseH5Activity. Both clicks then send a SensorsDataUtil event. The type, fixed at
 * construction, chooses which hobby value is appended to the page URL.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;

import org.json.JSONObject;

/**
 * overview 偏好设置提示
 */
public class PreferencesDialog extends Dialog {

    private TextView toEditTv;
    private ImageView closeIv;

    /**
     * 0 selects hobby=lessondetail and any other value selects hobby=lessons; the one-argument
     * constructor leaves it at 0.
     */
    private int type;

    public PreferencesDialog(Context context) {
        super(context);
    }

    public PreferencesDialog(Context context, int themeResId, int type) {
        super(context, themeResId);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up after setContentView in onCreate, so binEvent only runs once the
        // dialog is first created or shown.
        setContentView(R.layout.dialog_preferences_seting);
        toEditTv = (TextView) findViewById(R.id.toEditTv);
        closeIv = (ImageView) findViewById(R.id.closeIv);
        binEvent();
    }

    private void binEvent() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                try {
                    // The event is sent with no properties; the try keeps a tracking failure from
                    // escaping the click handler.
                    JSONObject jsonObject = null;
                    SensorsDataUtil.track("clickcd_preferencePrompt_close", jsonObject);
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
        toEditTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // When no user is stored nothing is opened, but the fill-in event is still
                // tracked.
                UserBean userBean = UserInfoUtil.getUserInfo(getContext());
                if (userBean != null) {
                    Intent intent = new Intent(getContext(), BaseH5Activity.class);
                    // The suffix is appended directly, so with type 1 a preferUrl ending in ?id=7
                    // becomes ...?id=7&hobby=lessons.
                    if (type == 0) {
                        intent.putExtra("url", userBean.getPreferUrl() + "&hobby=lessondetail");
                    } else {
                        intent.putExtra("url", userBean.getPreferUrl() + "&hobby=lessons");
                    }
                    getContext().startActivity(intent);
                }
                try {
                    JSONObject jsonObject = null;
                    SensorsDataUtil.track("clickcd_preferencePrompt_fillin", jsonObject);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
