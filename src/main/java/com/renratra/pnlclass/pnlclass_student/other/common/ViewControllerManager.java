/*
 * Shows BaseView dialogs stacked by priority. currentDialogList is a stack of shown dialogs whose
 * last element is on top, and dialogList holds dialogs that arrived with a lower priority than the
 * top and must wait. Every added dialog gets a dismiss listener that drops it from the stack and
 * calls nextDialog. nextDialog either reveals the stack top again or shows the highest-priority
 * waiting dialog.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.view.View;

import com.renratra.pnlclass.pnlclass_student.view.view_controller.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框管理类
 */
public class ViewControllerManager {
    /**
     * Priority defaults to 0, which is what addDialog(BaseView) uses.
     */
    public static class ViewControllerBean {
        private BaseView view;
        private int priority;

        public BaseView getView() {
            return view;
        }

        public void setView(BaseView view) {
            this.view = view;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }
    }

    /**
     * Waiting dialogs in arrival order; removal picks by priority, not position.
     */
    private List<ViewControllerBean> dialogList = new ArrayList<>();
    private List<ViewControllerBean> currentDialogList = new ArrayList<>();

    /**
     * Priority 0 means this dialog covers the current top only if the top's priority is 0 or
     * lower.
     */
    public void addDialog(BaseView view) {
        if (view != null) {
            ViewControllerBean viewControllerBean = new ViewControllerBean();
            viewControllerBean.setView(view);
            show(viewControllerBean);
        }
    }

    /**
     * 添加对话框，数字越大优先级越高（可选）
     */
    public void addDialog(BaseView view, int priority) {
        if (view != null) {
            ViewControllerBean viewControllerBean = new ViewControllerBean();
            viewControllerBean.setView(view);
            viewControllerBean.setPriority(priority);
            show(viewControllerBean);
        }
    }

    /**
     * 显示新的对话框
     */
    private void show(ViewControllerBean newDialog) {
        // The listener is attached before the branch, so queued dialogs also carry it and trigger
        // nextDialog when they are later dismissed.
        newDialog.getView().setOnDismissListener(new BaseView.OnDismissListener() {
            @Override
            public void onDismiss() {
                currentDialogList.remove(newDialog);
                nextDialog();
            }
        });
        if (currentDialogList.size() == 0) {
            newDialog.getView().show();
            currentDialogList.add(newDialog);
        } else {
            // Ties go to the newcomer because of >=: with a priority-5 dialog on top, another
            // priority-5 dialog is shown and the first is hidden, while a priority-3 dialog is
            // queued.
            if (newDialog.getPriority() >= currentDialogList.get(currentDialogList.size() - 1).getPriority()) {
                newDialog.getView().show();
                currentDialogList.get(currentDialogList.size() - 1).getView().setVisibility(View.INVISIBLE);
                currentDialogList.add(newDialog);
            } else {
                dialogList.add(newDialog);
            }
        }
    }

    /**
     * 显示下一个对话框
     */
    private void nextDialog() {
        // With nothing queued, the dialog now on top, hidden earlier when something covered it, is
        // made visible again.
        if (dialogList.size() == 0) {
            if (currentDialogList.size() > 0) {
                currentDialogList.get(currentDialogList.size() - 1).getView().setVisibility(View.VISIBLE);
            }
        } else {
            if (currentDialogList.size() > 0) {
                ViewControllerBean temp = currentDialogList.get(currentDialogList.size() - 1);
                ViewControllerBean preDialog = dialogList.get(0);
                // Picks the highest-priority waiting dialog; strict < keeps the earliest among
                // equals, so equal priorities come out in arrival order.
                for (int i = 0; i < dialogList.size(); i++) {
                    if (preDialog.getPriority() < dialogList.get(i).getPriority()) {
                        preDialog = dialogList.get(i);
                    }
                }
                // The stacked dialog wins ties, as in show; with top 5 and best waiting 3 the top
                // is revealed, while top 2 and waiting 3 shows the waiting dialog.
                if (temp.getPriority() >= preDialog.getPriority()) {
                    currentDialogList.get(currentDialogList.size() - 1).getView().setVisibility(View.VISIBLE);
                } else {
                    preDialog.getView().show();
                    currentDialogList.add(preDialog);
                    dialogList.remove(preDialog);
                }
            } else {
                ViewControllerBean preDialog = dialogList.get(0);
                for (int i = 0; i < dialogList.size(); i++) {
                    if (preDialog.getPriority() < dialogList.get(i).getPriority()) {
                        preDialog = dialogList.get(i);
                    }
                }
                preDialog.getView().show();
                currentDialogList.add(preDialog);
                dialogList.remove(preDialog);
            }
        }
    }
}
