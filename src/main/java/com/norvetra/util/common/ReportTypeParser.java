/*
 * Maps a report reason label to the numeric report type sent with a report.
 */
package com.norvetra.util.common;

import android.text.TextUtils;

public class ReportTypeParser {

    /**
     * 解析举报类型
     * @param name
     * @return
     */
    public static int parseReportType(String name){
        // Null, empty, the label on the last case and any unmatched label all return 0; two labels
        // share type 4.
        int result = 0;
        if(!TextUtils.isEmpty(name)){
            switch (name){
                case "重复内容":
                case "重复发帖":
                    result = 4;
                    break;
                case "广告垃圾":
                    result = 1;
                    break;
                case "违规内容":
                    result = 2;
                    break;
                case "恶意灌水":
                    result = 3;
                    break;
                case "其他":
                    break;
            }
        }
        return result;
    }
}
