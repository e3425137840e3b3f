// Stand-in for the Tencent short-video module's TCConstants (com.tencent.qcloud.xiaoshipin.common.utils), which no registry serves:
// the module's shared state the app sets and reads (chosen background-music ids, the page a recording was started from).
package com.tencent.qcloud.xiaoshipin.common.utils;

public class TCConstants {
    public static String BGM_SELECT_ID = "";
    public static String BGM_SELECT_RECORD_ID = "";
    public static String record_from = "";

    private TCConstants() {
    }
}
