/*
 * Holds key names for stored preferences, here the chat profile data.
 */
package com.brirovio.mybook.chats.utils;

public class PreferenceKeys {

    public static final String CHAT_PROFILE_DATA = "CHAT_PROFILE_DATA";

}
