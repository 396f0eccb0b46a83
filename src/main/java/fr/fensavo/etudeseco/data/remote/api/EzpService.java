/*
 * Declares the backend calls that Retrofit turns into HTTP requests against the base URL from
 * ApiClientFactory. Each path is relative and has no leading slash, so it is appended to that
 * base. Every method except downloadFile returns a Single of the whole Response, so an HTTP error
 * status still arrives as a value with its code and error body, and only transport failures become
 * Rx errors. downloadFile returns a plain Call that the caller runs itself.
 */
package fr.fensavo.etudeseco.data.remote.api;

import fr.fensavo.etudeseco.data.model.catalog.CatalogEnvelope;
import fr.fensavo.etudeseco.data.model.page.PageResponse;
import fr.fensavo.etudeseco.data.model.profile.PreferencesResponse;
import fr.fensavo.etudeseco.data.model.profile.ProfileResponse;
import fr.fensavo.etudeseco.data.remote.api.common.EmptyResponse;
import fr.fensavo.etudeseco.data.remote.api.model.LoginResponse;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationDetailResponse;
import fr.fensavo.etudeseco.data.remote.api.model.publication.PublicationListResponse;
import fr.fensavo.etudeseco.data.remote.api.request.DeviceRegisterRequest;
import fr.fensavo.etudeseco.data.remote.api.request.LoginRequest;
import fr.fensavo.etudeseco.data.remote.api.request.LogoutRequest;
import fr.fensavo.etudeseco.data.remote.api.request.PreferencesRequest;
import fr.fensavo.etudeseco.data.remote.api.request.PublicationsRequest;
import fr.fensavo.etudeseco.data.remote.api.request.RegisterRequest;
import fr.fensavo.etudeseco.data.remote.api.request.ResetPasswordRequest;
import fr.fensavo.etudeseco.data.remote.api.request.SearchRequest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The app's backend API. The per-user calls take the token the login call returns; langPath is
 * "" for French or "/en"; locale is a lower-case language code.
 */
public interface EzpService {

    @POST("api/auth/login")
    Single<Response<LoginResponse>> login(@Body LoginRequest request);

    /**
     * The token is a path segment, so it appears in the request URL and not in a header.
     */
    @GET("api/users/{token}")
    Single<Response<ProfileResponse>> getUser(@Path("token") String token);

    @POST("api/users")
    Single<Response<EmptyResponse>> register(@Body RegisterRequest request);

    @POST("api/auth/reset")
    Single<Response<EmptyResponse>> resetPassword(@Body ResetPasswordRequest request);

    @GET("api/users/{token}/preferences")
    Single<Response<PreferencesResponse>> getPreferences(@Path("token") String token);

    @PUT("api/users/{token}/preferences")
    Single<Response<EmptyResponse>> updatePreferences(@Path("token") String token, @Body PreferencesRequest request);

    /**
     * Both device registrations send the same body. This one carries no user token, while
     * registerDeviceWithToken files the device under the user named by the token in its path.
     */
    @POST("api/devices")
    Single<Response<EmptyResponse>> registerDevice(@Body DeviceRegisterRequest request);

    @POST("api/users/{token}/devices")
    Single<Response<EmptyResponse>> registerDeviceWithToken(@Path("token") String token, @Body DeviceRegisterRequest request);

    @POST("api/auth/logout")
    Single<Response<EmptyResponse>> logout(@Body LogoutRequest request);

    /**
     * encoded = true keeps the slash in "/en" from being escaped to %2F. "" gives api/themes and
     * "/en" gives api/en/themes; getTags builds its path the same way.
     */
    @GET("api{langPath}/themes")
    Single<Response<CatalogEnvelope>> getThemes(@Path(value = "langPath", encoded = true) String langPath);

    @GET("api{langPath}/tags")
    Single<Response<PageResponse>> getTags(@Path(value = "langPath", encoded = true) String langPath);

    /**
     * Listing and search send their filters as a JSON body with POST, and both answer with a
     * PublicationListResponse page.
     */
    @POST("api/publications")
    Single<Response<PublicationListResponse>> listPublications(@Body PublicationsRequest request);

    @POST("api/publications/search")
    Single<Response<PublicationListResponse>> searchPublications(@Body SearchRequest request);

    @GET("api/publications/{id}")
    Single<Response<PublicationDetailResponse>> getPublication(@Path("id") String id);

    /**
     * locale is an ordinary path segment, so "en" with id "42" requests api/en/publications/42.
     * The id is a String here, whereas PublicationDetail holds a long.
     */
    @GET("api/{locale}/publications/{id}")
    Single<Response<PublicationDetailResponse>> getPublicationInLocale(@Path("locale") String locale, @Path("id") String id);

    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);
}
