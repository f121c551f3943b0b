/*
 * Retrofit endpoints returning channel lists: one from the base URL root, one from api.php/country
 * with a country query value.
 */
package oasis.tv_oasis.Interfaces;

import java.util.ArrayList;

import oasis.tv_oasis.Models.ChanelModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface IManager {
    @GET("/")
    Call<ArrayList<ChanelModel>> getChannels();

    @GET("api.php/country")
    Call<ArrayList<ChanelModel>> getCountryChanel(@Query("country") String country);
}
