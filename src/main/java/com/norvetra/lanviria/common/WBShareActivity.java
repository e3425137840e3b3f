/*
 * Subclasses the Umeng Weibo share callback activity, adding and overriding nothing.
 */
package com.norvetra.lanviria.common;

public class WBShareActivity extends com.umeng.socialize.media.WBShareCallBackActivity {
}
