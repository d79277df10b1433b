/*
 * Shows a bottom sheet with two linked wheels. The left wheel lists instrument names from the
 * ClassTypeBean list passed as the "classTypeBeanList" argument, and the right wheel lists the
 * class times of the chosen instrument. onCreateView picks the starting pair from the beans'
 * default flags, then lets a saved appointment name and time type from AppConfigFileImpl override
 * it. Both wheel listeners keep displayIndex, value, value2 and timeType in step, and they snap
 * back to defaults when an entry whose getIsCheck() is not 1 is picked. OK hands these to the
 * registered onClickListener and dismisses.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ClassTypeBean;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;

import java.util.ArrayList;
import java.util.List;

public class Wheel2Dialog extends DialogFragment {
    /**
     * cycleWheelView shows instruments. cycleWheelView1 shows labels1, the times of the instrument
     * at displayIndex, which are cleared and refilled whenever the instrument changes.
     */
    private CycleWheelView cycleWheelView,cycleWheelView1;

    public Toast mToast;
    private List<String> labels,labels1;
    /**
     * Both listeners read times through beanList.get(displayIndex), so it has to name the
     * instrument whose times fill labels1.
     */
    private int displayIndex;
    private int displayIndex2;
    private String value;
    private String value2;

    /**
     * These are the starting wheel positions. default2 is also reused as the fallback time
     * position when a time cannot be chosen.
     */
    private int default1;
    private int default2;
    private int timeType;




    public Wheel2Dialog() {
    }

    private boolean isReplacing = false;

    public static interface onClickListener {
        void onOK(String value, int index,int time);
    }

    /**
     * Must be called before OK is pressed, since the OK handler calls onOK on this listener
     * without a check.
     */
    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    private onClickListener onClickListener;

    public Handler mHandler = new Handler();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.single_cyclewheel2, container);
        setLayout();
        // The caller must put the list under this key before showing. An empty list, or a starting
        // instrument with no times, makes the timeType lookup further down fail.
        ArrayList<ClassTypeBean> beanList = getArguments().getParcelableArrayList("classTypeBeanList");



        rootView.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two names are joined with no separator, so value "X" and value2 "Y" arrive
                // as "XY", along with the instrument index and the class time type.
                onClickListener.onOK(value + value2, displayIndex, timeType);
                dismissDialog();
            }
        });
        rootView.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        TextView lxView = (TextView) rootView.findViewById(R.id.lx);



        cycleWheelView = (CycleWheelView) rootView.findViewById(R.id.cycleWheelView);

        labels = new ArrayList<>();
        labels1 = new ArrayList<>();
        // Every name goes into the left wheel, but only a bean with getIsDefault() == 1 sets the
        // starting instrument and its times. If several beans are flagged, the last one sets
        // displayIndex, default1 and value.
        for (int i = 0; i < beanList.size(); i++) {
            labels.add(beanList.get(i).getInstrumentName());
            if (beanList.get(i).getIsDefault() == 1) {
                displayIndex = i;
                default1 = i;
                value = beanList.get(i).getInstrumentName();
                for (int j = 0; j < beanList.get(i).getTimes().size(); j++) {
                    labels1.add(beanList.get(i).getTimes().get(j).getClassTimeName());
                    // Index 0 is taken first, and any later flagged time replaces it, so the last
                    // flagged time wins. For flags 0,1,0 the result is index 1; for 0,1,1 it is
                    // index 2.
                    if (j == 0 || beanList.get(i).getTimes().get(j).getIsDefault() == 1) {
                        default2 = j;
                        value2 = beanList.get(i).getTimes().get(j).getClassTimeName();
                    }
                }
            }
        }
        String appType = "";
        int appTimeType = 0;
        // The saved appointment applies only when "appointment_type" is stored. That value must
        // then be an integer string, because Integer.parseInt throws NumberFormatException
        // otherwise.
        if(!TextUtils.isEmpty(AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"appointment_type"))){
            appType =  AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"appointment_name");
            appTimeType = Integer.parseInt(AppConfigFileImpl.getStringParams(UIApplication.getInstance(),"appointment_type"));
        }
        // appTimeType is compared with getClassTimeType(), not with a list index. If no time
        // matches, the instrument's own default time, or else its first time, is used.
        if(!TextUtils.isEmpty(appType)){

            // The instrument whose name equals the saved appointment name becomes the start, and
            // labels1 is rebuilt from its times by the same first-or-last-flagged rule.
            for (int i = 0; i < labels.size(); i++) {
                if (appType.equals(beanList.get(i).getInstrumentName())) {
                    displayIndex = i;
                    default1 = i;
                    value = appType;
                    labels1.clear();
                    for (int j = 0; j < beanList.get(i).getTimes().size(); j++) {
                        labels1.add(beanList.get(i).getTimes().get(j).getClassTimeName());
                        if (j == 0 || beanList.get(i).getTimes().get(j).getIsDefault() == 1) {
                            default2 = j;
                            value2 = beanList.get(i).getTimes().get(j).getClassTimeName();
                        }
                    }
                    for (int j = 0; j < beanList.get(i).getTimes().size(); j++) {
                        if (appTimeType == beanList.get(i).getTimes().get(j).getClassTimeType()) {
                            default2 = j;
                            value2 = beanList.get(i).getTimes().get(j).getClassTimeName();
                        }
                    }

                }
            }

        }
        cycleWheelView.setLabels(labels);
        try {
            // A CycleWheelViewException here is only printed, so the dialog still opens.
            cycleWheelView.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView.setCycleEnable(false);
        cycleWheelView.setSelection(default1);
        cycleWheelView.setAlphaGradual(1.0f);
        cycleWheelView.setDivider(Color.parseColor("#ACACAC"), 1);
        cycleWheelView.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView.setLabelColor(Color.parseColor("#ACACAC"));//文字颜色
        cycleWheelView.setLabelSelectColor(Color.parseColor("#444444"));

        cycleWheelView.setWheelItemLayout(R.layout.item_cyclewheel_custom, R.id.tv_label_item_wheel_custom);
        // The listener reads cycleWheelView1 when it runs, not when it is registered, so it relies
        // on that field being assigned further down before any selection reaches it.
        cycleWheelView.setOnWheelItemSelectedListener2(new CycleWheelView.WheelItemSelectedListener2() {
            @Override
            public void onItemSelected(int position, String label) {
                displayIndex = position;
                if (beanList.get(displayIndex).getIsCheck() == 1) {
                    value = label;
                    labels1.clear();
                    // setLabels runs on every pass, so the right wheel is rebuilt once per time
                    // entry. The first time is selected, and a default time, when found, replaces
                    // it.
                    for (int i = 0; i < beanList.get(displayIndex).getTimes().size(); i++) {
                        labels1.add(beanList.get(displayIndex).getTimes().get(i).getClassTimeName());
                        cycleWheelView1.setLabels(labels1);
                        if (i == 0 || beanList.get(displayIndex).getTimes().get(i).getIsDefault() == 1) {
                            default2 = i;
                            timeType = beanList.get(displayIndex).getTimes().get(i).getClassTimeType();
                            value2  = beanList.get(displayIndex).getTimes().get(i).getClassTimeName();
                            cycleWheelView1.setSelection(default2);
                        }
                    }


                } else {
                    // Otherwise a toast is shown and both wheels return to the default instrument.
                    // This time scan breaks at the first flagged time after taking index 0, so
                    // flags 0,1,1 give index 1 here, where the initial pass gives 2.
                    showMyToast("您的剩余课时不足");
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).getIsDefault() == 1) {
                            cycleWheelView.setSelection(i);
                            value = beanList.get(i).getInstrumentName();
                            labels1.clear();
                            displayIndex = i;
                            for (int j = 0; j < beanList.get(i).getTimes().size(); j++) {
                                labels1.add(beanList.get(i).getTimes().get(j).getClassTimeName());
                            }
                            cycleWheelView1.setLabels(labels1);

                            for (int j = 0; j < beanList.get(i).getTimes().size(); j++) {
                                if (j == 0 || beanList.get(i).getTimes().get(j).getIsDefault() == 1) {
                                    default2 = j;
                                    timeType = beanList.get(i).getTimes().get(j).getClassTimeType();
                                    value2= beanList.get(i).getTimes().get(j).getClassTimeName();
                                    cycleWheelView1.setSelection(default2);
                                    if (beanList.get(i).getTimes().get(j).getIsDefault() == 1) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            }
        });

        // The right wheel starts from labels1 as filled above and gets the same size, colours and
        // selection setup as the left wheel, with its own item layout.
        cycleWheelView1 = (CycleWheelView)  rootView.findViewById(R.id.cycleWheelView1);
        cycleWheelView1.setLabels(labels1);
        try {
            cycleWheelView1.setWheelSize(7);
        } catch (CycleWheelView.CycleWheelViewException e) {
            e.printStackTrace();
        }
        cycleWheelView1.setCycleEnable(false);
        cycleWheelView1.setSelection(default2);
         // The listeners set timeType only on selection, so the starting pair sets it here. This
         // needs a time at default2 in beanList.get(displayIndex).
         timeType = beanList.get(displayIndex).getTimes().get(default2).getClassTimeType();
        cycleWheelView1.setAlphaGradual(1.0f);

        cycleWheelView1.setDivider(Color.parseColor("#ACACAC"), 1);
        cycleWheelView1.setSolid(Color.WHITE, Color.WHITE);
        cycleWheelView1.setLabelColor(Color.parseColor("#ACACAC"));//文字颜色
        cycleWheelView1.setLabelSelectColor(Color.parseColor("#444444"));

        cycleWheelView1.setWheelItemLayout(R.layout.item_cyclewheel_custom2, R.id.tv_label_item_wheel_custom);
        cycleWheelView1.setOnWheelItemSelectedListener2(new CycleWheelView.WheelItemSelectedListener2() {
            @Override
            public void onItemSelected(int position, String label) {
                Log.d("onItemSelected 1", label);
                // A time whose getIsCheck() is not 1 cannot be chosen. The wheel jumps back to the
                // instrument's default time, and value2 takes that time's name.
                if(beanList.get(displayIndex).getTimes().get(position).getIsCheck() == 1){
                    displayIndex2 = position;
                    timeType = beanList.get(displayIndex).getTimes().get(position).getClassTimeType();
                    value2 = label;
                }else {
                    // If no time is flagged default, default2 keeps its earlier value.
                    for(int i =0;i<beanList.get(displayIndex).getTimes().size();i++){
                        if(beanList.get(displayIndex).getTimes().get(i).getIsDefault() == 1){
                            default2 = i;
                            break;
                        }
                    }
                    timeType = beanList.get(displayIndex).getTimes().get(default2).getClassTimeType();
                    value2 = beanList.get(displayIndex).getTimes().get(default2).getClassTimeName();
                    cycleWheelView1.setSelection(default2);
                }

            }
        });


        return rootView;
    }

    /**
     * Anchors the window to the bottom at full width and content height, with a transparent
     * background, no decor padding and the AnimBottom animation.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            //忽略状态已保存后调用show抛出的异常
        }

    }


    /**
     * Dismisses only while an activity is attached and not finishing. dismissAllowingStateLoss
     * avoids the IllegalStateException a plain dismiss throws once the activity state is saved.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            super.dismissAllowingStateLoss();
        }

    }

    /**
     * One Toast is created lazily and then reused, so repeated calls replace the text instead of
     * queuing toasts. The first call needs the fragment attached, because it reads getActivity().
     */
    public void showMyToast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(getActivity().getApplicationContext(),
                    msg, Toast.LENGTH_SHORT);

        } else {
            mToast.setText(msg);

            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

}
