/*
 * Detects the soft keyboard opening and closing by measuring how far the window's visible frame
 * falls short of the screen height. It also offers static helpers that hide the keyboard on
 * touches outside the focused field and build a string from a code point. Construction hides the
 * keyboard at start and locks portrait. onCreate must then be called once the activity's content
 * view exists; it registers the layout listener, which compares each new gap with the last one and
 * notifies the listener.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘打开或关闭的监听帮助类
 */
public class KeyBoardHelper {
    private Activity activity;
    private OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener;
    /**
     * Last measured gap below the visible frame; it starts at 0, which is treated as keyboard
     * closed.
     */
    private int blankHeight = 0;
    /**
     * Captured once in the constructor and never refreshed afterwards.
     */
    private int screenHeight;

    public KeyBoardHelper(Activity activity) {
        this.activity = activity;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//竖屏
        }
    }

    public void onCreate() {
        View content = activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            Rect rect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            // Gap in pixels between the screen bottom and the visible frame bottom. For example, a
            // 1920 screen with a visible bottom of 1100 gives 820; growing from 0 to 820 reports
            // OnKeyBoardPop(820). A later bottom of 1920 gives 0 and reports OnKeyBoardClose(820),
            // the previous height. Any growth counts as a pop, including 820 to 900.
            int tmp = screenHeight - rect.bottom;
            if (tmp != blankHeight) {
                if (tmp > blankHeight) {
                    if (onKeyBoardStatusChangeListener != null) {
                        onKeyBoardStatusChangeListener.OnKeyBoardPop(tmp);
                    }
                } else {
                    if (onKeyBoardStatusChangeListener != null) {
                        onKeyBoardStatusChangeListener.OnKeyBoardClose(blankHeight);
                    }
                }
            }
            // The gap is stored even when no listener is set, so a listener added later compares
            // against the current state.
            blankHeight = tmp;
        }
    };

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardHeight);

        void OnKeyBoardClose(int oldKeyBoardHeight);
    }

    public void setOnKeyBoardStatusChangeListener(OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener) {
        this.onKeyBoardStatusChangeListener = onKeyBoardStatusChangeListener;
    }

    /**
     * 隐藏键盘
     */
    public static boolean hideKeyboard(MotionEvent ev, View mCurrentView, Activity activity) {
        try {
            //点击editText的时候，本质上是获取到当前获取焦点view
            if (mCurrentView != null && mCurrentView instanceof EditText) {
                // getLocationInWindow fills in the x and y of the field's top-left corner, and
                // adding the width and height gives its right and bottom edges.
                int[] l = {0, 0};
                mCurrentView.getLocationInWindow(l);
                int left = l[0],
                        top = l[1],
                        right = left + mCurrentView.getWidth(),
                        bootom = top + mCurrentView.getHeight();
                // 验证View是否需要隐藏
                if (ev.getRawX() < left || ev.getRawX() > right || ev.getY() < top || ev.getRawY() > bootom) {

                    //由于背景是不消耗事件的layout所以点击背景也不会获取焦点所以用已经拿到的焦点EditText
                    IBinder token = mCurrentView.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // True is returned only after hiding was requested; a touch inside the field,
                    // a non-EditText view or any caught exception all return false.
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 解析unicode转换成emoji字符串
     */
    public static String getEmojiStringByUnicode(int codePoint) {
        // Character.toChars gives one char for code points up to 0xFFFF and a surrogate pair above
        // that, so the string can have length 2; an invalid code point throws
        // IllegalArgumentException.
        return new String(Character.toChars(codePoint));
    }


}
