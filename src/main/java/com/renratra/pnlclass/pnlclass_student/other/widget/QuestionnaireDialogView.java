/*
 * Runs a three-question yes/no questionnaire in a dialog that the user cannot cancel. It records
 * each answer in one shared web bean and submits the bean through the presenter when the last
 * question is answered or the user skips. The step field decides both which question is shown and
 * which bean field a tap writes. Each toStep method rewrites the texts and restores the mark for
 * an answer already stored, so going back shows the earlier choice. Finishing swaps the question
 * views for an animated "good" view and dismisses the dialog after a delay.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.web.QuestionnaireWebBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.presenter.QuestionnairePresenter;

public class QuestionnaireDialogView {
    private Context context;
    private Dialog dialog;
    private String classId;
    private QuestionnaireWebBean webBean;
    /**
     * Current question, 1 to 3. The back and answer handlers read it to choose the field to set
     * and the next step.
     */
    private int step = 1;
    private QuestionnairePresenter questionnairePresenter;

    private ImageView returnIv;
    private TextView skipTv;
    private TextView text;
    private TextView stepTv;
    private TextView questionTv;
    private TextView selectOneTv;
    private TextView selectTwoTv;
    private ImageView selectOneIv;
    private ImageView selectTwoIv;
    private TextView goodTv;
    private ImageView goodIv;

    public QuestionnaireDialogView(Context context, String classId) {
        this.context = context;
        this.classId = classId;
        // Each dialog instance starts a new bean. A skip submits it with any unanswered fields
        // left at their initial values.
        webBean = new QuestionnaireWebBean();
        questionnairePresenter = new QuestionnairePresenter();
        initView();
    }
    private void initView() {
        View view = View.inflate(context, R.layout.dialog_questionnaire, null);
        // Cancelable is off, so the dialog closes only through skip or after the final answer, not
        // by back key or outside touch.
        dialog = new AlertDialog.Builder(context, R.style.MyDialog).setView(view).create();
        dialog.setCancelable(false);
        returnIv = view.findViewById(R.id.returnIv);
        skipTv = view.findViewById(R.id.skipTv);
        text = view.findViewById(R.id.text);
        stepTv = view.findViewById(R.id.stepTv);
        questionTv = view.findViewById(R.id.questionTv);
        selectOneTv = view.findViewById(R.id.selectOneTv);
        selectTwoTv = view.findViewById(R.id.selectTwoTv);
        selectOneIv = view.findViewById(R.id.selectOneIv);
        selectTwoIv = view.findViewById(R.id.selectTwoIv);
        goodTv = view.findViewById(R.id.goodTv);
        goodIv = view.findViewById(R.id.goodIv);
        // Listeners are attached and step 1 drawn only after every view has been found, because
        // toStepOne touches all of them.
        initEvent();
        toStepOne();
    }

    private void initEvent() {
        returnIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step 1 has no case because the back button is hidden on that step.
                switch (step) {
                    case 2:
                        toStepOne();
                        break;
                    case 3:
                        toStepTwo();
                        break;
                }
            }
        });
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping submits whatever has been answered so far, tagged with the class id.
                dialog.dismiss();
                webBean.setClassId(classId);
                questionnairePresenter.commitSeleced(webBean);
            }
        });
        selectOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first option reads "否" (no) and stores 2. The second reads "是" (yes) and
                // stores 1. For example, "no" on step 2 sets LoveWho to 2 and moves to step 3.
                if (step == 1) {
                    webBean.setLoveTeacher(2);
                    toStepTwo();
                } else if (step == 2) {
                    webBean.setLoveWho(2);
                    toStepThree();
                } else if (step == 3) {
                    webBean.setHoleTeacher(2);
                    finish();
                }
            }
        });
        selectTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (step == 1) {
                    webBean.setLoveTeacher(1);
                    toStepTwo();
                } else if (step == 2) {
                    webBean.setLoveWho(1);
                    toStepThree();
                } else if (step == 3) {
                    // Answering step 3 ends the questionnaire and submits all three answers.
                    webBean.setHoleTeacher(1);
                    finish();
                }
            }
        });
    }
    private void toStepOne() {
        step = 1;
        returnIv.setVisibility(View.GONE);
        stepTv.setText("1");
        questionTv.setText("今天上陪练课效果是否比自己练习好？");
        selectOneTv.setText("否");
        selectTwoTv.setText("是");
        AppViewUtil.setTextViewDrawable(context, selectOneTv, R.mipmap.ic_dislike, 1);
        AppViewUtil.setTextViewDrawable(context, selectTwoTv, R.mipmap.ic_like, 1);
        // Restores an earlier answer when the user comes back: 1 (yes) marks the second option, 2
        // (no) marks the first, and any other value marks neither.
        if (webBean.getLoveTeacher() == 1) {
            selectOneIv.setVisibility(View.GONE);
            selectTwoIv.setVisibility(View.VISIBLE);
        } else if (webBean.getLoveTeacher() == 2) {
            selectOneIv.setVisibility(View.VISIBLE);
            selectTwoIv.setVisibility(View.GONE);
        } else {
            selectOneIv.setVisibility(View.GONE);
            selectTwoIv.setVisibility(View.GONE);
        }
    }

    private void toStepTwo() {
        step = 2;
        // Steps 2 and 3 show the back button so the user can revisit the previous question.
        returnIv.setVisibility(View.VISIBLE);
        stepTv.setText("2");
        questionTv.setText("今天练琴时间是不是比平时长？");
        selectOneTv.setText("否");
        selectTwoTv.setText("是");
        AppViewUtil.setTextViewDrawable(context, selectOneTv, R.mipmap.ic_dislike, 1);
        AppViewUtil.setTextViewDrawable(context, selectTwoTv, R.mipmap.ic_like, 1);
        if (webBean.getLoveWho() == 1) {
            selectOneIv.setVisibility(View.GONE);
            selectTwoIv.setVisibility(View.VISIBLE);
        } else if (webBean.getLoveWho() == 2) {
            selectOneIv.setVisibility(View.VISIBLE);
            selectTwoIv.setVisibility(View.GONE);
        } else {
            selectOneIv.setVisibility(View.GONE);
            selectTwoIv.setVisibility(View.GONE);
        }
    }

    private void toStepThree() {
        step = 3;
        returnIv.setVisibility(View.VISIBLE);
        stepTv.setText("3");
        questionTv.setText("陪练课是否有帮助？");
        selectOneTv.setText("否");
        selectTwoTv.setText("是");
        AppViewUtil.setTextViewDrawable(context, selectOneTv, R.mipmap.ic_dislike, 1);
        AppViewUtil.setTextViewDrawable(context, selectTwoTv, R.mipmap.ic_like, 1);
        if (webBean.getHoleTeacher() == 1) {
            selectOneIv.setVisibility(View.GONE);
            selectTwoIv.setVisibility(View.VISIBLE);
        } else if (webBean.getHoleTeacher() == 2) {
            selectOneIv.setVisibility(View.VISIBLE);
            selectTwoIv.setVisibility(View.GONE);
        } else {
            selectOneIv.setVisibility(View.GONE);
            selectTwoIv.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the questionnaire with the "good" view and submits the bean.
     */
    private void finish() {
        returnIv.setVisibility(View.GONE);
        skipTv.setVisibility(View.GONE);
        text.setVisibility(View.GONE);
        stepTv.setVisibility(View.GONE);
        questionTv.setVisibility(View.GONE);
        selectOneTv.setVisibility(View.GONE);
        selectTwoTv.setVisibility(View.GONE);
        selectOneIv.setVisibility(View.GONE);
        selectTwoIv.setVisibility(View.GONE);
        goodTv.setVisibility(View.VISIBLE);
        goodIv.setVisibility(View.VISIBLE);
        // The options are made unclickable as well as hidden, so no further answer is recorded
        // after finishing.
        selectOneTv.setClickable(false);
        selectTwoTv.setClickable(false);
        // Grows the image from 10% to full size around its own centre over 1200 ms.
        ScaleAnimation animation = new ScaleAnimation(0.1f, 1f, 0.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1200);
        goodIv.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // The dialog waits another 1800 ms after the animation ends, so it closes about
                // 3000 ms after the last answer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 1800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

        });
        // Submission happens at once, without waiting for the animation or the dismissal.
        webBean.setClassId(classId);
        questionnairePresenter.commitSeleced(webBean);
    }
    public void show() {
        // The guard keeps a second show() call from displaying the dialog again or recording the
        // display twice.
        if(!dialog.isShowing()) {
            dialog.show();
            questionnairePresenter.recordShowed(classId);
        }
    }

}
