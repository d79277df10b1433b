/*
 * Binds a list of music items. Each row shows the course and book names and a status icon, and its
 * button reports the tapped bean and its position to the listener registered with
 * setOnClickListener.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MusicItemBean;

public class MusicListItemAdapter extends BaseRecyclerViewAdapter<MusicItemBean> {

    int type=0;
    Activity context;
    public MusicListItemAdapter(Activity activity) {
        super(activity);
        context=activity;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final int position) {
          final MusicItemBean medalListBean = getItem(position);
         ImageView cb_choice=(ImageView)holder.getView(R.id.cb_choice,false);
         TextView tvTitle=(TextView) holder.getView(R.id.tvTitle,false);
        TextView tvName=(TextView) holder.getView(R.id.tvName,false);
        LinearLayout btn_out=(LinearLayout) holder.getView(R.id.btn_out,true);
         tvTitle.setText(medalListBean.getCourseName());
         tvName.setText(medalListBean.getBookName());
        // isHave "1" takes precedence and gives the selection icon. Otherwise musicType "1" picks
        // the chosen icon and any other value picks the unchosen one. For example, isHave null
        // with type "1" gives the chosen icon.
        if(medalListBean.getIsHave() !=null&&medalListBean.getIsHave().equals("1")){
            cb_choice.setImageResource(R.mipmap.icn_selection);
        }else {
           if(medalListBean.getMUsicType().equals("1")){
            cb_choice.setImageResource(R.mipmap.ic_music_choice);
        }else {
            cb_choice.setImageResource(R.mipmap.ic_music_unchoice);
        }
        }


        // The bean and position are captured when the row is bound, so the callback reports the
        // values from the bind that set this listener.
        btn_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowListener.onShow(medalListBean,position);
            }
        });
    }
    /**
     * Only stores the given value in the type field.
     */
    public void changCheckBox(int type){
        this.type=type;
    }

    private onShowListener onShowListener;

    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public interface onShowListener {
        public void onShow(MusicItemBean bean,int position) ;
    }
    @Override
    public int getLayoutId() {
        return R.layout.music_list_item;
    }


}
