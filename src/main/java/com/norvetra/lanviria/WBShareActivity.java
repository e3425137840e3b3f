/*
 * An empty subclass that runs Umeng's Weibo share-callback handling under this app's own activity.
 */
package com.norvetra.lanviria;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {}
