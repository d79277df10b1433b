/*
 * Binds exchangeable goods cards: name, point value, the first URL of the main-picture list and a
 * tag image through Glide, and a stock badge picked from the stock status. After layout, the main
 * image is resized to three quarters of the exchange button's width. Item ids are derived from the
 * position, not from the goods.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.GoodsRows;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

/**
 * 可兑换列表
 */
public class ConvertibleGoodsListAdapter extends BaseRecyclerViewAdapter<GoodsRows> {
    /**
     * Kept for loading badge drawables and Glide images.
     */
    private Context context;

    public ConvertibleGoodsListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void bindData(final BaseViewHolder holder, int position) {
        final GoodsRows item = getItem(position);
        TextView tv_goods_name = (TextView) holder.getView(R.id.tv_goods_name, false);
        TextView tv_music_value = (TextView) holder.getView(R.id.tv_music_value, false);
        final RelativeLayout btn_go_exchange = (RelativeLayout) holder.getView(R.id.btn_go_exchange, true);
        final ImageView iv_phonepic = (ImageView) holder.getView(R.id.iv_phonepic, false);
        ImageView iv_hot = (ImageView) holder.getView(R.id.iv_hot, false);
        ImageView iv_number = (ImageView) holder.getView(R.id.iv_number, false);
        TextView tv_go = (TextView) holder.getView(R.id.tv_go, false);

        //修改商品图标的高度，等于宽度的0.75
        btn_go_exchange.post(new Runnable() {
            @Override
            public void run() {
                // This runs from a posted Runnable because the width is only known once the button
                // has been laid out; read during binding, it could still be 0.
                int width = btn_go_exchange.getWidth();
                // Integer math with the multiply first, for example a 400 px wide button gives 400
                // * 3 / 4 = 300 px of height.
                int height = width * 3 / 4;
                android.view.ViewGroup.LayoutParams params = iv_phonepic.getLayoutParams();
                //修改高度
                params.height = height;
                //重新填充
                iv_phonepic.setLayoutParams(params);

            }
        });
        // Statuses 0 and 1 hide the badge, and 2 and 3 each show their own icon. Any other value
        // sets nothing, so the badge keeps whatever the recycled row last had.
        switch (item.getStockStatus()) {
            case 0:
                iv_number.setVisibility(View.GONE);
                break;
            case 2:
                iv_number.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_onejian));
                iv_number.setVisibility(View.VISIBLE);
                break;
            case 3:
                iv_number.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_soonsold));
                iv_number.setVisibility(View.VISIBLE);
                break;
            case 1:
                iv_number.setVisibility(View.GONE);
                break;
        }
        //商品主图
        GlideImageLoader.display(context, iv_phonepic, item.getPhoneMainPicUrlList().get(0));
        //标签图
        GlideImageLoader.display(context, iv_hot, item.getTagPhonePicUrl());
        tv_goods_name.setText(item.getName());
        tv_music_value.setText(item.getPoint());
    }

    @Override
    public int getLayoutId() {
        return R.layout.convertible_goods_item;
    }

    @Override
    public long getItemId(int position) {
        // Position 0 gets 10000 and position 5 gets 10005, so an id belongs to a slot rather than
        // to a goods item.
        return position + 10000;
    }
}
