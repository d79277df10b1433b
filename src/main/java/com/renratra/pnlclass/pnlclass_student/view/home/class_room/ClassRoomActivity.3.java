package com.renratra.pnlclass.pnlclass_student.view.home.class_room;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.bean.web.ClassLogWebBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicViewPagerAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.CountDownTimerUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.pnlclass_student.other.widget.LogDownloadListener;
import com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window.IClassHelp;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IChatRoomView;

public class ClassRoomActivity extends AppBaseActivity implements IChatRoomView, LogDownloadListener.OnDownloadFinishListener, IClassHelp {

    /**
     * 检测日志下载是否完成
     */
    private LogDownloadListener listener;

    private ClassLogWebBean classLogWebBean;

    private RelativeLayout layout_fishCameraTeacher;

    private RelativeLayout layout_fishCamera;

    /**
     * 状态栏高度
     */
    private int contentTop;

    /**
     * 演板UI控制
     */
    private MusicViewPagerAdapter doodleViewPagerAdapter;
    /**
     * 录制音频显示倒计时
     */
    private CountDownTimerUtil recordCountUtil;

    private CouresDetailBean studentCourseListBean;

    private int praiseCount;
    private CountDownTimerUtil roomCallTeacher;

    private TextView tvRecordHint;

    private TextView btnCallTeacher;

    @Override
    public void initEventData() {

        listener = new LogDownloadListener(this);
        listener.setOnDownloadFinishListener(this);

        Resources resources = getResources();
        classLogWebBean = new ClassLogWebBean();
        // Looks up the platform's status bar height by resource name. If the name is not found,
        // the id is 0 and getDimensionPixelSize throws.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen"
                , "android");
        contentTop = resources.getDimensionPixelSize(resourceId);
        doodleViewPagerAdapter = new MusicViewPagerAdapter();
        // Both timers are built with the TextView fields as they are at this point, so those
        // fields need to be bound before this method runs.
        recordCountUtil = new CountDownTimerUtil(tvRecordHint, 2);
        recordCountUtil.setOnCountDownFinish(new CountDownTimerUtil.OnCountDownFinish() {
            @Override
            public void finish() {
                tvRecordHint.setVisibility(View.GONE);
            }
        });

        //课程信息
        studentCourseListBean = (CouresDetailBean) getIntent().getSerializableExtra("teacher");
        roomCallTeacher = new CountDownTimerUtil(btnCallTeacher, 45);

        // Without the "teacher" extra, praiseCount keeps its default of 0.
        if (studentCourseListBean != null) {
            praiseCount = studentCourseListBean.getScheduleCount();
        }

        initFishCameraHeight();

        hideVideoButton();

        PushUtils.reportPushId(this, 3);
    }



    /**
     * 放大缩小鱼眼摄像头 1倍 2倍 3倍
     */
    private ImageView ivMultiple;
    private int fishViewMultiple = 1;
    private int fishTeacherViewMultiple = 1;

    /**
     * Applies the size for the current fishViewMultiple value and swaps the button icon to match.
     * A value of 0 or below matches no branch and changes nothing.
     */
    private void multipleEnlargeFish() {
            //直接改变控件大小
            //通过该方法获取屏幕的一些信息
            if (fishViewMultiple == 1) {
                int width = (int) (AppUtil.getScreenSize(this).widthPixels*1f);
                // Height is always 1.4 times the width, so the aspect ratio stays fixed across all
                // sizes; for a 1080 px wide screen this gives 1080 x 1512.
                int height = (int) (width * 1.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layout_fishCamera.setLayoutParams(layoutParams);
                ivMultiple.setImageResource(R.mipmap.but_multiple);
            } else if (fishViewMultiple == 2) {
                // At size 2 the view is 10% wider than the screen; 1080 px becomes 1188 x 1663
                // after truncation to int.
                int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.1f);
                int height = (int) (width * 1.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layout_fishCamera.setLayoutParams(layoutParams);
                ivMultiple.setImageResource(R.mipmap.but_multiple_1);
            } else if(fishViewMultiple >= 3 ){
                // At size 3 the view is 20% wider than the screen; 1080 px becomes 1296 x 1814.
                int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.2f);
                int height = (int) (width * 1.4f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layout_fishCamera.setLayoutParams(layoutParams);
                ivMultiple.setImageResource(R.mipmap.but_multiple_2);
                // Resets to 0 rather than 1; a caller that increments before calling next lands on
                // 1 again, so the cycle is 1, 2, 3, 1. Any value from 3 upward is treated as 3.
                fishViewMultiple=0;
            }
    }

    /**
     * Same sizing steps as multipleEnlargeFish, applied to the teacher view, with no icon change.
     */
    private void teacherMultipleEnlargeFish() {
        //直接改变控件大小
        //通过该方法获取屏幕的一些信息
        if (fishTeacherViewMultiple == 1) {
            int width = (int) (AppUtil.getScreenSize(this).widthPixels*1f);
            int height = (int) (width * 1.4f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layout_fishCameraTeacher.setLayoutParams(layoutParams);
        } else if (fishTeacherViewMultiple == 2) {
            int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.1f);
            int height = (int) (width * 1.4f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layout_fishCameraTeacher.setLayoutParams(layoutParams);
        } else if(fishTeacherViewMultiple >= 3 ){
            int width = (int) (AppUtil.getScreenSize(this).widthPixels*1.2f);
            int height = (int) (width * 1.4f);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layout_fishCameraTeacher.setLayoutParams(layoutParams);
            // Resets to 0 so an increment before the next call brings the teacher view back to
            // size 1, matching the student view's cycle.
            fishTeacherViewMultiple=0;
        }
    }
}
