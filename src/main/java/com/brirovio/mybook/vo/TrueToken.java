package com.brirovio.mybook.vo;

/**
 * Truecaller's OAuth token answer. The field keeps the API's key name.
 */
public class TrueToken {
    /**
     * Renaming this field would stop it matching the API's access_token key.
     */
    private String access_token;

    public String getAccess_token() {
        return access_token;
    }
}
