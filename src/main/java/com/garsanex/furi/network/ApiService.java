package com.garsanex.furi.network;

import com.garsanex.furi.model.Artist;
import com.garsanex.furi.model.Catalog;
import com.garsanex.furi.model.User;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Every call passes the token as the raw Authorization header value. Retrofit omits the header
 * when the value is null.
 */
public interface ApiService {

    /***
     * authenticates user and returns user object with token
     */
    @POST("login")
    Call<User> login(@Header("Authorization") String auth, @Body User user);


    /***
     * get a single artist by id
     */
    @GET("artist")
    Call<Artist> getArtist(@Header("Authorization") String auth, @Query("id") String id);

    /***
     * get all artists
     */
    @GET("allArtists")
    Call<List<Artist>> getArtists(@Header("Authorization") String auth);

    /***
     * get home content
     */
    @GET("home")
    Call<Catalog> getHome(@Header("Authorization") String auth, @Query("id") String id);
}
