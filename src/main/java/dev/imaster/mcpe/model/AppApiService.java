/*
 * Declares a Retrofit GET endpoint that fetches an app configuration as a plain string, built from
 * four path segments.
 */
package dev.imaster.mcpe.model;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * App api service.
 */

public interface AppApiService {

    @GET(value = "/{version}/{configName}/{langCode}/{appVersionCode}")
    Call<String> fetchAppConfig(
            @Path(value = "version") String version,
            @Path(value = "configName") String configName,
            @Path(value = "langCode") String langCode,
            @Path(value = "appVersionCode") int appVersionCode
    );
}
