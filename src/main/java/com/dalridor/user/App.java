/*
 * Initialises the X5 web engine at app start, reporting progress to InitCallback.
 */
package com.dalridor.user;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

public final class App extends Application {

    // 包名：com.dalridor.user
    // 腾讯内核
    @Override
    public void onCreate() {
        super.onCreate();
        QbSdk.initX5Environment(this, new InitCallback());
    }

}
