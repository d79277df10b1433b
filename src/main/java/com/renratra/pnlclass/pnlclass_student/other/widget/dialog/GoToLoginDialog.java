/*
 * Login prompt dialog with a message, an optional secondary button and a confirm button, which
 * reports the user's choice through an IDialogTwoView callback. The constructor inflates and binds
 * the views and, on tablets, sets a fixed card width. Builder.show stores the texts and the
 * callback, and show copies the texts into the views and wires the three buttons. Confirm calls
 * onSure, the secondary button calls the callback's cancel, and the close icon dismisses without
 * telling the callback.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.ConClickUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UIUtils;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class GoToLoginDialog extends Dialog {
    private TextView tvValidation;
    private ImageView ivClose;
    private ConstraintLayout dialogCl;
    private Context context;
    private IDialogTwoView iDialogTwoView;
    private TextView tvContent;
    private TextView tvTitle;
    private ImageView ivIcon;
    private TextView tvClose;
    private GoToLoginDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        int screenWidth = d.getWidth();
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_go_login_dialog, null);
        this.setContentView(view, layoutParams);
        ivIcon = view.findViewById(R.id.ivIcon);
        tvClose = view.findViewById(R.id.tvClose);
        tvTitle = view.findViewById(R.id.tv_title);
        tvContent = view.findViewById(R.id.tv_content);
        tvValidation = view.findViewById(R.id.tvValidation);
        ivClose = view.findViewById(R.id.ivClose);
        dialogCl = view.findViewById(R.id.dialogCl);

        // On tablets the card width is set to 600; LayoutParams widths are in pixels.
        if (UIUtils.isTablet(UIApplication.getInstance())) {
            ViewGroup.LayoutParams layoutParams1 = dialogCl.getLayoutParams();
            layoutParams1.width = 600;
            dialogCl.setLayoutParams(layoutParams1);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void show() {
        // super.show runs first, then the stored texts and click listeners are applied on every
        // show.
        super.show();
        show(this);
    }

    /**
     * These default to empty so show works without Builder.show; instance field initializers run
     * before the constructor body whatever their position.
     */
    private String content = "";
    private String directShare = "";
    private String loginShare = "";

    private void show(GoToLoginDialog d) {
        tvContent.setText(content);
        tvClose.setText(directShare);
        // An empty directShare hides the secondary button.
        tvClose.setVisibility(directShare.equals("")?View.GONE:View.VISIBLE);
        tvValidation.setText(loginShare);

        d.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon only dismisses; the callback is not told.
                if (d != null && d.isShowing()) {
                    d.dismiss();
                }
            }
        });

        d.tvValidation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null && d.isShowing()) {
                    // A tap for which ConClickUtil.isFastClick returns true is ignored, so onSure
                    // does not fire for it.
                    if(ConClickUtil.isFastClick()){
                        return;
                    }
                    // The callback runs before the dialog is dismissed.
                    iDialogTwoView.onSure();
                    GoToLoginDialog.this.dismiss();
                }
            }
        });

        d.tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (d != null && d.isShowing()) {
                    // This calls the callback's cancel, not Dialog.cancel; the dialog is then
                    // dismissed.
                    iDialogTwoView.cancel();
                    GoToLoginDialog.this.dismiss();
                }
            }
        });
    }

    public static class Builder {
        private GoToLoginDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new GoToLoginDialog(context);
        }


        public GoToLoginDialog create() {
            return windowDialog;
        }

        /**
         * Only stores values; call it before showing the dialog from create, since show reads
         * them. ctx replaces the constructor's context.
         */
        public Builder show(Context ctx, String content,String directShare,String loginShare, IDialogTwoView iDialogTwoView) {
            windowDialog.iDialogTwoView = iDialogTwoView;
            windowDialog.context = ctx;
            windowDialog.content = content;
            windowDialog.directShare = directShare;
            windowDialog.loginShare = loginShare;
            return this;
        }
    }
}
