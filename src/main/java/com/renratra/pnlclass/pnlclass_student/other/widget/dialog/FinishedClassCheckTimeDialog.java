/*
 * Bottom-sheet picker with a year wheel and a month wheel for choosing a month between the first
 * class month and the current month. A caller sets the first class year and month and the preset
 * labels through Builder.show, then calls show. The first show runs onCreate, which inflates and
 * binds the views, and the private show then builds the label lists, configures both wheels and
 * wires the buttons. The year wheel's listener swaps the month wheel between three month lists and
 * keeps yearsValue and selectedMonth current. Confirm passes those two labels to
 * onClickListener.onOK.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CycleWheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class FinishedClassCheckTimeDialog extends Dialog {
    private List<String> yearsList;
    private String yearsValue;
    private CycleWheelView yearsCw;
    private List<String> monthList;
    private String monthValue;
    private CycleWheelView monthCw;
    /**
     * Label of the chosen month that is passed to onOK; the year listener sets it when it swaps
     * month lists, and the month listener sets it when the user scrolls.
     */
    private String selectedMonth;
    private TextView tvConfirm;
    private TextView tvClose;
    private onClickListener onClickListener;
    //第一个上课年
    private int firstClassDataY;
    //第一节上课时间 月
    private int firstClassDataM;
    /**
     * Used for string resources, inflation and label parsing; Builder.show replaces it with its
     * ctx argument.
     */
    private Context context;
    /**
     * Months of the first class year, from firstClassDataM to 12.
     */
    private List<String> monthList1;
    /**
     * Months of the current year, from 1 to currentMonth, so no later month can be picked.
     */
    private List<String> monthList2;
    /**
     * Bound read by getMonth1 and getMonth12; show sets it right before each call, so those steps
     * must stay paired.
     */
    private int yueTiem =1;
    private int currentYears = Integer.parseInt(AppDateUtil.getCurrentDate("yyyy"));
    /**
     * Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; in March get returns 2 and this
     * holds 3.
     */
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;


    /**
     * May stay null, in which case confirm just closes the dialog without reporting a choice.
     */
    public void setOnClickListener(FinishedClassCheckTimeDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public FinishedClassCheckTimeDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
        yearsValue = AppDateUtil.getCurrentDate("yyyy")+context.getString(R.string.year);
        // The int sum is evaluated first, so in March this is "3" followed by the month suffix,
        // the same form getMonth1 builds.
        monthValue = Calendar.getInstance().get(Calendar.MONTH)+1+context.getString(R.string.month);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once, during the first show, before the private show fills the views; the four
        // views bound at the end must exist by then.
        Window dialogWindow = getWindow();
        WindowManager m = dialogWindow.getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

        int screenWidth = d.getWidth();
        // The content takes the full screen width and wraps its height; the window attributes
        // below then pin it to the bottom.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(screenWidth, WindowManager.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_finished_class_check_tiem, null);

        this.setContentView(view, layoutParams);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        yearsCw = view.findViewById(R.id.years_cw);
        monthCw = view.findViewById(R.id.month_cw);
        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvClose = view.findViewById(R.id.tvClose);
    }

    /**
     * super.show triggers onCreate on the first call, so the views are bound before the private
     * show uses them; lists and listeners are rebuilt on every call.
     */
    @Override
    public void show() {
        super.show();
        show(this);
    }

    private void show(FinishedClassCheckTimeDialog finishedClassCheckTimeDialog) {


        yearsList = new ArrayList<>();
        getYears(yearsList);

        yearsCw.setLabels(yearsList);


        // Years between the first class year and the current year offer all twelve months.
        yueTiem = 12;
        monthList = new ArrayList<>();
        getMonth1(monthList);


        monthList1 = new ArrayList<>();

        // From the first class month to December; a first month of 0 is raised to 1 inside
        // getMonth12.
        yueTiem = firstClassDataM;
        getMonth12(monthList1);


        monthList2 = new ArrayList<>();
        yueTiem = currentMonth;
        getMonth1(monthList2);

        monthCw.setLabels(monthList);
        // A failure from setWheelSize is only printed, and setup continues.
        try {
            monthCw.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        try {
            yearsCw.setWheelSize(5);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        yearsCw.setCycleEnable(false);
        yearsCw.setAlphaGradual(1f);
        yearsCw.setDivider(Color.parseColor("#E9E9E9"), 1);
        yearsCw.setSolid(Color.WHITE, Color.WHITE);
        yearsCw.setLabelColor(Color.parseColor("#ACACAC"));
        yearsCw.setLabelSelectColor(Color.parseColor("#444444"));
        yearsCw.setWheelItemLayout(R.layout.item_cyclewheel_custom,
                R.id.tv_label_item_wheel_custom);
        yearsCw.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Strips the year suffix so the year can be compared as a number; a label of N
                // plus the suffix gives N.
                int years = Integer.parseInt(label.replace(context.getString(R.string.year),""));
                // A non-empty monthValue means a preset month is still waiting to be restored;
                // otherwise the change came from the user.
                if(!TextUtils.isEmpty(monthValue)){
                    // During restoration only the preset year is handled; a preset year outside
                    // the list has monthValue cleared before the first callback. The restored
                    // month is also recorded in selectedMonth, because the month listener is only
                    // attached after this first callback.
                    if(label.equals(yearsValue)){
                        // The current year uses monthList2, an earlier first class year uses
                        // monthList1, and any other past year uses all twelve months; when the
                        // first class year is the current year, this first branch wins.
                        if(currentYears == years){
                            monthCw.setLabels(monthList2);
                            // getDefaultDate falls back to index 0 if the preset month is not in
                            // the list, for example month 11 when only months 1 to 5 exist.
                            monthCw.setSelection(getDefaultDate(monthList2,monthValue));
                            selectedMonth = monthList2.get(getDefaultDate(monthList2,monthValue));
                        }else if(currentYears>years){
                            if(years == firstClassDataY){
                                monthCw.setLabels(monthList1);
                                monthCw.setSelection(getDefaultDate(monthList1,monthValue));
                                selectedMonth = monthList1.get(getDefaultDate(monthList1,monthValue));
                            }else{
                                monthCw.setLabels(monthList);
                                monthCw.setSelection(getDefaultDate(monthList,monthValue));
                                selectedMonth = monthList.get(getDefaultDate(monthList,monthValue));
                            }
                        }
                        // Cleared so that every later year change takes the user branch below.
                        monthValue = null;
                    }
                }else{
                    // yearsValue follows the wheel, so onOK reports the year on screen.
                    yearsValue = label;
                    if(currentYears == years){
                        monthCw.setLabels(monthList2);
                        // A new year resets the month to its first entry, and selectedMonth is set
                        // directly rather than left to the month listener.
                        monthCw.setSelection(0);
                        selectedMonth = monthList2.get(0);
                    }else if(currentYears>years){
                        if(years == firstClassDataY){
                            monthCw.setLabels(monthList1);
                            monthCw.setSelection(0);
                            selectedMonth = monthList1.get(0);
                        }else{
                            monthCw.setLabels(monthList);
                            monthCw.setSelection(0);
                            selectedMonth = monthList.get(0);
                        }
                    }
                }

            }
        });
        // The year wheel is positioned only after its listener is attached, so the restore logic
        // above runs for the initial year. A preset year outside the list has nothing to restore.
        if(!yearsList.contains(yearsValue)){
            monthValue = null;
        }
        // A missing or empty preset gives index 0, so the first class year is shown.
        yearsCw.setSelection(getDefaultDate(yearsList,yearsValue));

        monthCw.setCycleEnable(false);
        monthCw.setAlphaGradual(1f);
        monthCw.setDivider(Color.parseColor("#E9E9E9"), 1);
        monthCw.setSolid(Color.WHITE, Color.WHITE);
        monthCw.setLabelColor(Color.parseColor("#ACACAC"));
        monthCw.setLabelSelectColor(Color.parseColor("#444444"));
        monthCw.setWheelItemLayout(R.layout.item_cyclewheel_custom,
                R.id.tv_label_item_wheel_custom);
        monthCw.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Only user scrolls of the month wheel reach here, since the restore above ran
                // before this listener existed.
                selectedMonth = label;
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, confirm closes the dialog unconditionally.
                if (onClickListener != null) {
                    // The dialog closes only if onOK returns true, which lets the caller reject a
                    // choice and keep the dialog open.
                    if (onClickListener.onOK(yearsValue, selectedMonth)) {
                        if (finishedClassCheckTimeDialog != null && finishedClassCheckTimeDialog.isShowing()) {
                            finishedClassCheckTimeDialog.dismiss();
                            finishedClassCheckTimeDialog.cancel();
                        }
                    }

                } else {
                    if (finishedClassCheckTimeDialog != null && finishedClassCheckTimeDialog.isShowing()) {
                        finishedClassCheckTimeDialog.dismiss();
                        finishedClassCheckTimeDialog.cancel();
                    }
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing never calls onOK, so the caller receives no result.
                if (finishedClassCheckTimeDialog != null && finishedClassCheckTimeDialog.isShowing()) {
                    finishedClassCheckTimeDialog.dismiss();
                    finishedClassCheckTimeDialog.cancel();
                }
            }
        });
    }

    /**
     * 获取年，从第一个上课年到今年
     */
    private void getYears(List<String> list) {
        // Inclusive range, one label per year: with first year Y and current year Y+2 the list
        // holds three labels. A first year later than the current year leaves the list empty.
        int endYears = Integer.parseInt(AppDateUtil.getCurrentDate("yyyy"));
        for(int i=firstClassDataY;i<=endYears;i++){
            list.add(i+context.getString(R.string.year));
        }

    }


    private void getMonth12(List<String> list) {
        // A yueTiem of 0, which is firstClassDataM's default when Builder.show is not called, is
        // treated as 1; a yueTiem of 9 gives 9, 10, 11 and 12.
        if(yueTiem == 0){
            yueTiem = 1;
        }
        for(int i=yueTiem;i<=12;i++){
            list.add(i+context.getString(R.string.month));
        }
    }

    private void getMonth1(List<String> list) {
        // Inclusive from 1: a yueTiem of 12 gives all twelve months, and a currentMonth of 5 gives
        // five.
        for(int i=1;i<=yueTiem;i++){
            list.add(i+context.getString(R.string.month));
        }
    }

    public interface onClickListener {
        /**
         * Receives the year and month labels with their suffixes; returning true lets the dialog
         * close.
         */
        boolean onOK(String years,String month);
    }

    public static class Builder {
        private FinishedClassCheckTimeDialog windowDialog;

        /**
         * The constructor presets today's year and month; show below may overwrite them.
         */
        public Builder(Context context) {
            windowDialog = new FinishedClassCheckTimeDialog(context);

        }


        /**
         * Returns the same instance on every call.
         */
        public FinishedClassCheckTimeDialog create() {
            return windowDialog;

        }

        /**
         * Only stores values and displays nothing; call it before showing the dialog from create,
         * because the lists are built in show. A null or unmatched years label leads to the first
         * year being selected.
         */
        public Builder show(Context ctx,int firstClassDataY,int firstClassDataM,String years,String month) {
            windowDialog.context =  ctx;
            windowDialog.firstClassDataY = firstClassDataY;
            windowDialog.firstClassDataM = firstClassDataM;
            windowDialog.yearsValue = years;
            windowDialog.monthValue = month;
            return this;
        }

    }

    /**
     * Linear search for an exact label; it returns 0 for a null or empty date or when nothing
     * matches, so month 7 in a list starting at 9 gives 0.
     */
    private int getDefaultDate(List<String> dateDatas,String date){
        if(TextUtils.isEmpty(date)){
            return 0;
        }
        for (int i = 0; i < dateDatas.size(); i++) {
            if(date.equals(dateDatas.get(i))){
                return i;
            }
        }
        return 0;
    }
}
