/*
 * Keeps a list of CountryListBean, builds each row in code and binds a name, the code after "+",
 * and a color chosen by bean.select. setNewData adopts the list and fills in missing group
 * letters, which getSortLetters hands to AZTitleDecoration. Clicks report the row's current
 * adapter position and its bean to an optional listener.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.azlist;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.bean.CountryListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 国家/地区列表: per country its name and dialling code, the selected one in the theme color. Each
 * country's group letter (firstName) is the first letter of its pinyin name, filled in here when
 * the server leaves it out; AZTitleDecoration draws the letters.
 */
public class SideItemAdapter extends RecyclerView.Adapter<SideItemAdapter.ViewHolder> {
    public List<CountryListBean> mData = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public SideItemAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder holder, CountryListBean t, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(List<CountryListBean> list) {
        // The caller's list itself is kept and its beans are modified in place; null becomes an
        // empty list.
        mData = list == null ? new ArrayList<CountryListBean>() : list;
        for (CountryListBean bean : mData) {
            // Beans that already carry a letter keep it, even one outside A-Z.
            if (TextUtils.isEmpty(bean.firstName)) {
                String name = !TextUtils.isEmpty(bean.pyName) ? bean.pyName : bean.nameEn;
                // E.g. pyName "zhongguo" gives "Z"; a name starting with a digit or a non-ASCII
                // letter, or no name at all, gives "#".
                char c = TextUtils.isEmpty(name) ? '#' : Character.toUpperCase(name.charAt(0));
                bean.firstName = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The group letter of the row.
     */
    public String getSortLetters(int position) {
        // No bounds check; callers must pass a valid position, as AZTitleDecoration does.
        return mData.get(position).firstName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int dp15 = AppUtil.dip2px(context, 15);
        LinearLayout row = new LinearLayout(context);
        // Each row is a fixed 48dp tall and spans the list's width.
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AppUtil.dip2px(context, 48)));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp15, 0, dp15, 0);
        TextView name = new TextView(context);
        name.setTextSize(15);
        // Width 0 with weight 1 lets the name take the remaining space, pushing the code to the
        // right edge.
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tel = new TextView(context);
        tel.setTextSize(15);
        row.addView(tel);
        return new ViewHolder(row, name, tel);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final CountryListBean bean = mData.get(position);
        // Chinese locales show nameZh when it is present; otherwise nameEn, then nameCommon.
        boolean zh = Locale.getDefault().getLanguage().startsWith("zh");
        holder.name.setText(zh && !TextUtils.isEmpty(bean.nameZh) ? bean.nameZh
                : !TextUtils.isEmpty(bean.nameEn) ? bean.nameEn : bean.nameCommon);
        holder.tel.setText("+" + bean.tel);
        // Color is set on every bind, so a recycled row never keeps an old highlight.
        int color = Color.parseColor(bean.select ? "#7580E5" : "#4A4A4A");
        holder.name.setTextColor(color);
        holder.tel.setTextColor(color);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row that moved after binding still
                // reports the right bean.
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or the data changed before layout, so
                // the click is dropped.
                if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(holder, mData.get(pos), pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name, tel;

        ViewHolder(View itemView, TextView name, TextView tel) {
            super(itemView);
            this.name = name;
            this.tel = tel;
        }
    }
}
