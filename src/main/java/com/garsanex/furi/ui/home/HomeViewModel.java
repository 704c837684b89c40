/*
 * Holds the home catalog LiveData from HomeRepository and reports whether the repository's last
 * status code was 401. loadSuites fetches only once; later calls keep the existing LiveData, so
 * observers stay attached across configuration changes.
 */
package com.garsanex.furi.ui.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.garsanex.furi.model.Catalog;
import com.garsanex.furi.repository.HomeRepository;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;

public class HomeViewModel extends ViewModel {

    private HomeRepository repository;
    private LiveData<List<Catalog>> suites;

    public HomeViewModel(HomeRepository repository) {
        this.repository = repository;
    }

    public LiveData<List<Catalog>> getSuites() {
        return suites;
    }

    public void loadSuites() {
        if (suites != null) {
            return;
        }

        suites = repository.getHome();

    }

    public boolean isUnauthorized(){

        if(repository.getStatusCode() == HttpsURLConnection.HTTP_UNAUTHORIZED){
            app.log.Logger.debug("Home API returned %d", repository.getStatusCode());
            return true;
        }

        return false;

    }


}
