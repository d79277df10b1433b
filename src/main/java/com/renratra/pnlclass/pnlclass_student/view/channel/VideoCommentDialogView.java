/*
 * Shows a bottom-anchored dialog that lists a video's comments and lets the user post a new one.
 * The constructor only inflates the layout. onCreate wires the list, paging and the keyboard's
 * done action, then loads the first page. getData fetches ten comments at a time, tracked by the
 * page field. sendMsg posts text and puts it at the top of the list on success. Builder.show must
 * run before any comment is sent, because it stores the callback and the starting count that
 * sendMsg increments and reports back.
 */
package com.renratra.pnlclass.pnlclass_student.view.channel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.response.VideoListBean;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.adapter.VideoCommentListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.DensityUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogComment;
import com.renratra.pnlclass.pnlclass_student.view.AppBaseActivity;

public class VideoCommentDialogView extends Dialog {

    private View view;

    /**
     * Both flags stay true and are read only in onCreate: this one goes to setCancelable,
     * isBackCancelable goes to setCanceledOnTouchOutside.
     */
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    private RecyclerView rvList;
    private AppBaseActivity context;
    private VideoCommentListAdapter videoCommentListAdapter;
    private IDialogComment iDialogView;
    private EditText etContent;
    private InputMethodManager im;
    private UserModel userModel;
    private VideoListBean.VideDetailBean videDetailBean;
    /**
     * Zero-based page index; getData asks for offset page * 10 and moves the index forward only
     * after a full page of ten arrives.
     */
    private int page = 0;
    /**
     * Starts at the value handed to Builder.show and rises by one per successful post; the new
     * total is then passed to iDialogView.
     */
    private int commentNum;

    public VideoCommentDialogView(AppBaseActivity context, VideoListBean.VideDetailBean videDetailBean) {
        super(context, R.style.MyDialog);
        // The view is inflated with a null parent so onCreate can hand it to setContentView; later
        // findViewById calls search this view.
        view = LayoutInflater.from(context).inflate(R.layout.layout_video_comment_dialog_view, null);
        this.context = context;
        this.videDetailBean = videDetailBean;
    }

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(view);
        im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        userModel  = new UserModel();
        rvList = view.findViewById(R.id.rvList);
        etContent = view.findViewById(R.id.etContent);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);
        // The window is pinned to the bottom edge, stretched to full width, and given a height of
        // 300 dp converted to pixels for the screen density.
        Window dialogWindow = VideoCommentDialogView.this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtil.dp2px(context, 300);
        dialogWindow.setAttributes(lp);

        //对已经拿到的数据进行铺垫
        videoCommentListAdapter = new VideoCommentListAdapter();
        rvList.setAdapter(videoCommentListAdapter);
        videoCommentListAdapter.setEmptyView(R.layout.layout_empty_adapter);
        // Load-more fetches the next page without resetting the index; the adapter triggers it
        // when the user reaches the end of the list.
        videoCommentListAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        // The first load runs before the input is focused and shows a progress dialog on the
        // activity until a response arrives.
        getData(true);
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action sends; any other action returns false so its default
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //关闭软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    //处理相关业务
                    String s = etContent.getText().toString().trim();
                    sendMsg(s);
                    return true;
                }
                return false;
            }
        });
        etContent.setFocusable(true);
        etContent.setFocusableInTouchMode(true);
        etContent.requestFocus();
        etContent.findFocus();
        // With focus requested and SHOW_FORCED, the keyboard opens as soon as the dialog is
        // created.
        im.showSoftInput(etContent, InputMethodManager.SHOW_FORCED);
    }

    /**
     * On success the input is cleared and a local entry with the current user's nickname and
     * avatar is inserted at position 0. This shows the post without reloading; the entry has no
     * timeCreated.
     */
    public void sendMsg(String msg) {
        userModel.addVideoMessageContent(videDetailBean.id, msg, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String s) {
                etContent.setText("");
                VideoCommentBean videoCommentBean = new VideoCommentBean();
                videoCommentBean.content = msg;
                videoCommentBean.name = UserInfoUtil.getUserInfo(context).getNickName();
                videoCommentBean.headIcon = UserInfoUtil.getUserInfo(context).getHeadIcon();
                videoCommentListAdapter.addData(0, videoCommentBean);
                AppUtil.hideInputMethod(context);
                commentNum++;
                // iDialogView is the callback stored by Builder.show; it receives the updated
                // total so the caller can refresh its own label.
                iDialogView.onSure(commentNum);
            }

            @Override
            public void onResponseFail(String msg) {
                context.showToast(msg);
            }
        });
    }

    /**
     * With isRefresh true the index resets to 0 and the list is replaced; with false the next page
     * is appended. Example: after two full pages page is 2, so the request starts at offset 20.
     */
    public  void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 0;
            context.showProgressDialog(context.getString(R.string.loading));
        }

        // Offset of the first comment to fetch at ten per page: page 0 gives 0, page 3 gives 30.
        int current = page * 10;

        userModel.getVideoMessageContent(videDetailBean.id, current, new DataResponseCallback<VideoListCommentBean>() {

            @Override
            public void onResponseSuccess(VideoListCommentBean videoListCommentBean) {
                if (videoListCommentBean != null && videoListCommentBean.messageList != null && videoListCommentBean.messageList.size() > 0) {
                    if (isRefresh) {
                        videoCommentListAdapter.setList(videoListCommentBean.messageList);
                    } else {
                        videoCommentListAdapter.addData(videoListCommentBean.messageList);
                    }
                    // A page shorter than ten means the data is exhausted, so load-more ends and
                    // page stays as it is. A full page of ten advances page and re-arms load-more
                    // for the next scroll.
                    if (videoListCommentBean.messageList.size() < 10) {
                        videoCommentListAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        page++;
                        AppLogUtil.i("禁用加载更多功能");
                        videoCommentListAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                } else {
                    // A null or empty result also ends load-more; during a refresh the list
                    // already shown is left in place.
                    videoCommentListAdapter.getLoadMoreModule().loadMoreEnd();
                }
                // The empty view depends on the adapter's whole data set, not only on the page
                // just received.
                if (videoCommentListAdapter.getData().size() == 0) {
                    videoCommentListAdapter.getEmptyLayout().setVisibility(View.VISIBLE);
                } else {
                    videoCommentListAdapter.getEmptyLayout().setVisibility(View.GONE);
                }
                // This runs for load-more responses too, where no progress dialog was opened.
                context.cancelProgressDialog();
            }

            @Override
            public void onResponseFail(String msg) {
                context.cancelProgressDialog();
                // Only a load-more request puts the load-more module into its failed state; a
                // failed refresh just hides the progress dialog and shows the toast.
                if (!isRefresh) {
                    videoCommentListAdapter.getLoadMoreModule().loadMoreFail();
                }
                context.showToast(msg);
            }
        });


    }

    /**
     * The constructor creates the dialog, and create returns that same instance on each call. show
     * only stores the callback and starting count and displays nothing, so the caller must still
     * call show on the dialog itself.
     */
    public static class Builder {

        private  VideoCommentDialogView windowDialog;
        public Builder(AppBaseActivity context, VideoListBean.VideDetailBean videDetailBean) {
            windowDialog = new  VideoCommentDialogView(context, videDetailBean);
        }

        public  VideoCommentDialogView create() {
            return windowDialog;
        }

        public Builder show(IDialogComment iDialogView, int commentNum) {
            windowDialog.iDialogView = iDialogView;
            windowDialog.commentNum = commentNum;
            return this;
        }
    }

}
