/*
 * Declares Retrofit suspend endpoints for the SNS gallery, trending hashtags, post and image
 * details, import counts, post reporting, smartphone registration and a config fetch. Six of the
 * calls carry the Log, Authorization and x-api-key headers, which the caller must pass each time.
 * registerSmartPhone leaves out Authorization, and getConfig sends none of the three. Every method
 * ends with a Continuation parameter, so each one is a Kotlin suspend call whose result is a
 * Retrofit Response.
 */
package api;

import com.dordato.weldevikWideEvo.api.data.requestmodel.AuthorizeSmartPhoneRequestModel;
import com.dordato.weldevikWideEvo.api.data.requestmodel.DorreMexRequestModel;
import com.dordato.weldevikWideEvo.api.data.requestmodel.SNSPostRequestModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.RegSmartPhoneResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.DorreMexResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.SNSImportResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.PostDetailsResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.ReportResponseModel;
import com.dordato.weldevikWideEvo.api.data.responsemodel.sns.TrendingHashtagResponseModel;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SnsApi {

    @Headers("Content-Type: application/json")
    @POST("/api/sns/gallery")
    Object getGallery(
        @Header("Log") String headerLog,
        @Header("Authorization") String headerAuth,
        @Header("x-api-key") String apiKey,
        @Body DorreMexRequestModel dorreMexRequestModel,
        Continuation<? super Response<DorreMexResponseModel>> continuation
    );

    /**
     * A GET that sends only the shared headers; a Content-Type header is declared even though
     * there is no body.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/sns/trending-hashtags")
    Object getTrendingHashtags(
        @Header("Log") String headerLog,
        @Header("Authorization") String headerAuth,
        @Header("x-api-key") String apiKey,
        Continuation<? super Response<TrendingHashtagResponseModel>> continuation
    );

    /**
     * Registration needs no Authorization header, only Log and the API key, and its
     * AuthorizeSmartPhoneRequestModel is sent as the JSON body.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/smartphone/register-smartphone")
    Object registerSmartPhone(
        @Header("Log") String headerLog,
        @Header("x-api-key") String apiKey,
        @Body AuthorizeSmartPhoneRequestModel body,
        Continuation<? super Response<RegSmartPhoneResponseModel>> continuation
    );

    /**
     * Unlike the other calls, this takes a full URL, sends no API or auth headers and returns the
     * body unparsed for the caller to read.
     */
    @GET
    Object getConfig(@Url String url, Continuation<? super Response<ResponseBody>> continuation);

    /**
     * A POST with no body: apart from the shared headers, the Uid header is its only input for the
     * request.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sns/import-count")
    Object getImportCount(
        @Header("Log") String headerLog,
        @Header("Authorization") String headerAuth,
        @Header("x-api-key") String apiKey,
        @Header("Uid") String uid,
        Continuation<? super Response<SNSImportResponseModel>> continuation
    );

    @Headers("Content-Type: application/json")
    @POST("/api/sns/image-details")
    Object getImageDetails(
        @Header("Log") String headerLog,
        @Header("Authorization") String headerAuth,
        @Header("x-api-key") String apiKey,
        @Body SNSPostRequestModel snsPostRequestModel,
        Continuation<? super Response<PostDetailsResponseModel>> continuation
    );

    /**
     * Also a POST with no body; the Uid header is the only value specific to the request.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sns/report-post")
    Object reportPost(
        @Header("Log") String headerLog,
        @Header("Authorization") String headerAuth,
        @Header("x-api-key") String apiKey,
        @Header("Uid") String uid,
        Continuation<? super Response<ReportResponseModel>> continuation
    );

    /**
     * The list is serialized as a JSON array of strings, and the reply reuses the gallery's
     * DorreMexResponseModel.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/sns/posts-details")
    Object getPostsDetails(
        @Header("Log") String headerLog,
        @Header("Authorization") String headerAuth,
        @Header("x-api-key") String apiKey,
        @Body ArrayList<String> body,
        Continuation<? super Response<DorreMexResponseModel>> continuation
    );
}
