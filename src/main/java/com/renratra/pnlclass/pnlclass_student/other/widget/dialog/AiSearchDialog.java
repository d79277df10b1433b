/*
 * Shows the results of an image-based score search in a bottom sheet, with the searched image as a
 * header and a list of matching books below it. Callers set the image and results with setDataImg
 * and optionally the series tags with setType, both before the view is created, then call show.
 * initView sorts the AI-recognized books into one list per series tag in map and shows the first
 * non-empty one. When only own-library (OCR) matches exist, or nothing matched, it shows a flat
 * list instead. Taps on books, the upload actions and dismissal are reported through the
 * onDialogListener callback.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.InstrumentAndTagBean;
import com.renratra.pnlclass.pnlclass_student.bean.SearchBook;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MusicListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.TagsLayout;
import com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AiSearchDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    private Context context;
    private RecyclerView recyclerViewList;
    private Group group;
    private Group unDistinguish;

    private View contentView;
    private BottomSheetBehavior mBehavior;
    private ImageView back;
    private CircleImageView head;//头图
    private Button upMusic;
    private TextView tips;
    private TagsLayout tagsLayout;

    private String imgPaht;
    private SearchBook bean;
    private MusicListAdapter musicListAdapter;
    private AiSearchDialog.onDialogListener onDialogListener;
    /**
     * Maps each series id, including LATELE and the "all" id 0, to the mixed list shown for that
     * tag: book beans plus the "2" (unrecognized) and "3" (own-library header) marker strings. It
     * is null when no tags are built.
     */
    private Map<Integer, List> map;
    private List<InstrumentAndTagBean.BookSeriesListBean> typeList;
    private boolean isTakePicture;
    /**
     * Series id given to the synthetic "recently used" tag that setType inserts at index 0.
     */
    private final int LATELE = -2;//最近使用 默认是-2

    /**
     * initView reads these fields, so this must be called before the view is created; a null bean
     * is handled as "no results".
     */
    public AiSearchDialog setDataImg(String imgPaht, SearchBook bean, boolean isTakePicture) {
        this.imgPaht = imgPaht;
        this.bean = bean;
        this.isTakePicture = isTakePicture;
        return this;
    }

    /**
     * Inserts the recently-used entry at the front of the caller's own list, so a second call adds
     * a second one. It uses getString, so the fragment must already be attached to a context.
     */
    public AiSearchDialog setType(List<InstrumentAndTagBean.BookSeriesListBean> typeList) {
        this.typeList = typeList;
        InstrumentAndTagBean.BookSeriesListBean bookSeriesListBean = new InstrumentAndTagBean.BookSeriesListBean();
        bookSeriesListBean.setSeriesId(LATELE);
        bookSeriesListBean.setSeriesName(getString(R.string.Recently_used));
        this.typeList.add(0, bookSeriesListBean);
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        contentView = inflater.inflate(R.layout.intelligent_spectum_list, container);
        initView();
        // Touches outside the sheet do not close it; the back view is the in-sheet way to dismiss.
        getDialog().setCanceledOnTouchOutside(false);
        return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sheet container is the parent of contentView and exists only once the dialog is
        // shown, which is why this runs in onStart rather than onCreateView.
        mBehavior = BottomSheetBehavior.from((View) contentView.getParent());
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The collapsed height is 40% of the screen height, e.g. 2000 px gives a peek of 800 px.
        mBehavior.setPeekHeight((int) (dm.heightPixels * 0.4));
        mBehavior.setHideable(false);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
                // Together with setHideable(false), a hidden state is snapped back to collapsed so
                // the sheet cannot be dragged away.
                if (i == BottomSheetBehavior.STATE_HIDDEN)
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                // The slide offset runs from 0 when collapsed to 1 when expanded, so the header
                // image fades as the sheet collapses, e.g. halfway gives alpha 0.5.
                head.setAlpha(v);
            }
        });
        getDialog().getWindow();
    }

    private void initView() {
        back = contentView.findViewById(R.id.back);
        head = contentView.findViewById(R.id.head);
        tagsLayout = contentView.findViewById(R.id.tagsLayout);
        recyclerViewList = contentView.findViewById(R.id.recycler_view_list);
        group = contentView.findViewById(R.id.group);
        unDistinguish = contentView.findViewById(R.id.un_distinguish);
        upMusic = contentView.findViewById(R.id.up_music);
        tips = contentView.findViewById(R.id.tips);

        back.setOnClickListener(this);
        head.setOnClickListener(this);
        upMusic.setOnClickListener(this);

        GlideImageLoader.display(context, head, imgPaht, R.mipmap.home_img_default, R.mipmap.home_img_default);

        // The same params instance is passed to every tag view added below.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.getRules()[RelativeLayout.ALIGN_LEFT] = 0;
        params.getRules()[RelativeLayout.ALIGN_RIGHT] = 0;
        try {
            params.addRule(RelativeLayout.END_OF);
        } catch (Exception e) {
            e.printStackTrace();
        }
        group.setVisibility(View.VISIBLE);
        unDistinguish.setVisibility(View.GONE);
        recyclerViewList.setLayoutManager(new LinearLayoutManager(context));
        musicListAdapter = new MusicListAdapter(context);

        recyclerViewList.addItemDecoration(new SpaceDecoration(5));
        recyclerViewList.setAdapter(musicListAdapter);
        if (musicListAdapter != null)
            musicListAdapter.clear();
        //搜索结果 是否为空 空展示无法识别
        if (!isSearchNoNull()) {
            if (map != null)
                map.clear();
            tips.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
            musicListAdapter.add("2");//无法识别
            musicListAdapter.notifyDataSetChanged();
        }else if (isAiSearchNoNull()) {//AI识别 是否为空 空展示无法识别
            tips.setVisibility(View.VISIBLE);
            map = new HashMap<>();
            if (typeList != null) {
                tagsLayout.setVisibility(View.VISIBLE);
                // One tag view and one list are built per series, so tag index i and typeList
                // index i refer to the same series.
                for (int i = 0; i < typeList.size(); i++) {
                    TextView textView = new TextView(getContext());
                    textView.setText(typeList.get(i).getSeriesName());
                    textView.setBackgroundResource(R.drawable.bg_music_scores_type);
                    textView.setTextColor(Color.parseColor("#9B9B9B"));
                    textView.setGravity(Gravity.CENTER);
                    // The child index is stored so the click handler can highlight this tag;
                    // finalI picks the matching list from map.
                    textView.setTag(R.id.tagId, i);
                    textView.setPadding(30, 10, 30, 10);
                    int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectTag((Integer) v.getTag(R.id.tagId));
                            musicListAdapter.clear();
                            musicListAdapter.addAll(map.get(typeList.get(finalI).getSeriesId()));
                            musicListAdapter.notifyDataSetChanged();
                            if (musicListAdapter.getAllData().size() > 0)
                                recyclerViewList.scrollToPosition(0);
                        }
                    });
                    textView.setTextSize(14);
                    tagsLayout.addView(textView, params);

                    List list = new ArrayList();

                    // Series id 0 means the tag shows every AI book without filtering.
                    if (typeList.get(i).getSeriesId() == 0) {//全部
                        list.addAll(bean.getAiBooks());
                    } else {
                        for (SearchBook.AiBooksBean aiBooksBean : bean.getAiBooks()) {
                            // The recently-used tag collects books flagged isLately == 1; other
                            // tags collect books whose series equals the tag's id.
                            if (typeList.get(i).getSeriesId() == LATELE && aiBooksBean.getIsLately() == 1) {//最近使用
                                list.add(aiBooksBean);
                            }
                            if (typeList.get(i).getSeriesId() != LATELE && aiBooksBean.getSeries() == typeList.get(i).getSeriesId()) {//其他搜索
                                list.add(aiBooksBean);
                            }
                        }
                    }
                    //处理最近使用内容所对应的分类下 是否有自研库数据
                    if (isOcrSearchNoNull() && (typeList.get(i).getSeriesId() != LATELE || list.size() > 0)) {
                        if (list.size() <= 0)
                            list.add("2");//无法识别
                        list.add("3");//自研库
                        list.addAll(bean.getOcrBooks());
                    }
                    //如果list为空，则表示该内容下该标签对应的已预识别数据为空（除去数据是最近使用，而相关标签下条目数为0，另需处理），添加无法识别 提示
                    if (list.size() <= 0 && typeList.get(i).getSeriesId() != LATELE)
                        list.add("2");//无法识别
                    // A repeated series id replaces the list stored for the earlier tag.
                    map.put(typeList.get(i).getSeriesId(), list);
                }
            }
        } else {
            //如果自研库 匹配到数据
            map = null;
            // With no tags there is no map; the list shows the unrecognized marker, then the OCR
            // section if any OCR books exist.
            tips.setVisibility(View.GONE);
            tagsLayout.setVisibility(View.GONE);
            musicListAdapter.add("2");//无法识别
            if (bean.getOcrBooks().size() > 0) {//并且是自研库 不为空 显示自研库 内容
                musicListAdapter.add("3");//自研库
                musicListAdapter.addAll(bean.getOcrBooks());
            }
        }
        //去除TagsLayout 为空 在加载的时候进行选择
        if (typeList != null && map != null && map.size() > 0) {
            for (int i = 0; i < typeList.size(); i++) {
                if (map.get(typeList.get(i).getSeriesId()).size() > 0) {
                    musicListAdapter.clear();
                    musicListAdapter.addAll(map.get(typeList.get(i).getSeriesId()));
                    musicListAdapter.notifyDataSetChanged();
                    selectTag(i);
                    break;
                }
            }
        }

        //如果最近使用为空 隐藏 最近使用
        if (tagsLayout.getVisibility() == View.VISIBLE&&!isLatele()) {
            if (tagsLayout != null && tagsLayout.getChildCount() > 0&&typeList!=null)
                tagsLayout.getChildAt(0).setVisibility(View.GONE);
        }

        musicListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Marker rows are ignored; only AI or OCR book rows are forwarded as item clicks.
                if (musicListAdapter.getItem(position) instanceof SearchBook.AiBooksBean || musicListAdapter.getItem(position) instanceof SearchBook.OcrBooksBean)
                    if (onDialogListener != null)
                        onDialogListener.itemClick(AiSearchDialog.this, musicListAdapter.getItem(position));
            }
        });
        musicListAdapter.setOnClickListener(new MusicListAdapter.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // The photograph view inside a list row triggers the same upload callback as
                    // the up_music button.
                    case R.id.photograph:
                        if (onDialogListener != null)
                            onDialogListener.upMusic(AiSearchDialog.this);
                        break;
                }
            }
        });
    }

    /**
     * True only when map holds a non-empty list for the recently-used id.
     */
    private boolean isLatele() {
        return map != null && map.get(LATELE) != null && map.get(LATELE).size() > 0;
    }

    //处理标签点击事件，选中为白色底
    private void selectTag(int tagSelect) {
        try {
            for (int i = 0; i < tagsLayout.getChildCount(); i++) {
                TextView textView = (TextView) tagsLayout.getChildAt(i);
                textView.setBackgroundResource(R.drawable.bg_music_scores_type);
                textView.setTextColor(Color.parseColor("#9B9B9B"));
            }
            TextView textView = (TextView) tagsLayout.getChildAt(tagSelect);
            textView.setBackgroundResource(R.drawable.bg_white_oranger_one);
            textView.setTextColor(Color.parseColor("#FF5570"));
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (isAdded())
                    dismissDialog();
                break;
            case R.id.head://扩展大图
                // Tapping the header image drops the sheet to its peek height so more of the image
                // is visible.
                mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.up_music:
                if (onDialogListener != null)
                    onDialogListener.upMusic(this);
                break;
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener receives the image path and the take-picture flag given in setDataImg.
        super.onDismiss(dialog);
        if (onDialogListener != null)
            onDialogListener.onDismiss(this, imgPaht, isTakePicture);
    }

    //搜索结果 是否为空
    private boolean isSearchNoNull() {
        // True when either the AI list or the OCR list has at least one entry.
        return isAiSearchNoNull() || isOcrSearchNoNull();
    }

    /*
        AI识别 判空 判断逻辑
     */
    private boolean isAiSearchNoNull() {
        return bean != null && bean.getAiBooks() != null && bean.getAiBooks().size() > 0;
    }

    /*
       自研库 判空 判断逻辑
    */
    private boolean isOcrSearchNoNull() {
        return bean != null && bean.getOcrBooks() != null && bean.getOcrBooks().size() > 0;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Any exception from showing is swallowed, and the dialog then simply does not appear.
        try {
            super.show(manager, tag);
        } catch (Exception e) {

        }
    }

    public void dismissDialog() {
        // Dismisses only while the host activity is present and not finishing; allowing state loss
        // avoids an exception when the host state is already saved.
        if (getActivity() != null && !getActivity().isFinishing())
            super.dismissAllowingStateLoss();
    }

    public void setOnDialogListener(AiSearchDialog.onDialogListener onDialogListener) {
        this.onDialogListener = onDialogListener;
    }

    /**
     * Callbacks for the upload action, for dismissal with the original image path, and for taps on
     * a book row, which pass the AI or OCR bean as the item.
     */
    public interface onDialogListener {
        void upMusic(AiSearchDialog aiSearchDialog);

        void onDismiss(AiSearchDialog aiSearchDialog, String url, boolean isTakePicture);

        void itemClick(AiSearchDialog aiSearchDialog, Object item);
    }
}
