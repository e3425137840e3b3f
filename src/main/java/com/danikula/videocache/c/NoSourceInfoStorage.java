/*
 * A SourceInfoStorage that keeps nothing: get always answers null, and put and release return at
 * once, so callers never find stored source info.
 */
package com.danikula.videocache.c;

import com.danikula.videocache.SourceInfo;
import com.danikula.videocache.sourcestorage.SourceInfoStorage;

public class NoSourceInfoStorage implements SourceInfoStorage {

    @Override
    public SourceInfo get(String url) {
        return null;
    }

    @Override
    public void put(String url, SourceInfo value) {
        return;
    }

    @Override
    public void release() {
        return;
    }
}
