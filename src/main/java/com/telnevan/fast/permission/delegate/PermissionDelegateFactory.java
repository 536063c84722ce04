/*
 * Process-wide singleton that gives each activity one tagged delegate fragment with no view. It
 * reuses the fragment already in the fragment manager, so repeated requests on one activity share
 * its task list.
 */
package com.telnevan.fast.permission.delegate;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

public class PermissionDelegateFactory {

    private static class SingletonHolder {
        private static final PermissionDelegateFactory INSTANCE = new PermissionDelegateFactory();
    }

    public static PermissionDelegateFactory getInstance() {
        return PermissionDelegateFactory.SingletonHolder.INSTANCE;
    }

    private static final String FRAGMENT_TAG = PermissionDelegateFragment.class.getSimpleName() + "Tag";

    public PermissionDelegateFragment getOrAddFragment(FragmentActivity activity) {
        PermissionDelegateFragment permissionFragment = null;
        // Returns null when the activity is null or finishing, so callers must check the result.
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            permissionFragment = (PermissionDelegateFragment) fragmentManager.findFragmentByTag(FRAGMENT_TAG);
            if (permissionFragment == null) {
                permissionFragment = PermissionDelegateFragment.newInstance();
                // The commit is asynchronous and is allowed after the activity's state is saved;
                // the new fragment is returned at once, before it is attached.
                fragmentManager.beginTransaction().add(permissionFragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }

        return permissionFragment;
    }
}
