/*
 * Binds one practice row: its title, a practice count and up to two preview cards built from the
 * row's list entries, or an empty-state view when the list is null or empty. Each entry's urls
 * string is split on commas. Entries whose url type is "2" get a thumbnail with a play badge, and
 * a tap goes to onShowVideo. Other entries show the first image and the number of urls, and a tap
 * goes to onShowImg. With exactly one entry the second card becomes an add card that calls onAdd.
 * Every tap goes through the single onClickListener, which gets the row and its data position at
 * tap time.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class LatelyPracticeAdapter2 extends BaseViewHolder<latelyPracticeBean.RowsBean> {
    /**
     * Receives every tap from the row. The handlers call it directly, so it must be set through
     * setOnClickListener before the row can be tapped.
     */
    private onClickListener onClickListener;
    /**
     * The view fields are looked up with $ as field initialisers, which run after the super
     * constructor has inflated the row layout.
     */
    private TextView ypName=(TextView) $(R.id.ypName);
    private TextView count=(TextView) $(R.id.count);
    private ImageView fx=(ImageView) $(R.id.fx);

    private TextView addPractice1=(TextView) $(R.id.addPractice1);

    private ImageView cImg1=(ImageView) $(R.id.cImg1);
    private ImageView cImg2=(ImageView) $(R.id.cImg2);

    private ImageView addC1=(ImageView) $(R.id.addC1);
    private ImageView addC2=(ImageView) $(R.id.addC2);

    private TextView name1=(TextView) $(R.id.name1);
    private TextView name2=(TextView) $(R.id.name2);

    private TextView CountImg1=(TextView) $(R.id.CountImg1);
    private TextView CountImg2=(TextView) $(R.id.CountImg2);

    private ImageView emptyImg=(ImageView) $(R.id.emptyImg);
    private TextView emptyMsg=(TextView) $(R.id.emptyMsg);

    private CardView c1=(CardView) $(R.id.c1);
    private CardView c2=(CardView) $(R.id.c2);
    private ImageView del=(ImageView) $(R.id.del);
    public void setOnClickListener(LatelyPracticeAdapter2.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Inflates list_item_lately_practice2 into the parent before the field lookups above run.
     */
    public LatelyPracticeAdapter2(ViewGroup parent) {
        super(parent, R.layout.list_item_lately_practice2);
    }

    @Override
    public void setData(latelyPracticeBean.RowsBean data) {
        // setData runs on every bind, possibly on a recycled holder, so each branch below sets the
        // visibility of the views it uses.
        ypName.setText(data.getYpName());
        // A null or empty list takes the empty-state branch below.
        if(data.getList()!=null&&data.getList().size()>0){
            // The number comes from getCount, not from the list size, so a count of 5 with a
            // one-entry list still shows 5.
            count.setText("已练习"+data.getCount()+"次");
            // With two or more entries only the first two fill the cards, and any later entries
            // are not shown.
            if(data.getList().size()>1){
                // If this entry's urls string is empty, card 1's image, badge and count are left
                // as they are.
                if(!TextUtils.isEmpty(data.getList().get(0).getUrls())){
                    // For example, "a,b,c" splits into three pieces: "a" is shown and the count
                    // text becomes "3".
                    String[] split = data.getList().get(0).getUrls().split(",");
                    if("2".equals(data.getList().get(0).getUrlType())){
                        // The first url with a fixed query suffix appended is loaded as the
                        // thumbnail, and the play badge replaces the count.
                        GlideImageLoader.display(getContext(),cImg1,split[0]+"?vframe/jpg/offset/1",R.mipmap.home_img_default);
                        addC1.setImageResource(R.mipmap.play_practice);
                        addC1.setVisibility(View.VISIBLE);
                        CountImg1.setVisibility(View.GONE);
                    }else {
                        GlideImageLoader.display(getContext(),cImg1,split[0],R.mipmap.home_img_default);
                        addC1.setVisibility(View.GONE);
                        // String.split drops trailing empty pieces, so "a,b," gives a count of 2.
                        CountImg1.setText(split.length+"");
                        CountImg1.setVisibility(View.VISIBLE);
                    }
                    name1.setVisibility(View.VISIBLE);
                }
                if(!TextUtils.isEmpty(data.getList().get(1).getUrls())){
                    String[] split = data.getList().get(1).getUrls().split(",");
                    if("2".equals(data.getList().get(1).getUrlType())){
                        GlideImageLoader.display(getContext(),cImg2,split[0]+"?vframe/jpg/offset/1",R.mipmap.home_img_default);
                        addC2.setImageResource(R.mipmap.play_practice);
                        addC2.setVisibility(View.VISIBLE);
                        CountImg2.setVisibility(View.GONE);
                    }else {
                        GlideImageLoader.display(getContext(),cImg2,split[0],R.mipmap.home_img_default);
                        addC2.setVisibility(View.GONE);
                        CountImg2.setText(split.length+"");
                        CountImg2.setVisibility(View.VISIBLE);
                    }
                    name2.setVisibility(View.VISIBLE);
                }
                c1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The url type is read again when the card is tapped, from the same data
                        // object bound here.
                        if("2".equals(data.getList().get(0).getUrlType())){
                            onClickListener.onShowVideo(data,getDataPosition(),0);
                        }else {
                            onClickListener.onShowImg(data,getDataPosition(),0);
                        }
                    }
                });
                c2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("2".equals(data.getList().get(1).getUrlType())){
                            onClickListener.onShowVideo(data,getDataPosition(),1);
                        }else {
                            onClickListener.onShowImg(data,getDataPosition(),1);
                        }
                    }
                });
            }else{
                // Exactly one entry: card 1 is filled the same way as in the two-entry case.
                if(!TextUtils.isEmpty(data.getList().get(0).getUrls())){
                    String[] split = data.getList().get(0).getUrls().split(",");
                    if("2".equals(data.getList().get(0).getUrlType())){
                        GlideImageLoader.display(getContext(),cImg1,split[0]+"?vframe/jpg/offset/1",R.mipmap.home_img_default);
                        addC1.setImageResource(R.mipmap.play_practice);
                        addC1.setVisibility(View.VISIBLE);
                        CountImg1.setVisibility(View.GONE);
                    }else {
                        GlideImageLoader.display(getContext(),cImg1,split[0],R.mipmap.home_img_default);
                        addC1.setVisibility(View.GONE);
                        CountImg1.setText(split.length+"");
                        CountImg1.setVisibility(View.VISIBLE);
                    }
                    name1.setVisibility(View.VISIBLE);
                }
                // The second card is turned into an add card, with the add icon and no image,
                // count or name.
                addC2.setImageResource(R.mipmap.add_c);
                addC2.setVisibility(View.VISIBLE);
                // Resource id 0 clears the image, so a recycled card does not keep an earlier
                // thumbnail.
                cImg2.setImageResource(0);
                CountImg2.setVisibility(View.GONE);
                name2.setVisibility(View.GONE);
                c1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if("2".equals(data.getList().get(0).getUrlType())){
                            onClickListener.onShowVideo(data,getDataPosition(),0);
                        }else {
                            onClickListener.onShowImg(data,getDataPosition(),0);
                        }
                    }
                });
                // In this case tapping the second card does the same as the upload label.
                c2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickListener.onAdd(data,getDataPosition());
                    }
                });
            }
            // These are reset because a recycled holder may last have shown the empty state.
            emptyImg.setVisibility(View.GONE);
            emptyMsg.setVisibility(View.GONE);
            c1.setVisibility(View.VISIBLE);
            c2.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            fx.setVisibility(View.VISIBLE);
            // fx is only wired when there are entries. In the empty state it is hidden.
            fx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickListener.onShow(data,getDataPosition());
                }
            });
            // The label text differs between the two states, but both call onAdd.
            addPractice1.setText("上传最新");
        }else {
            // Empty state: the cards, count and fx are hidden and the empty image and message are
            // shown.
            emptyImg.setVisibility(View.VISIBLE);
            emptyMsg.setVisibility(View.VISIBLE);
            c1.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            fx.setVisibility(View.GONE);
            addPractice1.setText("上传练习");
        }
        // These three listeners are set in both states.
        addPractice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onAdd(data,getDataPosition());
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onDel(data,getDataPosition());
            }
        });
        ypName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickListener.onLately(data,getDataPosition());
            }
        });
    }

    /**
     * position and p1 are the holder's data position at tap time, and p2 is the card index, 0 or
     * 1.
     */
    public interface onClickListener{
        void onAdd(latelyPracticeBean.RowsBean rowsBean,int position);
        void onShow(latelyPracticeBean.RowsBean rowsBean,int position);
        void onShowImg(latelyPracticeBean.RowsBean rowsBean,int p1,int p2);
        void onShowVideo(latelyPracticeBean.RowsBean rowsBean,int p1,int p2);
        void onDel(latelyPracticeBean.RowsBean rowsBean,int position);
        void onLately(latelyPracticeBean.RowsBean rowsBean,int position);
    }
}
