/*
 * Receives a request's outcome: all granted, or the denied permissions.
 */
package com.telnevan.fast.permission.callback;

import java.util.List;

public interface PermissionCallback {
    void onDenied(List<String> deniedPermissions);

    void onGranted();
}
