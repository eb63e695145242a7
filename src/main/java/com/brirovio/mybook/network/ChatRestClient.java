/*
 * Holds one lazily built Retrofit proxy for the chat and pairing endpoints. The first getInstance
 * call constructs the client and binds CommonService to Constant.URL. Every later call returns
 * that same object, so all callers share one proxy for the life of the process. Each CommonService
 * method sends its request asynchronously and reports to the Callback it is given.
 */
package com.brirovio.mybook.network;

import com.brirovio.mybook.chats.utils.Constants;
import com.brirovio.mybook.chats.vo.ChatResult;
import com.brirovio.mybook.constants.Constant;
import com.brirovio.mybook.vo.MakePairsResponse;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The chat API. Its base URLs in chats.utils.Constants are empty, so it runs on the app's API
 * host (Constant.URL).
 */
public class ChatRestClient {

    private static ChatRestClient instance;

    private final CommonService commonService;

    private ChatRestClient() {
        commonService = new RestAdapter.Builder()
                .setEndpoint(Constant.URL)
                .build()
                .create(CommonService.class);
    }

    /**
     * Synchronized so that two threads calling at the same moment still create a single client.
     */
    public static synchronized ChatRestClient getInstance() {
        if (instance == null) {
            instance = new ChatRestClient();
        }
        return instance;
    }

    public CommonService getCommonService() {
        return commonService;
    }

    public interface CommonService {

        @GET(Constants.URL.GET_CHATS_URL)
        void getChat(@Query("userId") int userId, @Query("chatId") int chatId, Callback<ChatResult> callback);

        @FormUrlEncoded
        @POST("/api/a/makePairs")
        void makePairs(@Field("userId") int userId, @Field("status") int status, @Field("withUserId") int withUserId,
                       Callback<MakePairsResponse> callback);
    }
}
