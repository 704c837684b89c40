/*
 * Logs users in against the server and keeps the logged-in user in the local UserDao. login first
 * looks for a stored user and calls the API only when none exists. On success, the server's user
 * is stored and cached. logout deletes every stored user and clears the cache.
 */
package com.garsanex.furi.repository;

import android.text.TextUtils;

import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.User;
import com.garsanex.furi.network.ApiService;

import app.log.Logger;

import java.io.IOException;
import java.util.List;

import retrofit2.Response;

public class UserRepository extends BaseUserRepository {

    private final ApiService apiService;
    private final UserDao userDao2;

    /**
     * Cached separately from the base class's user. getCurrentUser fills it and logout clears it.
     */
    private User currentUser2;

    public UserRepository(ApiService apiService, UserDao userDao) {
        super(userDao);
        this.apiService = apiService;
        this.userDao2 = userDao;
    }

    /***
     * login user against remote server
     */
    public User login(User user) {
        // check local
        getCurrentUser();
        refreshUser();
        // If a user is already stored, it is returned as is and the given user is never sent.
        if (currentUser2 == null) {
            User server_user;
            Response<User> response = null;
            try {
                // execute blocks the calling thread, so login must run off the main thread.
                response = this.apiService.login(getToken(), user)
                        .execute();
            } catch (IOException e) {
                Logger.error(e);
            }
            // On failure, or when the body is empty, this falls through and returns null.
            if (response != null && response.isSuccessful()) {
                server_user = response.body();
                if (server_user != null) {
                    this.userDao2.insertAll(server_user);
                    this.currentUser2 = server_user;

                    Logger.debug("User token received from server");
                    return this.currentUser2;
                }
            }
        }
        return currentUser2;
    }


    public User getCurrentUser() {
        if (this.currentUser2 == null || TextUtils.isEmpty(this.currentUser2.getId())) {
            List<User> users = this.userDao2.getAll();
            if (users == null || users.isEmpty()) {
                this.currentUser2 = null;
            } else {
                Logger.debug("Setting user from db ...");
                this.currentUser2 = users.get(0);
            }
        }

        return this.currentUser2;
    }

    public void logout() {
        List<User> users = this.userDao2.getAll();
        for (User user : users) {
            this.userDao2.delete(user);
        }
        currentUser2 = null;
    }
}
