/*
 * Bottom-anchored, full-width dialog that shows a profile card for a live-session host: avatar,
 * name, gender, age, location and resume, all read from a LiveMasterBean. Builder.show only stores
 * the bean and a callback on the wrapped dialog. The views are filled in onCreate, which Android
 * runs on the first show() call, so callers set the data through the builder and then call
 * create().show(). Tapping rlBack dismisses the dialog, and so do back presses and touches outside
 * it.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.model.UserModel;
import com.renratra.pnlclass.pnlclass_student.other.sdk.glide.GlideImageLoader;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.iDialog.IDialogOperate;
import com.renratra.pnlclass.pnlclass_student.view.channel.LiveMasterBean;

public class LiveVideoIconDialogView extends Dialog {
    private boolean iscancelable = true;
    private boolean isBackCancelable = true;
    private View view;
    private Context context;
    private View rlBack;
    private ImageView ivAuthor;
    private TextView tvName;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvLocation;
    private TextView tvIntro;

    private IDialogOperate iDialogView;

    /**
     * Source of every text and image set in onCreate. It must be assigned through Builder.show
     * before the first show(), because onCreate reads its fields with no null check.
     */
    private LiveMasterBean liveMasterBean;

    private UserModel userModel;

    public LiveVideoIconDialogView(Context context) {
        super(context, R.style.MyDialog);
        // Inflated with no parent here and attached later in onCreate through setContentView.
        view = LayoutInflater.from(context).inflate(R.layout.layout_video_icon_dialog_view, null);
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        rlBack = view.findViewById(R.id.rlBack);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        ivAuthor = (ImageView)view.findViewById(R.id.ivAuthor);
        tvName = (TextView)view.findViewById(R.id.tvName);
        tvSex = (TextView)view.findViewById(R.id.tvSex);
        tvAge = (TextView)view.findViewById(R.id.tvAge);
        tvLocation = (TextView)view.findViewById(R.id.tvLocation);
        tvIntro = (TextView)view.findViewById(R.id.tvIntro);
        GlideImageLoader.display(context,ivAuthor,liveMasterBean.masterHeadicon);
        tvName.setText(liveMasterBean.masterName);
        tvSex.setText(liveMasterBean.masterGender);
        // The age is concatenated with a unit suffix, so a masterAge of 25 is shown as 25 followed
        // by that suffix.
        tvAge.setText(liveMasterBean.masterAge+"岁");
        tvLocation.setText(liveMasterBean.masterAddress);
        tvIntro.setText(liveMasterBean.masterResume);


        setCancelable(iscancelable);
        setCanceledOnTouchOutside(isBackCancelable);

        Window window = this.getWindow();
        // Pins the window to the bottom edge, at full width and only as tall as its content.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

    }

    public static class Builder{
        private LiveVideoIconDialogView windowDialog;

        public Builder(Context context) {
            windowDialog=new LiveVideoIconDialogView(context);
        }


        public LiveVideoIconDialogView create(){
            return windowDialog;
        }

        /**
         * Despite its name this displays nothing: it stores the callback and bean on the wrapped
         * dialog and returns the builder for chaining.
         */
        public Builder show(IDialogOperate iDialogView,LiveMasterBean liveMasterBean) {
        	windowDialog.iDialogView=iDialogView;
            windowDialog.liveMasterBean=liveMasterBean;
        	return this;
        }
    }

}
