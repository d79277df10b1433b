/*
 * Bottom dialog with three actions: cancel, end speech and switch camera. The Builder makes the
 * dialog in its own constructor, Builder.show(IDialogView) only stores the callback, and create()
 * returns that same instance. Click handlers are bound each time show() runs, after super.show().
 * Each handler dismisses the dialog if it is showing and then calls the matching callback method.
 * The callback must be set before any button is tapped, because it is called without a null check.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;

public class ManyStudentSettingDialog extends Dialog {


    //dialog 操作监听
    private IDialogView iDialogThreeView;
    private TextView endSpeechTv;
    private TextView switchCameras;
    private TextView settingCancelTv;
    private String resId;
    private Context context;


    /**
     * Private; reached only through the Builder, which holds one instance.
     */
    private ManyStudentSettingDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        // Content is as wide as the display and as tall as its content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.many_student_setting_dialog, null);
        setContentView(rootView, params);

        // Window attributes anchor the sheet to the bottom at full width and content height.
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;// 设置重力

        //设置属性在窗口里面
        getWindow().setAttributes(wl);

        settingCancelTv = ((TextView) rootView.findViewById(R.id.settingCancelTv));


        endSpeechTv = ((TextView) rootView.findViewById(R.id.endSpeechTv));
        switchCameras = ((TextView) rootView.findViewById(R.id.switchCameras));


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Handlers are bound again on every show, replacing the earlier ones on the same views.
        show(this);
    }

    private void show(final ManyStudentSettingDialog dialog) {

        dialog.settingCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The callback runs after dismiss, so it acts on an already closing dialog.
                iDialogThreeView.cancel();
            }
        });

        dialog.endSpeechTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                iDialogThreeView.endSpeech();
            }
        });
        dialog.switchCameras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                iDialogThreeView.switchCameras();
            }
        });
    }


    public static class Builder {

        private ManyStudentSettingDialog windowDialog;


        public Builder(Context context) {
            // The dialog exists from this point, so repeated create() calls return the same
            // object.
            windowDialog = new ManyStudentSettingDialog(context);
        }

        public ManyStudentSettingDialog create() {
            return windowDialog;
        }

        /**
         * Despite its name this displays nothing; it only stores the callback, and the caller must
         * still call show() on the dialog.
         */
        public Builder show(IDialogView iDialogThreeView) {
            windowDialog.iDialogThreeView = iDialogThreeView;
            return this;
        }

    }


    /**
     * 自定义弹框操作接口
     */
    public interface IDialogView {
        //取消
        void cancel();

        //结束发言
        void endSpeech();

        //翻转摄像头
        void switchCameras();
    }

}
