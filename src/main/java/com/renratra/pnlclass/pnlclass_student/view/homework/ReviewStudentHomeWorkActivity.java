/*
 * Shows a student's homework images one page at a time, with back and forward arrows. loadData
 * creates a presenter and fetches one GetHomeWorkSingeImgBean. Whether the "from" extra is null
 * decides the call: the content, student and course ids, or only the course id. On success the
 * bean is stored, the video list area is hidden, and showImg loads the image at pageSelected
 * through Glide and sets the arrows. initView must run before initEventData because the latter
 * writes the title into tv_name.
 */
package com.renratra.pnlclass.pnlclass_student.view.homework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GetHomeWorkSingeImgBean;
import com.renratra.pnlclass.pnlclass_student.bean.RecordJobVideoBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.RecordingWorkVideoListDialog;
import com.renratra.pnlclass.pnlclass_student.presenter.WorkVideoPostPresenter;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.PracticeVideoPlayActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 学生的作业
 */
public class ReviewStudentHomeWorkActivity extends AppBaseActivity implements View.OnClickListener {

    private ImageView btn_back;
    //标题
    private TextView tv_name;
    //课程id
    private String hwCourseId;
    //学生id
    private String studentId;
    //内容id
    private String contentId;
    //作业标题
    private String title;
    //上一页、下一页
    private ImageView lastImg, nextImg;

    /**
     * Shows the size of the list the video dialog last reported through getData.
     */
    private TextView numTv;
    /**
     * Opens the video list dialog when clicked; hidden by either success callback.
     */
    private ConstraintLayout workVideoListCl;
    /**
     * Target view for the currently selected homework image.
     */
    private ImageView yuepuIv;
    //作业视频列表
    private List<RecordJobVideoBean> videoBeanList = new ArrayList<>();
    /**
     * Only its null-ness is used, to choose the presenter request in loadData.
     */
    private String from;

    /**
     * Zero-based index into the bean's image list, changed only by the arrow clicks.
     */
    private int pageSelected = 0;
    /**
     * Null until a succeed callback stores it; showImg dereferences it without a check.
     */
    private GetHomeWorkSingeImgBean mGetHomeWorkSingeImgBean;
    private WorkVideoPostPresenter workVideoPostPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // View lookups happen in initView, not here.
        setContentView(R.layout.activity_review_student_home_work);

    }

    @Override
    public void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        nextImg = (ImageView) findViewById(R.id.nextImg);
        nextImg.setOnClickListener(this);
        lastImg = (ImageView) findViewById(R.id.lastImg);
        lastImg.setOnClickListener(this);
        numTv = (TextView) findViewById(R.id.numTv);
        workVideoListCl = (ConstraintLayout) findViewById(R.id.workVideoListCl);
        workVideoListCl.setOnClickListener(this);
        yuepuIv = (ImageView) findViewById(R.id.yuepuIv);
    }

    @Override
    public void initEventData() {
        // Each extra may be null when the starting Intent did not set it.
        hwCourseId = getIntent().getStringExtra("hwCourseId");
        studentId = getIntent().getStringExtra("studentId");
        contentId = getIntent().getStringExtra("contentId");
        title = getIntent().getStringExtra("title");
        from = getIntent().getStringExtra("from");
        // A null title leaves whatever text the layout gives tv_name.
        if (title != null) {
            tv_name.setText(title);
        }
    }

    @Override
    public void loadData() {
        workVideoPostPresenter = new WorkVideoPostPresenter();
        if (from == null) {
            // Ids go to the presenter in the order content, student, course.
            workVideoPostPresenter.getSingeCourseImg(contentId, studentId, hwCourseId, new IBaseView<GetHomeWorkSingeImgBean>() {
                @Override
                public void succeed(GetHomeWorkSingeImgBean mBean) {
                    mGetHomeWorkSingeImgBean = mBean;
                    workVideoListCl.setVisibility(View.GONE);
                    // With zero or one image both arrows are hidden; showImg loads nothing for an
                    // empty list.
                    if (mBean.getImgList().size() <= 1) {
                        lastImg.setVisibility(View.GONE);
                        nextImg.setVisibility(View.GONE);
                    } else {
                        // The back arrow is left alone here; showImg sets both arrows for index 0
                        // right after.
                        nextImg.setVisibility(View.VISIBLE);
                    }
                    showImg();
                }

                // Failures show the message. The bean stays null, and the arrows stay hidden as the
                // layout has them, so showImg is not reached.
                @Override
                public void error(String s) {
                    showToast(s);
                }
            });
        } else {
            // This branch sends only the course id; contentId and studentId are not used.
            workVideoPostPresenter.getSinglePrivateCourse(hwCourseId, new IBaseView<GetHomeWorkSingeImgBean>() {
                @Override
                public void succeed(GetHomeWorkSingeImgBean mBean) {
                    mGetHomeWorkSingeImgBean = mBean;
                    workVideoListCl.setVisibility(View.GONE);
                    // Same arrow handling as the other branch.
                    if (mBean.getImgList().size() <= 1) {
                        lastImg.setVisibility(View.GONE);
                        nextImg.setVisibility(View.GONE);
                    } else {
                        nextImg.setVisibility(View.VISIBLE);
                    }
                    showImg();
                }

                @Override
                public void error(String s) {
                    showToast(s);
                }
            });

        }

    }

    //展示作业视频列表
    private void showVideoListDialog() {

        // The dialog gets the current videoBeanList; its getData callback may replace that list,
        // and the replacement is passed the next time the dialog opens.
        RecordingWorkVideoListDialog videoListDialog = new RecordingWorkVideoListDialog.Builder(mContext).show(new RecordingWorkVideoListDialog.IDialogView() {
            @Override
            public void itemClick(RecordJobVideoBean bean) {
                //点击视频跳转到播放界面
                Bundle bundle = new Bundle();
                //播放链接
                bundle.putString("url", bean.getUrl());
                //标题为空
                bundle.putString("title", "");
                // The player screen gets the video URL and an empty title as extras.
                startActivity(new Intent(mContext, PracticeVideoPlayActivity.class).putExtras(bundle));


            }

            @Override
            public void getData(List<RecordJobVideoBean> list) {
                // The field now refers to the dialog's list.
                videoBeanList = list;
                //显示作业条数
                numTv.setText("" + videoBeanList.size());
            }
        }, videoBeanList, false).create();
        // Touching outside the dialog closes it.
        videoListDialog.setCanceledOnTouchOutside(true);
        videoListDialog.show();
    }


    @Override
    public void bindEvent() {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //退出页面
            case R.id.btn_back:
                finishActivity();
                break;
            //上一页
            case R.id.lastImg:
                // showImg hides this arrow at index 0, so once it has run a click cannot push the
                // index below 0.
                pageSelected--;
                showImg();
                break;
            //下一页
            case R.id.nextImg:
                // showImg hides this arrow at the last index, so clicks cannot pass the end once
                // it has run.
                pageSelected++;
                showImg();
                break;
            case R.id.workVideoListCl:
                // The dialog is opened only from this click.
                showVideoListDialog();

                break;
        }
    }

    private void showImg() {
        // An empty list leaves the image and the arrows unchanged.
        if (mGetHomeWorkSingeImgBean.getImgList().isEmpty()) {
            return;
        }
        if (pageSelected == 0) {
            lastImg.setVisibility(View.GONE);
        } else {
            lastImg.setVisibility(View.VISIBLE);
        }
        // Example with 3 images: at index 0 back is hidden and forward shown; at index 2 (size -
        // 1) forward is hidden.
        if (pageSelected == mGetHomeWorkSingeImgBean.getImgList().size() - 1) {
            nextImg.setVisibility(View.GONE);
        } else {
            nextImg.setVisibility(View.VISIBLE);
        }
        String url = mGetHomeWorkSingeImgBean.getImgList().get(pageSelected).getImgUrl();
        // img_loading is passed as the placeholder while Glide fetches the URL.
        GlideImageLoader.display(mContext, yuepuIv, url, R.mipmap.img_loading);
    }
}
