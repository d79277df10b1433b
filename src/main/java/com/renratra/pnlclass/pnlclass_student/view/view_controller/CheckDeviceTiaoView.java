/*
 * Overlay that offers a device check. Tapping it opens a CheckDeviceDialogView and then removes
 * the overlay, while a downward swipe removes it without opening anything. The constructor
 * inflates the layout and wires both gestures, so the caller only has to call show.
 */
package com.renratra.pnlclass.pnlclass_student.view.view_controller;

import android.content.Context;
import android.view.View;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.gesture_detector.SimpleGestureDetector;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.CheckDeviceDialogView;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;

public class CheckDeviceTiaoView extends BaseView {

    private View layout;

    public CheckDeviceTiaoView(Context context) {
        super(context);
        setContentView(R.layout.layout_check_device);
        initView();
    }

    private void initView() {

        layout = findViewById(R.id.layout);

        initEvent();

    }

    private void initEvent() {
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeviceCheck();
                dismiss();
            }
        });

        SimpleGestureDetector simpleGestureDetector = new SimpleGestureDetector(mContext, layout);
        // The swipe threshold is 30 dp converted to pixels, so it keeps the same physical length
        // on screens of different density.
        simpleGestureDetector.setDownDistance(AppUtil.dip2px(mContext, 30f));
        simpleGestureDetector.setOnGestureDetectorListener(new SimpleGestureDetector.OnGestureDetectorListener() {
            @Override
            public void down() {
                AppLogUtil.i("向下滑");
                dismiss();
            }

            // Only the downward swipe is acted on, and the other three directions do nothing.
            @Override
            public void left() {

            }

            @Override
            public void right() {

            }

            @Override
            public void up() {

            }
        });
    }

    public void showDeviceCheck() {
        CheckDeviceDialogView dialog = new CheckDeviceDialogView(mContext);
        // The dialog's sound, cancel and confirm callbacks are all empty, so nothing the user
        // picks in it comes back to this view.
        dialog.setDialogListener(new IDialogSoundView() {
            @Override
            public void onSound() {

            }

            @Override
            public void onNoSound() {

            }

            @Override
            public void cancel() {

            }

            @Override
            public void onSure() {

            }
        });
        dialog.userUnableExit();
        dialog.show();
    }
}
