/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which no registry serves: fullscreen lock button callback. */
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
