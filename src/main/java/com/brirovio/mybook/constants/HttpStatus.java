/*
 * Holds three integer result codes and two status strings, Success and Failed, capitalised unlike
 * the lowercase pair in Constant.
 */
package com.brirovio.mybook.constants;

public class HttpStatus {
    public static final int REGISTER_SUCCESS_CODE = 1023;
    public static final int REGISTER_NOT_ACTIVATED = 1001;
    public static final int REGISTER_FORGET_PASSWORD = 1034;
    public static final String SUCCESS = "Success";
    public static final String FAIL = "Failed";

}
