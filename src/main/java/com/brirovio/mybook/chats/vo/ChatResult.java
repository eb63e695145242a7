package com.brirovio.mybook.chats.vo;

/**
 * Answer of the get chat call: the chat as the asking user sees it.
 */
public class ChatResult {
    /**
     * The answer's chat, read through getData and never set in this class.
     */
    private Chat data;

    public Chat getData() {
        return data;
    }
}
