/*
 * Holds one Retrofit proxy for the Truecaller endpoints, built on the first getInstance call and
 * shared afterwards. The two calls must run in order, because trueUserProfile needs the access
 * token that trueToken returns. Both calls report asynchronously to their Callbacks.
 */
package com.brirovio.mybook.network;

import android.content.Context;

import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.vo.TrueProfile;
import com.brirovio.mybook.vo.TrueToken;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;

/**
 * Truecaller's OAuth API (Constant.URL_BASE_TC): an authorization code for a token, a token for
 * the user's profile.
 */
public class TCRestClient {

    private static TCRestClient instance;

    private final CommonService commonService;

    private TCRestClient() {
        commonService = new RestAdapter.Builder()
                .setEndpoint(Constant.URL_BASE_TC)
                .build()
                .create(CommonService.class);
    }

    public static synchronized TCRestClient getInstance(Context context) {
        if (instance == null) {
            instance = new TCRestClient();
        }
        return instance;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public interface CommonService {

        /**
         * An OAuth code exchange with PKCE. code_verifier must match the challenge used when the
         * code was issued, and grantType is sent as given.
         */
        @FormUrlEncoded
        @POST("/v1/token")
        void trueToken(@Field("grant_type") String grantType, @Field("client_id") String clientId, @Field("code") String code,
                       @Field("code_verifier") String codeVerifier, Callback<TrueToken> callback);

        /**
         * The header goes out exactly as passed, so the caller supplies the whole value, scheme
         * included, such as "Bearer " followed by the access token.
         */
        @GET("/v1/userinfo")
        void trueUserProfile(@Header("Authorization") String authorization, Callback<TrueProfile> callback);
    }
}
