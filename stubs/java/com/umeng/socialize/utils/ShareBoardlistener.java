// Stand-in for Umeng Share's ShareBoardlistener (com.umeng.socialize.utils), which no registry serves: a share-board button was
// chosen (platform null for a button added with ShareAction.addButton).
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform);
}
