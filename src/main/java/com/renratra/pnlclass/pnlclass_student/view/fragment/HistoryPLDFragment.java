/*
 * Hosts the finished-class history screen: a ViewPager of HistoryListFragment tabs with a
 * MagicIndicator title strip, a drop-down list of the same tabs, and a month picker. reloadData
 * fetches the tab configs, creates one list fragment per new tab name or re-arguments and reloads
 * the existing ones, then rebuilds the pager and indicator. Each tab's time range comes from the
 * shared years and month fields, which the month dialog changes before it calls reloadData again.
 * Reloads are triggered when the fragment is shown again after being hidden, and after a new month
 * is picked.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HistoryTabBean;
import com.renratra.pnlclass.pnlclass_student.bean.InstrmentBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.InstrumentAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MyPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.utils.ExpandAnimation;
import com.renratra.pnlclass.pnlclass_student.other.widget.MySimplePagerTitleView;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.FinishedClassCheckTimeDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.HistoryPLDPresenter;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class HistoryPLDFragment extends BaseFragment{

    private View view;
    private LinearLayout out_select;
    private RelativeLayout out_Dialog;
    private TextView tv_select;
    private TextView dataName;
    private MagicIndicator magicIndicator;
    private RecyclerView instrumentLv;

    /**
     * True while the drop-down is open. Animation() reads it to choose the open or close
     * animation, so it must be flipped after the call, not before.
     */
    private Boolean IsShow =false;
    private List<Fragment> fragmentList;
    private List<String> titleList;
    private List<HistoryTabBean> historyTabBeanList;
    /**
     * Last page chosen by the user. It is restored after each adapter rebuild, so a reload keeps
     * the current tab.
     */
    private int position = 0;

    private List<InstrmentBean> instrmentBeanList = new ArrayList<>();
    private InstrumentAdapter instrumentAdapter;
    private ViewPager pager;
    private HistoryPLDPresenter presenter;
    private String InstrumentId;
    private String InstrumentName;
    /**
     * Passed to the time dialog, together with the current selection, as its starting values.
     */
    private int firstClassDataY=2020, firstClassDataM=0;
    /**
     * Year and month as display text with their resource suffixes. They are joined to build the
     * label and are parsed to get each tab's month begin and end.
     */
    public String years,month;
    public String monthBegin,monthEnd;

    @Override
    public int onSetLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public void afterSetLayoutId() {
        fragmentList = new ArrayList<>();
        titleList = new ArrayList<>();
    }

    @Override
    public void initView() {
        out_select = (LinearLayout)mContentView.findViewById(R.id.out_select);
        out_Dialog = (RelativeLayout) mContentView.findViewById(R.id.out_Dialog);
        tv_select = (TextView) mContentView.findViewById(R.id.tv_select);
        view = mContentView.findViewById(R.id.view);
        dataName = (TextView)mContentView.findViewById(R.id.dataName);
        magicIndicator = (MagicIndicator) mContentView.findViewById(R.id.magic_indicator);
        pager = (ViewPager) mContentView.findViewById(R.id.viewpager);
        presenter = new HistoryPLDPresenter();

        instrumentLv = (RecyclerView) mContentView.findViewById(R.id.instrumentLv);
        instrumentLv.setLayoutManager(new LinearLayoutManager(getContext()));

        years = AppDateUtil.getCurrentDate("yyyy")+getString(R.string.year);
        // Calendar.MONTH is zero-based, so 1 is added. For example, May gives 4 + 1 = 5 before the
        // month suffix.
        month = Calendar.getInstance().get(Calendar.MONTH) + 1 + getString(R.string.month);
        dataName.setText(String.format("%s%s",years,month));
        // This second setText replaces the first one. A "." separates year and month only when the
        // year text does not already contain the 年 character.
        dataName.setText(String.format("%s%s%s",years,years.contains("年") ? "" : ".",month));
    }

    @Override
    public void bindEvent() {
    // Forwards scroll state to the indicator and records the selected page in the outer position
    // field; the parameter named position shadows it.
    pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
            magicIndicator.onPageScrollStateChanged(state);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,int positionOffsetPixels) {

        }

        // Qualified with HistoryPLDFragment.this because the parameter has the same name.
        @Override
        public void onPageSelected(int position) {
            HistoryPLDFragment.this.position = position;

        }
    });

        out_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInstrumentListDialog();
            }
        });

        dataName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFinishedClassCheckTimeDialog();
            }
        });
    }

    /**
     * Left empty. Data loads in onHiddenChanged and after a month is chosen.
     */
    @Override
    public void loadData() {

    }

    /**
     * Reloads each time the fragment becomes visible again, for example when a host switches to it
     * with hide and show.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogUtil.d("beginAnim onHiddenChanged" + hidden);
        if (!hidden) {
            reloadData();
        }
    }

    /**
     * Builds or refreshes every tab from the config list. It also rebuilds the single "all
     * classes" group used by the drop-down, and sets a new pager adapter each time.
     */
    public void reloadData(){
        //获取tabbar
        presenter.getClassConfigListV2(new IBaseView<List<HistoryTabBean>>() {
            @Override
            public void succeed(List<HistoryTabBean> list) {
                try {
                    // Kept so that a drop-down pick can be mapped back to a page index by name.
                    historyTabBeanList = list;
                    instrmentBeanList.clear();
                    // An empty or null list leaves the pager, the titles and the drop-down group
                    // untouched. instrmentBeanList has already been cleared.
                    if (list != null && list.size() > 0) {
                    InstrmentBean instrument = new InstrmentBean();
                    instrument.setType(getString(R.string.All_classes));
                    List<InstrmentBean.Bean> beans = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // One unselected drop-down entry per tab. Its id is the tab id turned into
                        // text.
                        InstrmentBean.Bean bean = new InstrmentBean.Bean();
                        bean.setTrue(false);
                        bean.setName(list.get(i).getName());
                        bean.setId(list.get(i).getId() + "");
                        beans.add(bean);

                        Bundle bundle = new Bundle();
                        // Tabs are matched by name. An existing one reuses the fragment at the
                        // same index i, so this relies on the configs coming back in the same
                        // order as when the fragments were created.
                        if (titleList.contains(list.get(i).getName())){

                           HistoryListFragment fragment = (HistoryListFragment)fragmentList.get(i);

                            // A type 0 tab sends classType "0". Any other type sends the tab's own
                            // id as its class type.
                            if (  list.get(i).getType() == 0){
                                bundle.putString("classType", "0");
                            }else {
                                bundle.putString("classType", list.get(i).getId() + "");
                            }

                               // The pattern is built from the same year and month resources that
                               // years+month were made from, so the shown text can be parsed back
                               // into this month's begin and end.
                               bundle.putString("begin", AppDateUtil.getMonthBegin("yyyy"+getString(R.string.year)+"MM"+getString(R.string.month), (years+month)));
                               bundle.putString("end", AppDateUtil.getMonthEnd("yyyy"+getString(R.string.year)+"MM"+getString(R.string.month), (years+month)));

                            fragment.setArguments(bundle);
                            // Existing fragments reload themselves right away with the new range.
                            // New ones get only arguments, and load through their own loadData.
                            fragment.reloadData();

                        }else{
                            // The title and fragment are appended together, which keeps titleList
                            // and fragmentList index-aligned for the pager adapter.
                            titleList.add(list.get(i).getName());
                            HistoryListFragment fragment = new HistoryListFragment();

                            if (  list.get(i).getType() == 0){
                                bundle.putString("classType", "0");
                            }else {
                                bundle.putString("classType", list.get(i).getId() + "");
                            }

                               bundle.putString("begin", AppDateUtil.getMonthBegin("yyyy"+getString(R.string.year)+"MM"+getString(R.string.month), (years+month)));
                               bundle.putString("end", AppDateUtil.getMonthEnd("yyyy"+getString(R.string.year)+"MM"+getString(R.string.month), (years+month)));

                            fragment.setArguments(bundle);
                            fragmentList.add(fragment);


                        }
                    }
                    instrument.setList(beans);
                    instrmentBeanList.add(instrument);

                    //viewpager适配器
                    MyPagerAdapter pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), fragmentList, titleList);
                    pager.setAdapter(pagerAdapter);

                    //指示器
                    setMagicIndicatorAdapter();

                    // Restores the page the user was on before the adapter was replaced.
                    pager.setCurrentItem(position);
                    }
                }catch (Exception e){
                    // Any exception in this callback is only printed, leaving the screen as it
                    // was.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {
                toast(message);
            }
        });

    }

    private void setMagicIndicatorAdapter() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // With fewer than three titles, adjust mode is set so that the tabs share the full width.
        // With three or more they keep their own widths.
        if (titleList.size()<3){
            commonNavigator.setAdjustMode(true);
        }

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MySimplePagerTitleView simplePagerTitleView = new MySimplePagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Remembers the tapped title so that the drop-down can mark it as selected
                        // when opened next.
                        pager.setCurrentItem(index);
                            InstrumentName = titleList.get(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws a fixed-width line under the selected title: 28dp wide, 3dp high, with 2dp
                // rounded corners.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(0xFFFF5570);
                indicator.setLineWidth(UIUtil.dip2px(getActivity(), 28));
                indicator.setLineHeight(UIUtil.dip2px(getActivity(), 3));
                indicator.setRoundRadius(UIUtil.dip2px(getActivity(), 2));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, pager);
    }

    /**
     * 展开乐器分类下拉框
     */
    private void showInstrumentListDialog() {
        // Animation() is called before IsShow changes, so an open list plays the close animation
        // and a closed one plays top_in.
        if (IsShow) {
            Animation();
            IsShow = false;
            tv_select.setBackgroundResource(R.mipmap.icon_select_down);
        }else{
            Animation();
            IsShow =true;
            out_Dialog.setVisibility(View.VISIBLE);
            tv_select.setBackgroundResource(R.mipmap.icon_up);
        }
        // Tapping the backdrop view closes the drop-down.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation();
                IsShow =false;
                tv_select.setBackgroundResource(R.mipmap.icon_select_down);
            }
        });
        // A new adapter and listener are created on every toggle, then filled from
        // instrmentBeanList below.
        instrumentAdapter = new InstrumentAdapter(getActivity());
        instrumentLv.setAdapter(instrumentAdapter);
        instrumentAdapter.setOnClickListener(new InstrumentAdapter.onClickListener() {
            @Override
            public void onShowImg(InstrmentBean.Bean bean) {
                InstrumentName = bean.getName();
                Animation();
                IsShow =false;
                tv_select.setBackgroundResource(R.mipmap.icon_select_down);

                // Finds the tab with the picked name and moves the pager and indicator to it. If
                // names repeat, the last match wins.
                if (!TextUtils.isEmpty(InstrumentName)){
                        for (int i = 0; i < historyTabBeanList.size(); i++) {
                            if (InstrumentName.equals(historyTabBeanList.get(i).getName())){
                                pager.setCurrentItem(i);
                                InstrumentId = historyTabBeanList.get(i).getId() + "";
                                magicIndicator.onPageScrolled(i, 0, 0);
                            }
                        }

                }
            }
        });

        // Marks only the entry whose name matches the last picked or tapped title, and clears the
        // mark on all the others in the single group.
        if (!TextUtils.isEmpty(InstrumentName) &&instrmentBeanList !=null && instrmentBeanList.size()>0 ) {
            for (int i = 0; i < instrmentBeanList.get(0).getList().size(); i++) {
                if (InstrumentName.equals((instrmentBeanList.get(0).getList().get(i).getName()))) {
                    instrmentBeanList.get(0).getList().get(i).setTrue(true);
                } else {
                    instrmentBeanList.get(0).getList().get(i).setTrue(false);
                }
            }
        }
        // Replaces the adapter contents with the groups built in reloadData, carrying the
        // selection marks set above.
        if (instrumentAdapter!=null) {
            instrumentAdapter.clear();
            instrumentAdapter.addAll(instrmentBeanList);
        }

    }

    /**
     * 下拉框展开/收起动画
     */
    public void Animation(){
        // With IsShow true the panel is closed through ExpandAnimation. Otherwise top_in is played
        // on the panel.
        if (IsShow) {
            ExpandAnimation.getInstance().animateTimeClose(out_Dialog);
        }else {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.top_in);
            out_Dialog.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Clears the finished animation from the panel when it ends.
                    out_Dialog.clearAnimation();
                }
            });
        }
    }

    /**
     * 课程使用记录日期选择器对话框
     */
    private void showFinishedClassCheckTimeDialog() {
        // Opens the month picker starting from firstClassDataY and firstClassDataM, with the
        // current years and month shown as selected.
        FinishedClassCheckTimeDialog dialog = new FinishedClassCheckTimeDialog.Builder(getBaseActivity())
                .show(getBaseActivity(), firstClassDataY, firstClassDataM,years,month)
                .create();
        dialog.setOnClickListener(new FinishedClassCheckTimeDialog.onClickListener() {
            @Override
            public boolean onOK(String years, String month) {
                AppLogUtil.d(years +"----" + month);

                // A null or empty year or month is rejected: the callback returns false and
                // changes nothing.
                if (years==null||years.equals("")||month==null||month.equals(""))return false;

                // Stores the picked text, updates the label with the same separator rule as
                // initView, and reloads every tab for the new month.
                if (years !=HistoryPLDFragment.this.years || month != HistoryPLDFragment.this.month){
                    HistoryPLDFragment.this.years = years;
                    HistoryPLDFragment.this.month = month;
                    dataName.setText(String.format("%s%s%s",HistoryPLDFragment.this.years,HistoryPLDFragment.this.years.contains("年") ? "" : ".",month));
                    reloadData();
                    return true;
                }

                return false;
            }
        });
        dialog.show();
    }
}
