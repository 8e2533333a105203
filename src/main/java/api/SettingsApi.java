/*
 * Retrofit suspend endpoint that GETs any URL the caller gives, with a JSON content-type header,
 * and returns the raw response body.
 */
package api;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Url;

public interface SettingsApi {

    @GET
    @Headers("Content-Type: application/json")
    Object getSettings(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
