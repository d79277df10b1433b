/*
 * Explains a permission before it is requested and records that the user went past the prompt. The
 * constructor builds the whole dialog: it sets the layout, binds the title, content and action
 * views and wires both buttons, so the setters can be called right after construction. The action
 * button saves a true flag for the permission type in the app config file, runs the callback, then
 * dismisses. The close button only dismisses, leaving the flags unset and the callback uncalled.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;

public class PermissionTipDialog extends Dialog {

    TextView title, content;
    TextView kt;
    PermissionType permissionType;
    PermissionCallback callback;
    Context mContext;

    public enum PermissionType{
        MIC, CAMERA, ALBUM, MSGPUSH, CALENDER, MANDC // MANDC（麦克风和照相机）
    }

    public PermissionTipDialog(Context context, PermissionType permissionType, PermissionCallback callback) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.permission_tip_dialog_layout);
        this.permissionType = permissionType;
        this.callback = callback;
        mContext = context;
        title = findViewById(R.id.title);
        content = findViewById(R.id.content);
        kt = findViewById(R.id.bt_kt);

        // Outside touches do not close it; the back key still can, because the dialog stays
        // cancelable.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.bt_close).setOnClickListener(v -> dismiss());
        kt.setOnClickListener(v -> {
            handleType(permissionType);
            if (callback != null){
                callback.handle();
            }
            dismiss();
        });

    }

    /**
     * Each type writes its own key; MANDC writes both the mic and camera keys, so it records the
     * same state as MIC and CAMERA together.
     */
    private void handleType(PermissionType type) {
        switch (type) {
            case MIC:
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_mic", true);
                break;
            case CAMERA:
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_camera", true);
                break;
            case ALBUM:
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_album", true);
                break;
            case MSGPUSH:
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_msg", true);
                break;
            case CALENDER:
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_calendar", true);
                break;
            case MANDC:
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_mic", true);
                AppConfigFileImpl.saveParams(mContext, "key_is_first_click_permission_camera", true);
                break;
        }
    }

    /**
     * Because it takes a String, this overloads Dialog.setTitle and writes to the layout's title
     * view instead of the window title.
     */
    public void setTitle(String titleStr) {
        title.setText(titleStr);
    }

    public void setContent(String contentStr) {
        content.setText(contentStr);
    }

    public void setButtonText(String text) {
        kt.setText(text);
    }

    public interface PermissionCallback{
        void handle();
    }
}
