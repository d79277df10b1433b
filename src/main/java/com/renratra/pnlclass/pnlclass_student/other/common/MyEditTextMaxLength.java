package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 输入框最大字数限制
 * Text beyond the limit is cut off, the cursor put at the end and the hint shown.
 */
public class MyEditTextMaxLength implements TextWatcher {
    private final EditText editText;
    private final int maxLength;
    private final Context context;
    private final String hint;

    public MyEditTextMaxLength(EditText editText, int maxLength, Context context, String hint) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.context = context;
        this.hint = hint;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The length counts UTF-16 chars, so an emoji counts as 2.
        if (s.length() > maxLength) {
            // Deleting fires this watcher again with text at the limit, which stops there.
            s.delete(maxLength, s.length());
            // The text was just cut to s.length(), so this position is always in range.
            editText.setSelection(s.length());
            // Shown on every edit that goes over the limit.
            Toast.makeText(context, hint, Toast.LENGTH_SHORT).show();
        }
    }
}
