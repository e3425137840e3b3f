package com.danikula.videocache.c;

import com.danikula.videocache.s;

public class b_2 implements c_2 {

    @Override
    public s a(String url) {
        return null;
    }

    @Override
    public void a(String url, s value) {
        return;
    }

    @Override
    public void a() {
        return;
    }
}
