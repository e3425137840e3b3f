// Stand-in for AndroidVideoCache's sourcestorage.SourceInfoStorage: keeps a SourceInfo per url.
// The app's only storage (com.danikula.videocache.c.NoSourceInfoStorage) keeps none.
package com.danikula.videocache.sourcestorage;

import com.danikula.videocache.SourceInfo;

public interface SourceInfoStorage {
    SourceInfo get(String url);

    void put(String url, SourceInfo sourceInfo);

    void release();
}
