package com.renratra.pnlclass.pnlclass_student.other.widget.easy_popup_window;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up in a chain: setContentView(layout), options, then createPopup(); views
 * of the content are found with getView(id). Sized to the layout's own width and height.
 */
public class EasyPopup {
    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private boolean focusAndOutsideEnable = true;
    private int animationStyle = -1;

    public EasyPopup(Context context) {
        this.context = context;
        this.popupWindow = new PopupWindow(context);
    }

    public EasyPopup setContentView(int layoutId) {
        // inflated against a throwaway parent so the root keeps its layout_width/height
        contentView = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
        return this;
    }

    /**
     * true: the popup takes focus, and a touch outside or the back key closes it.
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        this.focusAndOutsideEnable = enable;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public EasyPopup createPopup() {
        popupWindow.setContentView(contentView);
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        popupWindow.setWidth(lp.width);
        popupWindow.setHeight(lp.height);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(focusAndOutsideEnable);
        popupWindow.setOutsideTouchable(focusAndOutsideEnable);
        if (animationStyle != -1) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        return this;
    }

    public View getView(int id) {
        return contentView.findViewById(id);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
