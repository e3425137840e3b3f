/*
 * Defines the string codes for tracked user events, grouped by app section, plus one share code.
 * Each constant is a static final String literal, so javac copies its value into every class that
 * reads it. A changed value therefore takes effect in those classes only after they are
 * recompiled. Being constants, they can also serve as case labels in a switch on a String.
 */
package com.norvetra.event.bus;

/**
 * 事件code
 */

public class EventCodes {
    //首页事件
    public final static String HOME_001 = "home001";
    /**
     * Each home code joins "home" with the field's three-digit suffix, so HOME_002 is "home002";
     * this group runs from 001 to 032 and has no 000.
     */
    public final static String HOME_002 = "home002";
    public final static String HOME_003 = "home003";
    public final static String HOME_004 = "home004";
    public final static String HOME_005 = "home005";
    public final static String HOME_006 = "home006";
    public final static String HOME_007 = "home007";
    public final static String HOME_008 = "home008";
    public final static String HOME_009 = "home009";
    public final static String HOME_010 = "home010";
    public final static String HOME_011 = "home011";
    public final static String HOME_012 = "home012";
    public final static String HOME_013 = "home013";
    public final static String HOME_014 = "home014";
    public final static String HOME_015 = "home015";
    public final static String HOME_016 = "home016";
    public final static String HOME_017 = "home017";
    public final static String HOME_018 = "home018";
    public final static String HOME_019 = "home019";
    /**
     * Codes within a group differ only in their digits, so a wrong digit sends a different, still
     * valid code instead of failing to compile.
     */
    public final static String HOME_020 = "home020";
    public final static String HOME_021 = "home021";
    public final static String HOME_022 = "home022";
    public final static String HOME_023 = "home023";
    public final static String HOME_024 = "home024";
    public final static String HOME_025 = "home025";
    public final static String HOME_026 = "home026";
    public final static String HOME_027 = "home027";
    public final static String HOME_028 = "home028";
    public final static String HOME_029 = "home029";
    public final static String HOME_030 = "home030";
    public final static String HOME_031 = "home031";
    /**
     * HOME_032 is the last home code; another would keep the pattern as HOME_033 with value
     * "home033".
     */
    public final static String HOME_032 = "home032";

    //搜素事件
    public final static String SEARCH_000 = "search000";
    /**
     * Search codes start at 000, unlike the home codes, and each value is the lower-case prefix
     * "search" plus the suffix.
     */
    public final static String SEARCH_001 = "search001";
    public final static String SEARCH_002 = "search002";
    public final static String SEARCH_003 = "search003";
    public final static String SEARCH_004 = "search004";
    public final static String SEARCH_005 = "search005";
    public final static String SEARCH_006 = "search006";
    public final static String SEARCH_007 = "search007";
    public final static String SEARCH_008 = "search008";
    public final static String SEARCH_009 = "search009";
    /**
     * Field digits and value digits always match, so SEARCH_009 is "search009" and any value can
     * be traced back to its field by eye.
     */
    public final static String SEARCH_010 = "search010";
    public final static String SEARCH_011 = "search011";
    public final static String SEARCH_012 = "search012";
    public final static String SEARCH_013 = "search013";
    public final static String SEARCH_014 = "search014";
    public final static String SEARCH_015 = "search015";
    public final static String SEARCH_016 = "search016";
    public final static String SEARCH_017 = "search017";
    public final static String SEARCH_018 = "search018";
    public final static String SEARCH_019 = "search019";
    /**
     * SEARCH_020 closes the search group, 21 codes from 000 through 020.
     */
    public final static String SEARCH_020 = "search020";

    //约钓事件
    public final static String CATCH_000 = "catch000";
    /**
     * Catch codes run from 000 to 019, each being "catch" plus the suffix; for example, CATCH_013
     * is "catch013".
     */
    public final static String CATCH_001 = "catch001";
    public final static String CATCH_002 = "catch002";
    public final static String CATCH_003 = "catch003";
    public final static String CATCH_004 = "catch004";
    public final static String CATCH_005 = "catch005";
    public final static String CATCH_006 = "catch006";
    public final static String CATCH_007 = "catch007";
    public final static String CATCH_008 = "catch008";
    public final static String CATCH_009 = "catch009";
    public final static String CATCH_010 = "catch010";
    public final static String CATCH_011 = "catch011";
    public final static String CATCH_012 = "catch012";
    public final static String CATCH_013 = "catch013";
    /**
     * The values are lower case, and equals is case-sensitive, so a code must arrive as
     * "catch008", not "CATCH008".
     */
    public final static String CATCH_014 = "catch014";
    public final static String CATCH_015 = "catch015";
    public final static String CATCH_016 = "catch016";
    public final static String CATCH_017 = "catch017";
    public final static String CATCH_018 = "catch018";
    public final static String CATCH_019 = "catch019";

    //城市事件
    public final static String CITY_000 = "city000";
    /**
     * City codes run from 000 to 009 with the prefix "city"; the single edit code after them is
     * "edit000".
     */
    public final static String CITY_001 = "city001";
    public final static String CITY_002 = "city002";
    public final static String CITY_003 = "city003";
    public final static String CITY_004 = "city004";
    public final static String CITY_005 = "city005";
    public final static String CITY_006 = "city006";
    public final static String CITY_007 = "city007";
    public final static String CITY_008 = "city008";
    /**
     * CITY_009 is the last city code, ten in all counting from 000.
     */
    public final static String CITY_009 = "city009";

    //编辑事件
    public final static String EDIT_000 = "edit000";

    //钓点事件
    public final static String SCHOOL_000 = "school000";
    /**
     * School codes number 31, from 000 to 030, each being "school" plus its suffix.
     */
    public final static String SCHOOL_001 = "school001";
    public final static String SCHOOL_002 = "school002";
    public final static String SCHOOL_003 = "school003";
    public final static String SCHOOL_004 = "school004";
    public final static String SCHOOL_005 = "school005";
    public final static String SCHOOL_006 = "school006";
    public final static String SCHOOL_007 = "school007";
    public final static String SCHOOL_008 = "school008";
    public final static String SCHOOL_009 = "school009";
    public final static String SCHOOL_010 = "school010";
    public final static String SCHOOL_011 = "school011";
    public final static String SCHOOL_012 = "school012";
    public final static String SCHOOL_013 = "school013";
    public final static String SCHOOL_014 = "school014";
    public final static String SCHOOL_015 = "school015";
    /**
     * Padding the suffixes to three digits makes string order match number order: "school009"
     * sorts before "school010".
     */
    public final static String SCHOOL_016 = "school016";
    public final static String SCHOOL_017 = "school017";
    public final static String SCHOOL_018 = "school018";
    public final static String SCHOOL_019 = "school019";
    public final static String SCHOOL_020 = "school020";
    public final static String SCHOOL_021 = "school021";
    public final static String SCHOOL_022 = "school022";
    public final static String SCHOOL_023 = "school023";
    public final static String SCHOOL_024 = "school024";
    public final static String SCHOOL_025 = "school025";
    public final static String SCHOOL_026 = "school026";
    public final static String SCHOOL_027 = "school027";
    public final static String SCHOOL_028 = "school028";
    public final static String SCHOOL_029 = "school029";
    public final static String SCHOOL_030 = "school030";

    //我的事件
    public final static String MINE_000 = "mine000";
    /**
     * Mine codes run from 000 to 021 with the prefix "mine"; for example, MINE_010 is "mine010".
     */
    public final static String MINE_001 = "mine001";
    public final static String MINE_002 = "mine002";
    public final static String MINE_003 = "mine003";
    public final static String MINE_004 = "mine004";
    public final static String MINE_005 = "mine005";
    public final static String MINE_006 = "mine006";
    public final static String MINE_007 = "mine007";
    public final static String MINE_008 = "mine008";
    public final static String MINE_009 = "mine009";
    public final static String MINE_010 = "mine010";
    public final static String MINE_011 = "mine011";
    public final static String MINE_012 = "mine012";
    public final static String MINE_013 = "mine013";
    public final static String MINE_014 = "mine014";
    public final static String MINE_015 = "mine015";
    public final static String MINE_016 = "mine016";
    public final static String MINE_017 = "mine017";
    public final static String MINE_018 = "mine018";
    public final static String MINE_019 = "mine019";
    public final static String MINE_020 = "mine020";
    /**
     * MINE_021 ends the mine group, 22 codes counting from 000.
     */
    public final static String MINE_021 = "mine021";

    //登录事件
    public final static String LOGIN_PHONE = "login_phone";
    /**
     * The login codes leave the numbered pattern: each value is the field name in lower case, so
     * LOGIN_QQ is "login_qq".
     */
    public final static String LOGIN_QQ = "login_qq";
    public final static String LOGIN_WECHAT = "login_wechat";
    /**
     * REGISTER is grouped with the login codes and follows the same rule, with the value
     * "register".
     */
    public final static String REGISTER = "register";

    //我的文章事件
    public final static String ARTICLE_000 = "article000";
    /**
     * Article codes take "article" plus the suffix, fifteen codes in all: 000 to 009, then 011 to
     * 015.
     */
    public final static String ARTICLE_001 = "article001";
    public final static String ARTICLE_002 = "article002";
    public final static String ARTICLE_003 = "article003";
    public final static String ARTICLE_004 = "article004";
    public final static String ARTICLE_005 = "article005";
    public final static String ARTICLE_006 = "article006";
    public final static String ARTICLE_007 = "article007";
    public final static String ARTICLE_008 = "article008";
    public final static String ARTICLE_009 = "article009";
    public final static String ARTICLE_011 = "article011";
    public final static String ARTICLE_012 = "article012";
    public final static String ARTICLE_013 = "article013";
    public final static String ARTICLE_014 = "article014";
    public final static String ARTICLE_015 = "article015";

    //更多事件
    public final static String MORE_000 = "more000";
    /**
     * More codes run from 000 to 013 with the prefix "more".
     */
    public final static String MORE_001 = "more001";
    public final static String MORE_002 = "more002";
    public final static String MORE_003 = "more003";
    public final static String MORE_004 = "more004";
    public final static String MORE_005 = "more005";
    public final static String MORE_006 = "more006";
    public final static String MORE_007 = "more007";
    public final static String MORE_008 = "more008";
    public final static String MORE_009 = "more009";
    public final static String MORE_010 = "more010";
    public final static String MORE_011 = "more011";
    public final static String MORE_012 = "more012";
    /**
     * Every value in this class differs from all the others, so each code maps back to exactly one
     * field.
     */
    public final static String MORE_013 = "more013";


    //短视频事件
    public final static String SHORT_01 = "short01";
    /**
     * Short codes use two-digit suffixes, starting at 01 and running to 23; for example, SHORT_05
     * is "short05".
     */
    public final static String SHORT_02 = "short02";
    public final static String SHORT_03 = "short03";
    public final static String SHORT_04 = "short04";
    public final static String SHORT_05 = "short05";
    public final static String SHORT_06 = "short06";
    public final static String SHORT_07 = "short07";
    public final static String SHORT_08 = "short08";
    public final static String SHORT_09 = "short09";
    public final static String SHORT_10 = "short10";
    public final static String SHORT_11 = "short11";
    public final static String SHORT_12 = "short12";
    /**
     * Because of the two-digit padding, "short09" sorts before "short10" as a string, in step with
     * the numbers.
     */
    public final static String SHORT_13 = "short13";
    public final static String SHORT_14 = "short14";
    public final static String SHORT_15 = "short15";
    public final static String SHORT_16 = "short16";
    public final static String SHORT_17 = "short17";
    public final static String SHORT_18 = "short18";
    public final static String SHORT_19 = "short19";
    public final static String SHORT_20 = "short20";
    public final static String SHORT_21 = "short21";
    public final static String SHORT_22 = "short22";
    /**
     * SHORT_23 is the last short code; the share code after it is the only value kept in upper
     * case, "SHARE_01".
     */
    public final static String SHORT_23 = "short23";

    // 分享code
    public final static String SHARE_CODE_01 = "SHARE_01";
}
