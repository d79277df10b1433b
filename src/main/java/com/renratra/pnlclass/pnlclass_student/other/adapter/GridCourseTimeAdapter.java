/*
 * Binds one course-time statistic cell per entry: an icon chosen by grid position, the type name,
 * an animated count, and a unit. Type 602 uses 次 as the unit. Type 603 replaces the count with 有
 * or 无 and clears the unit.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.StudentRecordDetailBean;
import com.renratra.pnlclass.pnlclass_student.other.widget.NumberAnimTextView;

public class GridCourseTimeAdapter extends BaseRecyclerViewAdapter<StudentRecordDetailBean.TimeIntervalBean> {

    private Context mContext;

    public GridCourseTimeAdapter(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        // Reports the base class's datas list size directly.
        return datas.size();
    }

    @Override
    public int getLayoutId() {
        return R.layout.rv_item_time;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int pos) {
        final TextView tv_time_name = (TextView) holder.getView(R.id.tv_time_name, false);
        final NumberAnimTextView tv_time_number = (NumberAnimTextView) holder.getView(R.id.tv_time_number, false);
        final ImageView  image_time_icon= (ImageView  ) holder.getView(R.id.image_time_icon, false);
        // Icons follow position, not type, and cover positions 0 to 6 only. A cell at position 7
        // or beyond keeps whatever icon its recycled view last had.
        switch (pos) {
            case 0:
                image_time_icon.setImageResource(R.mipmap.ic_fenduan);
                break;
            case 1:
                image_time_icon.setImageResource(R.mipmap.ic_fenshou);
                break;
            case 2:
                image_time_icon.setImageResource(R.mipmap.ic_manlian);
                break;
            case 3:
                image_time_icon.setImageResource(R.mipmap.ic_changpu);
                break;
            case 4:
                image_time_icon.setImageResource(R.mipmap.ic_changgui);
                break;
            case 5:
                image_time_icon.setImageResource(R.mipmap.ic_video);
                break;
            case 6:
                image_time_icon.setImageResource(R.mipmap.ic_manlian1);
                break;
        }

        tv_time_name.setText(datas.get(pos).getTypeName());
        try {
            // 603 类型不显示数字动画
            if (datas.get(pos).getCountTime()>0&&!String.valueOf(datas.get(pos).getType()).equals("603")){
                // The animation duration is countTime × 100; for example, a count of 12 gives a
                // duration of 1200, and the animation counts to "12".
                tv_time_number.setDuration(Long.parseLong(""+datas.get(pos).getCountTime()*100));
                tv_time_number.setNumberString(""+datas.get(pos).getCountTime());
            }else{
                // A zero or negative count, and every type 603 entry, shows a static 0 without
                // animation.
                tv_time_number.setText("0");
            }
        }catch (Exception e){
            // Any exception from setting the count is only printed, and the remaining views are
            // still bound.
            e.printStackTrace();
        }

        final TextView tv_show_value= (TextView) holder.getView(R.id.tv_show_value, false);

        // Only types 602 and 603 set the unit view; every other type keeps its existing unit text.
        if ( String.valueOf(datas.get(pos).getType()).equals("602")) {
            tv_show_value.setText("次");
        }else  if ( String.valueOf(datas.get(pos).getType()).equals("603")){
            //不是0就是有值
            if (datas.get(pos).getCountTime() != 0) {
                // Any non-zero count, including a negative one, shows 有. This overwrites the 0 set
                // above, and the unit is left blank.
                tv_time_number.setText("有");
            }else{
                tv_time_number.setText("无");
            }
            tv_show_value.setText("");

        }
    }

}
