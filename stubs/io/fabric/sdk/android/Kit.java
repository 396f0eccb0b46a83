// Stand-in for Fabric's io.fabric.sdk.android.Kit (Fabric is not served): a component started by
// Fabric.with.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {
    private Context context;

    void attach(Context context) {
        this.context = context;
        onStart();
    }

    public Context getContext() {
        return context;
    }

    protected void onStart() {
    }
}
