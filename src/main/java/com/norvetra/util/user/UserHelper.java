/*
 * Reads the user held by the shared DataModel and returns its id, treating a null user and a null
 * id the same way.
 */
package com.norvetra.util.user;

import com.norvetra.lanviria.common.DataModel;
import com.norvetra.lanviria.db.bean.User;

/**
 * The signed-in user's details.
 */
public class UserHelper {

    /** The signed-in user's id, or "" when nobody is signed in. */
    public static String getUid() {
        User user = DataModel.getInstance().getUser();
        return user == null || user.userId == null ? "" : user.userId;
    }
}
