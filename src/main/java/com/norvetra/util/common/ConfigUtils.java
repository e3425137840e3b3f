/*
 * Answers null-safe checks and lookups on the config held by the DataModel singleton, so callers
 * can test before walking into its nested beans. Every method reads the singleton again through
 * config(), so a config loaded or replaced later is seen by the next call, and nothing is cached.
 */
package com.norvetra.util.common;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.model.ConfigModel;

import java.util.Map;

/**
 * Questions about the server config (DataModel's ConfigModel) that guard the code reading it.
 */
public class ConfigUtils {

    private static ConfigModel config() {
        return DataModel.getInstance().getConfig();
    }

    /** True when no config has been loaded. */
    public static boolean isHidden() {
        return config() == null;
    }

    /** True when the config holds no bottom navigation. */
    public static boolean isBottomNavMissing() {
        ConfigModel config = config();
        return config == null || config.getIndex() == null || config.getIndex().getBottom_navigation() == null;
    }

    /** True when the config gives the bottom navigation menu the tabs are to show. */
    public static boolean isActivityFlagSet() {
        // Reusing the null chain means the getter chain below cannot meet a null. Only a present,
        // non-empty menu counts, so an empty list is treated the same as no menu.
        if (isBottomNavMissing()) {
            return false;
        }
        ConfigModel.IndexBean.BottomNavigation navigation = config().getIndex().getBottom_navigation();
        return navigation.getMenu() != null && !navigation.getMenu().isEmpty();
    }

    /** True when the config names no page to open after the start ad. */
    public static boolean isStartRedirectMissing() {
        ConfigModel config = config();
        return config == null || config.getIndex() == null || config.getIndex().getStart_redirect() == null;
    }

    /** The configured forum with this id, or null. */
    public static ConfigModel.ForumBean findForumById(String fid) {
        ConfigModel config = config();
        // A null id returns null before the forum map is read.
        if (config == null || fid == null) {
            return null;
        }
        Map<String, ConfigModel.ForumBean> forums = config.getForum();
        return forums == null ? null : forums.get(fid);
    }
}
