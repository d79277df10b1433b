/*
 * Shows the user's unfinished tasks and routes each task's action to the screen or check it names.
 * Every onResume requests the whole list from the presenter with an empty parameter map.
 * incompleteList replaces the adapter's rows, or shows the completion ratio in the empty layout
 * when there are none. A task's action is chosen by its jump type: type 1 maps link codes to
 * in-app screens, tab switches posted through EventBus, copying an account name, or a device-check
 * dialog. Type 2 opens the link in a web activity, and type 3 handles only the device check. A
 * passed device check waits two seconds through the handler, then reloads the list and calls the
 * listener registered with setOnClickListener.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.MissionNoFinishBean;
import com.renratra.pnlclass.pnlclass_student.other.adapter.MissionNoFinishAdapter;
import com.renratra.pnlclass.pnlclass_student.other.common.DialogManage2;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CheckDeviceDialogView;
import com.renratra.pnlclass.pnlclass_student.presenter.MissionNoFinishPresenter;
import com.renratra.pnlclass.pnlclass_student.view.BaseActivity;
import com.renratra.pnlclass.pnlclass_student.view.BaseH5Activity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.AccountBindSetActivity;
import com.renratra.pnlclass.pnlclass_student.view.about_my.growth_system.MedalListActivity;
import com.renratra.pnlclass.pnlclass_student.view.grading.GradingActivity;
import com.renratra.pnlclass.pnlclass_student.view.home.class_music.MusicScoreActivity;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;
import com.renratra.pnlclass.pnlclass_student.view.iview.MissionNoFinishView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * @function:    未完成任务
 */

public class MissionNoFinishListFragment extends BaseFragment implements MissionNoFinishView{

    private boolean isMore;//设置加载更多
    private List<MissionNoFinishBean.RowsBean> list = null;
    private int page = 1;
    private View loadMore;
    private RecyclerView rvList;
    private ProgressBar pbMore;
    private TextView pbLoad,errorTv;
    private MissionNoFinishAdapter adapter;
    private MissionNoFinishPresenter presenter;
    private ConstraintLayout errorCl;
    /**
     * Replaced by a new dialog each time a device-check action is tapped.
     */
    private CheckDeviceDialogView checkDeviceDialogView;
    private DialogManage2 dialogManage2;
    /**
     * Registered through setOnClickListener. Its resume() is called by the handler after a passed
     * device check reloads the list.
     */
    private MissionNoFinishListFragment.onShowListener onShowListener;

    public static MissionNoFinishListFragment newInstance(String param1) {
        Bundle args = new Bundle();
        MissionNoFinishListFragment fragment = new MissionNoFinishListFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_mission_no_finish;
    }
    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void initView() {
        errorCl = mContentView.findViewById(R.id.errorCl);
        errorTv = mContentView.findViewById(R.id.errorTv);
        rvList = mContentView.findViewById(R.id.recyclerView);
        list = new ArrayList<>();
        dialogManage2 = new DialogManage2();
        adapter = new MissionNoFinishAdapter(getContext(), list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
        adapter.setOnClickListener(new MissionNoFinishAdapter.onShowListener() {
            @Override
            public void onShow(int position, String content, String type) {
                showDialog(type);
                SensorsDataUtil.track(content+"任务说明",getActivity(),"任务中心");
            }

            @Override
            public void onShowMission(int position, MissionNoFinishBean.RowsBean.TaskHubBean bean) {
                SensorsDataUtil.track("去完成",getActivity(),"任务中心");
                if (bean!=null){
                    AppLogUtil.e("=任务等级=="+bean.getJumpLink());
                    // Jump type 1: the link is a fixed code matched below. Codes not listed fall
                    // through the switch and do nothing.
                    if (bean.getJumpType()==1){
                        switch (bean.getJumpLink()){
                            case "JUMP_LIST_OF_COURSES":

                                // Simple EventBus delivers the integer to subscribers registered
                                // for the "tab_two" tag. Another case posts 2 with the same tag.
                                EventBus.getDefault().post(3,"tab_two");

                                break;
                            case "JUMP_MUSIC_LIBRARY":
                                BaseActivity.launcher(getActivity(), MusicScoreActivity.class);
                                break;
                            case "JUMP_MY_MEDAL":
                                BaseActivity.launcher(getActivity(), MedalListActivity.class);
                                break;
                            case "JUMP_MY_CLASS_SCHEDULE":
                                EventBus.getDefault().post(2,"tab_two");
                                break;
                            case "JUMP_EXAMINATION_SITUATION":
                                BaseActivity.launcher(getActivity(), GradingActivity.class);

                                break;
                            case "JUMP_BINDING_PUBLIC_NUMBER":
                                SensorsDataUtil.track("去绑定",this,"任务中心");
                                BaseActivity.launcher(getActivity(), AccountBindSetActivity.class);
                                break;
                            case "JUMP_CONCERNED_ABOUT_THE_PUBLIC_NUMBER":
                                // Uses the longer track overload that also names the event and
                                // clicked text.
                                SensorsDataUtil.track("$AppClick",  "任务中心",MissionNoFinishListFragment.this, "去关注", null);
                                bindingWX();
                                break;
                            case "JUMP_DEVICE_DETECTION":
                                // Only the dialog's confirm callback acts: it runs checkDevice.
                                // The sound callbacks just log.
                                checkDeviceDialogView = new CheckDeviceDialogView(mContext);
                                checkDeviceDialogView.setDialogListener(new IDialogSoundView() {
                                    @Override
                                    public void onSure() {
                                        checkDevice();

                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void onSound() {//有声音
                                        AppLogUtil.i("有声音");
                                    }

                                    @Override
                                    public void onNoSound() {
                                        AppLogUtil.i("无声音");
                                    }
                                });
                                // The dialog is queued in DialogManage2 and shown through it, not
                                // by calling its own show method.
                                dialogManage2.addDialog(checkDeviceDialogView,0);
                                dialogManage2.show();

                                break;
                        }
                    }else if (bean.getJumpType()==2){
                        // Jump type 2: the link is passed as a URL in the "url" extra to the web
                        // activity.
                        Intent intent = new Intent(getActivity(), BaseH5Activity.class);
                        intent.putExtra("url",bean.getJumpLink());
                        startActivity(intent);
                    }else if (bean.getJumpType()==3){
                        // Jump type 3 handles only the device-check code; any other link is
                        // ignored.
                        switch (bean.getJumpLink()){
                            case "JUMP_DEVICE_DETECTION":
                                checkDeviceDialogView = new CheckDeviceDialogView(mContext);
                                checkDeviceDialogView.setDialogListener(new IDialogSoundView() {
                                    @Override
                                    public void onSure() {
                                        checkDevice();

                                    }

                                    @Override
                                    public void cancel() {

                                    }

                                    @Override
                                    public void onSound() {//有声音
                                        AppLogUtil.i("有声音");
                                    }

                                    @Override
                                    public void onNoSound() {
                                        AppLogUtil.i("无声音");
                                    }
                                });
                                dialogManage2.addDialog(checkDeviceDialogView,0);
                                dialogManage2.show();
                                break;
                        }
                    }
                }
            }
        });
    }
    /**
     * Copies the stored account name to the clipboard, then asks whether to open the external app.
     * When nothing is stored under "public_account", nothing is copied or shown.
     */
    private void bindingWX() {
        String str = AppConfigFile.getInstance(getBaseActivity()).getStrParams("public_account", "");
        if (TextUtils.isEmpty(str)){
        }else {
            CopyToClipboard(getBaseActivity(),str);
            SensorsDataUtil.track("去关注",MissionNoFinishListFragment.this,"任务中心");
            getBaseActivity().showDialog("微信号「"+str+"」已复制到剪切板，你可以到微信中关注我们，了解更多最新动态，是否打开微信", "", getString(R.string.cancel), "打开", new IDialogTwoView() {
                @Override
                public void onSure() {
                    try {
                        // Builds an explicit launcher intent for that app's main activity.
                        // NEW_TASK starts it in its own task, and a missing app raises
                        // ActivityNotFoundException, which becomes a toast.
                        Intent intent=new Intent("android.intent.action.MAIN");
                        ComponentName cn=new ComponentName("com.tencent.mm","com.tencent.mm.ui.LauncherUI");
                        intent.addCategory("android.intent.category.LAUNCHER");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cn);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showToast("检查到您手机没有安装微信，请安装后使用该功能");
                    }
                }

                @Override
                public void cancel() {

                }
            });

        }
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        presenter = new MissionNoFinishPresenter(this);

    }

    @Override
    public void incompleteList(MissionNoFinishBean bean) {
        // Dismisses the loading dialog shown by onResume or checkDevice before the list is
        // updated.
        cancelProgressDialog();
        if (bean != null) {
            // The whole list arrives in one call, so the adapter is cleared and refilled rather
            // than appended to.
            if (bean.getRows().size() > 0) {
                adapter.clear();
                adapter.addAll(bean.getRows());
                errorCl.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
            } else {
                // With no unfinished rows, the empty layout shows the completion ratio text from
                // the same response.
                errorTv.setText(bean.getCompleteTaskRatio());
                errorCl.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showNetError(String msg) {
        cancelProgressDialog();
    }

    /**
     * The listener is called from the handler after a passed device check, so it should be set
     * before that check runs.
     */
    public void setOnClickListener(MissionNoFinishListFragment.onShowListener listener) {
        this.onShowListener = listener;
    }

    public interface onShowListener {
        void resume();
    }
    private void showDialog(String message) {
        View view = View.inflate(getActivity(), R.layout.dialog_mission, null);
        // Not cancelable, so only the confirm button closes it.
        final Dialog dialog = new AlertDialog.Builder(getActivity(), R.style.transparencyDialog).setView(view).create();
        dialog.setCancelable(false);
        dialog.show();
        TextView text1 = view.findViewById(R.id.text1);
        text1.setText(message);
        Button sureBtn = view.findViewById(R.id.sureBtn);
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Built with no Looper argument, so it runs on the thread that creates the fragment. It
     * handles only message 1, sent by checkDevice: reload the list, then notify the listener.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what==1){
                HashMap<String, Object> map = new HashMap<>();
                presenter.incompleteList(map);
                onShowListener.resume();
            }
            return false;
        }
    });
    public void checkDevice(){

        String s;
        // Reads two stored flags: "device_check" says a check was run, and "check_state" says it
        // passed. Only the passed case reloads; the other outcomes just log their message.
        boolean check = AppConfigFile.getInstance(getActivity().getApplicationContext()).getBooleanParams("device_check");
        if (check){
            boolean state = AppConfigFile.getInstance(getActivity().getApplicationContext()).getBooleanParams("check_state");
            if (state){
                s="恭喜您，设备检测已通过";
                AppLogUtil.i(s);
                showProgressDialog(getString(R.string.loading));

                // Waits 2000 ms before the reload; the loading dialog shown above stays up until
                // incompleteList or showNetError dismisses it.
                handler.sendEmptyMessageDelayed(1,2000);
            }else {
                s="设备检测未通过，为确保您的上课质量请再次检测~";
                AppLogUtil.i(s);
            }
        }else {
            s="为确保您的上课质量，请进行设备检测哦~";
            AppLogUtil.i(s);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refetched on every resume, so returning from a task screen shows the updated
        // state.
        HashMap<String, Object> map = new HashMap<>();
        showProgressDialog(getString(R.string.loading));
        presenter.incompleteList(map);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any delayed reload still pending, so it does not run after the fragment is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }
    // 复制文本
    public void CopyToClipboard(Context context, String content) {
        // Writes the text to the system clipboard through the platform ClipboardManager, replacing
        // whatever it held.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }
}
