package com.renratra.pnlclass.pnlclass_student.other.common;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 弹出框管理类（依次弹出）
 * A dialog added while none is showing is shown at once; the others wait and, each time the
 * showing one is dismissed, the waiting one with the smallest priority is shown next.
 */
public class DialogManage1 {
    /**
     * waiting and priorities are parallel: the same index holds a dialog and its priority.
     */
    private final List<Dialog> waiting = new ArrayList<>();
    private final List<Integer> priorities = new ArrayList<>();
    private Dialog showing;

    public void addDialog(Dialog dialog, int priority) {
        // Keeps the waiting list sorted; equal priorities stay in the order they were added.
        int i = 0;
        while (i < priorities.size() && priorities.get(i) <= priority) {
            i++;
        }
        waiting.add(i, dialog);
        priorities.add(i, priority);
        // showing is null only before the first dialog and after the queue has run empty.
        if (showing == null) {
            showNext();
        }
    }

    private void showNext() {
        if (waiting.isEmpty()) {
            showing = null;
            return;
        }
        // The dialog leaves the queue before it is shown, so its dismiss moves on to the next one.
        showing = waiting.remove(0);
        priorities.remove(0);
        // This replaces any dismiss listener the caller set on the dialog.
        showing.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showNext();
            }
        });
        showing.show();
    }
}
