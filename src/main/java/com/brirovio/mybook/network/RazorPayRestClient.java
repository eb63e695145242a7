/*
 * Keeps one Retrofit proxy for creating Razorpay orders, built on the first getInstance call and
 * shared afterwards. createPayOrder posts the body it is handed and delivers either the parsed
 * RazorPayOrder or the failure to the Callback asynchronously.
 */
package com.brirovio.mybook.network;

import android.content.Context;

import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.vo.RazorPayOrder;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

/**
 * Razorpay's order API (Constant.URL_RAZOR_PAY).
 */
public class RazorPayRestClient {

    private static RazorPayRestClient instance;

    private final CommonService commonService;

    private RazorPayRestClient() {
        commonService = new RestAdapter.Builder()
                .setEndpoint(Constant.URL_RAZOR_PAY)
                .build()
                .create(CommonService.class);
    }

    public static synchronized RazorPayRestClient getInstance(Context context) {
        if (instance == null) {
            instance = new RazorPayRestClient();
        }
        return instance;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public interface CommonService {

        /**
         * The body is a ready-made TypedInput, so its bytes and content type reach the server
         * exactly as the caller built them.
         */
        @POST("/orders")
        void createPayOrder(@Body TypedInput order, Callback<RazorPayOrder> callback);
    }
}
