package com.brirovio.mybook.vo;

/**
 * Truecaller's user info answer. The fields keep the API's key names.
 */
public class TrueProfile {
    /**
     * Snake case on purpose: a renamed field would no longer match the API key.
     */
    private String given_name;
    private String family_name;
    private String phone_number;

    public String getGiven_name() {
        return given_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public String getPhone_number() {
        return phone_number;
    }
}
