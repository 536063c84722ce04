// Stand-in for TinkerPatch's com.tinkerpatch.sdk.TinkerPatch (the SDK is not served here). There is no patch
// server: a fetch finds nothing and the patch version stays 0.
package com.tinkerpatch.sdk;

public class TinkerPatch {

    private static final TinkerPatch INSTANCE = new TinkerPatch();

    private TinkerPatch() {
    }

    public static TinkerPatch with() {
        return INSTANCE;
    }

    /** Asks the patch server for a newer patch; with no server there is none. */
    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public Integer getPatchVersion() {
        return 0;
    }
}
