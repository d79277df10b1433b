/*
 * Builds a bottom-anchored option sheet through its Builder. addOption collects entries in a
 * Paraments3 holder, and create() makes the dialog, adds one bold, centred TextView per entry to
 * options_ll with a thin divider between neighbours, then attaches the dismiss listener. Tapping
 * an option dismisses the dialog and then runs that option's listener. Because dismiss() is
 * overridden to notify the dismiss listener, option taps, the cancel row, outside taps and the
 * back key all reach it.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

public class IosBottomDialog3 extends Dialog {

    /**
     * Filled only by Builder.create(); set to GONE when no options were added, leaving just the
     * cancel row.
     */
    private LinearLayout options_ll;
    /**
     * May be null; it is set only by Builder.create(), which passes whatever the Builder held.
     */
    private IosBottomDialogDismissListener dismissListener;

    /**
     * Private, so instances come only from Builder.create(); the content is laid out at the full
     * display width with wrap-content height.
     */
    private IosBottomDialog3(Context context) {
        super(context, R.style.ios_bottom_dialog);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_ios_bottom3, null);
        setContentView(rootView, params);
        initView();
    }


    private void initView() {
        options_ll = (LinearLayout) findViewById(R.id.options_ll);


        // The cancel row only dismisses, but the overridden dismiss() still notifies the dismiss
        // listener.
        findViewById(R.id.bottom_dialog_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Outside taps and the back key cancel the dialog, and Android's cancel ends in dismiss(),
        // so the dismiss listener fires on these paths too.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        //去掉父控件的padding属性
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.ios_bottom_dialog_anim);  //添加动画
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    //自定义item点击事件的回调
    public interface OnOptionClickListener {
        void onOptionClick();
    }


    //底部弹窗消失的回调
    public interface IosBottomDialogDismissListener {
        void onDismiss();
    }


    @Override
    public void dismiss() {
        // Nothing guards repeated calls, so each dismiss() call notifies the listener again.
        super.dismiss();
        if (dismissListener != null) dismissListener.onDismiss();
    }

    private void setIosBottomDialogDismissListener(IosBottomDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }


    public static class Builder {

        private Context context;
        private Paraments3 parameters;


        public Builder(Context context) {
            parameters = new Paraments3();
            this.context = context;
        }

        /**
         * Rows appear in the order addOption is called.
         */
        public Builder addOption(String name, int color, OnOptionClickListener listener) {
            parameters.options.add(new Option3(name, color, listener));
            return this;
        }

        public Builder setDialogDismissListener(IosBottomDialogDismissListener dismisslistener) {
            parameters.dismisslistener = dismisslistener;
            return this;
        }

        public IosBottomDialog3 create() {
            final IosBottomDialog3 dialog = new IosBottomDialog3(context);
            // One params object serves every divider: full width and exactly 1 pixel high.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);

            if (parameters.options.size() == 0) {
                dialog.options_ll.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < parameters.options.size(); i++) {
                    final Option3 option = parameters.options.get(i);
                    TextView textView = new TextView(context);
                    // Padding of 20 dp left and right and 18 dp top and bottom, turned into pixels
                    // for this context.
                    textView.setPadding(AppUtil.dip2px(context, 20.0), AppUtil.dip2px(context, 18.0), AppUtil.dip2px(context, 20.0), AppUtil.dip2px(context, 18.0));
                    textView.setText(option.getName());
                    textView.setTextSize(Paraments3.optionTextSize);
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextColor(Color.parseColor("#FF5570"));
                    textView.getPaint().setFakeBoldText(true);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dismissing first means the dismiss listener runs before the option's
                            // own listener, and the dialog is already closing when that listener
                            // runs.
                            dialog.dismiss();
                            if (option.getListener() != null) {
                                option.getListener().onOptionClick();
                            }
                        }
                    });
                    dialog.options_ll.addView(textView);


                    // Dividers go only between rows; with 3 options, one follows index 0 and one
                    // follows index 1, and none follows index 2.
                    if (i != parameters.options.size() - 1) {
                        View lineView = new View(context);
                        lineView.setBackgroundColor(Color.parseColor("#4D4D4D"));
                        dialog.options_ll.addView(lineView, lp);
                    }

                    textView.setBackgroundResource(R.drawable.bottom_dialog_cance);
                }

            }

            // Attached after the rows are built; a null listener simply means dismiss() notifies
            // nobody.
            dialog.setIosBottomDialogDismissListener(parameters.dismisslistener);
            return dialog;
        }
    }
}
