/*
 * Shows a bottom-anchored dialog with four cyclic wheels for picking a start hour, start minute,
 * end hour and end minute. Defaults from setDefaultDate are held in four string fields, each
 * wheel's selection listener overwrites its field, and the OK button passes all four to the
 * listener. The listener decides whether OK closes the dialog. A flag shared between the OK
 * handler and onDismiss keeps a confirmed close from also reporting a plain dismissal.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;

import java.util.ArrayList;
import java.util.List;

public class CheckTime4Dialog extends DialogFragment {
    /**
     * True means the next onDismiss reports to the listener's onDismiss. The OK path clears it
     * just before dismissing, and onDismiss sets it back to true.
     */
    private boolean isDismissListener = true;
    private onClickListener onClickListener;
    private CycleWheelView cycleWheelView;
    private CycleWheelView cycleWheelView1;
    private CycleWheelView cycleWheelView2;
    private CycleWheelView cycleWheelView3;
    private List<String> labels;
    private List<String> labels1;
    /**
     * The four time fields hold two-character labels such as "08". They stay null until
     * setDefaultDate runs or a wheel reports a selection.
     */
    private String sHour;
    private String sMinute;
    private String eHour;
    private String eMinute;
    private TextView zText;

    /**
     * Call this before the view is created, because onCreateView reads these fields to pick each
     * wheel's start position. Every argument must be non-null because length() is called on each.
     * Only one-character values are padded: "7" becomes "07" and "12" is kept as is. A value that
     * matches no wheel label, such as minute "05", makes that wheel start at index 0.
     */
    public CheckTime4Dialog setDefaultDate(String sHour, String sMinute,String eHour,String eMinute) {
        String h = sHour, m = sMinute, ch = eHour, cm = eMinute;
        if (sHour.length() == 1) {
            h = "0" + h;
        }
        if (sMinute.length() == 1) {
            m = "0" + m;
        }
        if (eHour.length() == 1) {
            ch = "0" + ch;
        }
        if (eMinute.length() == 1) {
            cm = "0" + cm;
        }
        this.sHour = h;
        this.sMinute = m;
        this.eHour = ch;
        this.eMinute = cm;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Touching outside dismisses with the flag still true, so the listener's onDismiss fires,
        // the same as the cancel button.
        getDialog().setCanceledOnTouchOutside(true);
        View layout = inflater.inflate(R.layout.dialog_time_check, container);
        // Setting up the window here sets its size, position and animation while the view is being
        // created.
        setLayout();
        zText = (TextView) layout.findViewById(R.id.z);
        TextView ts = (TextView) layout.findViewById(R.id.ts);
        ts.setVisibility(View.GONE);
        layout.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // The four values go out in wheel order. A false return keeps the dialog open,
                    // so the caller can reject a range without closing it.
                    if (onClickListener.onOK(sHour, sMinute, eHour, eMinute)) {
                        // Clearing the flag before dismissing stops onDismiss from also calling
                        // the listener's onDismiss for a confirmed choice.
                        isDismissListener = false;
                        dismissDialog();
                    }
                } else {
                    isDismissListener = false;
                    dismissDialog();
                }
            }
        });
        layout.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        TextView lx = (TextView) layout.findViewById(R.id.lx);
        lx.setText("选择时间段");
        cycleWheelView = (CycleWheelView) layout.findViewById(R.id.cycleWheelView);
        labels = new ArrayList<>();
        // Fills labels with "00" to "23". The end-hour wheel reuses this same list.
        getHour(labels);
        cycleWheelView.setLabels(labels);
        try {
            cycleWheelView.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView.setCycleEnable(true);
        cycleWheelView.setAlphaGradual(1.0f);
        cycleWheelView.setDivider(Color.parseColor("#ACACAC"), 1);
        cycleWheelView.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView.setLabelColor(Color.parseColor("#ACACAC"));
        cycleWheelView.setLabelSelectColor(Color.parseColor("#444444"));
        cycleWheelView.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                sHour = label;
            }
        });
        // The index comes from matching the stored start hour against the labels. An empty or
        // unmatched value gives 0, which is "00".
        cycleWheelView.setSelection(getDefaultDate(labels, sHour));

        cycleWheelView1 = (CycleWheelView) layout.findViewById(R.id.cycleWheelView1);
        labels1 = new ArrayList<>();
        // Fills labels1 with six ten-minute steps, "00" to "50". The end-minute wheel reuses it.
        getMinute(labels1);
        cycleWheelView1.setLabels(labels1);
        try {
            cycleWheelView1.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView1.setCycleEnable(true);
        cycleWheelView1.setAlphaGradual(1.0f);
        cycleWheelView1.setDivider(Color.parseColor("#ACACAC"), 1);
        cycleWheelView1.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView1.setLabelColor(Color.parseColor("#ACACAC"));
        cycleWheelView1.setLabelSelectColor(Color.parseColor("#444444"));
        cycleWheelView1.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView1.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                sMinute = label;
            }
        });
        cycleWheelView1.setSelection(getDefaultDate(labels1, sMinute));

        cycleWheelView2 = (CycleWheelView) layout.findViewById(R.id.cycleWheelView2);
        // Shares the hour list with the start-hour wheel, so changing that list changes both
        // wheels.
        cycleWheelView2.setLabels(labels);
        try {
            cycleWheelView2.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView2.setCycleEnable(true);
        cycleWheelView2.setAlphaGradual(1.0f);
        cycleWheelView2.setDivider(Color.parseColor("#ACACAC"), 1);
        cycleWheelView2.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView2.setLabelColor(Color.parseColor("#ACACAC"));
        cycleWheelView2.setLabelSelectColor(Color.parseColor("#444444"));
        cycleWheelView2.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                eHour = label;
            }
        });
        cycleWheelView2.setSelection(getDefaultDate(labels, eHour));

        cycleWheelView3 = (CycleWheelView) layout.findViewById(R.id.cycleWheelView3);
        // Shares the minute list with the start-minute wheel.
        cycleWheelView3.setLabels(labels1);
        try {
            cycleWheelView3.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView3.setCycleEnable(true);
        cycleWheelView3.setAlphaGradual(1.0f);
        cycleWheelView3.setDivider(Color.parseColor("#ACACAC"), 1);
        cycleWheelView3.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView3.setLabelColor(Color.parseColor("#ACACAC"));
        cycleWheelView3.setLabelSelectColor(Color.parseColor("#444444"));
        cycleWheelView3.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView3.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                eMinute = label;
            }
        });
        cycleWheelView3.setSelection(getDefaultDate(labels1, eMinute));
        return layout;
    }

    /**
     * Uses a transparent background and zero decor padding so the content spans the full screen
     * width at the bottom edge. Width is MATCH_PARENT and height fits the content.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    /**
     * Linear search for an exact string match. It returns the first matching index, or 0 for an
     * empty value or no match. For example, "10" in the hour list gives 10.
     */
    private int getDefaultDate(List<String> lables, String curr) {
        if (TextUtils.isEmpty(curr)) return 0;
        for (int i = 0; i < lables.size(); i++) {
            if (curr.equals(lables.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Values below 10 get a leading zero: 9 becomes "09", while 10 becomes "10". That gives 24
     * two-character labels.
     */
    private void getHour(List<String> labels) {
        for (int i = 0; i <= 23; i++) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add("" + i);
            }
        }
    }

    /**
     * Index 0 gives "00". Any other index i gives i followed by "0", so 3 becomes "30". Only whole
     * ten-minute marks can be picked.
     */
    private void getMinute(List<String> labels) {
        for (int i = 0; i <= 5; i++) {
            if (i == 0) {
                labels.add("0" + i);
            } else {
                labels.add(i + "0");
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // An IllegalStateException from the fragment transaction is swallowed, so the dialog
            // just does not appear.
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            //ignore
        }
    }

    /**
     * Dismisses only while the host activity exists and is not finishing. The state-loss variant
     * avoids an exception when dismissing after the activity's state was saved.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // If the flag is true, the close came from cancel or an outside touch, so the listener is
        // told. Otherwise the close came from OK, and the flag is restored for the next time the
        // dialog is shown.
        if (isDismissListener) {
            if (onClickListener != null) {
                onClickListener.onDismiss();
            }
        } else {
            isDismissListener = true;
        }
    }

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface onClickListener {
        /**
         * Arguments are start hour, start minute, end hour and end minute, in that order. Return
         * true to let the dialog close.
         */
        boolean onOK(String curr,String min,String curr2,String min2);

        void onDismiss();
    }
}
