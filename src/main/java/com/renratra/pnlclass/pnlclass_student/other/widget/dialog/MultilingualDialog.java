/*
 * Two-button dialog in the ios_bottom_dialog style with a checkbox that, once ticked, records an
 * isShowLanguage flag in the app config. The constructor builds the full-width content and finds
 * the views. Builder.show stores only the IDialogTwoView callback. The overridden show() wires
 * both buttons and the checkbox every time the dialog is displayed. Each button dismisses the
 * dialog if it is showing, then calls cancel or onSure.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

public class MultilingualDialog extends Dialog {

    private Context context;

    /**
     * The only value the builder sets. Both button listeners call it without a null check, so it
     * must be set before a button is tapped.
     */
    private IDialogTwoView iDialogTwoView;
    private TextView tvConfirm;
    private TextView tvCancel;

    private String content;
    private String sureText;
    private String cancelText;

    private CheckBox cbChoice;

    public MultilingualDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context =context;
        WindowManager wm = getWindow().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp;
        lp = new ViewGroup.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_multilingual_dialog, null);
        setContentView(view, lp);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        cbChoice = (CheckBox) view.findViewById(R.id.cb_choice);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void show() {
        super.show();
        // Listeners are attached again after super.show() on each display. Each view holds a
        // single click or checked-change listener, so the new ones replace the old ones rather
        // than adding to them.
        show(this);
    }

    private void show(final MultilingualDialog loginDialog) {


        loginDialog.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                iDialogTwoView.cancel();
            }
        });
        loginDialog.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loginDialog != null && loginDialog.isShowing()) {
                    loginDialog.dismiss();
                }
                iDialogTwoView.onSure();
            }
        });
        loginDialog.cbChoice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only ticking the box writes anything, saving true under isShowLanguage.
                // Unticking writes nothing, so a saved true is not reset from this dialog.
                if (b){
                    AppConfigFileImpl.saveParams(context,"isShowLanguage",true);
                }
            }
        });

    }


    public static class Builder {
        private MultilingualDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new MultilingualDialog(context);

        }

        public MultilingualDialog create() {
            return windowDialog;
        }

        /**
         * Stores the callback used by both buttons; the dialog is displayed through
         * create().show().
         */
        public Builder show(IDialogTwoView iDialogTwoView) {
            windowDialog.iDialogTwoView = iDialogTwoView;
            return this;
        }

    }
}
