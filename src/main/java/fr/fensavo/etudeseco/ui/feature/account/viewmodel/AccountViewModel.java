/*
 * Drives the account screens: sign-in, registration and password reset each send one request
 * through the API service, with the request run on an IO thread and its result handled on the main
 * thread. Every outcome becomes a StatusResource posted through postLoadingState, carrying the
 * string resource of the message to show or 0. Sign-in chains two calls: the login reply yields a
 * token, the token fetches the profile, and the profile is written to Realm through
 * accountRepository. Each subscription is added to the inherited disposables, and a 503 on any
 * call clears the preferences before the error is posted.
 */
package fr.fensavo.etudeseco.ui.feature.account.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.gson.Gson;

import fr.fensavo.etudeseco.R;
import fr.fensavo.etudeseco.data.realm.ProfileWriter;
import fr.fensavo.etudeseco.data.remote.api.EzpService;
import fr.fensavo.etudeseco.data.remote.api.common.EmptyResponse;
import fr.fensavo.etudeseco.data.remote.api.common.ValueHolder;
import fr.fensavo.etudeseco.data.remote.api.request.LoginRequest;
import fr.fensavo.etudeseco.data.remote.api.request.RegisterRequest;
import fr.fensavo.etudeseco.data.remote.api.request.ResetPasswordRequest;
import fr.fensavo.etudeseco.data.remote.api.model.LoginResponse;
import fr.fensavo.etudeseco.data.model.profile.ProfileResponse;
import fr.fensavo.etudeseco.ui.common.base.AbstractViewModel;
import fr.fensavo.etudeseco.utils.form.FormFieldState;
import fr.fensavo.etudeseco.utils.resource.StatusResource;

import timber.log.Timber;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.net.HttpURLConnection;
import java.net.ProtocolException;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class AccountViewModel extends AbstractViewModel {

    /**
     * Not set by the constructor; AccountViewModelInjector assigns it after construction, and
     * signIn's profile save needs it to be set by then.
     */
    ProfileWriter accountRepository;

    /**
     * Screen state held for the view; the request methods below take email, password and the rest
     * as parameters and do not read these fields.
     */
    private String username = null;

    private boolean rememberMe = true;

    private boolean loading = false;

    /**
     * Package-private, so code outside this package obtains instances through
     * AccountViewModelFactory; the base class receives the same three dependencies in realm,
     * service, form order.
     */
    AccountViewModel(FormFieldState formFieldState, EzpService ezpService, Realm realm) {
        super(realm, ezpService, formFieldState);
    }

    @Override protected void setup(Bundle arguments) {

    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean getRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Success is posted only after the login call returns a token, the profile call returns a
     * profile and that profile is saved, so observers see success only when both calls succeeded.
     */
    public void signIn(Context context, String email, String password) {
        // Posted before the request is built so the view shows loading at once; onSubscribe posts
        // the same state again when the call is subscribed.
        postLoadingState(StatusResource.loading(0));

        // ANDROID_ID is read on the calling thread before the request starts and is sent with the
        // credentials.
        String deviceID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        getApiService().login(new LoginRequest(email, password, deviceID))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<LoginResponse>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        postLoadingState(StatusResource.loading(0));
                    }

                    @Override public void onSuccess(Response<LoginResponse> loginResponse) {
                        LoginResponse response = loginResponse.body();
                        // Both conditions are required: a 200 with a null body falls through to
                        // the generic server-error branch below, like any status other than 503 or
                        // 400.
                        if (loginResponse.code() == HttpURLConnection.HTTP_OK && response != null) {
                            // The token is nested two levels deep in the body; it is final so the
                            // inner observer can both send it to getUser and store it with the
                            // profile.
                            final String token = response.getContent().getContent();
                            getApiService().getUser(token)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleObserver<Response<ProfileResponse>>() {
                                        @Override public void onSubscribe(Disposable disposable) {
                                            disposables.add(disposable);
                                            postLoadingState(StatusResource.loading(0));
                                        }

                                        @Override public void onSuccess(Response<ProfileResponse> userInfoResponse) {
                                            ProfileResponse user = userInfoResponse.body();

                                            // Same status checks as the login reply, except that a
                                            // 400 here gets no special message and falls to the
                                            // generic server error.
                                            if (userInfoResponse.code() == HttpURLConnection.HTTP_OK && user != null) {
                                                ProfileResponse.Profile userProfile = user.getContent();

                                                // Stores the token, the password the user typed, and
                                                // the email, gender and names from the fetched
                                                // profile in the view model's Realm; the stored
                                                // email is the profile's, not the sign-in field.
                                                accountRepository.saveProfile(getRealm(), token, userProfile.getEmail(),
                                                        password, userProfile.getGender(), userProfile.getFirstname(),
                                                        userProfile.getLastname());

                                                // Success carries 0 rather than a message resource,
                                                // unlike signUp and recoverPassword.
                                                postLoadingState(StatusResource.success(0));

                                            } else if (HttpURLConnection.HTTP_UNAVAILABLE == userInfoResponse.code()) {
                                                getPreferences().clear();
                                                postLoadingState(
                                                        StatusResource.error(R.string.global_error_server_available)
                                                                .consume());
                                            } else {
                                                postLoadingState(StatusResource.error(R.string.global_error_server_error)
                                                        .consume());
                                            }
                                        }

                                        // Any failure of the profile call, a ProtocolException
                                        // included, is shown as a connectivity error, whereas the
                                        // outer login observer maps ProtocolException to bad
                                        // credentials.
                                        @Override public void onError(Throwable e) {
                                            Timber.e(e);
                                            postLoadingState(StatusResource.error(R.string.global_error_no_internet)
                                                    .consume());
                                        }
                                    });

                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == loginResponse.code()) {
                            // 503: clear preferences and display error
                            getPreferences().clear();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available).consume());

                        } else if (HttpURLConnection.HTTP_BAD_REQUEST == loginResponse.code()) {
                            // 400: display error
                            ResponseBody errorBody = loginResponse.errorBody();

                            // Check inactive account
                            if (errorBody != null && 4016 == new Gson()
                                    .fromJson(errorBody.charStream(), ValueHolder.class)
                                    .getValue()) {
                                postLoadingState(StatusResource.error(R.string.sign_up_popup_error_activation)
                                        .consume());
                            } else {
                                // Used for every other 400, including one with no error body.
                                postLoadingState(StatusResource.error(R.string.sign_in_error_invalid_credential)
                                        .consume());
                            }

                        } else {
                            // Covers every status other than 200, 503 and 400, and also a 200
                            // whose body is null.
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Timber.e(e);
                        // A ProtocolException from the login call is reported as bad credentials;
                        // every other throwable is shown as no connection.
                        if (e instanceof ProtocolException) {
                            postLoadingState(
                                    StatusResource.error(R.string.sign_in_error_invalid_credential).consume());
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_no_internet).consume());
                        }
                    }
                });
    }

    /**
     * gender and subscribeNewsletter are forwarded unchanged to RegisterRequest; unlike signIn,
     * loading is posted only from onSubscribe.
     */
    public void signUp(int gender, String lastName, String firstName, String email, String password,
                       String subscribeNewsletter) {
        getApiService().register(new RegisterRequest(gender, lastName, firstName, email, password, subscribeNewsletter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<EmptyResponse>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        postLoadingState(StatusResource.loading(0));
                    }

                    @Override public void onSuccess(Response<EmptyResponse> emptyResponse) {
                        // Only the status code is checked, as the body type is EmptyResponse.
                        if (emptyResponse.code() == HttpURLConnection.HTTP_OK) {
                            postLoadingState(StatusResource.success(R.string.sign_up_popup_success));

                            // The analytics hit is sent after the success state is posted and only
                            // on a 200; no failure branch tags anything.
                            tracker.tagTouchResource(
                                    R.string.xiti_view_sign_up_success,
                                    R.string.xiti_chapter_sign_up_success,
                                    0,
                                    getUser());

                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == emptyResponse.code()) {
                            getPreferences().clear();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available)
                                    .consume());
                        } else if (HttpURLConnection.HTTP_BAD_REQUEST == emptyResponse.code()) {
                            // A 400 is shown as the account-already-exists message without reading
                            // the error body.
                            postLoadingState(StatusResource.error(R.string.sign_up_popup_error_exist)
                                    .consume());
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                        }
                    }

                    // No throwable type is singled out here, unlike signIn and recoverPassword.
                    @Override public void onError(Throwable e) {
                        Timber.e(e);
                        postLoadingState(StatusResource.error(R.string.global_error_no_internet).consume());
                    }
                });
    }

    /**
     * Status mapping mirrors signUp, except that a 404 response and a ProtocolException both show
     * the invalid-email message.
     */
    public void recoverPassword(String email) {
        getApiService().resetPassword(new ResetPasswordRequest(email))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<EmptyResponse>>() {
                    @Override public void onSubscribe(Disposable disposable) {
                        disposables.add(disposable);
                        postLoadingState(StatusResource.loading(0));
                    }

                    @Override public void onSuccess(Response<EmptyResponse> emptyResponse) {
                        if (emptyResponse.code() == HttpURLConnection.HTTP_OK) {
                            postLoadingState(StatusResource.success(R.string.recovery_toast_send));

                            tracker.tagTouchResource(
                                    R.string.xiti_view_recovery_success,
                                    R.string.xiti_chapter_recovery_success,
                                    0,
                                    getUser());

                        } else if (HttpURLConnection.HTTP_UNAVAILABLE == emptyResponse.code()) {
                            getPreferences().clear();
                            postLoadingState(StatusResource.error(R.string.global_error_server_available)
                                    .consume());
                        } else if (HttpURLConnection.HTTP_NOT_FOUND == emptyResponse.code()) {
                            postLoadingState(StatusResource.error(R.string.recovery_error_invalid_email)
                                    .consume());
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_server_error).consume());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        Timber.e(e);
                        if (e instanceof ProtocolException) {
                            postLoadingState(StatusResource.error(R.string.recovery_error_invalid_email).consume());
                        } else {
                            postLoadingState(StatusResource.error(R.string.global_error_no_internet).consume());
                        }
                    }
                });
    }
}
