package com.brirovio.mybook.vo;

import com.brirovio.mybook.chats.vo.Chat;

/**
 * Answer of the chat pairing call: a status and the exchange chat of the two users.
 */
public class MakePairsResponse {
    private String status;
    /**
     * The chat the two paired users share. Check status first.
     */
    private Chat data;

    public String getStatus() {
        return status;
    }

    public Chat getData() {
        return data;
    }
}
