package com.brirovio.mybook.chats.vo;

import java.io.Serializable;

/**
 * The other user of a chat. Serializable because Chat holds it.
 */
public class User implements Serializable {
    /**
     * Serializable needs every field to serialize too; these are an int and two Strings.
     */
    private int userId;
    private String name;
    private String avatarImage;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public String getAvatarImage() {
        return avatarImage;
    }
}
