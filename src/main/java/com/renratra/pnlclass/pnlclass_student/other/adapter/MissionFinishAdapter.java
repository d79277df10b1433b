/*
 * Binds finished-mission rows into a RecyclerView through EasyRecyclerView's RecyclerArrayAdapter,
 * with one ViewHolder per row inflated from list_mission_finish. Each bind fills in the task name,
 * two point labels and a completion date, then picks one of three looks from the row's status.
 * Taps go to the single onShowListener set through setOnClickListener. The rule view reports the
 * task's name and description, and the button reports the whole row. The listener must be set
 * before the first tap, because both click handlers call it without a check.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.MissionFinishBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

import java.util.List;

public class MissionFinishAdapter extends RecyclerArrayAdapter<MissionFinishBean.RowsBean> {

    private onShowListener onShowListener;

    public MissionFinishAdapter(Context context, List<MissionFinishBean.RowsBean> objects) {
        super(context, objects);
    }

    public void setOnClickListener(onShowListener listener) {
        onShowListener = listener;
    }

    /**
     * These are the callbacks for the two tappable areas of a row. postion is the data position
     * read when the tap happens, not when the row was bound.
     */
    public interface onShowListener {
        void onShow(int postion, String missionTitle, String missionTxtRule);
        void onShowMission(int postion, MissionFinishBean.RowsBean rowsBean);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<MissionFinishBean.RowsBean> {

        private TextView t1,t2,t3,t4,t5,t6;
        private ImageView img;
        private Button bt_next;
        private View rule;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_mission_finish);
            t1=$(R.id.t1);
            img=$(R.id.img);
            t2=$(R.id.t2);
            t3=$(R.id.t3);
            t4=$(R.id.t4);
            t5=$(R.id.t5);
            t6=$(R.id.t6);
            bt_next=$(R.id.bt_next);
            rule=$(R.id.rule);
        }

        @Override
        public void setData(MissionFinishBean.RowsBean row) {
            Log.i("ViewHolder", "position" + getDataPosition());

            t1.setText(row.getTaskName());
            // The point value sits inside a font tag, so Html.fromHtml colors only the "+N" part.
            // For growPoints 5 the markup ends in "<font color='#FF5570'>+5</font>".
            String greens = "成长值<font color='#FF5570'>+"+row.getGrowPoints()+"</font>";
            t2.setText(Html.fromHtml(greens));

            String golden = "音乐石<font color='#FF5570'>+"+row.getGoalPoints()+"</font>";
            t3.setText(Html.fromHtml(golden));

            // The date is formatted with AppDateUtil.dateFormatYMD22, and the completing string
            // resource is appended with no separator. The resource is read through the application
            // context, not the holder's.
            String completiontime = AppDateUtil.getStringByFormat(row.getCompletionTime(), AppDateUtil.dateFormatYMD22)+ UIApplication.getInstance().getBaseContext().getResources().getString(R.string.completing);
            t4.setText(completiontime);

            // Every branch sets the visibility of all four status views, so a recycled holder
            // never keeps the previous row's layout. Status 1 shows the button and t5. Status 2
            // and every other value show the image and t6, each with its own icon and text.
            if(row.getStatus()==1){
                bt_next.setVisibility(View.VISIBLE);
                img.setVisibility(View.GONE);
                t6.setVisibility(View.GONE);
                t5.setVisibility(View.VISIBLE);
                // Only status 1 attaches a button listener. In the other branches the button is
                // hidden, so a listener left over from an earlier row cannot be tapped.
                bt_next.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShowListener.onShowMission(getDataPosition(), row);
                    }
                });
            }
            else if(row.getStatus()==2){
                bt_next.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.ic_wancheng);
                t6.setVisibility(View.VISIBLE);
                t6.setText("已领取");
                t5.setVisibility(View.GONE);
            }
            else{
                bt_next.setVisibility(View.GONE);
                img.setVisibility(View.VISIBLE);
                img.setImageResource(R.mipmap.ic_shixiao);
                t6.setVisibility(View.VISIBLE);
                t6.setText("已失效");
                t5.setVisibility(View.GONE);
            }

            // t5 is filled for every status, even though it is visible only for status 1.
            t5.setText(row.getValidDayDesc());
            rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShowListener.onShow(getDataPosition(),row.getTaskName(),row.getTaskDesc());
                }
            });
        }
    }
}
