/*
 * Binds the list of unpaid lessons. Each row shows the lesson time span, the instrument name, the
 * teacher avatar and a score button. The button's label, icon and colours follow the item's score
 * flags. The labels are literal strings, while colours and images come from resources.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.NoPayListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

/**
 * 未缴费适配器
 */

public class NoPayListAdapter extends BaseRecyclerViewAdapter<NoPayListBean.NoPayListBeans> {


    private Context context;

    public NoPayListAdapter(Context context) {
        super(context);
        this.context = context;

    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position) {


        final NoPayListBean.NoPayListBeans item = getItem(position);
        holder.getView(R.id.rlBase, true);
        TextView tvWeek = (TextView) holder.getView(R.id.tvWeek, false);
        TextView tvClassType = (TextView) holder.getView(R.id.tvClassType, false);
        TextView tvMusicBookType = (TextView)  holder.getView(R.id.tvMusicBookType, false);
        ImageView ivUserIcon = (ImageView) holder.getView(R.id.ivUserIcon, false);

        // The time line is built as date, weekday, start time, a dash and end time. Only the
        // weekday helper gets the start value multiplied by 1000L, and the long literal keeps that
        // product in long arithmetic.
        tvWeek.setText(AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.dateFormatMD1) + " " + AppDateUtil.getWeekNumberStr(item.getClassStart() * 1000L) + " " +
                AppDateUtil.getStringByFormat(item.getClassStart(), AppDateUtil.dateFormatHM) + "-" +AppDateUtil.getStringByFormat(item.getClassEnd(), AppDateUtil.dateFormatHM));
        tvClassType.setText(item.getInstrumentName());

        // The button has three states. isBook 1 with isWrite 1 shows "view score" in the theme
        // colour on the outlined background. isBook 1 with any other isWrite shows "fill in
        // requirements". isBook other than 1 shows "upload score". The last two are white on the
        // yellow background.
        if (item.getIsBook() == 1) { // 有乐谱
            // 判断乐谱关联信息
            if (item.getIsWrite() == 1){
                tvMusicBookType.setText("查看乐谱 ");
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next, 2);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context,R.color.baseThemeColor));
                tvMusicBookType.setBackgroundResource(R.drawable.home_red_white_red_btnstyle);

            }else {
                tvMusicBookType.setText("填写要求 ");
                AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 2);
                tvMusicBookType.setTextColor(ContextCompat.getColor(context,R.color.white));
                tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
            }

        }else {
            tvMusicBookType.setText("上传乐谱 ");
            AppViewUtil.setTextViewDrawable(context, tvMusicBookType, R.mipmap.ic_nav_next_w, 2);
            tvMusicBookType.setTextColor(ContextCompat.getColor(context,R.color.white));
            tvMusicBookType.setBackgroundResource(R.drawable.yellow_corner_next);
         }


        // Passes the teacher icon resource as the loader's default image.
        GlideImageLoader.display(context, ivUserIcon, item.getHeadIcon(), R.mipmap.ic_teacher_icon);

    }




    @Override
    public int getLayoutId() {
        return R.layout.list_item_home_list;
    }
}
