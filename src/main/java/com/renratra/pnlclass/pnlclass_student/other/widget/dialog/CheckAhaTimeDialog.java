/*
 * A bottom-anchored DialogFragment that lets the user pick a time range on four wheels: start
 * hour, start minute, end hour and end minute. The caller seeds the values with setDefaultDate and
 * registers a listener before the dialog is shown. onCreateView then builds the label lists, sets
 * each wheel to its initial row, and keeps the four chosen strings in fields that the wheel
 * listeners update. The end-minute wheel swaps its list whenever the end hour changes, so the end
 * time stays between 06:05 and 22:00. Pressing OK hands the four strings to onOK, and the
 * isDismissListener flag decides whether onDismiss also reports to the listener.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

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
import com.renratra.pnlclass.pnlclass_student.other.widget.CycleWheelView;

import java.util.ArrayList;
import java.util.List;

public class CheckAhaTimeDialog extends DialogFragment {

    /**
     * Receives the chosen values and the dismissal notice. It may stay null, and then OK simply
     * closes the dialog.
     */
    private onClickListener onClickListener;
    private TextView tipText;
    /**
     * Start-hour labels "06" to "21", 16 entries, so a start time can be no later than 21:55.
     */
    private  List<String> labels;
    private  List<String> labels1;
    /**
     * End-hour labels "06" to "22", 17 entries. Its first and last positions select the restricted
     * minute lists.
     */
    private  List<String> labelsH;
    private  List<String> labelsM;
    /**
     * A single entry, "00", used when the end hour is the last one, so the end cannot pass 22:00.
     */
    private  List<String> labelsM2;
    /**
     * Minutes "05" to "55", used when the end hour is the first one, so the end is at least 06:05.
     */
    private  List<String> labelsM1;
    /**
     * The current selection as two-digit strings. setDefaultDate seeds them, the wheel listeners
     * overwrite them, and onOK receives them as they are.
     */
    private String sHour,sMinute,eHour,eMinute;
    private CycleWheelView cycleWheelView2;
    private CycleWheelView cycleWheelView3;
    private CycleWheelView cycleWheelView;
    private CycleWheelView cycleWheelView1;
    /**
     * When true, the next onDismiss forwards to the listener. The OK path clears it so that an
     * accepted choice is not also reported as a dismissal.
     */
    private boolean isDismissListener = true;
    public interface onClickListener {
        /**
         * Returning true lets the dialog close. Returning false keeps it open with the current
         * selection.
         */
        public boolean onOK(String sHour, String sMinute, String eHour, String eMinute);

        /**
         * Called after the dialog closes by any path other than an accepted OK, such as the cancel
         * button or a touch outside.
         */
        public void onDismiss();
    }

    /**
     * Pads each one-character value with a leading zero so it matches the wheel labels; for
     * example, "7" becomes "07". Each argument must be non-null because length() is called on it.
     * Call this before onCreateView runs so the values set the initial wheel rows.
     */
    public CheckAhaTimeDialog setDefaultDate(String sHour, String sMinute, String eHour, String eMinute) {
        if (sHour.length() == 1) sHour = "0" + sHour;
        if (sMinute.length() == 1) sMinute = "0" + sMinute;
        if (eHour.length() == 1) eHour = "0" + eHour;
        if (eMinute.length() == 1) eMinute = "0" + eMinute;
        this.sHour = sHour;
        this.sMinute = sMinute;
        this.eHour = eHour;
        this.eMinute = eMinute;
        return this;
    }

    public void setOnClickListener(CheckAhaTimeDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A touch outside closes the dialog and still passes through onDismiss, so the listener's
        // onDismiss is called.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.dialog_time_aha_check, container);
        // Window styling needs the dialog, which DialogFragment has already created by the time
        // onCreateView runs.
        setLayout();
        tipText = view.findViewById(R.id.z);
        TextView textTitle = view.findViewById(R.id.ts);
        textTitle.setVisibility(View.GONE);
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    // Only a true result closes the dialog. The flag is cleared first so that
                    // onDismiss skips the listener callback.
                    if (onClickListener.onOK(sHour, sMinute, eHour, eMinute)) {
                        isDismissListener = false;
                        dismissDialog();
                    }
                } else {
                    isDismissListener = false;
                    dismissDialog();
                }
            }
        });
        view.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves isDismissListener true, so the listener's onDismiss is called.
                dismissDialog();
            }
        });
        // 设置标题
        TextView title = view.findViewById(R.id.lx);
        title.setText("选择时间段");
        cycleWheelView = view.findViewById(R.id.cycleWheelView);
        labels = new ArrayList<>();
        //每小时一个时间间隔
        getHour(labels, 6, 21);
        // The end-hour list runs one hour further than the start list, up to 22.
        labelsH = new ArrayList<>();
        getHour(labelsH, 6, 22);
        cycleWheelView.setLabels(labels);
        // setWheelSize declares a checked exception. If it is thrown, the stack trace is printed
        // and the rest of the setup still runs.
        try {
            cycleWheelView.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView.setCycleEnable(false);
        cycleWheelView.setAlphaGradual(1);
        cycleWheelView.setDivider(Color.parseColor("#E9E9E9"), 1);
        cycleWheelView.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView.setLabelColor(Color.parseColor("#ACACAC"));
        cycleWheelView.setLabelSelectColor(Color.parseColor("#444444"));
        cycleWheelView.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // The start wheels only record their label. Unlike the end wheels, they do not
                // change each other's lists.
                sHour = label;
            }
        });
        // 设置初始位置
        cycleWheelView.setSelection(getDefaultDate(labels, sHour));


        cycleWheelView1 = view.findViewById(R.id.cycleWheelView1);
        labels1 = new ArrayList<>();
        // labels1 and labelsM hold the same twelve values, "00" to "55", in separate lists.
        // labels1 feeds the start-minute wheel, and labelsM is the end-minute list for the middle
        // hours.
        getMinute(labels1, 0);
        labelsM = new ArrayList<>();
        getMinute(labelsM, 0);
        labelsM2 = new ArrayList<>();
        labelsM2.add("00");
        labelsM1 = new ArrayList<>();
        getMinute(labelsM1, 5);
        cycleWheelView1.setLabels(labels1);
        try {
            cycleWheelView1.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView1.setCycleEnable(false);
        cycleWheelView1.setAlphaGradual(1);
        cycleWheelView1.setDivider(Color.parseColor("#E9E9E9"), 1);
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
        // 设置初始位置
        cycleWheelView1.setSelection(getDefaultDate(labels1, sMinute));


        cycleWheelView2 = view.findViewById(R.id.cycleWheelView2);
        cycleWheelView2.setLabels(labelsH);
        try {
            cycleWheelView2.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView2.setCycleEnable(false);
        cycleWheelView2.setAlphaGradual(1);
        cycleWheelView2.setDivider(Color.parseColor("#E9E9E9"), 1);
        cycleWheelView2.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView2.setLabelColor(Color.parseColor("#ACACAC"));
        cycleWheelView2.setLabelSelectColor(Color.parseColor("#444444"));
        cycleWheelView2.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        cycleWheelView2.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Picks the end-minute list by end-hour position: index 0 ("06") gives labelsM1,
                // the last index ("22") gives labelsM2, and any other index gives the full list.
                if (position == 0) {
                    cycleWheelView3.setLabels(labelsM1);
                }else if(position == labelsH.size()-1){
                    cycleWheelView3.setLabels(labelsM2);
                }else {
                    cycleWheelView3.setLabels(labelsM);
                }
                // Resets the end minute to the first entry of the new list, so eMinute names a
                // value the minute wheel shows. For example, choosing "06" gives "05" and choosing
                // "22" gives "00".
                eMinute = cycleWheelView3.getLabels().get(0);
                eHour = label;
            }
        });
        // 设置初始位置
        cycleWheelView2.setSelection(getDefaultDate(labelsH, eHour));


        cycleWheelView3 = view.findViewById(R.id.cycleWheelView3);
        // Starts with the minute list that matches the default end-hour position; the end-hour listener is set
        // earlier, but it refers to cycleWheelView3, which must already be assigned when it fires.
        int endHourPos = getDefaultDate(labelsH, eHour);
        cycleWheelView3.setLabels(endHourPos == 0 ? labelsM1 : endHourPos == labelsH.size() - 1 ? labelsM2 : labelsM);
        try {
            cycleWheelView3.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView3.setCycleEnable(false);
        cycleWheelView3.setAlphaGradual(1);
        cycleWheelView3.setDivider(Color.parseColor("#E9E9E9"), 1);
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
        // 设置初始位置
        int endMinutePos = getDefaultDate(cycleWheelView3.getLabels(), eMinute);
        cycleWheelView3.setSelection(endMinutePos);
        // Writes back the label at the chosen index, so a default that is missing from the list
        // gets replaced. For example, eHour "22" with eMinute "30" finds no match in labelsM2,
        // selects index 0 and sets eMinute to "00".
        eMinute = cycleWheelView3.getLabels().get(endMinutePos);



        return view;
    }

    /**
     * Makes the window a full-width, content-height sheet at the bottom edge. It has a transparent
     * background, no decor padding, and the AnimBottom style for its animations.
     */
    private void setLayout() {
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        win.getDecorView().setPadding(0, 0, 0, 0);
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.AnimBottom);
        // 设置窗口宽度为充满全屏
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);
    }

    /**
     * Returns the index of label in labels, or 0 when label is null, empty or absent. For example,
     * "09" in the start-hour list gives 3, and "23" gives 0.
     */
    private int getDefaultDate(List<String> labels, String label) {
        if (TextUtils.isEmpty(label)) {
            return 0;
        }
        for (int i = 0; i < labels.size(); i++) {
            if (label.equals(labels.get(i))) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Appends the hours from start to end inclusive, zero-padded below 10. For example,
     * getHour(list, 6, 21) adds 16 labels, "06" to "21".
     */
    private void getHour(List<String> labels, int start, int end) {
        for (int i = start; i <= end; i++) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add(i + "");
            }
        }
    }

    /**
     * Appends the minutes from start to 55 in steps of 5, zero-padded below 10. Start 0 gives 12
     * labels and start 5 gives 11.
     */
    private void getMinute(List<String> labels, int start) {
        for (int i = start; i <= 55; i += 5) {
            if (i < 10) {
                labels.add("0" + i);
            } else {
                labels.add(i + "");
            }
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // An IllegalStateException from the fragment transaction is swallowed, and in that case
        // the dialog is silently not shown.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {

        }
    }


    public void dismissDialog() {
        // Dismisses only while attached to an activity that is not finishing.
        // dismissAllowingStateLoss avoids an exception when the state has already been saved.
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After a close caused by OK, the flag is set back to true, so a later dismissal of the
        // same instance is reported again.
        if (isDismissListener) {
            if (onClickListener != null)
                onClickListener.onDismiss();
        } else {
            isDismissListener = true;
        }
    }
}
