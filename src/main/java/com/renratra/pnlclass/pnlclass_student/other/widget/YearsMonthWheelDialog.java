/*
 * Shows a bottom-anchored dialog with two wheels for picking a year and a month, from a first year
 * and month up to the current date. Builder.show stores the range start, the preselected labels
 * and the wheel size on the dialog before show() runs, because show() rebuilds the year list and
 * three month lists from them each time. Picking a year swaps the month wheel to the list that
 * fits that year. Confirm hands the chosen year and month labels to onOK, and its result decides
 * whether the dialog closes.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class YearsMonthWheelDialog extends Dialog {

    private CycleWheelView yearsCw;
    private CycleWheelView monthCw;
    private TextView tvConfirm;
    private TextView tvClose;

    private List<String> yearsList;
    private List<String> monthList; //非当前年份且非创建年份时显示的月份（通常为1月至12月）
    private List<String> monthList1; //创建年份内显示的月份，从创建月份至12月
    private List<String> monthList2; //当前年份内显示的月份，截止到当前月

    /**
     * Preselected year label, matched by exact text against entries like "2023年". It defaults to
     * the current year until Builder.show replaces it, and after a new year is picked it holds the
     * label passed to onOK.
     */
    private String yearsValue = AppDateUtil.getCurrentDate("yyyy")+"年";
    /**
     * Month label restored once, when the year wheel first reports yearsValue. The year listener
     * then sets it to null, so later year changes start at the first month.
     */
    private String monthValue = Calendar.getInstance().get(Calendar.MONTH)+1+"月";
    /**
     * Month label passed to onOK and set by both wheel listeners, so it stays null if neither
     * reports a selection before Confirm.
     */
    private String selectedMonth;

    /**
     * Shared bound that getMonth1 reads as its last month and getMonth12 as its first month, so
     * show() must reassign it right before each of those calls.
     */
    private int yueTiem = 1; //生成月份列表时使用的月份边界
    private int currentYears = Integer.parseInt(AppDateUtil.getCurrentDate("yyyy"));
    private int currentMonth = Calendar.getInstance().get(Calendar.MONTH)+1;
    private int firstClassDataY;
    private int firstClassDataM;
    /**
     * Size handed to both wheels' setWheelSize; a rejected value is only logged.
     */
    private int wheelNum = 3;

    private Context context;
    private int isOne = 0;

    private onClickListener onClickListener;

    public void setOnClickListener(YearsMonthWheelDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * onOK returns true to let Confirm close the dialog and false to keep it open.
     */
    public interface onClickListener{
        boolean onOK(String yearsValue, String monthValue);
    }

    public YearsMonthWheelDialog(Context context) {
        super(context, R.style.ios_bottom_dialog);
        this.context = context;
    }

    /**
     * Inflates the layout at the display width and pins the window to the bottom edge. The views
     * found here are used by the private show, so they must exist before it runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(display.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_years_month_wheelview, null);
        setContentView(view, params);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

        yearsCw = (CycleWheelView) view.findViewById(R.id.years_cw);
        monthCw = (CycleWheelView) view.findViewById(R.id.month_cw);
        tvConfirm = (TextView) view.findViewById(R.id.tvConfirm);
        tvClose = (TextView) view.findViewById(R.id.tvClose);

    }

    /**
     * super.show() comes first because Dialog runs onCreate during its first show, and that
     * creates the views the private show then fills.
     */
    @Override
    public void show() {
        super.show();
        show(YearsMonthWheelDialog.this);
    }

    /**
     * Rebuilds every list and re-registers every listener on each show, using the range stored by
     * Builder.show.
     */
    private void show(final YearsMonthWheelDialog wheelDialog) {
        yearsList = new ArrayList<>();
        getYears(yearsList);
        yearsCw.setLabels(yearsList);

        // Example with a first date of 2021-09 and today 2023-05: monthList is 1月..12月, monthList1
        // is 9月..12月 and monthList2 is 1月..5月. If the first year is the current year, getMonth1
        // starts both monthList and monthList2 at the first month.
        monthList = new ArrayList<>();
        yueTiem = 12;
        getMonth1(monthList);
        monthList1 = new ArrayList<>();
        yueTiem = firstClassDataM;
        getMonth12(monthList1);
        monthList2 = new ArrayList<>();
        yueTiem = currentMonth;
        getMonth1(monthList2);

        //年月默认数据
        monthCw.setLabels(monthList);

        // Each setWheelSize call is tried on its own, so a failure on one wheel still lets the
        // other be sized.
        try {
            monthCw.setWheelSize(wheelNum);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        try {
            yearsCw.setWheelSize(wheelNum);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }

        yearsCw.setCycleEnable(false);
        yearsCw.setAlphaGradual(1f);
        yearsCw.setDivider(Color.parseColor("#E9E9E9"), 1);
        yearsCw.setSolid(Color.WHITE, Color.WHITE);
        yearsCw.setLabelColor(Color.parseColor("#ACACAC"));
        yearsCw.setLabelSelectColor(Color.parseColor("#444444"));
        yearsCw.setWheelItemLayout(R.layout.item_cyclewheel_custom,R.id.tv_label_item_wheel_custom);
        yearsCw.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Labels look like "2023年"; stripping the suffix gives the number compared with
                // currentYears and firstClassDataY.
                int yearsNum = Integer.parseInt(label.replace("年",""));
                // Restore branch, taken while monthValue is still set and the reported year is the
                // preselected one. It positions the month wheel on monthValue, or on index 0 if
                // that month is not in the chosen list.
                if (!TextUtils.isEmpty(monthValue) && label.equals(yearsValue)) {
                    if (currentYears == yearsNum) {
                        monthCw.setLabels(monthList2);
                        monthCw.setSelection(getDefaultDate(monthList2,monthValue));
                        selectedMonth = monthList2.get(getDefaultDate(monthList2,monthValue));
                    } else if (currentYears > yearsNum) {
                        if (yearsNum == firstClassDataY) {   //创建年份内
                            monthCw.setLabels(monthList1);
                            monthCw.setSelection(getDefaultDate(monthList1,monthValue));
                            selectedMonth = monthList1.get(getDefaultDate(monthList1,monthValue));
                        } else {  //创建年份之后的所有年月12个月
                            monthCw.setLabels(monthList);
                            monthCw.setSelection(getDefaultDate(monthList,monthValue));
                            selectedMonth = monthList.get(getDefaultDate(monthList,monthValue));
                        }
                    }
                    // Clearing monthValue means this branch runs at most once per value set, even
                    // across later shows, unless Builder.show sets monthValue again.
                    monthValue = null;
                } else {
                    // A new year resets the month wheel to its first entry; for example, picking
                    // 2021年 with a first month of 9 selects 9月.
                    yearsValue = label;
                    if (currentYears == yearsNum) {
                        monthCw.setLabels(monthList2);
                        monthCw.setSelection(0);
                        selectedMonth = monthList2.get(0);
                    } else if (currentYears > yearsNum) {
                        if (yearsNum == firstClassDataY) {
                            monthCw.setLabels(monthList1);
                            monthCw.setSelection(0);
                            selectedMonth = monthList1.get(0);
                        } else {
                            monthCw.setLabels(monthList);
                            monthCw.setSelection(0);
                            selectedMonth = monthList.get(0);
                        }
                    }
                }
            }
        });

        // Positions the year wheel after its listener is attached, falling back to the first year
        // when yearsValue is not in the list.
        yearsCw.setSelection(getDefaultDate(yearsList,yearsValue));


        monthCw.setCycleEnable(false);
        monthCw.setAlphaGradual(1f);
        monthCw.setDivider(Color.parseColor("#E9E9E9"), 1);
        monthCw.setSolid(Color.WHITE, Color.WHITE);
        monthCw.setLabelColor(Color.parseColor("#ACACAC"));
        monthCw.setLabelSelectColor(Color.parseColor("#444444"));
        monthCw.setWheelItemLayout(R.layout.item_cyclewheel_custom,R.id.tv_label_item_wheel_custom);
        monthCw.setOnWheelItemSelectedListener(new CycleWheelView.WheelItemSelectedListener() {
            @Override
            public void onItemSelected(int position, String label) {
                // Any scroll of the month wheel overrides the month the year listener picked.
                selectedMonth = label;
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, Confirm always closes the dialog; with one, it closes only
                // when onOK returns true.
                if(onClickListener!=null) {
                    if (onClickListener.onOK(yearsValue, selectedMonth)) {
                        if (wheelDialog != null && wheelDialog.isShowing()) {
                            wheelDialog.dismiss();
                            wheelDialog.cancel();
                        }
                    }
                }else{
                    if (wheelDialog != null && wheelDialog.isShowing()) {
                        wheelDialog.dismiss();
                        wheelDialog.cancel();
                    }
                }
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wheelDialog != null && wheelDialog.isShowing()) {
                    wheelDialog.dismiss();
                    wheelDialog.cancel();
                }
            }
        });
    }

    /**
     * Adds each year label from firstClassDataY to the current year inclusive; the list is empty
     * if firstClassDataY is later than the current year.
     */
    private void getYears(List<String> yearsList) {
        int date = Integer.parseInt(AppDateUtil.getCurrentDate("yyyy"));
        for (int i = firstClassDataY;i <= date; i++) {
            yearsList.add(i + "年");
        }
    }

    /**
     * Adds months from yueTiem to 12, so yueTiem 9 gives 9月..12月; nothing is added when yueTiem
     * exceeds 12.
     */
    private void getMonth12(List<String> monthList) {
        for (int i = yueTiem;i <= 12;i++) {
            monthList.add(i + "月");
        }
    }

    /**
     * Adds months up to yueTiem, starting at firstClassDataM when the current year is the first
     * year and at 1 otherwise.
     */
    private void getMonth1(List<String> monthList) {
        if (AppDateUtil.getCurrentDate("yyyy").equals(firstClassDataY+"")) {
            for (int i = firstClassDataM;i <= yueTiem;i++) {
                monthList.add(i + "月");
            }
        } else {
            for (int i = 1;i <= yueTiem;i++) {
                monthList.add(i + "月");
            }
        }
    }

    /**
     * Returns the index of the first label equal to defaultDate, or 0 when defaultDate is null,
     * empty or absent; for example, "3月" in 1月..5月 gives 2.
     */
    private int getDefaultDate(List<String> list, String defaultDate) {
        int defaultPos = 0;
        if (TextUtils.isEmpty(defaultDate)) {
            return defaultPos;
        }
        for (int i = 0; i < list.size(); i++) {
            String date = list.get(i);
            if (defaultDate.equals(date)) {
                defaultPos = i;
                break;
            } else {
                defaultPos = 0;
                continue;
            }
        }
        return defaultPos;
    }

    /**
     * The constructor makes one dialog, and create returns that same instance, so every show call
     * on one Builder configures that one dialog.
     */
    public static class Builder {
        private YearsMonthWheelDialog windowDialog;

        public Builder(Context context) {
            windowDialog = new YearsMonthWheelDialog(context);
        }

        public YearsMonthWheelDialog create() {
            return windowDialog;
        }

        /**
         * Only stores the context, range start, preselected labels and wheel size, without
         * displaying anything; call it before the dialog's own show().
         */
        public Builder show(Context context, int firstClassDataY, int firstClassDataM, String yearsValue, String monthValue, int wheelNum) {
            windowDialog.context = context;
            windowDialog.firstClassDataY = firstClassDataY;
            windowDialog.firstClassDataM = firstClassDataM;
            windowDialog.yearsValue = yearsValue;
            windowDialog.monthValue = monthValue;
            windowDialog.wheelNum = wheelNum;
            return Builder.this;
        }

    }


}
