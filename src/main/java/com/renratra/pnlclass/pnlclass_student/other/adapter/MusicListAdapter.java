/*
 * Shows a mixed search-result list in which each item is a book bean from the AI lookup, a book
 * bean from the OCR lookup, or a marker string for a prompt row. getViewType checks each item's
 * class and string value. OnCreateViewHolder turns that type code into one of three holders, and
 * the holder's setData fills its layout from the item. Both bean kinds share one holder and are
 * shown field for field the same way. One click listener, kept on the adapter, serves every
 * photograph prompt row.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.SearchBook;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;

public class MusicListAdapter extends RecyclerArrayAdapter<Object> {

    /**
     * These are the view-type codes passed from getViewType to OnCreateViewHolder. LIST and
     * LIST_OCR lead to the same holder and LISTT_OCR_TIPS to the tips row. NO_FIND, like any other
     * code, leads to the photograph prompt.
     */
    private final int NO_FIND = 2;
    private final int LIST = 1;
    private final int LIST_OCR = 3;
    private final int LISTT_OCR_TIPS = 4;
    /**
     * A caller adds this marker string to the item list to get a tips row. It is matched with
     * equals, so any equal string works, not only this instance.
     */
    public static final String OCR_TIPS = "3";
    private Context context;

    public MusicListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == LIST || viewType == LIST_OCR) {
            return new viewListHolder(parent);
        }else if (viewType == LISTT_OCR_TIPS){
            return new viewTipsPhotographHolder(parent);
        }
        return new viewPhotographHolder(parent);
    }

    @Override
    public int getViewType(int position) {
        // Types are tested in order: AI bean, OCR bean, then the tips marker. For example, the
        // string "3" gives 4, while "2" or any other object matches nothing and gives NO_FIND.
        if (getItem(position) instanceof SearchBook.AiBooksBean) {
            return LIST;
        }else  if (getItem(position) instanceof SearchBook.OcrBooksBean) {
            return LIST_OCR;
        }else  if (getItem(position) instanceof String && OCR_TIPS.equals(getItem(position)) ) {
            return LISTT_OCR_TIPS;
        }
        return NO_FIND;
    }

    /**
     * Row for both AI and OCR book beans. The views are looked up once in the constructor and
     * reused each time the row is recycled.
     */
    public class viewListHolder extends BaseViewHolder<Object> {

        private TextView name;
        private TextView author;
        private TextView press;
        private TextView from;
        private ImageView image;
        private TextView video;
        private TextView audio;
        public viewListHolder(ViewGroup parent) {
            super(parent, R.layout.list_item_music_scores);
            name = $(R.id.name);
            author = $(R.id.author);
            press = $(R.id.press);
            from = $(R.id.from);
            image = $(R.id.image);
            video = $(R.id.video);
            audio = $(R.id.audio);
        }

        @Override
        public void setData(Object data) {
            super.setData(data);

            // Dispatches on the bean class. An item of any other class leaves the recycled views
            // showing their previous content.
            if (data instanceof SearchBook.AiBooksBean){
                showAiBooks((SearchBook.AiBooksBean) data);
            }else if (data instanceof SearchBook.OcrBooksBean){
                showOcrBooks((SearchBook.OcrBooksBean) data);
            }
        }

        /**
         * 获得识谱成功的数据
         * @param bean
         */
        private void showAiBooks(SearchBook.AiBooksBean bean){
            // Passes the same default picture for both fallback arguments of the loader.
            GlideImageLoader.display1(getContext(),  image, bean.getFilePath(), R.mipmap.home_img_default, R.mipmap.home_img_default);

            name.setText(bean.getCourseName());
            from.setText(context.getString(R.string.From)+ bean.getBookName());
            author.setText(bean.getAuthor());
            // TextUtils.isEmpty treats null and "" alike, so the publisher line is hidden in both
            // cases; its text is still set afterwards.
            if (TextUtils.isEmpty(bean.getPublishHouse())){
                press.setVisibility(View.GONE);
            }else {
                press.setVisibility(View.VISIBLE);
            }
            press.setText(bean.getPublishHouse());
            // Each media tag shows only when its path is neither null nor empty. For example, a
            // music path of "" hides audio, while a non-empty video path shows video.
            if (bean.getMusicFilePath()!=null && !"".equals(bean.getMusicFilePath())){
                audio.setVisibility(View.VISIBLE);
            }else {
                audio.setVisibility(View.GONE);
            }
            if (bean.getVideoFilePath()!=null && !"".equals(bean.getVideoFilePath())){
                video.setVisibility(View.VISIBLE);
            }else {
                video.setVisibility(View.GONE);
            }
        }

        /**
         * 获得OCR的数据
         * @param bean
         */
        private void showOcrBooks(SearchBook.OcrBooksBean bean){
            // Same mapping as showAiBooks, applied to the OCR bean's getters.
            GlideImageLoader.display1(getContext(),  image, bean.getFilePath(), R.mipmap.home_img_default, R.mipmap.home_img_default);

            name.setText(bean.getCourseName());
            from.setText(context.getString(R.string.From)+ bean.getBookName());
            author.setText(bean.getAuthor());
            if (TextUtils.isEmpty(bean.getPublishHouse())){
                press.setVisibility(View.GONE);
            }else {
                press.setVisibility(View.VISIBLE);
            }
            press.setText(bean.getPublishHouse());
            if (bean.getMusicFilePath()!=null && !"".equals(bean.getMusicFilePath())){
                audio.setVisibility(View.VISIBLE);
            }else {
                audio.setVisibility(View.GONE);
            }
            if (bean.getVideoFilePath()!=null && !"".equals(bean.getVideoFilePath())){
                video.setVisibility(View.VISIBLE);
            }else {
                video.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 未识谱
     */
    public class viewPhotographHolder extends BaseViewHolder<String> {

        private TextView photograph;
        private ImageView ivImage;

        public viewPhotographHolder(ViewGroup parent) {
            super(parent, R.layout.layout_music_scores_photograph);
            photograph = $(R.id.photograph);
            ivImage = $(R.id.ivImage);
            // The handler reads the adapter's onClickListener at tap time, so a listener set after
            // rows were built still gets the click. With none set, the tap is ignored.
            photograph.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickListener!=null){
                        onClickListener.onClick(v);
                    }
                }
            });
        }

        @Override
        public void setData(String bean) {
            String s_text = "";
            // "2" gives the "no matching content recognised" message with the picture shown. Any
            // other string gives the "result not right?" prompt with the picture hidden. Both end
            // with the "take a photo to upload the score" phrase.
            if ("2".equals(bean)){
                ivImage.setVisibility(View.VISIBLE);
                s_text = "未识别到匹配的内容，<font color='#FE5E01'>拍照上传乐谱</font>";
            }else {
                ivImage.setVisibility(View.GONE);
                s_text = "结果不对？<font color='#FE5E01'>拍照上传乐谱</font>";
            }
            // Html.fromHtml parses the font tag, so only the upload phrase is coloured.
            photograph.setText(Html.fromHtml(s_text));
        }
    }

    /**
     * 未识谱 提示框
     */
    public class viewTipsPhotographHolder extends BaseViewHolder<String> {

        private TextView tvTips;

        public viewTipsPhotographHolder(ViewGroup parent) {
            super(parent, R.layout.layout_music_scores_tips_photograph);
            tvTips = $(R.id.tvTips);
        }

        /**
         * The tips layout has nothing item-specific to bind, so the marker string is ignored.
         */
        @Override
        public void setData(String bean) {
        }
    }

    /**
     * One listener for the whole adapter, read by every photograph row at click time.
     */
    private OnClickListener onClickListener;
    public void setOnClickListener(OnClickListener onShowListener) {
        this.onClickListener = onShowListener;
    }

    public interface OnClickListener {
        public void onClick(View view);
    }

}
