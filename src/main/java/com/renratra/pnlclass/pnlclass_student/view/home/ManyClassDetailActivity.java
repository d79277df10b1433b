/*
 * Loads one group class by classId through the presenter and shows its name, teacher and time,
 * plus two list pages, music scores and courseware, held in a two-page ViewPager. The presenter
 * answers through succeed or error. succeed stores the bean, fills the header and hands each list
 * to its fragment. error shows the load-error view, whose reload runs loadData again. The
 * enter-room button shows only when the class status is 1 or the current time falls in the window
 * around its start and end, and a result with request code 3003 reloads the detail.
 */
package com.renratra.pnlclass.pnlclass_student.view.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ManyClassDetailBean;
import com.renratra.pnlclass.pnlclass_student.model.pre_classroom.AppModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.FragmentVPAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.ManyClassDetailPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.fragment.MusicScoreFragment;
import com.renratra.pnlclass.pnlclass_student.view.fragment.WareListFragment;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 1对多课程详情: the class's time and teacher, then two tabs, its music scores and the
 * teacher's courseware. Between 5 minutes before the start and 30 minutes after the end the
 * classroom can be entered from here (the same window the timetable uses).
 */
public class ManyClassDetailActivity extends AppBaseActivity implements IBaseView<ManyClassDetailBean> {

    private ImageView ivTeacher;
    private TextView tvClassName, tvTime, tvTeacher, tvTabScore, tvTabWare, tvEnterRoom;
    private ViewPager viewpager;
    private MusicScoreFragment musicScoreFragment;
    private WareListFragment wareListFragment;
    private ManyClassDetailPresenter presenter;
    /**
     * Last successful detail, null until the first load; a null reply keeps the previous one. The
     * page listener and the enter button both read it.
     */
    private ManyClassDetailBean detailBean;
    /**
     * From the launching intent; used both for the detail request and for entering the room.
     */
    private String classId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_many_class_detail);
    }

    @Override
    public void initView() {
        initTitle(getString(R.string.cls_class_detail));
        ivTeacher = findViewById(R.id.ivTeacher);
        tvClassName = findViewById(R.id.tvClassName);
        tvTime = findViewById(R.id.tvTime);
        tvTeacher = findViewById(R.id.tvTeacher);
        tvTabScore = findViewById(R.id.tvTabScore);
        tvTabWare = findViewById(R.id.tvTabWare);
        tvEnterRoom = findViewById(R.id.tvEnterRoom);
        viewpager = findViewById(R.id.viewpager);
    }

    @Override
    public void initEventData() {
        classId = getIntent().getStringExtra("classId");
        presenter = new ManyClassDetailPresenter();
    }

    @Override
    public void bindEvent() {
        List<Fragment> fragmentList = new ArrayList<>();
        musicScoreFragment = new MusicScoreFragment();
        wareListFragment = new WareListFragment();
        fragmentList.add(musicScoreFragment);
        fragmentList.add(wareListFragment);
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.cls_music_score));
        titles.add(getString(R.string.cls_courseware));
        // Both pages stay alive, so a list handed over before a page was shown is kept.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), fragmentList, titles));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                // A list handed over before the page had its views was only stored; hand it again.
                if (detailBean != null) {
                    musicScoreFragment.setList(detailBean.getMusicScore());
                    wareListFragment.setList(detailBean.getWareList());
                }
            }
        });
        tvTabScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        tvTabWare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        tvEnterRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // studentEnterRoom drops taps in quick succession itself.
                if (detailBean == null) return;
                showProgressDialogCancel(getString(R.string.loading_class));
                // Group classes go in through classStudentIn (class type 2).
                AppModel.getInstance(ManyClassDetailActivity.this).studentEnterRoom(classId, 2, ManyClassDetailActivity.this);
            }
        });
        setOnReLoadDataListener(new OnReLoadDataListener() {
            @Override
            public void onReload() {
                loadData();
            }
        });
        // Styles the first tab at start, since no page change event fires for the initial page.
        selectTab(0);
    }

    @Override
    public void loadData() {
        showProgressDialog(getString(R.string.loading));
        presenter.getClassData(classId, this);
    }

    private void selectTab(int position) {
        // The selected tab gets dark, fake-bold text and the other grey, normal text. invalidate
        // forces the redraw, because changing the Paint alone does not trigger one.
        tvTabScore.setTextColor(Color.parseColor(position == 0 ? "#333333" : "#9B9B9B"));
        tvTabWare.setTextColor(Color.parseColor(position == 1 ? "#333333" : "#9B9B9B"));
        tvTabScore.getPaint().setFakeBoldText(position == 0);
        tvTabWare.getPaint().setFakeBoldText(position == 1);
        tvTabScore.invalidate();
        tvTabWare.invalidate();
    }

    @Override
    public void succeed(ManyClassDetailBean bean) {
        cancelProgressDialog();
        dismissLoadErrorView();
        // A null bean is reported as the class being gone; the header and lists keep whatever an
        // earlier load put there.
        if (bean == null) {
            showDialogToast(getString(R.string.cls_class_gone));
            return;
        }
        detailBean = bean;
        tvClassName.setText(bean.getClassName());
        tvTeacher.setText(bean.getTeacherNick());
        GlideImageLoader.displayNoCache(this, ivTeacher, bean.getHeadIcon(), R.mipmap.ic_teacher_icon);
        // In the Chinese locale the line shows the month and day, the weekday, and a start-end
        // range in hours and minutes. Other locales show only the start, converted from seconds to
        // milliseconds.
        if (LanguageUtil.getCurrentLocale() == Locale.CHINESE) {
            tvTime.setText(AppDateUtil.getStringByFormat(bean.getClassStart(), AppDateUtil.dateFormatMD1)
                    + " 周" + AppDateUtil.dayForWeek(bean.getClassStart()) + " "
                    + AppDateUtil.getStringByFormat(bean.getClassStart(), AppDateUtil.dateFormatHM) + "-"
                    + AppDateUtil.getStringByFormat(bean.getClassEnd(), AppDateUtil.dateFormatHM));
        } else {
            tvTime.setText(AppDateUtil.getEnglishTime(bean.getClassStart() * 1000, AppDateUtil.enFormat));
        }
        // Class times are epoch seconds, so the clock is converted to seconds before comparing.
        long now = System.currentTimeMillis() / 1000;
        // Status 1 shows the button at any time. Otherwise, for a class from 10:00 to 11:00, the
        // button shows strictly after 09:55:00 and strictly before 11:30:00, from subtracting 300
        // seconds and adding 1800.
        boolean canEnter = bean.getStatus() == 1 || (now > bean.getClassStart() - 60 * 5 && now < bean.getClassEnd() + 60 * 30);
        tvEnterRoom.setVisibility(canEnter ? View.VISIBLE : View.GONE);
        // Handing both lists over on every success keeps the two pages current after a reload.
        musicScoreFragment.setList(bean.getMusicScore());
        wareListFragment.setList(bean.getWareList());
    }

    @Override
    public void error(String message) {
        // The error view replaces the content; its reload listener, set in bindEvent, calls
        // loadData again.
        cancelProgressDialog();
        showToast(message);
        showLoadErrorView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the classroom: the class may have ended, so the detail is read again.
        if (requestCode == 3003) {
            loadData();
        }
    }
}
