package com.renratra.pnlclass.pnlclass_student.other.weakReferenceTask;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * 内存泄漏检查
 */
public class NoLeakUtils {

    /**
     * The referenced object, or null when it is gone or no longer usable: an activity that is
     * finishing or destroyed, or a fragment no longer added to its activity.
     */
    public static <T> T checkNotLeak(WeakReference<T> reference) {
        // A null reference and a cleared one both give null.
        T target = reference == null ? null : reference.get();
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            // A fragment that is not added, or has no activity, gives null.
            if (!fragment.isAdded() || fragment.getActivity() == null) {
                return null;
            }
        }
        // Targets of any other type are only checked for still being there.
        return target;
    }
}
