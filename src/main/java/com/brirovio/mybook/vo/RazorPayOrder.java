package com.brirovio.mybook.vo;

/**
 * An order from Razorpay's order API; a new order has the status "created".
 */
public class RazorPayOrder {
    private String id;
    /**
     * Compare with "created" to tell that the order has just been made.
     */
    private String status;

    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }
}
