/*
 * Carries one chat's summary as a serializable value: creation and last-message dates kept as
 * unparsed strings, an exchange chat id, a status code, an unread count, the other participant and
 * two flags. Fields are filled by the six-argument constructor or by setters, and nothing is
 * validated on the way in.
 */
package com.brirovio.mybook.chats.vo;

import java.io.Serializable;

public class Chat implements Serializable {
    private String createdOn;
    private int exchangeChatId;
    private String lastMessageDate;
    private int status;
    private int unreadCount;
    /**
     * Stored by reference, so later changes to the same User object show through this chat.
     */
    private User withUser;
    /**
     * Neither flag is taken by the six-argument constructor, so both stay false until setIsRated
     * or setIsInitiatedByMe is called.
     */
    private boolean isRated;
    private boolean isInitiatedByMe;

    public Chat() { }

    /**
     * Copies the arguments as given with no checks; withUser may be null and unreadCount may be
     * any int, negative included.
     */
    public Chat(final String createdOn, final int exchangeChatId, final String lastMessageDate, final int status, final int unreadCount, final User withUser) {
        this.createdOn = createdOn;
        this.exchangeChatId = exchangeChatId;
        this.lastMessageDate = lastMessageDate;
        this.status = status;
        this.unreadCount = unreadCount;
        this.withUser = withUser;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public int getExchangeChatId() {
        return exchangeChatId;
    }

    public void setExchangeChatId(int exchangeChatId) {
        this.exchangeChatId = exchangeChatId;
    }

    public String getLastMessageDate() {
        return lastMessageDate;
    }

    public void setLastMessageDate(String lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public User getWithUser() {
        return withUser;
    }

    public void setWithUser(User withUser) {
        this.withUser = withUser;
    }

    public boolean isRated() {
        return isRated;
    }

    public void setIsRated(boolean isRated) {
        this.isRated = isRated;
    }

    public boolean isInitiatedByMe() {
        return isInitiatedByMe;
    }

    public void setIsInitiatedByMe(boolean isInitiatedByMe) {
        this.isInitiatedByMe = isInitiatedByMe;
    }
}
