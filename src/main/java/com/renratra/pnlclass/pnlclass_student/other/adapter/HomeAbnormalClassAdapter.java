/*
 * Shows a list of abnormal classes, each with a teacher avatar, an optional title badge, a time
 * span, the instrument name and a reason. In edit mode each row swaps its action group for a
 * checkbox, and ticked rows are remembered in checkedItems by object identity, so the selection
 * follows the bean rather than the row position as holders are recycled. Outside edit mode, the
 * cancel and change-teacher buttons report to one onClickListener with the tapped view, the row's
 * data position and its bean.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ClassAbnormalClassListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

/**
 * 异常课程列表
 */
public class HomeAbnormalClassAdapter extends RecyclerArrayAdapter<ClassAbnormalClassListBean.RowsBean> {
    /**
     * Read on each bind; setEdit only stores it, so rows switch mode only when they are bound
     * again, for example after a notify call.
     */
    private boolean isEdit = false;
    private onClickListener onClickListener;
    /**
     * Identity-based set: two beans that compare equal still count as separate selections, and a
     * bean re-created by a reload starts out unselected.
     */
    private final Set<ClassAbnormalClassListBean.RowsBean> checkedItems =
            Collections.newSetFromMap(new IdentityHashMap<ClassAbnormalClassListBean.RowsBean, Boolean>());

    public HomeAbnormalClassAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new viewHolder(parent, R.layout.list_item_home_abnormal_class);
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnClickListener(HomeAbnormalClassAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * One callback serves both row actions; the first argument, tvCancelClass or tvAgainTeacher,
     * tells them apart.
     */
    public interface onClickListener {
        void onClick(View view, int position, ClassAbnormalClassListBean.RowsBean data);
    }

    public class viewHolder extends BaseViewHolder<ClassAbnormalClassListBean.RowsBean> {

        private CheckBox cb;
        private CircleImageView ivUserIcon;
        private Group groupAbnormalClass;
        private TextView tvTime;
        private TextView tvClassName;
        private TextView tvAbnormalReason;
        private TextView tvCancelClass;
        private TextView tvAgainTeacher;
        private TextView superTeacherIcon;

        public viewHolder(ViewGroup parent, int res) {
            super(parent, res);

            cb = $(R.id.cb);
            ivUserIcon = $(R.id.ivUserIcon);
            groupAbnormalClass = $(R.id.groupAbnormalClass);

            tvTime = $(R.id.tvTime);
            tvClassName = $(R.id.tvClassName);
            tvAbnormalReason = $(R.id.tvAbnormalReason);
            tvCancelClass = $(R.id.tvCancelClass);
            tvAgainTeacher = $(R.id.tvAgainTeacher);
            superTeacherIcon = $(R.id.superTeacherIcon);
        }

        @Override
        public void setData(ClassAbnormalClassListBean.RowsBean data) {
            super.setData(data);


            // Edit mode hides the action group and shows the checkbox; normal mode does the
            // reverse.
            if (isEdit) {
                cb.setVisibility(View.VISIBLE);
                groupAbnormalClass.setVisibility(View.GONE);
            } else {
                cb.setVisibility(View.GONE);
                groupAbnormalClass.setVisibility(View.VISIBLE);
            }

            tvAbnormalReason.setText(data.getReason());
            tvClassName.setText(data.getInstrumentName());
            // Reads as month-day, " 周" plus the weekday, then start and end hour:minute joined by
            // a dash.
            tvTime.setText(AppDateUtil.getStringByFormat(data.getTimeClass(), AppDateUtil.dateFormatMD2)
                    + " 周" + AppDateUtil.dayForWeek(data.getTimeClass()) + " "
                    + AppDateUtil.getStringByFormat(data.getTimeClass(), AppDateUtil.dateFormatHM) + "-"
                    + AppDateUtil.getStringByFormat(data.getTimeEnd(), AppDateUtil.dateFormatHM));

            GlideImageLoader.display(getContext(), ivUserIcon, data.getHeadIcon(), R.mipmap.ic_teacher_icon);

            // The badge shows only for a non-empty title; style type 2 gets the level background
            // with gold text, and any other value gets the grey attribute style.
            if (!TextUtils.isEmpty(data.getTeacherTitleName())) {
                superTeacherIcon.setVisibility(View.VISIBLE);
                superTeacherIcon.setText(data.getTeacherTitleName());
                superTeacherIcon.setBackgroundResource(data.getTeacherTitleStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
                superTeacherIcon.setTextColor(Color.parseColor(data.getTeacherTitleStyleType() == 2 ? "#C39230" : "#9B9B9B"));
            } else {
                superTeacherIcon.setVisibility(View.GONE);
            }

            // The old listener is detached before the tick is restored; otherwise setChecked would
            // fire the previous bean's listener and add or remove that bean in checkedItems.
            cb.setOnCheckedChangeListener(null);
            cb.setChecked(checkedItems.contains(data));

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkedItems.add(data);
                    } else {
                        checkedItems.remove(data);
                    }
                }
            });

            // Listeners are installed only if a callback is set at bind time; getDataPosition is
            // read at tap time, so it reflects the row's current place in the data.
            if (null != onClickListener) {
                tvCancelClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(tvCancelClass, getDataPosition(), data);

                    }
                });

                tvAgainTeacher.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onClick(tvAgainTeacher, getDataPosition(), data);

                    }
                });

            }

        }
    }
}
