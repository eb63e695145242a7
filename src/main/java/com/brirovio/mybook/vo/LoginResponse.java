package com.brirovio.mybook.vo;

/**
 * Answer of the sign-in, register, contact and payment calls: a status and, on success, a user.
 */
public class LoginResponse {
    private String status;
    /**
     * Present only on success, so check status before using it.
     */
    private User user;

    public String getStatus() {
        return status;
    }

    public User getUser() {
        return user;
    }
}
