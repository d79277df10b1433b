/*
 * Queues dialogs and shows them one at a time in ascending priority order. Callers add dialogs,
 * then call show(), which sorts the shared list and shows its head. Each dismissal removes the
 * head and shows the next entry, so the list holds the dialog on screen plus those still waiting.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.app.Dialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 弹出框管理类
 */
public class DialogManage2 {

    /**
     * The entry at index 0 is the dialog currently shown; entries are only ever removed from index
     * 0, when that dialog is dismissed.
     */
    private List<DialogBean> dialogList;

    public DialogManage2() {
        dialogList = new ArrayList<>();
    }

    /**
     * 添加弹出框至集合中
     *
     * @param dialog 弹出框
     */
    public void addDialog(Dialog dialog) {
        // Priority keeps the int default of 0, so this dialog sorts alongside entries given an
        // explicit priority of 0.
        DialogBean dialogBean = new DialogBean();
        dialogBean.setDialog(dialog);
        dialogList.add(dialogBean);
    }

    /**
     * 添加弹出框至集合中
     *
     * @param dialog   弹出框
     * @param priority 优先级（由小至大）
     */
    public void addDialog(Dialog dialog, int priority) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setDialog(dialog);
        dialogBean.setPriority(priority);
        dialogList.add(dialogBean);
    }

    public void show() {
        //优先级排序
        Collections.sort(dialogList, new Comparator<DialogBean>() {
            @Override
            public int compare(DialogBean o1, DialogBean o2) {
                return o1.getPriority() - o2.getPriority();
            }
        });
        //弹出排序后的第一个
        nextDialog();
    }

    public void nextDialog() {
        // With an empty list nothing is shown and no dismiss listener is attached.
        if (dialogList.size() > 0) {
            dialogList.get(0).getDialog().show();
            dialogList.get(0).getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The guard keeps remove(0) from throwing on an empty list.
                    if (dialogList.size() > 0) {
                        dialogList.remove(0);
                        //弹出下一优先级
                        nextDialog();
                    }
                }
            });
        }
    }

    public static class DialogBean {
        private Dialog dialog;
        private int priority;

        public Dialog getDialog() {
            return dialog;
        }

        public void setDialog(Dialog dialog) {
            this.dialog = dialog;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }
}
