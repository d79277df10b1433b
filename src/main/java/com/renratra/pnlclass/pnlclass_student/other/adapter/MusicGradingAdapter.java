/*
 * Shows one instrument card per GradingDetails.InstrumentListBean, sized from the screen width and
 * drawn with a background chosen per instrument. The public select string holds the highlighted
 * instrument's name. It starts empty, and the first bind at data position 0 fills it with that
 * item's name. Every bind compares against select to pick the highlighted or plain image and text
 * color. Taps only report the position and name through onShowListener; nothing here changes
 * select on a tap, so the caller must update select and rebind for the highlight to move.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GradingDetails;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

public class MusicGradingAdapter extends RecyclerArrayAdapter<GradingDetails.InstrumentListBean> {

    private onShowListener onShowListener;
    /**
     * An empty string means nothing is selected yet; setData fills it lazily from the item at data
     * position 0.
     */
    public String select="";

    public MusicGradingAdapter(Context context) {
        super(context);
    }

    public void setOnClickListener(onShowListener listener) {
        onShowListener = listener;
    }

    /**
     * Field initializers run after super(context) returns, so getContext is available here. Height
     * is 165/750 of the screen width, and width keeps a 102:80 ratio to height, both using integer
     * division. For example, a 1080-pixel-wide screen gives 1080*165/750 = 237 for height and
     * 237*102/80 = 302 for width.
     */
    private int height= AppUtil.getScreenWidth(getContext())*165/750;
    private int width=height*102/80;

    public interface onShowListener {
        void onShow(int position, String instrumentName);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    /**
     * true gives #866531 for the card matching select, and false gives #CAA364.
     */
    public void setTextColor(TextView itemView,boolean areTrue) {
        if (areTrue) {
            itemView.setTextColor(Color.parseColor("#866531"));
        } else {
            itemView.setTextColor(Color.parseColor("#CAA364"));
        }
    }

    public class ListBeanViewHolder extends BaseViewHolder<GradingDetails.InstrumentListBean> {

        private TextView name,NoAdd;
        private LinearLayout ll_okadd;
        private ConstraintLayout cl;
        private View bg;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_music_grading);

            name = (TextView) $(R.id.name);
            NoAdd=(TextView)$(R.id.NoAdd);
            ll_okadd=(LinearLayout) $(R.id.ll_okadd);
            cl=(ConstraintLayout) $(R.id.cl);
            bg=$(R.id.bg);

            // The computed size is applied once per holder to both the card and its background
            // view, so every card has the same size whatever the layout file declares.
            ViewGroup.LayoutParams params=cl.getLayoutParams();
            params.height=height;
            params.width=width;

            cl.setLayoutParams(params);

            ViewGroup.LayoutParams params1=bg.getLayoutParams();
            params1.height=height;
            params1.width=width;
            bg.setLayoutParams(params1);
        }

        @Override
        public void setData(final GradingDetails.InstrumentListBean item) {
            super.setData(item);

            // Defaulting only at data position 0 with an empty select highlights the first item
            // until select is assigned. Later binds leave a non-empty value alone.
            if(getDataPosition()==0&&TextUtils.isEmpty(select)){
                select=item.getInstrumentName();
            }

            // Each of the eight listed names picks its own card pair: the _2 image when it matches
            // select, and the _1 image otherwise. A name outside these cases sets neither the
            // background nor the text color.
            switch (item.getInstrumentName()){
                case "长笛":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_6_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_6_1);
                    }
                    break;
                case "小提琴":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_2_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_2_1);
                    }
                    break;
                case "大提琴":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_8_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_8_1);
                    }
                    break;
                case "钢琴":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_1_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_1_1);
                    }
                    break;
                case "古筝":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_4_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_4_1);
                    }
                    break;
                case "手风琴":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_3_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_3_1);
                    }
                    break;
                case "琵琶":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_7_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_7_1);
                    }
                    break;
                case "二胡":
                    if(select.equals(item.getInstrumentName())){
                        setTextColor(name,true);
                        bg.setBackgroundResource(R.mipmap.img_card_5_2);
                    }
                    else{
                        setTextColor(name,false);
                        bg.setBackgroundResource(R.mipmap.img_card_5_1);
                    }
                    break;
            }

            // isAdd 0 shows the NoAdd view, and any other value shows ll_okadd.
            if(item.getIsAdd()==0){
                ll_okadd.setVisibility(View.GONE);
                NoAdd.setVisibility(View.VISIBLE);
            }
            else{
                ll_okadd.setVisibility(View.VISIBLE);
                NoAdd.setVisibility(View.GONE);
            }

            name.setText(item.getInstrumentName());

            cl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time. The listener must be set before any card
                    // is tapped, because it is called without a check.
                    onShowListener.onShow(getDataPosition(),item.getInstrumentName());
                }
            });
        }
    }
}
