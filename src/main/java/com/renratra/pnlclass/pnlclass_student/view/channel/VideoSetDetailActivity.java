/*
 * initEventData reads the collection ("data") and the optional channel ("channel") extras and
 * shows the passed name and cover at once. getData(true) then loads page 0, replaces the header
 * with the server's values and fills the list. The load-more module calls getData(false) for each
 * further page. page advances only after a full page, so a failed or short page never skips an
 * offset. onActivityResult updates the like count of one row without reloading.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelCollectBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.ChannelResponseBean;
import com.renratra.pnlclass.pnlclass_student.bean.response.VideoListBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.VideoListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

/**
 * Video set (collection) detail: cover, name, introduction and counts, then its videos page by
 * page (live/getCollectionDetailList). A bought video opens VideoDetailActivity; its like count
 * comes back through result 2008 and updates the row.
 */
public class VideoSetDetailActivity extends AppBaseActivity {

    private View rlBack;
    private ImageView ivCover;
    private TextView tvName, tvIntro, tvNum;
    private RecyclerView rvList;
    private VideoListAdapter videoListAdapter;
    private UserModel userModel;
    private ChannelCollectBean.CollectionBean collectionBean;
    private ChannelResponseBean channelResponseBean;
    /**
     * The request offset is page * 10, as in the channel's video list.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Same isSet handling as the live room. The status bar is made transparent after the
        // layout is set.
        isSet = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_set_detail);
        AppViewUtil.transparencyBar(mContext);
    }

    @Override
    public void initView() {
        rlBack = findViewById(R.id.rlBack);
        ivCover = findViewById(R.id.ivCover);
        tvName = findViewById(R.id.tvName);
        tvIntro = findViewById(R.id.tvIntro);
        tvNum = findViewById(R.id.tvNum);
        rvList = findViewById(R.id.rvList);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        videoListAdapter = new VideoListAdapter();
        rvList.setAdapter(videoListAdapter);
    }

    @Override
    public void initEventData() {
        userModel = new UserModel();
        collectionBean = (ChannelCollectBean.CollectionBean) getIntent().getSerializableExtra("data");
        channelResponseBean = (ChannelResponseBean) getIntent().getSerializableExtra("channel");
        // Without a collection nothing can be requested, and loadData skips getData in that case.
        if (collectionBean == null) {
            finish();
            return;
        }
        tvName.setText(collectionBean.name);
        GlideImageLoader.display(this, ivCover, collectionBean.coverPath, R.drawable.ic_back_show, R.drawable.ic_back_show);
    }

    @Override
    public void bindEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        videoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                VideoListBean.VideDetailBean videDetailBean = videoListAdapter.getItem(position);
                // Only bought videos (isBuy 1) open. The row position travels in the intent so the
                // returned result can find the same row.
                if (videDetailBean.isBuy == 1) {
                    Intent intent = new Intent(VideoSetDetailActivity.this, VideoDetailActivity.class);
                    intent.putExtra("data", videDetailBean);
                    intent.putExtra("position", position);
                    intent.putExtra("channel", channelResponseBean);
                    startActivityForResult(intent, 2008);
                } else {
                    showToast(getString(R.string.set_buy_to_watch));
                }
            }
        });
    }

    @Override
    public void loadData() {
        if (collectionBean != null) {
            getData(true);
        }
    }

    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            showProgressDialog(getString(R.string.loading));
        }
        // The channel id is the collection's own channelId when it is present, otherwise the
        // passed channel's numeric id as text, otherwise an empty string.
        String channelId = collectionBean.channelId != null ? collectionBean.channelId
                : channelResponseBean != null ? String.valueOf(channelResponseBean.id) : "";
        // The offset is page times 10: page 3 asks for videos from offset 30.
        userModel.getCollectionDetailList(channelId, collectionBean.id, page * 10, new DataResponseCallback<VideoSetBean>() {
            @Override
            public void onResponseSuccess(VideoSetBean result) {
                cancelProgressDialog();
                if (result == null) {
                    return;
                }
                if (isRefresh) {
                    // The header is taken only from a refresh answer; later pages just add rows.
                    showHeader(result);
                }
                // A missing list ends paging and leaves the rows already shown untouched.
                if (result.videoList == null) {
                    videoListAdapter.getLoadMoreModule().loadMoreEnd();
                    return;
                }
                if (isRefresh) {
                    videoListAdapter.setList(result.videoList);
                } else {
                    videoListAdapter.addData(result.videoList);
                }
                // A page of fewer than 10 videos is the last one.
                if (result.videoList.size() < 10) {
                    videoListAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    // This is the only place page moves on. A page of 10 videos at page 2 leads to
                    // offset 30 next; after a short page or a failure, the offset stays as it was.
                    page++;
                    videoListAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                // Marks the load-more footer as failed so the same page can be requested again. On
                // a refresh this runs too.
                videoListAdapter.getLoadMoreModule().loadMoreFail();
                showToast(message);
            }
        });
    }

    private void showHeader(VideoSetBean videoSetBean) {
        // Name and cover are replaced only when the server sends them; otherwise the values from
        // the intent stay. Intro and counts are always overwritten.
        if (videoSetBean.name != null) {
            tvName.setText(videoSetBean.name);
        }
        if (videoSetBean.coverPath != null) {
            GlideImageLoader.display(this, ivCover, videoSetBean.coverPath, R.drawable.ic_back_show, R.drawable.ic_back_show);
        }
        tvIntro.setText(videoSetBean.briefIntroduction);
        // The format string gets the video count first and the buy count second.
        tvNum.setText(getString(R.string.set_video_set_num, videoSetBean.num, videoSetBean.buyNum));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VideoDetailActivity always answers 2008 with the row position and its like count.
        if (requestCode == 2008 && data != null) {
            int position = data.getIntExtra("position", -1);
            // The bounds check guards against a position that is no longer inside the list, for
            // example after a refresh shortened it.
            if (position >= 0 && position < videoListAdapter.getData().size()) {
                // A missing "count" extra sets the likes to 0.
                videoListAdapter.getItem(position).zan = data.getIntExtra("count", 0);
                videoListAdapter.notifyItemChanged(position);
            }
        }
    }
}
