/*
 * Runs the student task center screen: two tabs (unfinished and finished tasks) in a ViewPager,
 * above a summary of points and weekly and total lesson time. initView binds the views, builds the
 * tabs and their fragments, and wires the rule icons. initEventData creates the presenter. Each
 * onResume shows a loading dialog and asks the presenter for the class-completion data, which
 * comes back through showBean or onError. showBean stores leftNum, rightNum and the two rule
 * texts, then posts a message to MyHandler, which animates the weekly progress bar from those
 * stored fields.
 */
package com.renratra.pnlclass.pnlclass_student.view.mission_center;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.FinishClassSituationBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.MissionCenterPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MissionFinishListFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MissionNoFinishListFragment;
import com.renratra.pnlclass.pnlclass_student.view.iview.IMissionCenterView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * 任务中心
 */

public class MissionCenterActivity extends AppBaseActivity implements IMissionCenterView {
    private   ImageView tvLeft;
    private   TabLayout tabLayout;
    private   ViewPager viewPager;
    private   ProgressBar mProgress;
    private   TextView mProgressL,mProgressR;
    private   TextView yysSum;//音悦石总和
    private   TextView czzSum;//成长值总和
    private   TextView weekDuration;//周消课时
    private   TextView weekDifference;//本周差距
    private   TextView totalDuration;//累计消课
    private   ImageView weekDurationImg;
    private   ImageView totalDurationImg;
    private   TextView growPoints;//成长值
    private   TextView goalPoints;//音悦石
    /**
     * Created in initView. All pending messages are removed in onDestroy, so no progress animation
     * is queued after the screen is gone.
     */
    private   MyHandler myHandler;

    private   MissionNoFinishListFragment missionNoFinishListFragment;
    private   MissionFinishListFragment missionFinishListFragment;
    private   MissionCenterPresenter presenter;
    private   List<CharSequence> listTitle;
    private   List<Fragment> listData;

    /**
     * Rule texts for the two info icons. Both stay null until the first successful showBean, so
     * tapping an icon before that opens a dialog with no text set.
     */
    private String weekTaskDesc;
    private String totalTaskDesc;
    /**
     * leftNum is the first weekly task's number and is where the bar animation starts. rightNum is
     * the second task's number and serves as the bar maximum and the completion target.
     */
    private int leftNum;
    private int rightNum;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mission_menter);
    }

    @Override
    public void initView() {
        myHandler=new MyHandler(this);
        tvLeft=(ImageView)findViewById(R.id.tvLeft);
        tabLayout=(TabLayout) findViewById(R.id.tabLayout);
        viewPager=(ViewPager)findViewById(R.id.viewPager);
        mProgress=(ProgressBar)findViewById(R.id.mProgress);
        yysSum=(TextView) findViewById(R.id.yysSum);
        czzSum=(TextView) findViewById(R.id.czzSum);
        weekDuration=(TextView)findViewById(R.id.weekDuration);
        weekDifference=(TextView)findViewById(R.id.weekDifference);
        totalDuration=(TextView)findViewById(R.id.totalDuration);
        growPoints=(TextView) findViewById(R.id.growPoints);
        goalPoints=(TextView)findViewById(R.id.goalPoints);
        mProgressL=(TextView) findViewById(R.id.mProgressL);
        mProgressR=(TextView) findViewById(R.id.mProgressR);
        weekDurationImg=(ImageView) findViewById(R.id.weekDurationImg);
        totalDurationImg=(ImageView) findViewById(R.id.totalDurationImg);

        // These are parallel lists: title i labels fragment i. The adapter takes its count from
        // listTitle and its pages from listData, so both lists must always grow together.
        listTitle=new ArrayList<>();
        listData=new ArrayList<>();
        // Keeps an existing fragment instance if initView runs again on the same activity, instead
        // of creating a second one.
        if(missionNoFinishListFragment==null){
            missionNoFinishListFragment=new MissionNoFinishListFragment();
        }
        if(missionFinishListFragment==null){
            missionFinishListFragment=new MissionFinishListFragment();
        }
        listTitle.add("未完成");
        listData.add(missionNoFinishListFragment);
        listTitle.add("已完成");
        listData.add(missionFinishListFragment);

        // When the unfinished-list fragment fires its resume callback, onResume is called directly
        // on the finished-list fragment so that it reacts to the same event.
        missionNoFinishListFragment.setOnClickListener(new MissionNoFinishListFragment.onShowListener() {
            @Override
            public void resume() {
                missionFinishListFragment.onResume();
            }
        });

        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // With autoRefresh set to true, the tabs are rebuilt from getPageTitle whenever the
        // adapter's data changes.
        tabLayout.setupWithViewPager(viewPager, true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a custom title view, and onTabUnselected removes it again,
                // so only one tab shows the custom style at a time. Each selection is also sent to
                // analytics under the task-center page name.
                View v= LayoutInflater.from(MissionCenterActivity.this).inflate(R.layout.title_text_layout,null);
                TextView textView=v.findViewById(R.id.title);
                textView.setText(tab.getText());
                tab.setCustomView(v);
                SensorsDataUtil.track(tab.getText().toString(),MissionCenterActivity.this,"任务中心");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Moving to page 1 first selects tab 1. The later select of tab 0 is therefore a real
        // change: onTabSelected runs for tab 0, giving it the custom view, and the pager returns
        // to page 0.
        viewPager.setCurrentItem(1);
        tabLayout.getTabAt(0).select();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        weekDurationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the weekly rule text from the second weekly task, as stored by the last
                // showBean.
                showDialog(weekTaskDesc);
                SensorsDataUtil.track("周消课任务规则",MissionCenterActivity.this,"任务中心");
            }
        });
        totalDurationImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(totalTaskDesc);
                SensorsDataUtil.track("累计消课任务规则",MissionCenterActivity.this,"任务中心");
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    @Override
    public void initEventData() {
        presenter=new MissionCenterPresenter(this);
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void showBean(FinishClassSituationBean bean) {
        // The loading dialog opened in onResume is dismissed first, so it closes even when bean is
        // null.
        cancelProgressDialog();
        if(bean!=null){
            yysSum.setText(""+bean.getGoalTotalScore());
            czzSum.setText(""+bean.getGrowTotalScore());
            weekDuration.setText(""+bean.getWeekDuration());
            weekDifference.setText(bean.getWeekDifferenceDesc());
            totalDuration.setText("累计上课"+bean.getTotalDuration()+getString(R.string.minutes));

            // Requires weekTaskList to hold at least two entries. Entry 1 supplies the reward
            // points, the target and the rule text, and entry 0 supplies only the starting number.
            growPoints.setText("成长值+"+bean.getWeekTaskList().get(1).getGrowPoints());
            goalPoints.setText("音乐石+"+bean.getWeekTaskList().get(1).getGoalPoints());
            mProgressL.setText(""+bean.getWeekTaskList().get(0).getTaskNum());
            mProgressR.setText(""+bean.getWeekTaskList().get(1).getTaskNum());
            leftNum=bean.getWeekTaskList().get(0).getTaskNum();
            rightNum=bean.getWeekTaskList().get(1).getTaskNum();
            // max ends up as the smaller of rightNum and weekDuration. For example, rightNum 60
            // with weekDuration 90 gives max 60 and hides both reward labels because the target is
            // met. rightNum 120 with weekDuration 90 gives max 90 and keeps the rewards visible.
            int max=rightNum;
            if(rightNum<=bean.getWeekDuration()){
                goalPoints.setVisibility(View.GONE);
                growPoints.setVisibility(View.GONE);
                max=rightNum;
            }else {
                max=bean.getWeekDuration();
            }
            // The animation is posted only when the start value is below this week's duration.
            // Otherwise the bar keeps whatever progress it already had.
            if(leftNum<bean.getWeekDuration()){
                Message msg=myHandler.obtainMessage();
                msg.what=1;
                // arg1 carries the end value of the animation to the handler, while the start
                // value and the bar maximum are read from the fields.
                msg.arg1=max;
                myHandler.sendMessage(msg);
            }

            weekTaskDesc=bean.getWeekTaskList().get(1).getTaskDesc();
            totalTaskDesc=bean.getTotalTaskDesc();
        }
    }

    @Override
    public void onError() {
        cancelProgressDialog();
    }
    private void showDialog(String text){
        View v = View.inflate(this, R.layout.dialog_mission, null);
        final Dialog dialog=new AlertDialog.Builder(this,R.style.transparencyDialog).setView(v).create();
        // The dialog cannot be cancelled with back or by touching outside it. Only the confirm
        // button closes it.
        dialog.setCancelable(false);
        dialog.show();
        TextView text1=v.findViewById(R.id.text1);
        text1.setText(text);
        Button sure=v.findViewById(R.id.sureBtn);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Reads the activity's lists at call time, so the tab count follows listTitle's size.
     */
    private class FragmentAdapter extends FragmentPagerAdapter {
        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return listData.get(position);
        }

        @Override
        public int getCount() {
            return listTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (listTitle != null) {
                return listTitle.get(position);
            }
            return super.getPageTitle(position);
        }
    }

    /**
     * Turns message 1 into the weekly progress animation. The handler returns early once the
     * weakly referenced activity has been collected.
     */
    private class MyHandler extends Handler {
        private WeakReference<MissionCenterActivity> weakReference;
        public MyHandler(MissionCenterActivity activity){
            weakReference=new WeakReference<MissionCenterActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(weakReference.get()==null){
                return ;
            }
            int max=msg.arg1;
            switch (msg.what){
                case 1://周消课任务
                    // For example, leftNum 30, rightNum 120 and max 90 set the bar maximum to 120
                    // and animate its progress from 30 to 90 over two seconds.
                    mProgress.setMax(rightNum);
                    ValueAnimator animator=ValueAnimator.ofInt(leftNum,max);
                    animator.setDuration(2000);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int current=(int) animation.getAnimatedValue();
                            mProgress.setProgress(current);
                            // The animated value reaches rightNum only when max equals rightNum,
                            // meaning the weekly target was met. At that point the right label is
                            // restyled with a new background and text color.
                            if(current==rightNum){
                                mProgressR.setBackgroundResource(R.drawable.gray_corner_mission_l);
                                mProgressR.setTextColor(Color.parseColor("#FF5570"));
                            }
                         }
                    });
                    animator.start();
                    break;
            }
         }
    }

    /**
     * 收到切换标签事件时关闭页面
     * @param jump
     */
    @Subscriber(tag = "tab_two")
    public void setTab(int jump) {
        // Closes the screen whenever a "tab_two" event arrives; the jump value is not used.
        finishActivity();
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued progress message after the activity is destroyed.
        myHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends an empty parameter map. Because the request is made here, the data reloads and the
        // loading dialog reappears every time the screen comes back to the foreground. This needs
        // presenter to have been created by initEventData beforehand.
        HashMap params =new HashMap<>();
        showProgressDialog(getString(R.string.loading));
        presenter.finishClassSituation(params);
    }

    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBar.OnSeekBarChangeListener() {
        //滑动中
        @Override
        public void onProgressChanged(SeekBar seekBar, int progressValue, boolean fromUser) {

        }

        //开始滑动
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        //停止滑动
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };
}
