/*
 * Value holder pairing a callback, the permission names asked for, and the Runnable that performs
 * the request. Instances come only from the nested builder, because the constructor is private.
 */
package com.telnevan.fast.permission.task;

import com.telnevan.fast.permission.callback.PermissionCallback;

public class PermissionTask {

    private PermissionCallback callback;

    private Runnable action;

    private String[] permissions;

    private PermissionTask() {

    }

    /**
     * Copies references, not contents: the permissions array is shared with the caller, and
     * calling this again on a built task overwrites all three fields.
     */
    public PermissionTask applyBuilder(PermissionTaskBuilder builder) {
        this.callback = builder.callback;
        this.action = builder.action;
        this.permissions = builder.permissions;
        return this;
    }

    public static PermissionTaskBuilder builder() {
        return new PermissionTaskBuilder();
    }

    public PermissionCallback getCallback() {
        return callback;
    }

    public Runnable getAction() {
        return action;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public static class PermissionTaskBuilder {
        private PermissionCallback callback;

        private Runnable action;

        private String[] permissions;

        public PermissionTaskBuilder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionTaskBuilder setAction(Runnable action) {
            this.action = action;
            return this;
        }

        public PermissionTaskBuilder setPermissions(String[] permissions) {
            this.permissions = permissions;
            return this;
        }

        /**
         * Fields that were never set stay null; nothing is validated here.
         */
        public PermissionTask build() {
            return new PermissionTask().applyBuilder(this);
        }
    }
}
