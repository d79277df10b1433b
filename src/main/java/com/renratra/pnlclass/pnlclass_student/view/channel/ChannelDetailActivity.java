/*
 * Shows a channel's header, live status, subscribe and buy buttons, and two tabbed course-list
 * pages inside an AutoHeightViewPager. loadData depends on the views and lists from initView and
 * the UserModel from initEventData. It creates one fragment for list type "0" and one for "1",
 * attaches the pager adapter and tab indicator, and then fetches the channel. When that request
 * succeeds it fills the header, shows the subscription state and gives the channel bean to both
 * fragments. Results from detail screens are passed on to both fragments, and each checks the
 * returned position against its own list.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelResponseBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModelLive;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.AutoHeightViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.MySimplePagerTitleView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ChannelDetailActivity extends AppBaseActivity {

    private ImageView ivBackShow,ivHead;
    private TextView tvName,tvIntro,tvSubscribe,tvLiveStatus;
    private RelativeLayout rlLive;
    /**
     * Its height follows the selected page; each fragment registers its content view here under
     * its list type as the position.
     */
    private AutoHeightViewPager pager;
    //指示器
    private MagicIndicator magicIndicator;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private UserModel userModel;
    private View rlBack;
    /**
     * Kept as fields so the channel bean and activity results can be passed to each page.
     */
    private ChannelAllCourseListFragment channelAllCourseListFragment1;
    private ChannelAllCourseListFragment channelAllCourseListFragment2;
    /**
     * Null until getLiveMainPage succeeds; the click handlers return early while it is null.
     */
    private ChannelResponseBean channelResponseBean;
    private TextView tvBuyNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isSet = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_detail);
        AppViewUtil.transparencyBar(mContext);
    }

    @Override
    public void initView() {
        tvName = (TextView) findViewById(R.id.tvName);
        tvLiveStatus=(TextView)findViewById(R.id.tvLiveStatus);
        ivHead = (ImageView) findViewById(R.id.ivHead);
        ivBackShow = (ImageView) findViewById(R.id.ivBackShow);
        tvIntro = (TextView) findViewById(R.id.tvIntro);
        tvSubscribe = (TextView) findViewById(R.id.tvSubscribe);
        pager = (AutoHeightViewPager) findViewById(R.id.viewpager);
        rlLive = (RelativeLayout) findViewById(R.id.rlLive);
        tvSubscribe = (TextView) findViewById(R.id.tvSubscribe);
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
        rlBack = findViewById(R.id.rlBack);
        tvBuyNow=(TextView)findViewById(R.id.tvBuyNow);
    }

    @Override
    public void initEventData() {
        userModel = new UserModel();
    }

    @Override
    public void bindEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Re-measures the pager so its height fits the newly selected page instead of
                // keeping the previous page's height.
                pager.resetHeight(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        rlLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channelResponseBean == null) {
                    return;
                }
                // Live entry is allowed only when isOpen == 1; the progress dialog opened here is
                // not closed in this handler.
                if (channelResponseBean.isOpen == 1) {
                    showProgressDialog("操作中");
                    AppModelLive.getInstance().loginAllSDKCheck(ChannelDetailActivity.this, channelResponseBean);
                } else {
                    showToast("购买后才可观看");
                }
            }
        });
        // Shared handler that toggles the subscription: when isSubscribe is 1 it sends "2" to
        // unsubscribe, otherwise "1" to subscribe. The local flag flips only on success, and then
        // the buttons are redrawn.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (channelResponseBean == null) {
                    return;
                }
                showProgressDialog("操作中");
                if (channelResponseBean.isSubscribe == 1) {
                    userModel.userSubscribeChannel("1", "2", new DataResponseCallback<String>() {
                        @Override
                        public void onResponseSuccess(String result) {
                            cancelProgressDialog();
                            channelResponseBean.isSubscribe = 0;
                            showSubscribeStatus();
                        }

                        @Override
                        public void onResponseFail(String message) {
                            cancelProgressDialog();
                            showToast(message);
                        }
                    });
                } else {
                    userModel.userSubscribeChannel("1", "1", new DataResponseCallback<String>() {
                        @Override
                        public void onResponseSuccess(String result) {
                            cancelProgressDialog();
                            channelResponseBean.isSubscribe = 1;
                            showSubscribeStatus();
                        }

                        @Override
                        public void onResponseFail(String message) {
                            cancelProgressDialog();
                            showToast(message);
                        }
                    });
                }
            }
        };
        tvSubscribe.setOnClickListener(onClickListener);
        //立即购买
        tvBuyNow.setOnClickListener(onClickListener);
    }

    @Override
    public void loadData() {
        titleList.add("全部课程");
        titleList.add("我的已购");
        // Both pages use channel id "1"; the second argument is the list type, and it also becomes
        // each page's pager position.
        channelAllCourseListFragment1 = ChannelAllCourseListFragment.newInstance("1", "0", pager);
        channelAllCourseListFragment2 = ChannelAllCourseListFragment.newInstance("1", "1", pager);
        fragmentList.add(channelAllCourseListFragment1);
        fragmentList.add(channelAllCourseListFragment2);
        // With a limit equal to the page count (2), both fragments stay alive when switching tabs,
        // and both load their data.
        pager.setOffscreenPageLimit(fragmentList.size());
        // If setting the adapter throws, the stack trace is printed and setup continues with the
        // indicator.
        try {
            pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragmentList, titleList));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setMagicIndicatorAdapter();
        pager.setCurrentItem(0);
        // The channel is requested after both fragments exist, so setChannel always has a target;
        // until this succeeds the fragments send a null channel.
        userModel.getLiveMainPage("1", new DataResponseCallback<ChannelResponseBean>() {
            @Override
            public void onResponseSuccess(ChannelResponseBean result) {
                if (result != null) {
                    channelResponseBean = result;
                    GlideImageLoader.display(ChannelDetailActivity.this, ivBackShow, channelResponseBean.backPic, R.drawable.ic_back_show, R.drawable.ic_back_show);
                    GlideImageLoader.display(ChannelDetailActivity.this, ivHead, channelResponseBean.headIcon, R.mipmap.ic_video_icon, R.mipmap.ic_video_icon);
                    tvName.setText(result.name);
                    tvIntro.setText(result.briefIntroduction);
                    showSubscribeStatus();
                    channelAllCourseListFragment1.setChannel(channelResponseBean);
                    channelAllCourseListFragment2.setChannel(channelResponseBean);
                    // A liveStatus of 0 shows no live session, 1 shows a bookable session, and any
                    // other value shows a session in progress.
                    if(result.liveStatus==0){
                        tvLiveStatus.setText("当前无直播");
                    }else if(result.liveStatus==1){
                        tvLiveStatus.setText("有直播可预约");
                    }else{
                        tvLiveStatus.setText("直播中");
                    }
                }
            }

            @Override
            public void onResponseFail(String message) {

            }
        });
    }

    /**
     * Needs a non-null channelResponseBean. It shows exactly one of the two buttons: subscribed
     * shows the labelled tvSubscribe and hides buy, while unsubscribed hides tvSubscribe and shows
     * buy.
     */
    public void showSubscribeStatus() {
        if (channelResponseBean.isSubscribe == 1) {
            tvSubscribe.setText("已订阅");
            tvSubscribe.setVisibility(View.VISIBLE);
            tvBuyNow.setVisibility(View.GONE);
            tvSubscribe.setBackgroundResource(R.drawable.bg_p60_ffffff_radius_4_4_4_4);
        } else {
            tvSubscribe.setVisibility(View.GONE);
            tvBuyNow.setVisibility(View.VISIBLE);
        }
    }

    private void setMagicIndicatorAdapter() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs evenly across the width; with fewer than 6 titles, as with
        // the two here, it is switched on.
        if (titleList.size() < 6) {
            commonNavigator.setAdjustMode(true);
        }
        // The navigator reads titleList when it builds, so the titles must be added before this
        // method runs.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(0xFF9B9B9B);
                simplePagerTitleView.setSelectedColor(0xFF4A4A4A);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab moves the pager, and ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes.
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(0xFFFF5570);
                // The underline is 18dp wide, 3dp high and has a 2dp corner radius, each converted
                // to pixels for this screen.
                indicator.setLineWidth(UIUtil.dip2px(ChannelDetailActivity.this, 18));
                indicator.setLineHeight(UIUtil.dip2px(ChannelDetailActivity.this, 3));
                indicator.setRoundRadius(UIUtil.dip2px(ChannelDetailActivity.this, 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both fragments whatever the request code, because the detail
        // screens are started from either page.
        super.onActivityResult(requestCode, resultCode, data);
        if (channelAllCourseListFragment1 != null) {
            channelAllCourseListFragment1.onActivityResult(requestCode, resultCode, data);
        }
        if (channelAllCourseListFragment2 != null) {
            channelAllCourseListFragment2.onActivityResult(requestCode, resultCode, data);
        }
    }
}
