/*
 * Overlay announcing a new class record, showing the record text, a grade medal and a prompt. A
 * tap may open the record detail, and the overlay then removes itself. The tap handler picks the
 * screen in two steps. Only a record whose useNewData is "1" asks UnNewH5UrlPresenter for a page
 * address, and the answer decides between the native detail screen and the web screen. A downward
 * swipe of 30 dp dismisses the overlay without opening anything.
 */
package com.renratra.pnlclass.pnlclass_student.view.view_controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RecordPushBean;
import com.renratra.pnlclass.pnlclass_student.bean.UnNewH5UrlBean;
import com.renratra.pnlclass.pnlclass_student.other.common.gesture_detector.SimpleGestureDetector;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.presenter.UnNewH5UrlPresenter;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailActivity;
import com.renratra.pnlclass.pnlclass_student.view.class_pld.StudentRecordDetailH5Activity;

public class NewRecordView extends BaseView {

    private View layout;
    private TextView gainMedalTv;
    private ImageView medalIv;
    private TextView tvConAfter;

    private RecordPushBean record;

    public NewRecordView(Context context, RecordPushBean record) {
        super(context);
        setContentView(R.layout.layout_new_record);

        this.record = record;

        initView();
    }

    private void initView() {

        layout = findViewById(R.id.layout);
        gainMedalTv = (TextView) findViewById(R.id.gainMedalTv);
        medalIv = (ImageView) findViewById(R.id.medalIv);
        tvConAfter = (TextView) findViewById(R.id.tvConAfter);

        // With a null record the views stay unfilled and initEvent is never reached, so neither
        // the tap nor the swipe is wired.
        if (record == null) {
            return;
        }

        gainMedalTv.setText(record.getRecord_content());

        // The grade is matched exactly and by case: "A" shows ic_a_small, while a lowercase "a",
        // null or any value outside S to D falls back to the S medal.
        if ("S".equals(record.getRecord_grade())) {
            medalIv.setImageResource(R.mipmap.ic_s_small);
        } else if ("A".equals(record.getRecord_grade())) {
            medalIv.setImageResource(R.mipmap.ic_a_small);
        } else if ("B".equals(record.getRecord_grade())) {
            medalIv.setImageResource(R.mipmap.ic_b_small);
        } else if ("C".equals(record.getRecord_grade())) {
            medalIv.setImageResource(R.mipmap.ic_c_small);
        } else if ("D".equals(record.getRecord_grade())) {
            medalIv.setImageResource(R.mipmap.ic_d_small);
        } else {
            medalIv.setImageResource(R.mipmap.ic_s_small);
        }

        tvConAfter.setText("请查看你的课后单");

        initEvent();
    }

    private void initEvent() {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any other useNewData value, including null, opens nothing, but the tap still
                // dismisses the overlay.
                if ("1".equals(record.getUseNewData())) {
                    // The class id is joined to an empty string, so whatever its type it is sent
                    // as text.
                    new UnNewH5UrlPresenter().newH5Url(record.getClass_id() + "", new DataResponseCallback<UnNewH5UrlBean>() {

                        @Override
                        public void onResponseSuccess(UnNewH5UrlBean result) {
                            // An empty or null address falls back to the native detail screen,
                            // keyed by class id and record id. Otherwise the address and its
                            // exclass flag go to the web screen.
                            if (TextUtils.isEmpty(result.getH5Url())) {
                                Intent intent = new Intent(mContext, StudentRecordDetailActivity.class);
                                intent.putExtra("classId", record.getClass_id());
                                intent.putExtra("recordId", record.getRecord_id());
                                mContext.startActivity(intent);
                            } else {
                                Intent intent = new Intent(mContext, StudentRecordDetailH5Activity.class);
                                intent.putExtra("url", result.getH5Url());
                                intent.putExtra("isExClass", result.getIsExclass());
                                mContext.startActivity(intent);
                            }

                        }

                        @Override
                        public void onResponseFail(String error) {
                            // A failed request is only logged; by then the overlay is already gone
                            // and no screen opens.
                            AppLogUtil.e(error);
                        }
                    });
                }

                // This runs right after the request is sent, not after it answers, so the overlay
                // disappears at once. The callback can still start activities because dismiss
                // leaves mContext set.
                dismiss();
            }
        });

        SimpleGestureDetector simpleGestureDetector = new SimpleGestureDetector(mContext, layout);
        simpleGestureDetector.setDownDistance(AppUtil.dip2px(mContext, 30f));
        simpleGestureDetector.setOnGestureDetectorListener(new SimpleGestureDetector.OnGestureDetectorListener() {
            @Override
            public void down() {
                AppLogUtil.i("向下滑");
                dismiss();
            }

            @Override
            public void left() {

            }

            @Override
            public void right() {

            }

            @Override
            public void up() {

            }
        });
    }
}
