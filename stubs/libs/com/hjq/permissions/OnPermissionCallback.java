// Small replacement of XXPermissions' OnPermissionCallback (com.hjq.permissions), written from this
// app's callers: onGranted gets the granted permissions (all = every asked one was granted),
// onDenied the refused ones (never = the system will not ask again).
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    default void onDenied(List<String> permissions, boolean never) {
    }
}
