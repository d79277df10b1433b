/*
 * Fills a calendar grid from CalendarInfoListBean days. Cells with zeroTime above 0 show the today
 * mark 今 or the formatted day, and the others are blank. A spot under the day uses bg_line_red2
 * when errorCount is positive, bg_line_red when only normalCount is, and is hidden otherwise.
 * select holds the zeroTime of the chosen day, and the matching cell is styled last with
 * bg_kb_select. Taps report through SelectListener; the adapter never changes select, so the
 * caller sets it and rebinds.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTabInfoBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;

import java.util.List;

public class TableMonthAdapter extends RecyclerArrayAdapter<ClassTabInfoBean.CalendarInfoListBean> {
    private SelectListener selectListener;
    /**
     * -1 means no day is chosen; while it is -1, today's cell takes the selected background
     * instead.
     */
    public int select = -1;

    public TableMonthAdapter(Context context, List<ClassTabInfoBean.CalendarInfoListBean> objects) {
        super(context, objects);
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ClassTabInfoBean.CalendarInfoListBean> {
        private TextView day;
        private View spot;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_table_item);
            day = (TextView) $(R.id.day);
            spot = $(R.id.spot);
        }

        @Override
        public void setData(final ClassTabInfoBean.CalendarInfoListBean person) {

            day.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A cell whose error and normal counts are both 0 ignores taps unless it is
                    // today.
                    if (person.getErrorCount() == 0 && person.getNormalCount() == 0 && !(person.getIsToday() == 1)) {
                        return;
                    }
                    // Passes the cell's zeroTime as the first argument and getDataPosition as the
                    // second; selectListener has no null check, so set it before any tap.
                    selectListener.OnSelectListener(person.getZeroTime(), getDataPosition());
                }
            });
            if(person.getZeroTime() > 0){
                if(person.getIsToday() == 1) {
                    day.setText("今");
                    day.setTextColor(Color.parseColor("#FF5570"));
                    day.getPaint().setFakeBoldText(true);
                    // Once any day is selected, today drops to bg_kb_select2 unless it is that
                    // day, which the select check further down restores.
                    if (select == -1) {
                        day.setBackgroundResource(R.drawable.bg_kb_select);
                    } else {
                        day.setBackgroundResource(R.drawable.bg_kb_select2);
                    }
                }else{
                    AppViewUtil.normalText(day);
                    day.setTextColor(Color.parseColor("#9B9B9B"));
                    day.setText(AppDateUtil.getStringByFormat1(person.getZeroTime(), AppDateUtil.dateFormatD));
                    day.setBackgroundResource(R.drawable.bg_kb_select2);
                }
            }else{
                day.setText("");
                AppViewUtil.normalText(day);
                day.setTextColor(Color.parseColor("#9B9B9B"));
                day.setBackgroundResource(R.drawable.bg_kb_select2);
            }

            // Errors take precedence: a day with 2 errors and 5 normal entries gets bg_line_red2.
            // Non-today days with a spot switch to the darker #4A4A4A text, while today keeps its
            // pink look.
            if (person.getErrorCount() > 0){
                spot.setVisibility(View.VISIBLE);
                spot.setBackgroundResource(R.drawable.bg_line_red2);
                if(!(person.getIsToday() == 1)) {
                    AppViewUtil.normalText(day);
                    day.setTextColor(Color.parseColor("#4A4A4A"));
                }
            }else if(person.getNormalCount() > 0){
                spot.setVisibility(View.VISIBLE);
                spot.setBackgroundResource(R.drawable.bg_line_red);
                if(!(person.getIsToday() == 1)) {
                    AppViewUtil.normalText(day);
                    day.setTextColor(Color.parseColor("#4A4A4A"));
                }
            }else{
                spot.setVisibility(View.GONE);
            }


            // This check runs after all other styling, so the selected cell's bold text and
            // bg_kb_select override whatever was set above, and today also gets back its 今 mark
            // and pink color.
            if (person.getZeroTime() == select) {
                if(person.getIsToday() == 1){
                    day.setText("今");
                    day.setTextColor(Color.parseColor("#FF5570"));
                }
                day.getPaint().setFakeBoldText(true);
                day.setBackgroundResource(R.drawable.bg_kb_select);
            }
        }
    }
    public interface SelectListener {
        void OnSelectListener(int year, int position);
    }


    public Toast mToast;

    /**
     * Reuses one Toast built from the application context, updating its text and duration instead
     * of creating a new toast on each call.
     */
    private void showMyToast(String s) {
        if (mToast == null) {
            mToast = Toast.makeText(getContext().getApplicationContext(), s, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(s);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
