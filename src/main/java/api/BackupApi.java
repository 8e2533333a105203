/*
 * Declares the Retrofit endpoints for backup storage: a raw upload to a URL the caller passes in,
 * fetching, validating and restoring through the storage API, and a plain GET of a config URL.
 * Each method ends with a Continuation parameter, so Retrofit runs it as a Kotlin suspend call and
 * the Object return carries the Response.
 */
package api;

import com.dordato.weldevikWideEvo.api.data.requestmodel.ValidateBackupFilesRequestModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.BackupUrlResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.RestoreResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.ValidateFileResponseModel;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Url;

public interface BackupApi {
    /**
     * The body goes as raw octet-stream to the full URL passed in, with the fixed blob-type
     * header; Response<Void> gives back only the status and headers.
     */
    @Headers({
        "Content-Type: application/octet-stream",
        "x-ms-blob-type: Blockblob"
    })
    @PUT
    Object uploadBackup(@Url String url, @Body RequestBody s, Continuation<? super Response<Void>> continuation);

    /**
     * Because of the leading slash, Retrofit resolves this path from the host root, while
     * validateBackup's path, which has no slash, is resolved relative to the base URL's path.
     */
    @GET("/storage/api/store")
    Object getBackupUrl(
        @Header("x-api-key") String key,
        @Header("Log") String headerLog,
        @Header("productId") String productId,
        Continuation<? super Response<BackupUrlResponseModel>> continuation
    );

    @Headers("Content-Type: application/json")
    @PUT("storage/api/store")
    Object validateBackup(
        @Header("x-api-key") String key,
        @Header("Log") String headerLog,
        @Body ValidateBackupFilesRequestModel body,
        Continuation<? super Response<ValidateFileResponseModel>> continuation
    );

    @POST("storage/api/restore")
    Object restoreBackup(
        @Header("x-api-key") String key,
        @Header("Log") String headerLog,
        @Header("productId") String productId,
        @Header("restoreToken") String restoreToken,
        Continuation<? super Response<RestoreResponseModel>> continuation
    );

    @GET
    Object getConfig(@Url String url, Continuation<? super Response<ResponseBody>> continuation);
}
