/*
 * Shows one channel's course content as a horizontal row of collections above a paged, vertically
 * scrolling video list, with listType choosing which list the server returns. newInstance puts
 * channelId and listType into the arguments, and initView reads them back, builds both lists and
 * registers the content view with the shared AutoHeightViewPager. loadData creates the UserModel,
 * requests the collections and then the first video page; after that, load-more requests each
 * further page. Item clicks open detail screens through the host activity with request code 2008,
 * and the host passes the result back to onActivityResult, which updates one item's like count.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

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
import com.renratra.pnlclass.pnlclass_student.other.adapter.ChannelCollectHoriAdapter;
import com.renratra.pnlclass.pnlclass_student.other.adapter.VideoListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.AutoHeightViewPager;
import com.renratra.pnlclass.pnlclass_student.other.widget.SpaceItemDecorationGrid;
import com.renratra.pnlclass.pnlclass_student.view.fragment.BaseFragment;

public class ChannelAllCourseListFragment extends BaseFragment {

    private RecyclerView rvList1, rvList2;
    /**
     * Zero-based page index; the server offset is page * 10, so page 2 asks for offset "20".
     */
    private int page = 0;
    //0全部课程，1已购列表
    private String channelId, listType;
    private UserModel userModel;
    private ChannelCollectHoriAdapter channelCollectHoriAdapter;
    private VideoListAdapter videoListAdapter;
    private ChannelResponseBean channelResponseBean;
    /**
     * Shared pager owned by the host activity; this page registers its content view with it so the
     * pager can size itself to the page.
     */
    private AutoHeightViewPager viewPager;

    /**
     * The pager comes in through the constructor, not the arguments bundle, so only newInstance
     * sets everything this fragment needs.
     */
    public ChannelAllCourseListFragment(AutoHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public static ChannelAllCourseListFragment newInstance(String channelId, String type, AutoHeightViewPager viewPager) {
        ChannelAllCourseListFragment channelAllCourseListFragment = new ChannelAllCourseListFragment(viewPager);
        //设置参数
        Bundle bundle = new Bundle();
        bundle.putString("channelId", channelId);
        bundle.putString("listType", type);
        channelAllCourseListFragment.setArguments(bundle);
        return channelAllCourseListFragment;
    }

    /**
     * The stored bean is sent to both detail screens as the "channel" extra; it stays null until
     * the host calls this, and null is sent before then.
     */
    public void setChannel(ChannelResponseBean channel) {
        this.channelResponseBean = channel;
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_channel_all_course;
    }

    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            channelId = getArguments().getString("channelId");
            listType = getArguments().getString("listType");
        }
        rvList1 = (RecyclerView) mContentView.findViewById(R.id.rvList1);
        channelCollectHoriAdapter = new ChannelCollectHoriAdapter();
        rvList1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvList1.setAdapter(channelCollectHoriAdapter);
        // Adds a 10-unit gap between the horizontally laid-out collection cards.
        rvList1.addItemDecoration(new SpaceItemDecorationGrid(10));

        rvList2 = (RecyclerView) mContentView.findViewById(R.id.rvList2);
        rvList2.setLayoutManager(new LinearLayoutManager(mContext));
        videoListAdapter = new VideoListAdapter();
        rvList2.setAdapter(videoListAdapter);
        // Each load-more request fetches the next page and appends it, because it calls getData
        // with isRefresh false.
        videoListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        // listType must be a numeric string; "0" or "1" becomes this page's pager position, and a
        // null or non-numeric value makes parseInt throw.
        viewPager.setObjectForPosition(mContentView, Integer.parseInt(listType));
    }

    @Override
    public void bindEvent() {
        videoListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //先看是否购买了
                VideoListBean.VideDetailBean videDetailBean = ((VideoListAdapter) adapter).getItem(position);
                // Only items with isBuy == 1 open; the list position is sent along so the returned
                // result can find the same row again.
                if (videDetailBean.isBuy == 1) {
                    //进入详情
                    Intent intent = new Intent();
                    intent.putExtra("data", videDetailBean);
                    intent.putExtra("position", position);
                    intent.putExtra("channel", channelResponseBean);
                    intent.setClass(mContext, VideoDetailActivity.class);
                    // Started through the host activity, so the result reaches the activity's
                    // onActivityResult, which passes it on to this fragment.
                    getBaseActivity().startActivityForResult(intent, 2008);
                } else {
                    showToast("购买后才能观看");
                }
            }
        });
        channelCollectHoriAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ChannelCollectBean.CollectionBean collectionBean = (ChannelCollectBean.CollectionBean) adapter.getItem(position);
                //进入合集详情
                Intent intent = new Intent();
                intent.putExtra("data", collectionBean);
                intent.putExtra("channel", channelResponseBean);
                intent.setClass(mContext, VideoSetDetailActivity.class);
                getBaseActivity().startActivityForResult(intent, 2008);
            }
        });
    }

    /**
     * isRefresh true resets to page 0, shows a dialog and replaces the list; false appends. The
     * page advances only after a full page of 10 arrives. For example, page 0 returns 10 items, so
     * page becomes 1 and the next offset is "10"; then 4 items return, so load-more ends and page
     * stays 1.
     */
    public void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            showProgressDialog(getString(R.string.loading));
        }
        userModel.getVideoList(channelId, listType, String.valueOf(page * 10), new DataResponseCallback<VideoListBean>() {
            @Override
            public void onResponseSuccess(VideoListBean result) {
                if (result != null && result.videoList != null) {
                    if (isRefresh) {
                        videoListAdapter.setList(result.videoList);
                    } else {
                        videoListAdapter.addData(result.videoList);
                    }
                    // A page shorter than 10 means the server has nothing more to send, so further
                    // load-more requests stop.
                    if (result.videoList.size() < 10) {
                        videoListAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        page++;
                        videoListAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                // Also runs when the result or its list is null, so the refresh dialog still
                // closes; on failure the dialog closes and load-more is marked failed.
                cancelProgressDialog();
            }

            @Override
            public void onResponseFail(String message) {
                cancelProgressDialog();
                // Marking load-more as failed lets the adapter offer a retry for the same page,
                // since page was not advanced.
                videoListAdapter.getLoadMoreModule().loadMoreFail();
                showToast(message);
            }
        });
    }

    @Override
    public void loadData() {
        // userModel is only created here, so getData can run only after loadData.
        userModel = new UserModel();
        userModel.getCollectionList(channelId, listType, new DataResponseCallback<ChannelCollectBean>() {
            @Override
            public void onResponseSuccess(ChannelCollectBean result) {
                // Collections are added only when the list is non-empty.
                if (result != null && result.collectionList != null && result.collectionList.size() > 0) {
                    channelCollectHoriAdapter.addData(result.collectionList);
                }
            }

            @Override
            public void onResponseFail(String message) {

            }
        });
        // The first page loads with isRefresh false: there is no dialog, and page is still 0, so
        // offset "0" is appended to the empty list.
        getData(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing position extra defaults to 0 and a missing count to 0; negative positions are
        // ignored.
        if (data != null && data.getIntExtra("position", 0) >= 0) {
            int position = data.getIntExtra("position", 0);
            int zanCount = data.getIntExtra("count", 0);
            // The host sends the same result to every list fragment, so each applies it only when
            // the position falls inside its own data.
            if (videoListAdapter != null && videoListAdapter.getData().size() > position && videoListAdapter.getItem(position) != null) {
                //更新点赞数
                videoListAdapter.getItem(position).zan = zanCount;
                videoListAdapter.notifyItemChanged(position);
            }
        }
    }
}
