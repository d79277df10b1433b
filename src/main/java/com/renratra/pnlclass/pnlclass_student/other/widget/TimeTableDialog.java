/*
 * Shows a bottom-anchored dialog with two toggles, calendar sync and reminder, each kept as the
 * string "1" or "0". On creation it loads both values from the app config file, wires the toggle
 * images to flip them, and redraws through setViewSw, which also swaps the hint text under the
 * sync switch. Confirming writes both values back under the same keys and hands them to the
 * registered listener. Cancelling or touching outside closes the dialog without saving.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.DialogFragment;
import android.app.FragmentManager;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;

public class TimeTableDialog extends DialogFragment {
    /**
     * These defaults hold only until onCreateView replaces them with the stored values.
     */
    private String isSync = "0";//是否同步
    private String isRemind = "0";//是否提醒
    private TextView remind_con;
    private ImageView sync;
    private ImageView remind;
    /**
     * Receives the saved values on confirm, so it must be set before the OK button is tapped.
     */
    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.single_timetable, container);
        // Runs after inflation but before the view is returned, and adjusts the window of the
        // dialog that getDialog already provides.
        setLayout();
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first, and the values are still saved and reported
                // afterwards.
                dismissDialog();
                try {
                    // The keys "time_sync" and "time_ad" match the ones read back at the end of
                    // onCreateView, so the next opening shows these choices.
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_sync", isSync + "");
                    AppConfigFileImpl.saveParams(UIApplication.getInstance(), "time_ad", isRemind + "");
                    // If no listener was set, the resulting NullPointerException is caught below,
                    // after both values have already been saved.
                    onClickListener.onOK(isSync, isRemind);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        TextView no = (TextView) view.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        remind_con = (TextView) view.findViewById(R.id.remind_con);
        sync = (ImageView) view.findViewById(R.id.sync);
        remind = (ImageView) view.findViewById(R.id.remind);
        sync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty value counts as off, so tapping it turns sync on.
                if (isSync.equals("0") || TextUtils.isEmpty(isSync)) {
                    isSync = "1";
                } else {
                    // Turning sync off also forces the reminder off, while turning sync on leaves
                    // the reminder as it was.
                    isSync = "0";
                    isRemind = "0";
                }
                setViewSw();
            }
        });
        remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reminder toggles on its own, so it can be switched on while sync is off.
                if (isRemind.equals("0") || TextUtils.isEmpty(isRemind)) {
                    isRemind = "1";
                } else {
                    isRemind = "0";
                }
                setViewSw();
            }
        });
        // These are loaded after the listeners are attached and before setViewSw, so the first
        // drawing shows the stored state rather than the field defaults.
        isSync = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_sync");
        isRemind = AppConfigFileImpl.getStringParams(UIApplication.getInstance(), "time_ad");
        setViewSw();
        return view;
    }

    /**
     * Maps "1" to the on icon and any other value, including empty, to the off icon. The sync
     * state also picks which hint string remind_con shows.
     */
    private void setViewSw() {
        if ("1".equals(isSync)) {
            sync.setImageResource(R.mipmap.ic_kaiqi1);
            remind_con.setText(getString(R.string.once_enabled_2_hours));
        } else {
            sync.setImageResource(R.mipmap.ic_guanbi1);
            remind_con.setText(getString(R.string.only_supported_after_calendar_sync));
        }
        if ("1".equals(isRemind)) {
            remind.setImageResource(R.mipmap.ic_kaiqi1);
        } else {
            remind.setImageResource(R.mipmap.ic_guanbi1);
        }
    }

    private void setLayout() {
        Window window = getDialog().getWindow();
        // A transparent background and zero decor padding let the layout fill the full width along
        // the bottom edge.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Ignores IllegalStateException thrown while showing.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Skips dismissal when the fragment has no activity or its activity is finishing.
     * dismissAllowingStateLoss avoids the error raised when the activity state was already saved.
     */
    public void dismissDialog() {
        if (getActivity() != null && !getActivity().isFinishing())
            super.dismissAllowingStateLoss();
    }

    public interface onClickListener {
        void onOK(String isSync, String isRemind);
    }
}
