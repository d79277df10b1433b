/*
 * Shows an organisation's name, logo and description, taken from the intent extras organName,
 * organLogo and organDesc. onCreate tints the status bar and then fills the views. It relies on
 * initView having already set titleBar, img and txtInfo by that point.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

/**
 * 机构信息界面
 */


public class JiGouInfoActivity extends AppBaseActivity {

    private TitleBar titleBar;
    private ImageView img;
    private TextView txtInfo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jigou_info);
        AppViewUtil.changeStatusbarColor(this);
        getIntenData();
    }

    private void getIntenData() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("organName");
        String url = intent.getStringExtra("organLogo");
        String info = intent.getStringExtra("organDesc");
        titleBar.setTitleText(title);
        txtInfo.setText(info);
        // The logo url is handed to GlideImageLoader, which shows it in img.
        GlideImageLoader.display(mContext,img,url);
    }


    @Override
    public void initView() {
        // Builds a white title bar with a grey title and a dark back icon; its system_settings
        // title is replaced by organName once getIntenData runs.
        titleBar = initTitle(getString(R.string.system_settings));
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        img = (ImageView) findViewById(R.id.img);
        txtInfo = (TextView) findViewById(R.id.txtInfo);
    }

    @Override
    public void initEventData() {

    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {

    }
}
