package com.renratra.pnlclass.pnlclass_student.other.common;

import android.view.KeyEvent;
import android.widget.EditText;

/**
 * 输入框工具类（表情输入）
 */
public class AppEditTextUtil {

    /** Inserts the text at the cursor, replacing any selection. */
    public static void addString(EditText editText, String text) {
        // The selection is -1 when the field has none; clamping to 0 then inserts at the start.
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        // min and max because a selection dragged backwards has its start after its end.
        editText.getText().replace(Math.min(start, end), Math.max(start, end), text);
    }

    /** Deletes before the cursor as the delete key does, so a whole emoji goes at once. */
    public static void delEditTextView(EditText editText) {
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }
}
