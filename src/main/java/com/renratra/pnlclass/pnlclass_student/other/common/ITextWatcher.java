/*
 * Single-method callback for text changes, receiving the text and three integers.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

public interface ITextWatcher {
    void onTextChanged(CharSequence charSequence, int start1, int before, int count);
}
