/*
 * Binds class-history entries into cards that show the teacher, class name, start time, a status
 * label and up to three lines about the class's courseware. Each ViewHolder looks its views up
 * once, and setData fills them for one HistoryListItemBean, picking one of four decorations v1 to
 * v4 by courseware count. Taps go to the single onShowListener given through setOnClickListener:
 * the status label reports onShow only for status "2", and the card body c1 reports onMiddle.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HistoryListItemBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.utils.LanguageUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.ShadowLayout;

import java.util.Locale;

public class HistoryListAdapter extends RecyclerArrayAdapter<HistoryListItemBean> {

    private Context context;
    private onShowListener onShowListener;

    public void setOnClickListener(onShowListener onClick) {
        onShowListener = onClick;
    }

    /**
     * Callback for card taps; onShow serves the class-summary label, onMiddle the card body.
     */
    public interface onShowListener {
        void onShow(HistoryListItemBean bean);


        void onMiddle(HistoryListItemBean bean);

    }

    public HistoryListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Holds the views of one history card, looked up once in the constructor from
     * activity_history_item.
     */
    public class ViewHolder extends BaseViewHolder<HistoryListItemBean> {


        /**
         * Alternative decorations, one per courseware case; setData leaves exactly one of them
         * visible.
         */
        private View v1, v2, v3, v4;

        private ImageView icon;

        private TextView type;
        private ImageView typeImg;
        private ImageView infoImg;
        private TextView date;
        private TextView name;
        private TextView InstrumentsName;
        private TextView info1;
        private TextView info2;
        private TextView info3;
        private ShadowLayout c1;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_history_item);
            v1 = $(R.id.v1);
            v2 = $(R.id.v2);
            v3 = $(R.id.v3);
            v4 = $(R.id.v4);
            icon = $(R.id.icon);
            type = $(R.id.type);
            typeImg = $(R.id.typeImg);
            infoImg = $(R.id.infoImg);
            date = $(R.id.date);
            name = $(R.id.name);
            InstrumentsName = $(R.id.InstrumentsName);
            info1 = $(R.id.info1);
            info2 = $(R.id.info2);
            info3 = $(R.id.info3);
            c1 = $(R.id.c1);

        }


        @Override
        public void setData(HistoryListItemBean person) {


            // Everything optional is hidden first because holders are reused; the branches below
            // then show only what the current bean needs.
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            v4.setVisibility(View.GONE);
            infoImg.setVisibility(View.GONE);
            info1.setVisibility(View.GONE);
            info2.setVisibility(View.GONE);
            info3.setVisibility(View.GONE);


            if (null != person.getCoursewareList()) {
                // The branch uses getCoursewareCount rather than the list size, so the list must
                // hold at least two entries whenever the count is above 1, or get(1) throws
                // IndexOutOfBoundsException.
                if (person.getCoursewareCount() > 2) {
                    info1.setText(person.getCoursewareList().get(0).getCoursewareName());
                    info2.setText(person.getCoursewareList().get(1).getCoursewareName());
                    // With more than two items, two names are listed and the third line gives the
                    // total, with wording chosen by class type 1 or 2.
                    if (person.getClassType() == 1) {
                        info3.setText("共" + person.getCoursewareCount() + "个乐谱");
                    } else if (person.getClassType() == 2) {
                        info3.setText("共" + person.getCoursewareCount() + "个课件");
                    }
                    info1.setVisibility(View.VISIBLE);
                    info2.setVisibility(View.VISIBLE);
                    info3.setVisibility(View.VISIBLE);
                    infoImg.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                } else {
                    // Exactly two items show both names with v2; exactly one shows a single name
                    // with v3; a count of zero or less falls through to v4.
                    if (person.getCoursewareCount() > 1) {
                        info1.setText(person.getCoursewareList().get(0).getCoursewareName());
                        info2.setText(person.getCoursewareList().get(1).getCoursewareName());
                        info1.setVisibility(View.VISIBLE);
                        info2.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.VISIBLE);
                    } else if (person.getCoursewareCount() > 0) {
                        info1.setText(person.getCoursewareList().get(0).getCoursewareName());
                        info1.setVisibility(View.VISIBLE);
                        v3.setVisibility(View.VISIBLE);
                    } else {
                        //当课件＝ 0时，显示详情icon
                        v4.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                //当课件＝ 0时，显示详情icon
                v4.setVisibility(View.VISIBLE);
            }




            // getTimeClass must be a decimal string; it is multiplied by 1000 before going to
            // getWeekNumberStr and getEnglishTime, so those receive milliseconds while the two
            // format calls get the raw value.
            long time = Long.parseLong(person.getTimeClass());
            // The Chinese UI shows date, weekday and hour:minute separated by spaces; any other
            // locale gets a single English-formatted string.
            if (Locale.CHINESE == LanguageUtil.getCurrentLocale()) {
                String data = AppDateUtil.getStringByFormat1(time, AppDateUtil.dateFormatMD2);
                String week = AppDateUtil.getWeekNumberStr(time * 1000);
                String hm = AppDateUtil.getStringByFormat(time, AppDateUtil.dateFormatHM);
                date.setText(data + " " + week + " " + hm);
            } else {
                date.setText(AppDateUtil.getEnglishTime(time * 1000, AppDateUtil.enFormat));
            }

            name.setText(person.getTeacherName());
            InstrumentsName.setText(person.getClassName());
            GlideImageLoader.display(getContext(), icon, person.getTeacherHeadIcon(), R.mipmap.ic_teacher_icon);

            // Status codes are compared as strings: 1 waits for a class summary, 2 has one, and 3
            // is an absent class; each sets the label text, colour and icon.
            if ("1".equals(person.getStatus())) {
                type.setText(context.getString(R.string.waiting_for_class_summary));
                type.setTextColor(Color.parseColor("#9B9B9B"));
                typeImg.setImageResource(R.mipmap.ic_clock1);
            } else if ("2".equals(person.getStatus())) {
                type.setText(context.getString(R.string.class_summary));
                type.setTextColor(Color.parseColor("#FF5570"));
                typeImg.setImageResource(R.mipmap.ic_baogao1);
            } else if ("3".equals(person.getStatus())) {
                type.setText("缺勤课");
                type.setTextColor(Color.parseColor("#9B9B9B"));
                typeImg.setImageResource(R.mipmap.ic_baogao3);
            }


            // The label reacts only for status 2, the one state with a summary to show; the check
            // runs at tap time against the bean bound here.
            type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("2".equals(person.getStatus())) {
                        onShowListener.onShow(person);
                    }
                }
            });
            // The card body always reports onMiddle, whatever the status.
            c1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onMiddle(person);
                }
            });
        }
    }
}
