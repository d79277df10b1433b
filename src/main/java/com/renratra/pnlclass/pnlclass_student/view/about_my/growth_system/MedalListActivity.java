/*
 * Shows the student's medal wall: a header with avatar and earned/total counts, a promo banner, an
 * optional grid of retired medals, and a grid of regular medals filtered by category tabs. getData
 * fetches everything in one call and stores it in medalHomeBean and showMedalListBeans. The tab
 * click handlers and the item click handler read those cached lists rather than fetching again.
 * Scroll callbacks slide the banner out during a scroll and back when it ends, and collapse the
 * tab strip once the scroll passes the regular grid's measured height. App bar offset changes fade
 * the toolbar in and swap the status bar colour.
 */
package com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MedalHomeBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MedalHoemListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MedalOldListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MedalTypeAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyItemClickListener;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.MedalSimplePagerTitleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.RecycleScrollView;
import com.renratra.pnlclass.pnlclass_student.other.widget.TypefaceTextView;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Registered as its own app bar offset listener in initView, and unregistered in onDestroy.
 */
public class MedalListActivity extends AppBaseActivity implements AppBarLayout.OnOffsetChangedListener {

    private CoordinatorLayout allBgCl;
    private ConstraintLayout errorCl;
    private ImageView guanggo;
    private RecyclerView rvOutOfPrint;
    private RecyclerView rvMedalOrdinary;
    private MedalOldListAdapter medalOldListAdapter;
    private MedalHoemListAdapter medalHoemListAdapter;
    private AppBarLayout mainAppbar;
    private Toolbar toolbar;
    private RecycleScrollView scrollView;
    private ImageView ivLeft;
    private ImageView ivLefts;
    private CircleImageView headCiv;
    private TypefaceTextView hasGetTv;
    private TypefaceTextView allNumTv;
    private TextView adjustTimeTv;
    private ImageView ivOutOfPrint;
    private ImageView ivBack;
    /**
     * Per-category medal lists from the last successful load; tab switches copy one of these into
     * the regular grid adapter.
     */
    private List<MedalHomeBean.ShowMedalListBean> showMedalListBeans = new ArrayList<>();
    /**
     * Pixel height of the regular medal grid, measured after layout, and used as the scroll
     * threshold for collapsing the tab strip. It stays 0 until the first measurement.
     */
    private int rvMedalOrdinaryHight = 0;
    private MagicIndicator magicIndicator;
    /**
     * 1 while the tab strip is expanded to 30dp, 0 while collapsed. The indicator height animates
     * only when the scroll crosses the threshold, not on every scroll event.
     */
    private int open = 0;
    private MedalTypeAdapter medalTypeAdapter;
    /**
     * Starts as an empty bean, so the banner click reads this placeholder if it fires before the
     * first successful load.
     */
    MedalHomeBean medalHomeBean = new MedalHomeBean();
    /**
     * Besides holding the animations, these act as state flags: a non-null outAnimation means the
     * banner is already hidden, and a non-null inAnimation means it is already shown.
     */
    TranslateAnimation outAnimation, inAnimation;
    /**
     * Keeps the tab indicator's selected position in sync when a tab is clicked; no fragments or
     * pager are attached.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medal_list_home);
        AppViewUtil.changeStatusbarColor(this, Color.parseColor("#FF5570"));
    }

    @Override
    public void initView() {
        allBgCl = findViewById(R.id.allBgCl);
        errorCl = findViewById(R.id.errorCl);
        mainAppbar = findViewById(R.id.mainAppbar);
        toolbar = findViewById(R.id.toolbar);
        scrollView = findViewById(R.id.scrollView);
        rvMedalOrdinary = findViewById(R.id.rv_medal_ordinary);
        rvOutOfPrint = findViewById(R.id.rv_out_of_print);
        guanggo = findViewById(R.id.guanggo);
        ivLeft = findViewById(R.id.ivLeft);
        ivLefts = findViewById(R.id.ivLefts);
        headCiv = findViewById(R.id.headCiv);
        hasGetTv = findViewById(R.id.hasGetTv);
        allNumTv = findViewById(R.id.allNumTv);
        adjustTimeTv = findViewById(R.id.adjustTimeTv);
        ivOutOfPrint = findViewById(R.id.iv_out_of_print);
        ivBack = findViewById(R.id.ivBack);
        magicIndicator = findViewById(R.id.magic_indicator);
        // The listener is removed in onDestroy so the app bar does not keep a reference to this
        // activity.
        mainAppbar.addOnOffsetChangedListener(this);

        rvOutOfPrint.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvMedalOrdinary.setLayoutManager(new GridLayoutManager(mContext, 3));
        medalOldListAdapter = new MedalOldListAdapter(this);
        rvOutOfPrint.setAdapter(medalOldListAdapter);
        medalHoemListAdapter = new MedalHoemListAdapter(this);
        rvMedalOrdinary.setAdapter(medalHoemListAdapter);

    }

    @Override
    public void bindEvent() {


        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();

            }
        });
        ivLefts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishActivity();


            }
        });
        adjustTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts as the retry for the error layout, since a failed request shows errorCl
                // instead of the content.
                getData();

            }
        });
        guanggo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that arrive too soon after the previous one, so a double tap opens
                // only one web page.
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("url", medalHomeBean.getUnderstandHd().getGoToUrl());
                BaseActivity.launcher(mContext, BaseH5Activity.class, bundle);
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("$element_target_url", medalHomeBean.getUnderstandHd().getGoToUrl());
                SensorsDataUtil.track("$AppClick", medalHomeBean.getUnderstandHd().getTitle(), MedalListActivity.this, "勋章", hashMap);
            }
        });

        // The banner hides as soon as a scroll starts and returns when it ends.
        scrollView.setOnScollChangedListener(new RecycleScrollView.OnScollChangedListener() {
            @Override
            public void onScrollStart() {
                btnOutAndInAnim(0);
            }

            @Override
            public void onScrollChanged(RecycleScrollView who, int l, int t, int oldl, int oldt) {
                // 处理所有滑动逻辑
                AppLogUtil.d("滑动距离:" + t);
                // For example, with a grid 900px tall and 30dp at a density of 3 giving 90px: a
                // scroll to t=950 while open is 1 animates the strip from 90px to 0. Scrolling
                // back to t=800 animates it from 0 to 90px. Because open starts at 0 and the
                // height starts at 0, the first event with t=0 takes the expand branch.
                if (t > rvMedalOrdinaryHight) {
                    if (open == 1) {
                        open = 0;
                        changeListeight(AppUtil.dip2px(mContext, 30), 0);
                    }
                } else {
                    if (open == 0) {
                        open = 1;
                        changeListeight(0, AppUtil.dip2px(mContext, 30));
                    }
                }
            }

            @Override
            public void onScrollEnd() {
                btnOutAndInAnim(1);
            }
        });
        medalOldListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {


            }
        });

        medalHoemListAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (ConClickUtil.isFastClick()) {
                    return;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                // postion indexes the adapter's current data, which is the list of the tab shown
                // at that moment.
                hashMap.put("$element_id", "" + medalHoemListAdapter.getDatas().get(postion).getMedalId());
                hashMap.put("medal_status", medalHoemListAdapter.getDatas().get(postion).getIsHave() == 0 ? "未获得" : "已获得");
                SensorsDataUtil.track("$AppClick", medalHoemListAdapter.getDatas().get(postion).getMedalName(), MedalListActivity.this, "勋章", hashMap);
                // Clears the new flag on the tapped item and redraws only that cell.
                medalHoemListAdapter.getDatas().get(postion).setIsNew(0);
                medalHoemListAdapter.notifyItemChanged(postion);
                // The same medal is also marked as seen in the cached category lists, because a
                // tab switch reloads the grid from those lists, not from the adapter's current
                // data.
                for (int i = 0; i < showMedalListBeans.size(); i++) {
                    for (int j = 0; j < showMedalListBeans.get(i).getMedalList().size(); j++) {
                        if (medalHoemListAdapter.getDatas().get(postion).getMedalId() == showMedalListBeans.get(i).getMedalList().get(j).getMedalId()) {
                            showMedalListBeans.get(i).getMedalList().get(j).setIsNew(0);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void loadData() {
        getData();

    }


    /**
     * 请求接口
     */
    private void getData() {
        // On success this dialog is dismissed only after the regular grid has been laid out, in
        // rvMedalOrdinaryHight. On failure it is dismissed at once.
        showProgressDialog(getString(R.string.loading));
        StudentModel.getInstance().getMedalHome(new DataResponseCallback<MedalHomeBean>() {
            @Override
            public void onResponseSuccess(MedalHomeBean data) {
                medalHomeBean = data;
                errorCl.setVisibility(View.GONE);
                allBgCl.setVisibility(View.VISIBLE);
                showMedalListBeans = medalHomeBean.getShowMedalList();
                GlideImageLoader.display(mContext, headCiv, UserInfoUtil.getUserInfo(mContext).getHeadIcon(), R.mipmap.ic_user);
                GlideImageLoader.display(mContext, guanggo, data.getUnderstandHd().getUnderstandHdUrl());
                hasGetTv.setText(data.getStudentMedalcount() + "");
                allNumTv.setText(" / " + data.getMedalCount());
                // The tabs are rebuilt from medalHomeBean, so they are rebuilt only after the new
                // data has been stored.
                setMagicIndicatorAdapter();
                // The retired medals section, both its header image and its grid, is shown only
                // when the list is non-empty.
                if (data.getOldMedalList().size() > 0) {
                    ivOutOfPrint.setVisibility(View.VISIBLE);
                    rvOutOfPrint.setVisibility(View.VISIBLE);
                    medalOldListAdapter.setDatas(data.getOldMedalList());

                } else {
                    rvOutOfPrint.setVisibility(View.GONE);
                    ivOutOfPrint.setVisibility(View.GONE);
                }
                // The first category is shown by default, which requires showMedalList to hold at
                // least one entry.
                medalHoemListAdapter.setDatas(showMedalListBeans.get(0).getMedalList());
                // Measures the grid only after it has been filled, so the scroll threshold matches
                // the current data.
                rvMedalOrdinaryHight();
            }

            @Override
            public void onResponseFail(String msg) {
                cancelProgressDialog();

                allBgCl.setVisibility(View.GONE);
                errorCl.setVisibility(View.VISIBLE);


            }
        });


    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 or negative as the app bar collapses; its absolute value drives the
        // fade.
        int offset = Math.abs(verticalOffset);
        AppLogUtil.d(verticalOffset + "-----偏移距离");
        // The alpha grows 0.005 per pixel, so an offset of 100px gives 0.5 and an offset of 200px
        // gives full opacity.
        toolbar.setAlpha(0.005f * offset);
        // Only the fully expanded position shows the back icon and the pink status bar; any
        // collapse switches to white.
        if (offset == 0) {
            ivBack.setVisibility(View.VISIBLE);
            AppViewUtil.changeStatusbarColor(this, Color.parseColor("#FF5570"));
        } else {
            ivBack.setVisibility(View.GONE);
            AppViewUtil.changeStatusbarColor(this, Color.parseColor("#FFFFFF"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainAppbar.removeOnOffsetChangedListener(this);
    }

    /**
     * Animates the tab strip's layout height from starHeight to height over 500ms, calling
     * requestLayout on each frame so the change takes effect.
     */
    private ValueAnimator changeListeight(int starHeight, int height) {
        final ValueAnimator animator = ValueAnimator.ofInt(starHeight, height);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                magicIndicator.getLayoutParams().height = (Integer) animator.getAnimatedValue();
                magicIndicator.requestLayout();
            }
        });
        animator.start();
        return animator;
    }

    /**
     * 0为隐藏按钮，其他为显示按钮
     */
    private void btnOutAndInAnim(int status) {
        // Each branch runs only if its own animation field is null, and it nulls the opposite
        // field. A repeated call with the same status is therefore ignored until the opposite call
        // has run.
        if (status == 0) {
            if (outAnimation == null) {
                // 按钮动画由显示变为隐藏
                outAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.tjteacher_btn_out);
                guanggo.startAnimation(outAnimation);
                inAnimation = null;
            }
        } else {
            if (inAnimation == null) {
                // 按钮动画由隐藏变为显示
                inAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.tjteacher_btn_in);
                guanggo.startAnimation(inAnimation);
                outAnimation = null;
            }
        }
    }

    /**
     * Uses a one-shot global layout listener because the grid's height is only known after the new
     * data has been laid out.
     */
    private void rvMedalOrdinaryHight() {
        rvMedalOrdinary.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rvMedalOrdinaryHight = rvMedalOrdinary.getHeight();
                // This is where the loading dialog from getData closes after a successful load.
                // Tab switches call it as well.
                cancelProgressDialog();
                // 避免多次调用
                rvMedalOrdinary.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    private void setMagicIndicatorAdapter() {
        // With adjust mode on, the tab titles share the strip's width instead of scrolling.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count comes from showTypeList, while the medals themselves come from
                // showMedalList; the two are matched by showTypeId.
                return medalHomeBean.getShowTypeList().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MedalSimplePagerTitleView clipPagerTitleView = new MedalSimplePagerTitleView(context, AppUtil.dip2px(mContext, 60));
                clipPagerTitleView.setNormalColor(0xFF9B9B9B);
                clipPagerTitleView.setSelectedColor(0xFF4A4A4A);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so 14sp is converted to pixels first.
                clipPagerTitleView.setTextSize(0, AppUtil.sp2px(14));
                clipPagerTitleView.setText(medalHomeBean.getShowTypeList().get(index).getShowType());
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator line to this tab; nothing else tracks the selected
                        // index.
                        mFragmentContainerHelper.handlePageSelected(index);
                        SensorsDataUtil.track(medalHomeBean.getShowTypeList().get(index).getShowType(), MedalListActivity.this, "勋章");
                        // Picks the cached list whose showTypeId matches the clicked tab. If none
                        // matches, the grid keeps showing the previous category.
                        for (int i = 0; i < showMedalListBeans.size(); i++) {
                            if (showMedalListBeans.get(i).getShowTypeId() == medalHomeBean.getShowTypeList().get(index).getShowTypeId()) {
                                medalHoemListAdapter.setDatas(showMedalListBeans.get(i).getMedalList());
                            }
                        }
                        // Re-measures the grid, because the new category can have a different row
                        // count and therefore a different scroll threshold.
                        rvMedalOrdinaryHight();


                    }
                });

                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(5);
                indicator.setColors(0xFFFF5570);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(magicIndicator);
    }

    @Override
    public void initEventData() {

    }
}
