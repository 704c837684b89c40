/*
 * Caches the first stored user so subclasses can send its token. refreshUser must run before
 * getToken, which returns null until a user is cached.
 */
package com.garsanex.furi.repository;

import android.text.TextUtils;

import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.User;

public class BaseUserRepository {
    private UserDao userDao;
    private User currentUser;

    public BaseUserRepository(UserDao userDao) {
        this.userDao = userDao;
    }

    public String getToken() {
        return currentUser != null ? currentUser.getToken() : null;
    }

    public void refreshUser() {
        // Rereads the DAO only while no user, or a user with an empty token, is cached.
        if (currentUser == null || TextUtils.isEmpty(currentUser.getToken())) {
            if (userDao == null) return;
            if (userDao.getAll() != null && userDao.getAll().size() > 0) {
                currentUser = userDao.getAll().get(0);
            }
        }
    }
}
