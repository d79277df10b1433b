/*
 * Feeds a ListView from its own copy of the ranking rows. The first time, getView builds a row in
 * code through Row.build and keeps the Row in the view's tag for reuse. It then fills the row from
 * the item: a medal image for ranks "1" to "3", otherwise the rank as text. Every row has both the
 * medal view and the rank view, and each bind sets which one is visible, so a recycled row never
 * keeps the previous row's choice.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RankingListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 勤奋榜: per student the rank (a medal for the first three), avatar, nickname and lessons taken.
 */
public class RankingListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list. setDatas copies the given elements in, so later changes to the
     * caller's list do not show.
     */
    private List<RankingListBean.MusicDataBean> datas = new ArrayList<>();

    public RankingListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<RankingListBean.MusicDataBean> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public RankingListBean.MusicDataBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Row row;
        if (convertView == null) {
            row = new Row();
            convertView = row.build();
            convertView.setTag(row);
        } else {
            row = (Row) convertView.getTag();
        }
        RankingListBean.MusicDataBean item = getItem(position);
        // The rank is compared as a string: "2" picks the second medal, while "4", "02" or null
        // give 0, which means no medal.
        int medal = "1".equals(item.getRanking()) ? R.mipmap.ic_number_one
                : "2".equals(item.getRanking()) ? R.mipmap.ic_number_two
                : "3".equals(item.getRanking()) ? R.mipmap.ic_number_three : 0;
        // Resource 0 clears any medal left from a recycled row, and the view is hidden.
        row.medal.setImageResource(medal);
        row.medal.setVisibility(medal == 0 ? View.GONE : View.VISIBLE);
        row.ranking.setVisibility(medal == 0 ? View.VISIBLE : View.GONE);
        // The rank text is set even when hidden, so the row always holds the current item's rank.
        row.ranking.setText(item.getRanking());
        GlideImageLoader.display(context, row.head, item.getPic(), R.mipmap.ic_user);
        row.name.setText(item.getNickname());
        // For example, num 12 shows as "12节".
        row.num.setText(item.getNum() + "节");
        return convertView;
    }

    /**
     * Holds a row's views so a recycled row is refilled without lookups; build must run before any
     * field is used.
     */
    private class Row {
        TextView ranking, name, num;
        ImageView medal;
        CircleImageView head;

        View build() {
            // This is pixels per dp, used as a multiplier below. For example, with 3 px per dp the
            // row is 192 px tall and the avatar 120 px.
            int dp = AppUtil.dip2px(context, 1);
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 64 * dp));
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setPadding(15 * dp, 0, 15 * dp, 0);
            ranking = text(16, "#9B9B9B");
            ranking.setGravity(Gravity.CENTER);
            layout.addView(ranking, new LinearLayout.LayoutParams(30 * dp, ViewGroup.LayoutParams.WRAP_CONTENT));
            medal = new ImageView(context);
            layout.addView(medal, new LinearLayout.LayoutParams(30 * dp, 30 * dp));
            head = new CircleImageView(context);
            LinearLayout.LayoutParams headParams = new LinearLayout.LayoutParams(40 * dp, 40 * dp);
            headParams.setMargins(10 * dp, 0, 10 * dp, 0);
            layout.addView(head, headParams);
            name = text(15, "#4A4A4A");
            // With weight 1 the name takes the remaining width, which pushes the lesson count to
            // the right end.
            layout.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            num = text(15, "#FF5570");
            layout.addView(num);
            return layout;
        }

        private TextView text(int sp, String color) {
            TextView textView = new TextView(context);
            textView.setTextSize(sp);
            textView.setTextColor(Color.parseColor(color));
            textView.setSingleLine(true);
            return textView;
        }
    }
}
