/*
 * Holds app-wide static values: relative server API paths, server status codes, broadcast action
 * strings and notification ids, database settings and display metrics. The display metrics are
 * filled in at startup. Values are read straight from these interfaces and fields.
 */
package com.brirovio.mybook.chats.utils;

import java.util.Arrays;
import java.util.List;

public class Constants {

    public static final String PUSH_PING = "PUSH_PING";


    public interface URL {

        public static final String  BASE_URL="";
        public static final String CHAT_SERVER_URL ="";
        public static  final String DEV_SERVER = "";
        public static final String GET_ALL_CHATS_URL = "/api/a/getAllChatsBB";
        public static final String GET_CHATS_URL = "/api/a/getChatBB";
    }

    public interface ServerConstants {
        public static final int OPEN = 1;
        public static final int HIDDEN = 5;
        public static final int DEAL_DONE = 6;
    }

    public interface PING_CONSTANTS {
        /**
         * Not a chat notification's id: ChatMessageReceiver posts each chat's notification under
         * its exchange chat id, and ChatMessageActivity cancels that id when the chat opens.
         */
        public static final int PING_NOTIFICATION_ID = 1987;
        /**
         * Senders and receivers match broadcasts by these action strings, so both must use the
         * same constant.
         */
        public static final String PING_ACTION = "com.brirovio.mybook.PING_ACTION";
        public static final String UPDATE_CHAT_COUNT_ACTION = "com.brirovio.mybook.UPDATE_CHAT_COUNT_ACTION";
    }

    public interface PUSH_CONSTANTS {
        public static final int PUSH_NOTIFICATION_ID = 2000;
        public static final String PUSH_ACTION = "com.brirovio.mybook.PUSH_ACTION";
    }

    /**
     * The display's size in pixels and density, set by MyBookApplication when the app starts.
     */
    public static int deviceWidth;
    public static int deviceHeight;
    public static float deviceDensityFactor;

    public interface DB {
        public static final String DB_NAME = "com.brirovio.mybook.db";
        public static final int DB_VERSION = 3;

        /**
         * Arrays.asList gives a fixed-size list, so add or remove on it throws
         * UnsupportedOperationException.
         */
        public static final List<String> tables = Arrays.asList(
                "chat_master"
        );
    }

    /**
     * These action strings use the app's package prefix, so they are custom app broadcasts, not
     * the platform's network actions.
     */
    public interface NETWORK_CHANGE {
        public static final String WIFI_CHANGE = "com.brirovio.mybook.net.wifi.WIFI_STATE_CHANGED";
        public static final String CONNECTIVITY_CHANGE = "com.brirovio.mybook.net.conn.CONNECTIVITY_CHANGE";
    }
}
