package com.brirovio.mybook.vo;

/**
 * Answer of the app data call: a version entry as a key and a value.
 */
public class AmDataResponse {
    /**
     * Null when the reply has no version object, so check before reading key or value.
     */
    private Version version;

    public Version getVersion() {
        return version;
    }

    public static class Version {
        private String key;
        private String value;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
