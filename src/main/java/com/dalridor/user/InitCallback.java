package com.dalridor.user;

import b.e.a.b.d_2;

public final class InitCallback implements d_2.f {
    @Override
    public void a() {
    }

    @Override
    public void a(boolean b) {
    }
}
