/*
 * Renders daily sign-in cells. Each cell has a date, a mark that is either a check-in image or the
 * points on offer, and a connecting line to the next cell. The list given to GetListSice is read
 * only to find the last cell. It must therefore be set before binding and have as many entries as
 * the adapter's items.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.ListInfobean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

import java.util.List;

public class MusicSignInListAdapter extends BaseRecyclerViewAdapter<ListInfobean> {

    private Context context;

    public MusicSignInListAdapter(Context context) {
        super(context);
        this.context = context;
    }
    private List<ListInfobean> checkInListBeans;

    public void GetListSice(List<ListInfobean> checkInListBeans){
        this.checkInListBeans =checkInListBeans;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
        final ListInfobean item = getItem(position);
        TextView iv_qiandao=(TextView) holder.getView(R.id.iv_qiandao,true);
        TextView yuandian = (TextView) holder.getView(R.id.yuandian,false);
        TextView yuandian_hui = (TextView) holder.getView(R.id.yuandian_hui,false);
        TextView tv_time=(TextView) holder.getView(R.id.tv_time,true);
        RelativeLayout out_jindu = (RelativeLayout)holder.getView(R.id.out_jindu,true);
        // getDay must hold a numeric string, since Long.parseLong throws otherwise. The number is
        // formatted as month and day.
        tv_time.setText(AppDateUtil.getStringByFormat(Long.parseLong(item.getDay()),AppDateUtil.dateFormatMD));
        // A checked day clears the text and shows the check-in image with yuandian. An unchecked
        // day shows the points, for example "+5", with yuandian_hui.
        if (item.getCheck()) {
            iv_qiandao.setText("");
            iv_qiandao.setBackgroundResource(R.mipmap.ic_qiandao);
            out_jindu.setVisibility(View.VISIBLE);
            yuandian.setVisibility(View.VISIBLE);
            yuandian_hui.setVisibility(View.GONE);
        } else {
            iv_qiandao.setText("+" + item.getScore());
            iv_qiandao.setBackgroundResource(R.drawable.bg_signin_style);
            out_jindu.setVisibility(View.VISIBLE);
            yuandian.setVisibility(View.GONE);
            yuandian_hui.setVisibility(View.VISIBLE);
        }
        // 最后一项不显示进度连线
        if(checkInListBeans.size()-1==position){
            out_jindu.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.sign_in_item;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions offset by 10000, so position 3 has id 10003. An id follows the
        // position, not the item.
        return position + 10000;
    }
}
