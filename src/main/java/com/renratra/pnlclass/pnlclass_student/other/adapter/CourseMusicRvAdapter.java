/*
 * Backs a draggable list of course rows that also carry a delete icon. onMove reorders mObjects in
 * place through adjacent swaps and tells the RecyclerView about the move. onFinishDrag logs the
 * list and forwards to the listener. Each row shows either a book entry or an uploaded one, with a
 * marker for electronic music. Both the row and its delete icon report the tapped view, the item
 * and its data position to that listener, so the two taps can be told apart by the view.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.detail_class.CourseListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dragrv.callback.MoveTouchCallbackNew;

import java.util.Collections;

/**
 * 可拖动RV的乐谱适配器
 */
public class CourseMusicRvAdapter extends RecyclerArrayAdapter<CourseListBean.RowsBean> implements MoveTouchCallbackNew.ItemTouchAdapter {
    private Context mContext;
    /**
     * Target of tap and drag-end callbacks, set through setOnShowListener.
     */
    private onShowListener onShowListener;
    int type = 0;

    public CourseMusicRvAdapter(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnShowListener(CourseMusicRvAdapter.onShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    @Override
    public void onMove(int fromPosition, int toPosition) {
        // The guard below drops moves from or to the slot just past the end, for example index 3
        // of three items, without changing the order.
        AppLogUtil.i("onMove");
        //如果移动到了最后一个位置，就return掉，不让他重新排序
        if (fromPosition != mObjects.size() && toPosition != mObjects.size()) {
            //如果为了美观，此处可以做一个集合是否为空判断
            if (mObjects != null && mObjects.size() > 0) {
                //正向推拽 down  从小到大
                if (fromPosition < toPosition) {
                    // Moving down from 0 to 2 in [A,B,C] swaps (0,1) and then (1,2), ending at
                    // [B,C,A].
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mObjects, i, i + 1);
                    }
                }
                //反方向推拽 up  从大到小
                else {
                    // Moving up from 2 to 0 swaps (2,1) and then (1,0), ending at [C,A,B].
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mObjects, i, i - 1);
                    }
                }
                // Issued only after the data has changed, so the animation and the list agree.
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }

    @Override
    public void onFinishDrag() {
        AppLogUtil.i("onFinishDrag");
        // Logs the order left behind by the drag.
        AppLogUtil.i(mObjects.toString());
        AppLogUtil.i("");
        if (onShowListener != null) {
            onShowListener.onFinishDrag();
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new CourseMusicViewHolder(parent);
    }

    private class CourseMusicViewHolder extends BaseViewHolder<CourseListBean.RowsBean> {
        private TextView songName, bookName, tvFind, tvMusictype;
        private ImageView del_iv;
        private LinearLayout ll;

        public CourseMusicViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_home_student_music_book);
            songName = $(R.id.tvTitle);
            bookName = $(R.id.tvName);
            ll = $(R.id.ll);
            tvFind = $(R.id.tv_find);
            tvMusictype = $(R.id.tv_musictype);
            del_iv = $(R.id.del_iv);
        }

        @Override
        public void setData(final CourseListBean.RowsBean item) {
            super.setData(item);
            // No book name means an uploaded entry, which gets the upload label. Its marker shows
            // only when hasElectronicMusic is exactly "1".
            if (TextUtils.isEmpty(item.getBookName())) {
                tvMusictype.setText(mContext.getString(R.string.Upload));
                if (item.getHasElectronicMusic() != null) {
                    if (item.getHasElectronicMusic().equals("1")) {
                        tvFind.setVisibility(View.VISIBLE);
                    } else {
                        tvFind.setVisibility(View.GONE);
                    }
                } else {
                    tvFind.setVisibility(View.GONE);
                }
            } else {
                tvFind.setVisibility(View.GONE);
                tvMusictype.setText(mContext.getString(R.string.Digital));
            }

            // Listeners are replaced on every bind so they capture the current item.
            // getDataPosition is asked at tap time.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onShow(v, item, getDataPosition());
                }
            });
            // Triggers the same callback as the row; the two differ only in the view passed as v.
            del_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onShowListener.onShow(v, item, getDataPosition());
                }
            });

            if (TextUtils.isEmpty(item.getBookName())) {
                // If the course name is empty too, a stock prompt string becomes the title.
                if (TextUtils.isEmpty(item.getCourseName())) {
                    songName.setText(mContext.getString(R.string.upload_sheet_music_manually));
                } else {
                    songName.setText(item.getCourseName());
                }
                if (TextUtils.isEmpty(item.getName())) {
                    bookName.setText("");
                } else {
                    // With three or more colons, for example "w:x:y:z", everything from the last
                    // colon on is cut, and "w:x:y" goes through AppDateUtil.getSQDate. Other names
                    // appear unchanged.
                    String[] split = item.getName().split("\\:");
                    if (split.length >= 4) {
                        //从后边开始后最后一个“：”
                        int i = item.getName().lastIndexOf(':');
                        String substring = item.getName().substring(0, i);
                        bookName.setText(AppDateUtil.getSQDate(substring));
                    } else {
                        bookName.setText(item.getName());
                    }
                }
            } else {
                // Book entries use the course name as title and the book name as the second line.
                songName.setText(item.getCourseName());
                bookName.setText(item.getBookName());
            }
        }
    }

    /**
     * 切换选中
     *
     * @param type
     */
    public void changCheckBox(int type) {
        this.type = type;

    }

    public interface onShowListener {
        void onFinishDrag();

        /**
         * v is whichever was tapped, the whole row or the delete icon.
         */
        void onShow(View v, CourseListBean.RowsBean item, int clickPosition);
    }
}
