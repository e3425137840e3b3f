package com.norvetra.lanviria.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享结果回调
 *
 *          微信登录结果回调 Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
