// Stand-in for the ads SDK (com.google.android.gms.ads).
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only this callback here; the SDK's class has others.
     */
    public void onAdClosed() {
    }
}
