/*
 * Receives X5 initialisation callbacks; both handlers are empty, so outcomes are ignored.
 */
package com.dalridor.user;

import com.tencent.smtt.sdk.QbSdk;

public final class InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onCoreInitFinished() {
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
    }
}
