/*
 * Plain data holder; Gson and Java serialization both work on the fields directly, so renaming a
 * field changes its JSON key and breaks messages already serialized in the other form.
 */
package com.brirovio.mybook.chats.vo;

import java.io.Serializable;

/**
 * One chat message, as stored in chat_master and sent on the socket as Gson JSON. A separator
 * (a day heading) and a typing indicator are list items of the same class. Serializable because
 * the ping broadcast carries it.
 */
public class ChatMessage implements Serializable {
    /**
     * The chat_master primary key; SocketIOManager reads it from an outgoing ping's JSON to mark
     * that row sent once the server acknowledges it.
     */
    private int chatId;
    private int exchangeChatId;
    private String createdOn;
    private String message;
    private boolean isRead;
    private int fromUserId;
    private int toUserId;
    private String fromUserName;
    private String fromUserPic;
    private boolean isSent;
    /**
     * Booleans default to false, so JSON without isSeparator or isTyping gives an ordinary
     * message.
     */
    private boolean isSeparator;
    private boolean isTyping;

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public int getExchangeChatId() {
        return exchangeChatId;
    }

    public void setExchangeChatId(int exchangeChatId) {
        this.exchangeChatId = exchangeChatId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRead() {
        return isRead;
    }

    /**
     * The setter name differs from the getter's, but Gson uses neither: the JSON key stays the
     * field name, isRead.
     */
    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public int getFromUserId() {
        return fromUserId;
    }

    public void setFromUserId(int fromUserId) {
        this.fromUserId = fromUserId;
    }

    public int getToUserId() {
        return toUserId;
    }

    public void setToUserId(int toUserId) {
        this.toUserId = toUserId;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserPic() {
        return fromUserPic;
    }

    public void setFromUserPic(String fromUserPic) {
        this.fromUserPic = fromUserPic;
    }

    public void setIsSent(boolean isSent) {
        this.isSent = isSent;
    }

    public boolean isSeparator() {
        return isSeparator;
    }

    public void setIsSeparator(boolean isSeparator) {
        this.isSeparator = isSeparator;
    }

    public boolean isTyping() {
        return isTyping;
    }

    public void setIsTyping(boolean isTyping) {
        this.isTyping = isTyping;
    }
}
