/*
 * Declares blocking access to stored users: list all, insert or replace several, or delete one.
 */
package com.garsanex.furi.database;

import com.garsanex.furi.model.User;

import java.util.List;

/**
 * Reads and writes the User table. The first stored user is the signed-in one.
 */
public interface UserDao {

    List<User> getAll();

    void insertAll(User... users);

    void delete(User user);
}
