/*
 * Entry point for runtime permission requests made from a support Fragment: it resolves the host
 * activity, gets that activity's shared delegate fragment, and hands the callback and permission
 * array to the delegate, which reports the outcome.
 */
package com.telnevan.fast.permission;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.telnevan.fast.permission.callback.PermissionCallback;
import com.telnevan.fast.permission.delegate.PermissionDelegateFactory;
import com.telnevan.fast.permission.delegate.PermissionDelegateFragment;

public class PermissionHelper {

    public static void request(Fragment fragment, final PermissionCallback callback, final String[] permissions) {
        final FragmentActivity activity = fragment.getActivity();
        // A detached or finishing fragment sends no request and gets no callback.
        if (activity != null && !activity.isFinishing()) {
            final PermissionDelegateFragment delegate = findDelegate(activity);
            if (delegate != null) delegate.checkAndRequest(activity, callback, permissions);
        }
    }

    private static PermissionDelegateFragment findDelegate(FragmentActivity activity) {
        return PermissionDelegateFactory.getInstance().getOrAddFragment(activity);
    }

}
