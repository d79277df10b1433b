/*
 * Lists the classes a student was added to, showing the instrument, teacher avatar, display name,
 * an optional title badge and a date range. It fills the SuperRecyclerAdapter row layout through
 * showData, looking up each view by id on the holder at every bind. The selection icon from the
 * shared row layout is always hidden here.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.UccessAddClass;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

/*
* 手动选择
* */
public class AddClassResultAdapter extends SuperRecyclerAdapter<UccessAddClass.SuccessListBean> {

    private Context context;
    public AddClassResultAdapter(Context context) {
        super(context);
        this.context = context;
    }
    @Override
    protected int getItemLayoutId() {
        return R.layout.list_item_thirty_class;
    }

    @Override
    public void showData(MyViewHolder myViewHolder, UccessAddClass.SuccessListBean data, int layoutPosition) {

        ImageView selectIv = myViewHolder.getView(R.id.selectIv);
        selectIv.setVisibility(View.GONE);
        TextView dateTv = myViewHolder.getView(R.id.dateTv);
        TextView typeClassTv = myViewHolder.getView(R.id.typeClassTv);
        typeClassTv.setText(data.getInstrumentName());
        CircleImageView headIv = myViewHolder.getView(R.id.headIv);
        TextView tvTeacherName = myViewHolder.getView(R.id.tvTeacherName);
        TextView superTeacherIcon = myViewHolder.getView(R.id.superTeacherIcon);
        if(!TextUtils.isEmpty(data.getTeacherTitleName())){
            superTeacherIcon.setVisibility(View.VISIBLE);
            superTeacherIcon.setText(data.getTeacherTitleName());
            // Title style type 2 gets the level1 background and #C39230 text, and any other value
            // gets the attribute background and #9B9B9B text. With no title name the badge is
            // hidden.
            superTeacherIcon.setBackgroundResource(data.getTeacherTitleStyleType() == 2 ? R.drawable.bg_teacher_level1 : R.drawable.bg_teacher_attribute);
            superTeacherIcon.setTextColor(Color.parseColor(data.getTeacherTitleStyleType() == 2 ? "#C39230" : "#9B9B9B"));
        }else{
            superTeacherIcon.setVisibility(View.GONE);
        }
        // Joins month-day, weekday, start time and end time into one line of the form "<month-day>
        // <weekday> <start>-<end>". getWeekNumberStr gets classStart multiplied by 1000L, while
        // the other calls get the raw value; for example, 1700000000 reaches it as 1700000000000.
        // The L suffix makes the product a long even if classStart is an int.
        String dateString = AppDateUtil.getStringByFormat(data.getClassStart(), AppDateUtil.dateFormatMD1)+" "+AppDateUtil.getWeekNumberStr(data.getClassStart() * 1000L)+" "+AppDateUtil.getStringByFormat(data.getClassStart(), AppDateUtil.dateFormatHM)+"-"+AppDateUtil.getStringByFormat(data.getClassEnd(), AppDateUtil.dateFormatHM);
        dateTv.setText(dateString);
        // The context from the constructor is passed to Glide, with ic_teacher_icon given as the
        // default image.
        GlideImageLoader.display(context,  headIv, data.getHeadIcon(), R.mipmap.ic_teacher_icon);
        tvTeacherName.setText(data.getTeacherShowName());
    }


}
