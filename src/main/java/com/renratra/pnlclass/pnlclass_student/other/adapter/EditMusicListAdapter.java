/*
 * Shows picture thumbnails, each loaded with its own rotation, and lets the user reorder them by
 * dragging through MoveTouchCallback.ItemTouchAdapter. A selected bean gets an orange edge and a
 * wider cell with side padding. onMove shifts the dragged item through the data list one step at a
 * time and stores the target index in the public position field.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.web.PictureRotateBean;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.MoveTouchCallback;

import java.util.Collections;

public class EditMusicListAdapter extends BaseRecyclerViewAdapter<PictureRotateBean> implements MoveTouchCallback.ItemTouchAdapter {
private Context context;
public EditMusicListAdapter(Context context) {
    super(context);
    this.context=context;
    }
    /**
     * Index of the last drag target, also settable from outside through setPosition.
     */
    public int position;

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        PictureRotateBean bean = datas.get(position);

        RelativeLayout allbg= (RelativeLayout) holder.getView(R.id.all_bg,true);
        RelativeLayout edge= (RelativeLayout) holder.getView(R.id.edge,true);
        ImageView v= (ImageView) holder.getView(R.id.photoalbumchoiceitem_photo,true);

        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams)allbg.getLayoutParams();
        // aa holds 55dp in pixels. A selected cell adds 50 px of width and 25 px of padding on
        // each side, so the inner area stays aa wide: if aa is 110, the cell becomes 160 and 160 −
        // 50 leaves 110.
        int aa= AppUtil.dip2px(context,55);
        if(bean.isIs_selected()){
            edge.setBackgroundColor(Color.parseColor("#f94709"));
            lp.width=aa+50;
            allbg.setLayoutParams(lp);
            allbg.setPadding(25,0,25,0);
        }else {
            edge.setBackgroundColor(Color.parseColor("#ffffff"));
            lp.width=aa;
            allbg.setLayoutParams(lp);
            allbg.setPadding(0,0,0,0);
        }
        // Each bean's own rotation is applied while loading, with a loading image shown until the
        // picture arrives.
        GlideImageLoader.glideRotate(context,bean.getUrl(),v,bean.getRotate(),R.mipmap.img_loading);

    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_recyler_choice;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (datas != null && datas.size() > 0) {
            if (fromPosition < toPosition) {
                // Adjacent swaps move one item and shift the rest by one. Moving from 1 to 4 swaps
                // (1,2), (2,3), (3,4): the item lands at 4 and the former items 2–4 move to 1–3. A
                // single swap(1,4) would only exchange the two ends.
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(datas, i, i+1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(datas, i, i-1);
                }
            }
            // This tells RecyclerView the item moved, so it can animate the change instead of
            // rebinding every row.
            notifyItemMoved(fromPosition, toPosition);
        }
        // Recorded even when the data list is empty or null.
        position=toPosition;
        AppLogUtil.d(fromPosition+"----------------------->"+toPosition);
    }
}
