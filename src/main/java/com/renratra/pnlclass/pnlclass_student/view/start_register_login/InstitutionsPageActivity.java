/*
 * Shows the user's organisation logo, name and instruction, then moves on to HomeActivity. The
 * move happens after DISPLAY_TIME or when the enter button is pressed, whichever comes first. Both
 * paths run goHome, which removes the pending timer before starting home. onDestroy removes the
 * timer too, so it cannot fire after the screen is gone.
 */
package com.renratra.pnlclass.pnlclass_student.view.start_register_login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.HomeActivity;

/**
 * 机构页: shown at start (StartPageActivity) when the user's organisation has a logo, a name and
 * an instruction; goes on to the home screen after a moment or on "enter".
 */
public class InstitutionsPageActivity extends AppBaseActivity {

    /**
     * Milliseconds the page stays before going home on its own.
     */
    private static final int DISPLAY_TIME = 3000;

    private ImageView organLogoIv;
    private TextView organNameTv;
    private TextView organInstructionTv;
    /**
     * Created with the activity on the main thread, so the delayed goHome runs on the main thread.
     */
    private final Handler handler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks finds exactly the one posted in loadData.
     */
    private final Runnable goHome = this::goHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_institutions_page);
    }

    @Override
    public void initView() {
        organLogoIv = findViewById(R.id.organLogoIv);
        organNameTv = findViewById(R.id.organNameTv);
        organInstructionTv = findViewById(R.id.organInstructionTv);
    }

    @Override
    public void initEventData() {
    }

    @Override
    public void bindEvent() {
        findViewById(R.id.btnEnter).setOnClickListener(v -> goHome());
    }

    @Override
    public void loadData() {
        UserBean userBean = UserInfoUtil.getUserInfo(this);
        // Without user or organisation info the views stay as laid out, but the timer is still
        // posted.
        if (userBean != null && userBean.getOrganInfo() != null) {
            UserBean.OrganInfoBean organInfo = userBean.getOrganInfo();
            // The logo is loaded with ic_user as the placeholder.
            GlideImageLoader.display(this, organLogoIv, organInfo.getOrganLogo(), R.mipmap.ic_user);
            organNameTv.setText(organInfo.getOrganName());
            organInstructionTv.setText(organInfo.getOrganInstruction());
        }
        handler.postDelayed(goHome, DISPLAY_TIME);
    }

    private void goHome() {
        // A button tap cancels the timer here, so home is not started a second time when the delay
        // ends.
        handler.removeCallbacks(goHome);
        // Once the activity is finishing, a later call starts nothing.
        if (isFinishing()) {
            return;
        }
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK only, with no CLEAR_TASK; the task is not cleared here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(goHome);
    }
}
