/*
 * Dialog that shows one large remote image in a scrollable, zoomable view, with a close button.
 * The constructor does all of the setup (inflating the layout, binding the views and starting the
 * image load), so the dialog is ready as soon as Builder creates it. show installs the close
 * listener, which cancels the dialog by default and can be replaced through
 * Builder.setCloseButton. closeScroll queues a jump to the top of the scroll view.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.LongGraph;

public class FishDialog extends Dialog {

    private ImageView ivClose;
    private FishDialog mydig;
    private ScrollView scl;
    private SubsamplingScaleImageView subsamplingScaleImageView;

    /**
     * Private, so instances come only from Builder.
     */
    private FishDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        int screenWidth = d.getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_fish_dialog, null);

        this.setContentView(view, layoutParams);

        ivClose = view.findViewById(R.id.ivClose);
        scl = view.findViewById(R.id.scl);
        // Looked up through the dialog, which works because setContentView has already run.
        subsamplingScaleImageView = (SubsamplingScaleImageView)findViewById(R.id.subsamplingScaleImageView);
        initGif();
    }


    /**
     * Stores fis in mydig and scrolls that dialog's ScrollView to the top; post queues the scroll
     * to run later on the UI thread rather than immediately.
     */
    public void closeScroll(FishDialog fis) {
        mydig = fis;

        mydig.scl.post(new Runnable() {
                public void run() {
                    mydig.scl.fullScroll(View.FOCUS_UP);
                }
            });
    }

    /**
     * 加载图像
     */
    private void initGif() {
        // Any exception from the load is ignored, so construction continues with an empty image
        // view.
        try{
            new LongGraph().loadLargeImage(getContext(),"https://static-cdn.example/jingtou.jpg",subsamplingScaleImageView);
        }catch (Exception ex){}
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

    /**
     * Attached on each show, so a listener set through Builder after construction still takes
     * effect.
     */
    private void show(FishDialog d) {
        d.ivClose.setOnClickListener(onCloseListener);
    }

    private View.OnClickListener onDefaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            cancel();
        }
    };

    /**
     * Field initializers run in textual order, so onDefaultClickListener is already set here and
     * the close button cancels the dialog by default.
     */
    private View.OnClickListener onCloseListener = onDefaultClickListener;

    public static class Builder {
        private FishDialog mDialog;

        public Builder(Context context) {
            mDialog = new FishDialog(context);
        }

        public Builder setCancelable(boolean cancelable) {
            mDialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Replaces the close action; it is attached when show runs.
         */
        public Builder setCloseButton(View.OnClickListener onClickListener) {
            mDialog.onCloseListener = onClickListener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            mDialog.setOnCancelListener(onCancelListener);
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
            mDialog.setOnDismissListener(onDismissListener);
            return this;
        }

        /**
         * Returns the instance built in the constructor, the same one on every call.
         */
        public FishDialog create() {
            return mDialog;
        }
    }
}
