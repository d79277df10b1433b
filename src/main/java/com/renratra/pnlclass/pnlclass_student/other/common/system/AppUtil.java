package com.renratra.pnlclass.pnlclass_student.other.common.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * 设备与应用信息、屏幕、音量、网络、键盘等工具
 */
public class AppUtil {

    // ---------- 应用与设备信息 ----------

    /** versionName of the installed app, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            // Flag 0: the basic package info is enough to read versionName.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Android version, e.g. "14". */
    public static String getAndroidSDKVersionString() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /** The device's ANDROID_ID, "" when there is none. */
    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** IMEI when the phone permission allows it, else "". */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without the phone permission, or on newer Android for ordinary apps, this throws
            // SecurityException. The catch then gives "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** MAC address of wlan0, or Android's placeholder "02:00:00:00:00:00" when it is hidden. */
    public static String getMac(Context context) {
        try {
            // If there are no interfaces at all, Collections.list throws, and the catch falls back
            // to the placeholder.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // break, not return: a wlan0 without a readable address also gives the
                    // placeholder.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02X pads each byte to two upper-case hex digits and prints negative bytes
                    // unsigned. Example: bytes 0x0A, -86 give "0A:AA".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * The device's IPv4 address on its network (the first one that is not loopback), "" when it
     * has none. Read from the network interfaces: no request leaves the device.
     */
    public static String getNetIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are skipped. With several networks up, the system's interface
                    // order decides which address comes back.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** True when the device can make phone calls. */
    public static boolean isPhoneDevice(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE means the device has no telephony radio, as on most tablets.
        return tm != null && tm.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE;
    }

    /** True when a usable SIM card is in. */
    public static boolean hasSimCard(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Any other state, such as absent, PIN-locked or unknown, counts as no SIM.
        return tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** True when the user allows this app's notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * True when the named activity is the top one of the app's task; when the system does not
     * tell the task, true when context is that activity and it is not finishing.
     */
    public static boolean isActivityRunning(Context context, String className) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the top task is asked for, and the system reports only this app's own tasks.
            List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
            if (tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null) {
                // Compares fully qualified names, so className must include the package.
                return className.equals(tasks.get(0).topActivity.getClassName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fallback: context.getClass().getName() is also fully qualified.
        return context instanceof Activity && context.getClass().getName().equals(className)
                && !((Activity) context).isFinishing();
    }

    // ---------- 网络 ----------

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network gives null and counts as offline. Connected does not prove that a
        // server can be reached.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Same as isNetworkAvailable; without a network it also shows the message msgId. */
    public static boolean isNetworkAvailableMsg(Context context, int msgId) {
        boolean available = isNetworkAvailable(context);
        if (!available) {
            // A Toast needs a thread with a Looper. Calling this off the main thread without one
            // throws.
            Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
        }
        return available;
    }

    // ---------- 屏幕 ----------

    public static int dip2px(Context context, double dpValue) {
        // The + 0.5 rounds to the nearest pixel. Example: 10 dp at density 2.75 is 27.5, which
        // becomes 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int sp2px(float spValue) {
        // Uses the system's resources, so the system font scale applies. Example: 14 sp at
        // scaledDensity 3.0 gives 42.
        return (int) (spValue * Resources.getSystem().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /** The whole display's metrics, system bars included. */
    public static DisplayMetrics getScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // getRealMetrics includes the status and navigation bars. The fallback below uses the
            // app window's size instead.
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(context.getResources().getDisplayMetrics());
        }
        return metrics;
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context).heightPixels;
    }

    /** Width of the area an app window gets (the display less its system bars). */
    public static int getWindowWidth(Context context) {
        // Follows the context's configuration, so width and height swap when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier gives 0 when the platform has no such dimen, and then the height is 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** enable true hides the status bar (full screen), false shows it again. */
    public static void full(Activity activity, boolean enable) {
        if (enable) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    // ---------- 键盘 ----------

    /** Hides the keyboard of the activity's focused view. */
    public static void hideInputMethod(Context context) {
        if (context instanceof Activity) {
            View view = ((Activity) context).getCurrentFocus();
            if (view == null) {
                // With no view focused, the decor view still supplies the window token that hiding
                // needs.
                view = ((Activity) context).getWindow().getDecorView();
            }
            hideInputMethod(context, view);
        }
    }

    public static void hideInputMethod(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** show false hides the keyboard of view, true brings it up for view. */
    public static void hideKeyboardFrom(Context context, View view, boolean show) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null || view == null) {
            return;
        }
        if (show) {
            // The view must hold focus, or the keyboard does not come up.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // ---------- 声音 ----------

    private static AudioManager audio(Context context) {
        // Every sound method fetches the manager anew on each call.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /** Plays through the loudspeaker (not the earpiece). */
    public static void OpenSpeaker(Context context) {
        AudioManager am = audio(context);
        // The mode is reset to normal first, which clears any earlier call or communication mode
        // before routing to the speaker.
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
    }

    /** True when wired or Bluetooth headphones are on. */
    public static boolean isHeadsetExists(Context context) {
        AudioManager am = audio(context);
        // The Bluetooth check covers A2DP media headphones only.
        return am.isWiredHeadsetOn() || am.isBluetoothA2dpOn();
    }

    public static int getMediaVolume(Context context) {
        // The result runs from 0 to getMediaMaxVolume(context, AudioManager.STREAM_MUSIC).
        return audio(context).getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public static int getMediaMaxVolume(Context context, int streamType) {
        // Pass STREAM_MUSIC to get the scale used by the media volume get and set methods.
        return audio(context).getStreamMaxVolume(streamType);
    }

    /** Sets the media volume and shows the system volume bar. */
    public static void setMediaVolume(int volume, Context context) {
        // volume is on the stream's own scale, not a percentage. Example: with a max of 15, 7 is
        // about half.
        audio(context).setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_SHOW_UI);
    }

    /** Sets the media volume without the volume bar or sound. */
    public static void setMediaVolumeNoSound(int volume, Context context) {
        audio(context).setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
