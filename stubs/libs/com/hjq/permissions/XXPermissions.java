// Small replacement of XXPermissions (com.hjq.permissions), written from this app's callers:
// with(context).permission(..).request(callback) checks each permission with
// ContextCompat.checkSelfPermission, asks for the missing ones from a headless fragment of the
// context's FragmentActivity and reports the outcome to the callback.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... names) {
        for (String p : names) if (!permissions.contains(p)) permissions.add(p);
        return this;
    }

    public static boolean isGranted(Context context, String... names) {
        for (String p : names) if (!granted(context, p)) return false;
        return true;
    }

    public void request(OnPermissionCallback callback) {
        if (isGranted(context, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        Activity activity = findActivity(context);
        // Only a FragmentActivity that is not finishing gets a system prompt, from the headless
        // fragment. An application context, a plain Activity or a finishing one goes to report()
        // on the grants already held, whereas XXPermissions asks from any Activity.
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            List<String> ask = new ArrayList<>();
            for (String p : permissions) {
                String asked = platformName(p);
                if (asked != null && !granted(context, p)) ask.add(asked);
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            fm.beginTransaction().add(new RequestFragment(permissions, ask, callback), null).commitAllowingStateLoss();
        } else {
            report(context, permissions, callback); // no activity to ask from: report what is held
        }
    }

    /** The name the running platform knows a permission by, or null when it needs no grant there. */
    private static String platformName(String p) {
        boolean api33 = Build.VERSION.SDK_INT >= 33;
        if (p.equals(Permission.WRITE_EXTERNAL_STORAGE) && api33) return null; // no effect from API 33
        if (p.equals(Permission.READ_EXTERNAL_STORAGE) && api33) return Permission.READ_MEDIA_IMAGES;
        if (p.equals(Permission.READ_MEDIA_IMAGES) && !api33) return Permission.READ_EXTERNAL_STORAGE;
        return p;
    }

    private static boolean granted(Context context, String p) {
        String name = platformName(p);
        return name == null || ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }

    private static Activity findActivity(Context c) {
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    static void report(Context context, List<String> asked, OnPermissionCallback callback) {
        Activity activity = findActivity(context);
        List<String> yes = new ArrayList<>();
        List<String> no = new ArrayList<>();
        boolean never = false;
        for (String p : asked) {
            if (granted(context, p)) {
                yes.add(p);
            } else {
                no.add(p);
                String name = platformName(p);
                if (activity == null || !ActivityCompat.shouldShowRequestPermissionRationale(activity, name)) never = true;
            }
        }
        if (!yes.isEmpty()) callback.onGranted(yes, no.isEmpty());
        if (!no.isEmpty()) callback.onDenied(no, never);
    }

    /** Headless fragment that asks the system once and removes itself with the answer. */
    public static class RequestFragment extends Fragment {
        private List<String> permissions;
        private List<String> ask;
        private OnPermissionCallback callback;

        public RequestFragment() {
        }

        RequestFragment(List<String> permissions, List<String> ask, OnPermissionCallback callback) {
            this.permissions = new ArrayList<>(permissions);
            this.ask = ask;
            this.callback = callback;
        }

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // re-created by the system without a caller: nothing to report
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(ask.toArray(new String[0]), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            OnPermissionCallback cb = callback;
            callback = null;
            Activity activity = getActivity();
            if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (cb != null && activity != null) report(activity, permissions, cb);
        }
    }
}
