package fr.fensavo.etudeseco.data.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the app's backend. The base URL is read from the system property
 * {@value #BASE_URL_PROPERTY} (it must end with "/"), by default the server on this machine.
 */
public final class ApiClientFactory {

    public static final String BASE_URL_PROPERTY = "etudeseco.api.url";

    static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    private ApiClientFactory() {
    }

    public static Retrofit create() {
        // The property is read on every call, so changing it affects only clients built
        // afterwards. Each call returns a new Retrofit.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
