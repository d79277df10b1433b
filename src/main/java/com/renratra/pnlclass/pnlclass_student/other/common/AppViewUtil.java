package com.renratra.pnlclass.pnlclass_student.other.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * 控件工具类
 */
public class AppViewUtil {

    /**
     * Puts the drawable on one side of the text: 0 left, 1 top, 2 right, 3 bottom; any other
     * position (4) or resource 0 removes the drawables.
     */
    public static void setTextViewDrawable(Context context, TextView textView, int resId, int position) {
        Drawable drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        setTextViewDrawable(textView, drawable, position);
    }

    public static void setTextViewDrawable(TextView textView, Drawable drawable, int position) {
        Drawable[] sides = new Drawable[4];
        if (drawable != null && position >= 0 && position < 4) {
            // setCompoundDrawables draws nothing without bounds; the intrinsic size keeps the
            // image at its own size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            sides[position] = drawable;
        }
        // All four sides are set on every call, so a drawable left on another side is cleared.
        textView.setCompoundDrawables(sides[0], sides[1], sides[2], sides[3]);
    }

    /** Bold text. */
    public static void fontText(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /** Regular (not bold) text. */
    public static void normalText(TextView textView) {
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    /** White status bar with dark icons. */
    public static void changeStatusbarColor(Activity activity) {
        changeStatusbarColor2(activity, Color.WHITE);
    }

    /** Status bar in the colour; icons are dark on a light colour and light on a dark one. */
    public static void changeStatusbarColor(Activity activity, int color) {
        // Luminance above 0.5 counts as light. White is 1.0, so it gets dark icons.
        setStatusBar(activity, color, ColorUtils.calculateLuminance(color) > 0.5);
    }

    /** Status bar in the colour, always with dark icons. */
    public static void changeStatusbarColor2(Activity activity, int color) {
        setStatusBar(activity, color, true);
    }

    /** Lets the page draw under a transparent status bar. */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override setStatusBarColor, so it is cleared. The
        // system-bar-background flag lets the window paint the bar colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN lays the content out under the status bar. This replaces all other UI
        // flags, the light-status-bar flag included.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static void setStatusBar(Activity activity, int color, boolean darkIcons) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        // The current flags are read first so that only the light-status-bar bit changes.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** The colour with its alpha set to the fraction (clamped to 0–1). */
    public static int changeAlpha(int color, float fraction) {
        // A fraction of 0.5 gives alpha 127, truncated rather than rounded.
        int alpha = (int) (Math.max(0f, Math.min(1f, fraction)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Diagonal of the screen in inches. */
    public static double getPhysicsScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // xdpi and ydpi are the physical pixels per inch along each axis.
        double w = dm.widthPixels / dm.xdpi;
        double h = dm.heightPixels / dm.ydpi;
        return Math.sqrt(w * w + h * h);
    }

    /**
     * When the soft keyboard covers the view, the root is scrolled up so the view's bottom sits
     * just above the keyboard; it scrolls back once the keyboard is gone.
     */
    public static void addLayoutListener(final View root, final View view) {
        // Runs on every layout pass of the tree, including when the keyboard opens and closes.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                // The height below the visible frame, which is mostly the keyboard.
                int hidden = root.getRootView().getHeight() - visible.bottom;
                // More than a quarter of the screen hidden is taken as the keyboard being open;
                // smaller gaps, such as a navigation bar, are not.
                if (hidden > root.getRootView().getHeight() / 4) {
                    int[] location = new int[2];
                    view.getLocationInWindow(location);
                    // The location already includes the current scroll, so adding it back gives
                    // the unscrolled position. The result is how far the view's bottom sits below
                    // the visible bottom.
                    int overlap = location[1] + view.getHeight() + root.getScrollY() - visible.bottom;
                    // No negative scroll when the view already sits above the keyboard.
                    root.scrollTo(0, Math.max(0, overlap));
                } else {
                    root.scrollTo(0, 0);
                }
            }
        });
    }

    /** Makes the view blink until stopFlick. */
    public static void startFlick(View view) {
        if (view == null) {
            return;
        }
        // Fades to 20% and back again, 500 ms each way.
        AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void stopFlick(View view) {
        if (view != null) {
            // Ends the endlessly repeating animation started by startFlick.
            view.clearAnimation();
        }
    }
}
