package com.dalridor.user;

import android.app.Application;

import b.e.a.b.d_2;

public final class App extends Application {

    // 包名：com.dalridor.user
    // 腾讯内核
    @Override
    public void onCreate() {
        super.onCreate();
        d_2.a(this, new InitCallback());
    }

}
