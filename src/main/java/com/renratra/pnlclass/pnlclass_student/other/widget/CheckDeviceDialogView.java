/*
 * Builds its whole layout in code in onCreate and ties a background recording thread to the
 * dialog's visible life. onStart sets the volatile flag and starts a thread running meter, and
 * onStop clears it so the loop ends and the recorder is released. Readings reach the bar through a
 * main-thread handler. The close mark, back key and outside tap go through cancel, which the
 * cancel listener reports; the two answer buttons dismiss instead, so no cancel is reported for
 * them.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogSoundView;

/**
 * 设备检测 (microphone check): while the dialog is open the microphone is recorded and its level
 * shown on a bar; the user says whether the bar moved when speaking. "有" saves the check as done
 * and passed ("device_check", "check_state") and calls onSound then onSure; "没有" saves it as
 * done and failed and calls onNoSound; closing calls cancel. The caller asks for the
 * RECORD_AUDIO permission first.
 */
public class CheckDeviceDialogView extends Dialog {

    /**
     * Sample rate in Hz of the meter's recording, taken as one 16-bit channel.
     */
    private static final int SAMPLE_RATE = 8000;

    /**
     * Posts level updates from the recording thread to the main thread, where the bar may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IDialogSoundView dialogListener;
    private ProgressBar levelBar;
    private TextView closeTv;
    /**
     * Remembered because userUnableExit may run before onCreate, when there is no close view yet;
     * onCreate reads it.
     */
    private boolean unableExit;
    /**
     * Written on the main thread in onStart and onStop and read by the recording thread on every
     * pass, hence volatile.
     */
    private volatile boolean recording;

    public CheckDeviceDialogView(Context context) {
        super(context);
        // Fires for the close mark, the back key and an outside tap, but not for dismiss.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.cancel();
                }
            }
        });
    }

    public void setDialogListener(IDialogSoundView dialogListener) {
        this.dialogListener = dialogListener;
    }

    /**
     * The user has to answer: no close button, no back key, no tap outside.
     */
    public void userUnableExit() {
        unableExit = true;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Before onCreate the view does not exist; the flag covers that case.
        if (closeTv != null) {
            closeTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = DensityUtil.dp2px(context, 20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding / 2, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(DensityUtil.dp2px(context, 12));
        root.setBackground(bg);

        closeTv = text(context, "✕", 18, 0xFF999999);
        closeTv.setGravity(Gravity.END);
        closeTv.setVisibility(unableExit ? View.GONE : View.VISIBLE);
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        root.addView(closeTv);
        root.addView(text(context, "设备检测", 18, 0xFF333333));
        TextView hint = text(context, "请对着麦克风说话，看音量条是否跳动", 14, 0xFF666666);
        hint.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(hint);

        levelBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        levelBar.setMax(100);
        root.addView(levelBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(context, 8)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, padding, 0, 0);
        TextView noSound = button(context, "没有跳动", 0xFF999999);
        TextView sound = button(context, "有跳动", 0xFFFF5570);
        // Width 0 with weight 1 splits the row into two equal halves.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, DensityUtil.dp2px(context, 40), 1);
        buttons.addView(noSound, lp);
        buttons.addView(sound, lp);
        root.addView(buttons);
        noSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is stored before the listener runs, so the listener can read it back.
                saveResult(false);
                dismiss();
                if (dialogListener != null) {
                    dialogListener.onNoSound();
                }
            }
        });
        sound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult(true);
                dismiss();
                if (dialogListener != null) {
                    // onSound is called first, then onSure.
                    dialogListener.onSound();
                    dialogListener.onSure();
                }
            }
        });
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog is 4/5 of the screen width, e.g. 1080 px gives 864 px, and as tall as its
            // content.
            getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    private static TextView text(Context context, String text, int sp, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(sp);
        textView.setTextColor(color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private static TextView button(Context context, String text, int color) {
        TextView textView = text(context, text, 15, color);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    private void saveResult(boolean passed) {
        // device_check records that the check was taken; check_state records the answer.
        AppConfigFileImpl.saveParams(getContext(), "device_check", true);
        AppConfigFileImpl.saveParams(getContext(), "check_state", passed);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The flag is set before the thread starts, so the loop does not exit at once.
        recording = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                meter();
            }
        }, "mic-check").start();
    }

    @Override
    protected void onStop() {
        // Clearing the flag ends the loop after its current read, and the thread then releases the
        // recorder.
        recording = false;
        super.onStop();
    }

    /**
     * Reads the microphone until the dialog closes and shows the loudest sample of each read.
     */
    private void meter() {
        AudioRecord record = null;
        try {
            // The minimum buffer size in bytes; a value of 0 or less means the device cannot
            // record in this format, and nothing is recorded.
            int size = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (size <= 0) {
                return;
            }
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) {
                AppLogUtil.i("麦克风无法打开");
                return;
            }
            record.startRecording();
            short[] buffer = new short[size];
            while (recording) {
                // Blocks until up to buffer.length samples arrive; the count read is the number of
                // samples filled.
                int read = record.read(buffer, 0, buffer.length);
                // A negative count is an error code, so recording stops.
                if (read < 0) {
                    break;
                }
                int max = 0;
                for (int i = 0; i < read; i++) {
                    // The absolute value of a 16-bit sample is at most 32768, reached by -32768.
                    max = Math.max(max, Math.abs((int) buffer[i]));
                }
                // Example: a peak of 16384 gives 16384*100/32768 = 50, and a peak of 32768 gives
                // 100, the bar's maximum.
                final int level = max * 100 / 32768;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        levelBar.setProgress(level);
                    }
                });
                // No data this time; a short pause keeps the loop from spinning.
                if (read == 0) {
                    Thread.sleep(50);
                }
            }
        } catch (Exception e) {
            // Any failure is logged and ends the meter; the finally block still frees the
            // recorder.
            AppLogUtil.i("麦克风检测失败: " + e.getMessage());
        } finally {
            if (record != null) {
                // stop throws on a recorder that never started, e.g. one whose initialisation
                // failed, so it is guarded to let release still run.
                try {
                    record.stop();
                } catch (Exception ignored) {
                }
                record.release();
            }
        }
    }
}
