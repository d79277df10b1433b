/*
 * Bottom sheet that lists recorded work videos with a count, reports a tapped item to the caller,
 * and deletes items. Builder.show hands in the callback, the list and the delete flag, and
 * create() returns the dialog. Its show() then loads the list into DialogWorkvideoListAdapter and
 * wires the adapter's item and delete callbacks. The dialog keeps the caller's list object, so
 * deletions here remove entries from that same list, and each change is reported back through
 * IDialogView.getData.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.RecordJobVideoBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.DialogWorkvideoListAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;

import java.util.ArrayList;
import java.util.List;

public class RecordingWorkVideoListDialog extends Dialog {
    private Context context;
    private TextView videoNumTv;
    private RecyclerView videoListRv;
    private DialogWorkvideoListAdapter dialogWorkvideoListAdapter;
    private IDialogView iDialogView;
    public List<RecordJobVideoBean> workVideosBeans = new ArrayList<>();
    /**
     * Passed to the adapter's setDel each time show() runs.
     */
    private boolean isDel;

    private RecordingWorkVideoListDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        int screenWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, height);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_work_video_list, null);
        setContentView(dialogView, params);
        // The window is full width and as tall as its content, anchored to the bottom edge.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow()
                .setAttributes(lp);
        videoNumTv = (TextView) dialogView.findViewById(R.id.videoNumTv);
        videoListRv = (RecyclerView) dialogView.findViewById(R.id.videoListRv);
        videoListRv.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is created once here and reused every time the dialog is shown.
        dialogWorkvideoListAdapter = new DialogWorkvideoListAdapter(context);
        videoListRv.setAdapter(dialogWorkvideoListAdapter);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        show(this);
    }

    private void show(final RecordingWorkVideoListDialog mDialog) {

        // The count is the list size in parentheses, for example "(3)" for three videos.
        videoNumTv.setText("(" + workVideosBeans.size() + ")");
        dialogWorkvideoListAdapter.setDel(isDel);
        // addAll appends, so the adapter is cleared first in case the same instance is shown again.
        dialogWorkvideoListAdapter.removeAll();
        dialogWorkvideoListAdapter.addAll(workVideosBeans);
        dialogWorkvideoListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's data, which mirrors workVideosBeans; iDialogView
                // must be set before any item is tapped.
                iDialogView.itemClick(dialogWorkvideoListAdapter.getItem(position));
            }
        });
        dialogWorkvideoListAdapter.setOnClickListener(new DialogWorkvideoListAdapter.onShowListener() {
            @Override
            public void onShow(int position) {
                // local recordings are deleted from disk, remote ones are kept
                if(!TextUtils.isEmpty(workVideosBeans.get(position).getUrl()) && !workVideosBeans.get(position).getUrl().contains("http"))
                    AppFileUtil.removeFile(workVideosBeans.get(position).getUrl());
                // Removing by position and then refilling the adapter keeps the list and adapter
                // indexes aligned; with three videos, deleting position 1 leaves two, the old
                // position 2 becomes 1, and the count reads "(2)".
                workVideosBeans.remove(position);
                dialogWorkvideoListAdapter.removeAll();
                dialogWorkvideoListAdapter.addAll(workVideosBeans);
                dialogWorkvideoListAdapter.notifyDataSetChanged();
                // The listener receives the adapter's data after the deletion, so it can store the
                // shortened list.
                iDialogView.getData(dialogWorkvideoListAdapter.getAllData());
                videoNumTv.setText( "(" + workVideosBeans.size() + ")");
            }
        });
    }



    public static class Builder{
        private RecordingWorkVideoListDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new RecordingWorkVideoListDialog(context);
        }

        public RecordingWorkVideoListDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the values and returns the builder; nothing is displayed until show() is
         * called on the created dialog. The list is kept as the same object, not copied.
         */
        public Builder show(IDialogView iDialogView,List<RecordJobVideoBean> workVideosBeans,boolean isDel) {
            windowDialog.isDel = isDel;
            windowDialog.iDialogView = iDialogView;
            windowDialog.workVideosBeans = workVideosBeans;
            return this;
        }
    }



    /**
     * Host callback: itemClick receives a tapped video, and getData receives the remaining list
     * after each deletion.
     */
    public interface IDialogView{
        void itemClick(RecordJobVideoBean recordJobVideoBean);
        void getData(List<RecordJobVideoBean> workVideosBeans);
    }
}
