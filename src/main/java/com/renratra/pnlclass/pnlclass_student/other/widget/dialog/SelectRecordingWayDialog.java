/*
 * Builds a bottom-anchored, full-width dialog with three option images and a close image, and
 * reports which option was tapped through IDialogView. The Builder constructs the dialog, whose
 * constructor inflates the layout, sizes the window and looks up the views. Builder.show stores
 * the callback, and create hands back the same instance. Calling show on the dialog displays it
 * and then attaches the click listeners, so each option tap first dismisses the dialog and then
 * calls the matching callback method.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renratra.pnlclass.pnlclass_student.R;

public class SelectRecordingWayDialog extends Dialog {

    private Context context;
    /**
     * Callback for the option taps. It is only assigned by Builder.show, so that call must come
     * before any option image is tapped.
     */
    private IDialogView iDialogThreeView;

    private ImageView professionalIv;
    private ImageView preIv;
    private ImageView rearIv;
    private ImageView closeIv;

    private SelectRecordingWayDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;

        //用于屏幕适配
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();      //宽度测量
        // Content width is the display width in pixels, for example 1080 on a 1080-pixel-wide
        // screen, while the height follows the inflated layout.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        View v = LayoutInflater.from(context).inflate(R.layout.layout_select_recording_way, null);

        setContentView(v, params);

        Window mWindow = getWindow();
        WindowManager.LayoutParams lp;
        lp = mWindow.getAttributes();
        // The window spans the full width, fits its content's height and sits at the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        mWindow.setAttributes(lp);


        professionalIv = (ImageView) v.findViewById(R.id.professionalIv);
        preIv = (ImageView) v.findViewById(R.id.preIv);
        rearIv = (ImageView) v.findViewById(R.id.rearIv);

        closeIv = (ImageView) v.findViewById(R.id.closeIv);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Listeners are attached each time show runs, after the window is on screen. A second show
        // replaces the earlier listeners rather than adding more.
        show(this);
    }


    private void show(final SelectRecordingWayDialog mDialog) {


        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        professionalIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal happens before the callback, so the callback runs after this dialog
                // has already been dismissed.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                iDialogThreeView.professional();
            }
        });

        preIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                iDialogThreeView.pre();
            }
        });

        rearIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                iDialogThreeView.rear();
            }
        });


    }


    public static class Builder {
        private SelectRecordingWayDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new SelectRecordingWayDialog(context);
        }

        public SelectRecordingWayDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the callback and returns the builder for chaining. Nothing is displayed
         * until show is called on the dialog returned by create.
         */
        public Builder show(IDialogView iDialogView) {
            windowDialog.iDialogThreeView = iDialogView;
            return this;
        }
    }


    public interface IDialogView {

        void professional(); //专业

        void pre();    //预录播

        void rear(); //后录播

        void close();


    }
}
