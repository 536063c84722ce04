/*
 * Fragment with no view that holds pending permission requests, keyed by task hash code, and runs
 * each one when the lifecycle registry reports creation. A request checks which permissions are
 * missing and asks the system for those under request code 290. The result handler then matches
 * the answered permissions against each stored task, calls onGranted or onDenied, and drops the
 * task. Tasks and lifecycle listeners are cleared on detach.
 */
package com.telnevan.fast.permission.delegate;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;

import com.telnevan.fast.permission.callback.PermissionCallback;
import com.telnevan.fast.permission.task.PermissionTask;
import com.telnevan.fast.permission.util.PermissionChecker;
import com.telnevan.lifecycle.dispatch.adapter.SimpleLifecycleListener;
import com.telnevan.lifecycle.dispatch.base.LifecycleFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionDelegateFragment extends LifecycleFragment {

    /**
     * Pending tasks keyed by hashCode; a task stays here until its result arrives or all its
     * permissions turn out to be held already.
     */
    private SparseArrayCompat<PermissionTask> fragments = new SparseArrayCompat<>();

    public static PermissionDelegateFragment newInstance(){
        return new PermissionDelegateFragment();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // With tasks dropped on detach, a result arriving afterwards finds no task and calls no
        // callback.
        clearTasks();
        getDispatchRegistry().clearListeners();
    }

    private void addTask(PermissionTask task) {
        fragments.put(task.hashCode(),task);
        // Runs the task's action once the fragment is created, then unregisters itself
        getDispatchRegistry().addListener(new SimpleLifecycleListener() {
            @Override
            public void onCreate() {
                super.onCreate();
                // If the registry already records creation, addListener replays onCreate at once,
                // so the action runs inside checkAndRequest.
                fragments.get(task.hashCode()).getAction().run();
                getDispatchRegistry().removeListener(this);
            }
        });
    }

    private void removeTask(PermissionTask task) {
        fragments.remove(task.hashCode());
    }

    private void clearTasks() {
        if (fragments != null && fragments.size() > 0) {
            fragments.clear();
        }
    }

    public void checkAndRequest(final Context context, final PermissionCallback callback, final String[] permissions) {
        // Where PermissionChecker says no check is needed, the callback is granted synchronously
        // and no task is stored.
        if (!PermissionChecker.isCheckRequired(context)) {
            callback.onGranted();
        } else {
            addTask(PermissionTask.builder().setCallback(callback).setPermissions(permissions).setAction(new Runnable() {
                @Override
                public void run() {
                    final List<String> denied = new ArrayList<>();
                    for (String permission : permissions) {
                        boolean isGranted = ContextCompat.checkSelfPermission(context, permission) ==
                                PackageManager.PERMISSION_GRANTED;
                        if (!isGranted) {
                            denied.add(permission);
                        }
                    }
                    // Only permissions not yet held are requested; if all are held the task is
                    // removed and onGranted is called.
                    if (denied.size() > 0) {
                        // Example: asking for camera and location while camera is already held
                        // requests only location, so the result carries only location and the task
                        // is judged on it alone.
                        requestPermissions(denied.toArray(new String[0]), 290);
                    } else {
                        // Removes one task whose callback is this same instance, matched by
                        // identity; the scan stops at the first match from the end of the key
                        // order.
                        for (int i = fragments.size() - 1; i >= 0; i--) {
                            if (fragments.valueAt(i).getCallback() == callback) {
                                fragments.removeAt(i);
                                break;
                            }
                        }
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }
                }
            }).build());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 290:
                // Each stored task is judged only by the permissions of this result that it
                // asked for; a task that asked for none of them, or an empty grantResults, stays
                // pending.
                if (grantResults.length > 0 && fragments != null && fragments.size() > 0) {
                    // Walking from the end keeps lower indices valid while tasks are removed
                    // inside the loop.
                    for (int index = fragments.size() - 1; index >= 0; index--) {
                        final PermissionTask task = fragments.valueAt(index);
                        final PermissionCallback callback = task.getCallback();
                        List<String> asked = Arrays.asList(task.getPermissions());
                        List<String> denied = new ArrayList<>();
                        boolean answered = false;
                        for (int i = 0; i < grantResults.length; i++) {
                            int grantResult = grantResults[i];
                            // permissions and grantResults are paired by index.
                            String permission = permissions[i];
                            if (!asked.contains(permission)) {
                                continue;
                            }
                            answered = true;
                            boolean isGranted = grantResult == PackageManager.PERMISSION_GRANTED;
                            if (!isGranted) {
                                denied.add(permission);
                            }
                        }
                        if (!answered) {
                            continue;
                        }
                        if (denied.isEmpty()) {
                            callback.onGranted();
                        } else {
                            callback.onDenied(denied);
                        }
                        // A task answered by this result is removed whether it was granted or
                        // denied, so its callback fires once for the request.
                        removeTask(task);
                    }
                }
                break;
            default:
                break;
        }
    }
}
