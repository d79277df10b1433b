/*
 * Manages a course's student notes panel, which is either an empty prompt or a text field shown
 * read-only (state 0) or editable (state 1). setData must run after initView, because it touches
 * the views without null checks; it picks the empty prompt or the read-only view from the bean's
 * remark. The add, edit/cancel and release buttons switch the field between modes. Release sends
 * the text through StudentModel.addClassRemarks, and on success the new text is stored back into
 * the shared bean. The state field also gates the length warning in the text watcher.
 */
package com.renratra.pnlclass.pnlclass_student.view.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.LogUtils;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.bean.CouresDetailBean;
import com.renratra.pnlclass.pnlclass_student.model.StudentModel;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.widget.ToastUtils;

public class CourseNotesFragment extends BaseFragment {
    private LinearLayout notDataLl, remark_ll;
    private EditText notes_et;
    private TextView release_status_tv, revise_tv, add_remark_tv, release_tv;
    /**
     * 0 means the saved remark is shown read-only and 1 means the field is open for editing; every
     * path sets it before calling setText, so the watcher's length check only fires on user edits.
     */
    private int state = 0;
    /**
     * Set by setData and read by the cancel and upload paths; the upload callback writes the saved
     * text back into this same object.
     */
    private CouresDetailBean couresDetailBean;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_course_notes;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            // setUserVisibleHint can arrive before initView has bound the views, so the field may
            // still be null here.
            if (notes_et != null) {
                notes_et.setFocusable(false);
                AppUtil.hideKeyboardFrom(mContext, notes_et, false);
            }
        }
    }

    @Override
    public void afterSetLayoutId() {

    }

    @Override
    public void initView() {
        release_status_tv = mContentView.findViewById(R.id.release_status_tv);
        revise_tv = mContentView.findViewById(R.id.revise_tv);
        release_tv = mContentView.findViewById(R.id.release_tv);
        add_remark_tv = mContentView.findViewById(R.id.add_remark_tv);
        notes_et = mContentView.findViewById(R.id.notes_et);
        notDataLl = mContentView.findViewById(R.id.notDataLl);
        remark_ll = mContentView.findViewById(R.id.remark_ll);
        // The empty prompt stays visible until setData finds a non-empty remark.
        notDataLl.setVisibility(View.VISIBLE);
        remark_ll.setVisibility(View.GONE);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void bindEvent() {
        add_remark_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the compose view: the status and edit controls are hidden and the release
                // button is relabelled as a send action.
                state = 1;
                notDataLl.setVisibility(View.GONE);
                remark_ll.setVisibility(View.VISIBLE);
                release_status_tv.setVisibility(View.GONE);
                revise_tv.setVisibility(View.GONE);
                release_tv.setText(getString(R.string.send_notes));
                notes_et.setFocusable(true);
                notes_et.setFocusableInTouchMode(true);
                notes_et.requestFocus();
                // Called with true right after the field takes focus; the read-only paths pass
                // false.
                AppUtil.hideKeyboardFrom(mContext, notes_et, true);
            }
        });
        release_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input never reaches the network and only shows a prompt toast.
                if (!TextUtils.isEmpty(notes_et.getText().toString())) {
                    addClassRemarks(notes_et.getText().toString());
                } else {
                    ToastUtils.makeText(mContext, getString(R.string.please_enter_class_notes), 0).show();
                }
            }
        });
        revise_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between editing and cancelling; in edit mode this same button is
                // relabelled Cancel1, so its next click takes the else branch.
                if (state == 0) {
                    state = 1;
                    release_status_tv.setVisibility(View.GONE);
                    release_tv.setText(getString(R.string.Upload_again));
                    revise_tv.setText(getString(R.string.Cancel1));
                    release_tv.setVisibility(View.VISIBLE);
                    notes_et.setFocusable(true);
                    notes_et.setFocusableInTouchMode(true);
                    notes_et.requestFocus();
                    // Puts the cursor after the existing text so editing continues at the end.
                    notes_et.setSelection(notes_et.getText().length());
                    AppUtil.hideKeyboardFrom(mContext, notes_et, true);
                } else {
                    // State goes back to 0 before setText, so restoring a long remark does not
                    // trigger the 200-character warning.
                    state = 0;
                    // Discards unsent edits by reloading the last saved remark from the bean.
                    notes_et.setText(couresDetailBean.getStudentRemark());
                    release_status_tv.setVisibility(View.VISIBLE);
                    revise_tv.setVisibility(View.VISIBLE);
                    revise_tv.setText(getString(R.string.Edit1));
                    release_tv.setVisibility(View.GONE);
                    notes_et.setFocusable(false);
                    AppUtil.hideKeyboardFrom(mContext, notes_et, false);
                }
            }
        });
        notes_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Fires on each change once the text reaches 200 characters while editing; the
                // text itself is left as is.
                if (charSequence.length() >= 200 && state == 1) {
                    ToastUtils.makeText(getContext(), "输入长度已达上限噢", Toast.LENGTH_LONG).show();
                    // substring(0, 200) always has length 200 here, so the cursor is moved to
                    // offset 200.
                    notes_et.setSelection(charSequence.toString().substring(0, 200).length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                //输出文本
                LogUtils.d(editable.toString());
            }
        });
    }

    public void setData(CouresDetailBean couresDetailBean) {
        this.couresDetailBean = couresDetailBean;
        // A null bean and a bean with an empty remark both lead to the empty prompt.
        if (couresDetailBean != null && !TextUtils.isEmpty(couresDetailBean.getStudentRemark())) {
            state = 0;
            notes_et.setText(couresDetailBean.getStudentRemark());
            notDataLl.setVisibility(View.GONE);
            remark_ll.setVisibility(View.VISIBLE);
            release_status_tv.setVisibility(View.VISIBLE);
            revise_tv.setVisibility(View.VISIBLE);
            revise_tv.setText(getString(R.string.Edit1));
            release_tv.setVisibility(View.GONE);
            notes_et.setFocusable(false);
            AppUtil.hideKeyboardFrom(mContext, notes_et, false);
        } else {
            notDataLl.setVisibility(View.VISIBLE);
            remark_ll.setVisibility(View.GONE);
        }
    }

    private void addClassRemarks(String studentRemark) {
        // With no bean there is no class id, so nothing is sent and no progress dialog is opened.
        if (couresDetailBean == null) {
            return;
        }
        showProgressDialog(getString(R.string.uploading));
        StudentModel.getInstance().addClassRemarks(couresDetailBean.getClassId(), studentRemark, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String data) {
                ToastUtils.makeText(mContext, getString(R.string.Done1), 0).show();
                // Saves the field's current text into the bean, so a later cancel reloads this
                // text.
                couresDetailBean.setStudentRemark(notes_et.getText().toString());
                if (!TextUtils.isEmpty(couresDetailBean.getStudentRemark())) {
                    state = 0;
                    release_status_tv.setVisibility(View.VISIBLE);
                    revise_tv.setVisibility(View.VISIBLE);
                    revise_tv.setText(getString(R.string.Edit1));
                    release_tv.setVisibility(View.GONE);
                } else {
                    notDataLl.setVisibility(View.VISIBLE);
                    remark_ll.setVisibility(View.GONE);
                }
                notes_et.setFocusable(false);
                AppUtil.hideKeyboardFrom(mContext, notes_et, false);
                cancelProgressDialog();
            }

            @Override
            public void onResponseFail(String errorMsg) {
                // On failure only the dialog is closed; the field stays in edit mode with the
                // user's text.
                cancelProgressDialog();
            }
        });
    }
}
