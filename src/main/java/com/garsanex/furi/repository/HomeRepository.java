/*
 * Each getHome call starts a background API fetch for home content and at once returns the DAO's
 * LiveData of all catalogs. A successful response with a body is inserted into the DAO. The HTTP
 * status of the latest response is kept for getStatusCode.
 */
package com.garsanex.furi.repository;

import androidx.lifecycle.LiveData;

import com.garsanex.furi.database.PoolDao;
import com.garsanex.furi.database.UserDao;
import com.garsanex.furi.model.Catalog;
import com.garsanex.furi.network.ApiService;

import app.log.Logger;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;

import retrofit2.Response;

public class HomeRepository extends BaseUserRepository {

    private final ApiService apiService;
    private final Executor executor;
    private final PoolDao homeDao;
    /**
     * Holds -1 until a response arrives. It is volatile because the executor thread writes it and
     * other threads read it through getStatusCode.
     */
    private volatile int statusCode = -1;
    /**
     * Sent as the id query parameter on every home request.
     */
    private String homeId = "0";


    public HomeRepository(ApiService apiService,
                          UserDao userDao,
                          PoolDao homeDao,
                          Executor executor) {
        super(userDao);
        this.apiService = apiService;
        this.homeDao = homeDao;
        this.executor = executor;
    }

    private void fetchHome() {

        executor.execute(() -> {
            refreshUser();
            Catalog home;
            Response<Catalog> response = null;
            try {
                response = HomeRepository.this.apiService.getHome(getToken(), homeId)
                        .execute();
            } catch (IOException e) {
                Logger.error(e);
            }
            if (response != null) {
                home = response.body();
                // Recorded for error responses too: a 401 response leaves 401 here while nothing
                // is inserted.
                statusCode = response.code();
                if (response.isSuccessful() && home != null) {
                    HomeRepository.this.homeDao.insert(home);
                    LiveData<Catalog> catalog = HomeRepository.this.homeDao.getPoolById(home.getId());
                    Logger.debug(catalog.getValue());
                } else {
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            // An OkHttp error body can be read only once, so its text is logged
                            // here and not kept.
                            Logger.error(errorBody.string());
                        } catch (IOException e) {
                            Logger.error(e);
                        }
                    }
                }


            }
        });
    }


    public int getStatusCode() {
        return statusCode;
    }

    public LiveData<List<Catalog>> getHome() {
        // Every call sends a new request, so repeated calls refetch the home content.
        fetchHome();
        return homeDao.getAllPools();
    }
}
