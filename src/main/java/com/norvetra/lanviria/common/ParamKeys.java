/*
 * Two shared string constants, aid and del, used as keys.
 */
package com.norvetra.lanviria.common;

public class ParamKeys {
    public static final String AID_KEY="aid";
    public static final String DEL_KEY="del";
}
