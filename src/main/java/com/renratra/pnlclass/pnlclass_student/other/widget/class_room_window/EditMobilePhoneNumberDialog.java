/*
 * Collects a phone number and submits a help request for the current class. The caller must call
 * setClassHelp and setSelect before showing it. onCreateView prefills the field from the class
 * details, and a watcher enables Next only while the field has text. Tapping Next with exactly
 * eleven characters calls submit, which gathers the selected question ids and reads camera and
 * microphone permission. It sends these with the number, class id and class start to StudentModel.
 * Success closes the dialog; failure keeps it open with a toast, so the user can retry.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.class_room_window;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import com.alibaba.fastjson.JSONArray;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.HelpListSwitchBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;

import java.util.HashSet;
import java.util.Set;

public class EditMobilePhoneNumberDialog extends DialogFragment implements View.OnClickListener {

    private EditText edit_mobile;
    private ImageView iv_close,del_mobile;
    private TextView tv_next;
    /**
     * One Toast is built in onCreateView and reused for the length error and both server outcomes;
     * setText replaces its message before each show.
     */
    private Toast toast;
    private IClassHelp classHelp;
    /**
     * Holds the questions picked earlier, of which only the ids are sent. It must be non-null
     * before Next is tapped, because submit iterates it directly.
     */
    public Set<HelpListSwitchBean.HelpListBean> select;

    public void setClassHelp(IClassHelp classHelp) {
        this.classHelp = classHelp;
    }

    public void setSelect(Set<HelpListSwitchBean.HelpListBean> select) {
        this.select = select;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_edit_mobile, null);
        // Rebuilt by the system (a rotation, a restored process), the dialog has lost what its
        // caller handed in, so it closes; help is opened again from the room.
        if (classHelp == null) {
            dismissAllowingStateLoss();
            return view;
        }
        toast = Toast.makeText(getContext(),getContext().getString(R.string.Phone_number_incorrect), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        iv_close = view.findViewById(R.id.iv_close);
        del_mobile = view.findViewById(R.id.del_mobile);
        tv_next = view.findViewById(R.id.tv_next);
        edit_mobile = view.findViewById(R.id.edit_mobile);
        // The watcher is added before the prefill below, so setText fires afterTextChanged and a
        // stored number already shows the clear icon and an active Next button.
        edit_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    del_mobile.setVisibility(View.VISIBLE);
                    tv_next.setBackgroundResource(R.drawable.bg_class_next);
                    // Next gets its listener only while there is text and loses it when the field
                    // is empty, so an empty field never reaches the tv_next case in onClick.
                    tv_next.setOnClickListener(EditMobilePhoneNumberDialog.this);
                } else {
                    del_mobile.setVisibility(View.INVISIBLE);
                    tv_next.setBackgroundResource(R.drawable.bg_class_next_no);
                    tv_next.setOnClickListener(null);
                }
            }
        });

        iv_close.setOnClickListener(this);
        del_mobile.setOnClickListener(this);
        // Starts hidden; the prefill two lines down makes it visible again when the stored number
        // is non-empty.
        del_mobile.setVisibility(View.INVISIBLE);

        edit_mobile.setText(classHelp.getCouresDetail().getStudentMobile());
        // Places the cursor after the prefilled digits.
        edit_mobile.setSelection(edit_mobile.getText().length());

        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        getDialog().setCanceledOnTouchOutside(false);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;//屏幕宽度
        int screenHeight = displayMetrics.heightPixels;//屏幕高度
        window.getDecorView().setBackgroundResource(
                R.color.transparent);//透明色
        WindowManager.LayoutParams lp = window.getAttributes();
        // This uses integer division: for a 1080-pixel screen, 1080 / 375 = 2 and 2 / 50 = 0, so
        // the width is the full 1080. The subtracted amount only becomes non-zero from 18750
        // pixels up.
        lp.width = screenWidth - screenWidth / 375 / 50 ;//宽度
        window.setAttributes(lp);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.del_mobile:
                edit_mobile.setText("");
                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();
                // dismissAllowingStateLoss commits the dismissal even if the activity's state is
                // already saved; the click is recorded afterwards.
                classHelp.track("关闭提交");
                break;
            case R.id.tv_next:
                // Only the length is checked: any eleven characters submit, while ten or twelve
                // show the error toast and leave the dialog open.
                if(edit_mobile.getText().length() == 11){
                    submit();
                    classHelp.track("提交帮助");
                }else{
                    toast.setText(getString(R.string.Phone_number_incorrect));
                    toast.show();
                    return;
                }
                break;
        }
    }

    /**
     * Shows progress, then builds the request; both callbacks cancel the progress started here.
     */
    private void submit() {
        classHelp.showProgress("提交中...");
        Set<String> ids = new HashSet<>();
        // A HashSet keeps each id once, so two beans with the same id produce a single entry in
        // the JSON array.
        for (HelpListSwitchBean.HelpListBean helpListBean : select) {
            ids.add(helpListBean.getId());
        }
        String s = JSONArray.toJSONString(ids);

        // Each flag is "1" when its permission is granted and "0" when it is not; the two
        // permissions are checked independently at submit time.
        String ifCloseCamera = "1";
        int checkCallPhonePermission = ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            ifCloseCamera = "0";
            AppLogUtil.i("禁止相机");
        }

        String ifCloseMic = "1";
        int checkMicPermission = ActivityCompat.checkSelfPermission(getContext(),Manifest.permission.RECORD_AUDIO);
        if (checkMicPermission != PackageManager.PERMISSION_GRANTED){
            ifCloseMic = "0";
            AppLogUtil.i("禁止录音");
        }

        // The class start value is turned into a string by concatenation, and the fourth argument
        // is passed empty.
        StudentModel.getInstance().getHelpSubmit(edit_mobile.getText().toString(),
                classHelp.getCouresDetail().getClassId(),
                classHelp.getCouresDetail().getClassStart() + "","",ifCloseCamera,ifCloseMic, s,
                new DataResponseCallback<Object>() {
                    @Override
                    public void onResponseSuccess(Object data) {
                        classHelp.cancelProgress();
                        toast.setText("提交成功");
                        toast.show();
                        // The dialog closes only on success; the failure path below leaves the
                        // number in place.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onResponseFail(String message) {
                        classHelp.cancelProgress();
                        // An empty or null server message falls back to a fixed retry text.
                        if (TextUtils.isEmpty(message)){
                            toast.setText("提交失败，请稍后再试");
                        }else {
                            toast.setText(message);
                        }
                        toast.show();
                    }
                });
    }
}
