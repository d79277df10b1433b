/*
 * Shows one practice item: its name, how many times it was practised, up to two recent records as
 * cards, and an upload button, switching to an empty state when the item has no records. setData
 * runs for each bound row and reassigns the click handlers, so the handlers act on the item
 * currently bound. Positions are read through getDataPosition when a click happens. Each action is
 * reported through onClickListener, which the owning adapter sets right after building the holder.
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

public class LatelyPracticeAdapter1 extends BaseViewHolder<latelyPracticeBean.RowsBean> {

    /**
     * Resolved through the base holder's $ lookup while the holder is being constructed.
     */
    private TextView ypName = $(R.id.ypName);
    private TextView count = $(R.id.count);
    private ImageView fx = $(R.id.fx);
    private TextView addPractice1 = $(R.id.addPractice1);
    private ImageView cImg1 = $(R.id.cImg1);
    private ImageView cImg2 = $(R.id.cImg2);
    private ImageView addC1 = $(R.id.addC1);
    private ImageView addC2 = $(R.id.addC2);
    private TextView name1 = $(R.id.name1);
    private TextView name2 = $(R.id.name2);
    private TextView CountImg1 = $(R.id.CountImg1);
    private TextView CountImg2 = $(R.id.CountImg2);
    private ImageView emptyImg = $(R.id.emptyImg);
    private TextView emptyMsg = $(R.id.emptyMsg);
    private CardView c1 = $(R.id.c1);
    private CardView c2 = $(R.id.c2);
    private ImageView del = $(R.id.del);

    private onClickListener onClickListener;
    public void setOnClickListener(LatelyPracticeAdapter1.onClickListener listener) {
        onClickListener = listener;
    }


    /**
     * Same six callbacks as the adapter's listener. Here con is the card slot: 0 for c1 and 1 for
     * c2.
     */
    public interface onClickListener{
        void onShowImg(latelyPracticeBean.RowsBean data, int index,int con );
        void onShowVideo(latelyPracticeBean.RowsBean data, int index,int con );
        void onShow(latelyPracticeBean.RowsBean data, int index);
        void onAdd(latelyPracticeBean.RowsBean data, int index);
        void onDel(latelyPracticeBean.RowsBean data, int index);
        void onLately(latelyPracticeBean.RowsBean data, int index);
    }

    public LatelyPracticeAdapter1(ViewGroup parent) {
        super(parent, R.layout.list_item_lately_practice1);
    }

    /**
     * With two or more records, both cards are filled from entries 0 and 1, and later entries are
     * not shown. With exactly one record, c1 is filled and c2 becomes an add slot. A null or empty
     * list shows the empty state.
     */
    @Override
    public void setData(latelyPracticeBean.RowsBean data) {
        ypName.setText(data.getYpName());
        if (data.getList() != null && data.getList().size() > 0){
            // The text uses the item's getCount, not the size of the record list, so a count of 5
            // with two records still reads five times.
            count.setText("已练习" + data.getCount() + "次");
            if (data.getList().size() > 1){
                //两条练习记录
                if (!TextUtils.isEmpty(data.getList().get(0).getUrls())){
                    String[] s = data.getList().get(0).getUrls().split(",");
                    // A urlType of "2" is handled as a video: the image URL is the first url with
                    // a frame query appended, the play icon is shown and the count is hidden. Any
                    // other type shows the first image and the number of urls, so
                    // "a.jpg,b.jpg,c.jpg" splits into 3 and the count reads 3.
                    if ("2".equals(data.getList().get(0).getUrlType())){

                        GlideImageLoader.display(getContext() , cImg1 , s[0] + "?vframe/jpg/offset/1" ,R.mipmap.home_img_default);

                        addC1.setImageResource(R.mipmap.play_practice);
                        addC1.setVisibility(View.VISIBLE);
                        CountImg1.setVisibility(View.GONE);
                    }else {
                        GlideImageLoader.display(getContext() , cImg1 , s[0] ,R.mipmap.home_img_default);

                        addC1.setVisibility(View.GONE);
                        CountImg1.setText(s.length + "");
                        CountImg1.setVisibility(View.VISIBLE);
                    }
                    name1.setVisibility(View.VISIBLE);
                }
                // Same handling for the second record, drawn into the c2 views.
                if (!TextUtils.isEmpty(data.getList().get(1).getUrls())){
                    String[] s = data.getList().get(1).getUrls().split(",");
                    if ("2".equals(data.getList().get(1).getUrlType())){

                        GlideImageLoader.display(getContext() , cImg2 , s[0] + "?vframe/jpg/offset/1" ,R.mipmap.home_img_default);
                        addC2.setImageResource(R.mipmap.play_practice);
                        addC2.setVisibility(View.VISIBLE);
                        CountImg2.setVisibility(View.GONE);
                    }else {
                        GlideImageLoader.display(getContext() , cImg2 , s[0] ,R.mipmap.home_img_default);
                        addC2.setVisibility(View.GONE);
                        CountImg2.setText(s.length + "");
                        CountImg2.setVisibility(View.VISIBLE);
                    }
                    name2.setVisibility(View.VISIBLE);
                }
                // The urlType is checked again at click time. A video card reports through
                // onShowVideo and an image card through onShowImg, with 0 naming the first card.
                c1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("2".equals(data.getList().get(0).getUrlType())){
                            onClickListener.onShowVideo(data,getDataPosition(), 0);
                        }else {
                            onClickListener.onShowImg(data,getDataPosition(), 0);
                        }
                    }
                });
                c2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("2".equals(data.getList().get(1).getUrlType())){
                            onClickListener.onShowVideo(data,getDataPosition(), 1);
                        }else {
                            onClickListener.onShowImg(data,getDataPosition(), 1);
                        }
                    }
                });
            }else {
                //只有一条练习记录
                if (!TextUtils.isEmpty(data.getList().get(0).getUrls())){
                    String[] s = data.getList().get(0).getUrls().split(",");
                    if ("2".equals(data.getList().get(0).getUrlType())){

                        GlideImageLoader.display(getContext() , cImg1 , s[0] + "?vframe/jpg/offset/1" ,R.mipmap.home_img_default);

                        addC1.setImageResource(R.mipmap.play_practice);
                        addC1.setVisibility(View.VISIBLE);
                        CountImg1.setVisibility(View.GONE);
                    }else {
                        GlideImageLoader.display(getContext() , cImg1 , s[0] ,R.mipmap.home_img_default);

                        addC1.setVisibility(View.GONE);
                        CountImg1.setText(s.length + "");
                        CountImg1.setVisibility(View.VISIBLE);
                    }
                    name1.setVisibility(View.VISIBLE);
                }
                // c2 becomes an add slot: it shows the add icon, clears the image with resource 0
                // and hides the count and name. Tapping it calls onAdd, just like the upload
                // button.
                addC2.setImageResource(R.mipmap.add_c);
                addC2.setVisibility(View.VISIBLE);
                cImg2.setImageResource(0);
                CountImg2.setVisibility(View.GONE);
                name2.setVisibility(View.GONE);

                c1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ("2".equals(data.getList().get(0).getUrlType())){
                            onClickListener.onShowVideo(data,getDataPosition(), 0);
                        }else {
                            onClickListener.onShowImg(data,getDataPosition(), 0);
                        }
                    }
                });

                c2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onClickListener.onAdd(data,getDataPosition());
                    }
                });
            }
            // Common to both record counts: hide the empty state and show the cards, the count and
            // the fx button, which reports onShow.
            emptyImg.setVisibility(View.GONE);
            emptyMsg.setVisibility(View.GONE);
            c1.setVisibility(View.VISIBLE);
            c2.setVisibility(View.VISIBLE);
            count.setVisibility(View.VISIBLE);
            fx.setVisibility(View.VISIBLE);
            fx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickListener.onShow(data,getDataPosition());
                }
            });
            // The button text depends on whether records exist, but its click handler below is the
            // same in both states.
            addPractice1.setText("上传最新");
        }else{
            // No records: only the empty image and message stay visible, and fx is hidden without
            // being given a new handler.
            emptyImg.setVisibility(View.VISIBLE);
            emptyMsg.setVisibility(View.VISIBLE);
            c1.setVisibility(View.GONE);
            c2.setVisibility(View.GONE);
            count.setVisibility(View.GONE);
            fx.setVisibility(View.GONE);
            addPractice1.setText("上传练习");
        }

        // Upload reports onAdd whether or not records exist.
        addPractice1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onAdd(data,getDataPosition());
            }
        });

        // del and ypName stay active in every state, reporting onDel and onLately for the bound
        // item.
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onDel(data,getDataPosition());
            }
        });

        ypName.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                onClickListener.onLately(data,getDataPosition());
            }
        });


    }
}
