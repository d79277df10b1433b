/*
 * Lists recorded job videos. Each row shows a localized "video" label plus its 1-based position,
 * and a formatted time. A delete icon is shown only while isDel is on, and tapping it reports the
 * row's data position to the onShowListener. setDel does not refresh the list, so rows already on
 * screen keep their old icon state until they are bound again.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.RecordJobVideoBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;

public class DialogWorkvideoListAdapter extends RecyclerArrayAdapter<RecordJobVideoBean> {

    /**
     * While true, every bound row shows its delete icon.
     */
    private boolean isDel;
    private onShowListener onShowListener;



    public DialogWorkvideoListAdapter(Context context) {
        super(context);
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }


    public void setOnClickListener(onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public interface onShowListener {
        void onShow(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<RecordJobVideoBean> {

        private TextView videoNameTv;
        private TextView videoTimeTv;
        private ImageView delIv;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_work_video);
            videoNameTv = $(R.id.videoNameTv);
            delIv = $(R.id.delIv);
            videoTimeTv = $(R.id.videoTimeTv);
        }

        @Override
        public void setData(RecordJobVideoBean data) {
            // The label comes from position, not from the data: the third row reads as the "video"
            // string followed by 3. Labels renumber when earlier rows are removed and the rest are
            // rebound.
            videoNameTv.setText(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.video) + (getDataPosition() + 1));
            String createTime;
            // sortTime takes priority. createTime is used only when sortTime is null or empty.
            if (TextUtils.isEmpty(data.getSortTime())){
                createTime =  data.getCreateTime();
            }else {
                createTime = data.getSortTime();
            }
            // When both times are missing, the time view is not touched and keeps the text it last
            // showed.
            if (createTime != null) {
                videoTimeTv.setText(AppDateUtil.TimeStamp2Date(createTime, "yyyy.MM.dd HH:mm"));
            }
            delIv.setVisibility(isDel ? View.VISIBLE : View.GONE);
            delIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it matches the row's current data
                    // position even if items shifted after binding.
                    onShowListener.onShow(getDataPosition());
                }
            });

        }
    }
}
