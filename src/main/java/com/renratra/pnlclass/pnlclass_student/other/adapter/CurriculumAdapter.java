/*
 * Renders a timetable strip of days, one cell per DayListBean, and keeps a single selected day.
 * Each bind styles the cell from the bean's flags: current day, class count, red dot, greyed text
 * and selection. A selected bean writes its data position into the adapter-wide fromPosition. A
 * tap on a real day clears the old selection, marks the new one, reports the date and both
 * positions to the SelectListener, then refreshes both cells, so setSelectListener must be called
 * before any tap.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.home.TimetableListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

import java.util.List;

public class CurriculumAdapter extends RecyclerArrayAdapter<TimetableListBean.DayListBean> {
    /**
     * Data position of the currently selected day, shared by every holder. It is written when a
     * bean with select == 1 is bound and again after each tap.
     */
    public int fromPosition;
    private Context context;
    private int month;
    private SelectListener selectListener;


    public void setMonth(int month) {
        this.month = month;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public interface SelectListener {

        /**
         * Receives the tapped day's dateTime, its data position, and the data position of the
         * previously selected day.
         */
        void OnSelectListener(long dateTime, int dataPosition, int fromPosition);
    }

    public CurriculumAdapter(Context context, List<TimetableListBean.DayListBean> objects) {
        super(context, objects);
        this.context = context;

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<TimetableListBean.DayListBean> {
        private TextView day;
        private View v1;
        private View view_red;
        private View num;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_timetable_item);
            day = $(R.id.day);
            num = $(R.id.num);
            v1 = $(R.id.v1);
            view_red = $(R.id.view_red_class_table);
        }

        @Override
        public void setData(TimetableListBean.DayListBean dayListBean) {
            // The class badge shows only for a count above zero; the padding-day branch below can
            // hide it again.
            num.setVisibility(dayListBean.getClassNum() > 0 ? View.VISIBLE : View.GONE);

            // The current day shows the localized "today" label in highlight colour with the
            // highlighted badge, skipping the date and grey handling.
            if (dayListBean.getIsCurrent() == 1) {
                day.setText(context.getString(R.string.today1));
                day.setTextColor(Color.parseColor("#FF5570"));
                num.setBackgroundResource(R.drawable.bad_r3_7580e5);
            } else {
                num.setBackgroundResource(R.drawable.bad_r3_999999);
                day.setText(AppDateUtil.getStringByFormat1(dayListBean.getDateTime(), AppDateUtil.dateFormatD));
                // A dateTime of -1 marks an empty padding cell. Its formatted text, set just
                // above, is replaced with "", and its badge is hidden.
                if (dayListBean.getDateTime() == -1) {
                    day.setText("");
                    num.setVisibility(View.GONE);
                } else if (dayListBean.getAsh() == -1) {
                    day.setTextColor(Color.parseColor("#999999"));
                } else {
                    day.setTextColor(Color.parseColor("#666666"));
                }
            }

            if (dayListBean.getHasRed() == 1) {
                view_red.setVisibility(View.VISIBLE);
            } else {
                view_red.setVisibility(View.GONE);
            }
            // When more than one bean has select == 1, fromPosition ends up at whichever of them
            // was bound last.
            if (dayListBean.getSelect() == 1) {
                fromPosition = getDataPosition();
                v1.setBackgroundResource(R.drawable.bg_kb_select);
                day.getPaint().setFakeBoldText(true);
            } else {
                day.getPaint().setFakeBoldText(false);
                v1.setBackgroundResource(0);
            }
            v1.setOnClickListener(v -> {
                // Padding cells ignore taps, so the selection never moves onto an empty cell.
                if (dayListBean.getDateTime() == -1) {
                    return;
                }

                // Example: with day 3 selected and day 9 tapped, bean 3 gets select 0 and is
                // rebound, bean 9 is marked, the listener gets (dateTime, 9, 3), fromPosition
                // becomes 9, and cell 9 is rebound. The listener sees the old position only
                // because it runs before fromPosition is updated.
                getAllData().get(fromPosition).setSelect(0);
                notifyItemChanged(fromPosition);
                dayListBean.setSelect(1);
                day.getPaint().setFakeBoldText(true);
                v1.setBackgroundResource(R.drawable.bg_kb_select);
                selectListener.OnSelectListener(dayListBean.getDateTime(), getDataPosition(), fromPosition);
                fromPosition = getDataPosition();
                notifyItemChanged(fromPosition);
            });
        }
    }
}
