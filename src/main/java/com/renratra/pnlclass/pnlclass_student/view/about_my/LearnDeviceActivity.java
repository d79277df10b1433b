/*
 * Shows the learning-device screen: a banner filled from LearnDevicePresenter and an entry that
 * opens the camera check in JingTouTestActivity. initView builds the title bar, configures the
 * banner and creates the presenter. loadData uses that presenter, so initView must run before
 * loadData.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.my.LearnDeviceBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.Banner;
import com.renratra.pnlclass.pnlclass_student.other.widget.titlebar.TitleBar;
import com.renratra.pnlclass.pnlclass_student.presenter.about_us.LearnDevicePresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;
import com.youth.banner.listener.OnBannerListener;

public class LearnDeviceActivity extends AppBaseActivity implements View.OnClickListener {


    private CardView bannerCard;
    private Banner banner;
    private LearnDevicePresenter presenter;
    private View txtJtjc;

    @Override
    public void initView() {
        TitleBar titleBar = initTitle("学习设备");
        titleBar.setbgcolorColor(Color.parseColor("#FFFFFF"));
        titleBar.setTitleTextColor("#FF4A4A4A");
        titleBar.setLeftBackground(R.mipmap.ic_nav_back_b);
        bannerCard = (CardView) findViewById(R.id.bannerCard);
        banner = (Banner) findViewById(R.id.banner);

        // Pages change every 2500 ms and up to three off-screen pages are kept; banner style 1 is
        // passed on unchanged.
        banner.setDelayTime(2500);
        banner.setOffscreenPageLimit(3);
        banner.setBannerStyle(1);

        presenter = new LearnDevicePresenter();

        txtJtjc = findViewById(R.id.txtJtjc);
        txtJtjc.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // The progress dialog is cancelled on both outcomes of the request, success or error.
        showProgressDialog(getString(R.string.loading));
        presenter.getDeviceDada(new IBaseView<LearnDeviceBean>() {
            @Override
            public void succeed(LearnDeviceBean learnDeviceBean) {
                cancelProgressDialog();
                // A null bean leaves the views as laid out. A list with at least one item shows
                // the card and banner and starts paging, while a null or empty list hides the
                // whole card. Clicking a banner page does nothing.
                if (learnDeviceBean != null) {
                    if (learnDeviceBean.getBanner() != null && learnDeviceBean.getBanner().size() > 0) {
                        bannerCard.setVisibility(View.VISIBLE);
                        banner.setVisibility(View.VISIBLE);
                        banner.setImages(learnDeviceBean.getBanner()).setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                            }
                        }).start();
                    } else {
                        bannerCard.setVisibility(View.GONE);//没有数据,条首控件隐藏掉
                    }

                }
            }

            @Override
            public void error(String error) {
                showToast(error);
                cancelProgressDialog();
            }
        });
    }

    @Override
    public void initEventData() {

    }




    @Override
    public void bindEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_device);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only txtJtjc registers this activity as its click listener, so this is the one case
            // handled.
            case R.id.txtJtjc://鱼眼设备检测
                launcher(JingTouTestActivity.class);
                break;
        }
    }
}
