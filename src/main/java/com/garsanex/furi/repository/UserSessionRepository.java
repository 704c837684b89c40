/*
 * Adds nothing to BaseUserRepository: only the userDao argument reaches the base class, which
 * supplies the shared stored-user token lookup.
 */
package com.garsanex.furi.repository;

import com.garsanex.furi.database.SuiteDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.network.ApiService;

public class UserSessionRepository extends BaseUserRepository {

    public UserSessionRepository(ApiService apiService,
                                 SuiteDao playlistDao,
                                 UserDao userDao) {
        super(userDao);
    }
}
