// Stand-in for the Truecaller SDK's TrueException: the error a verification request reports
// (its message). The stand-in TcSdk never fails a request, so it makes none itself.
package com.truecaller.android.sdk.common;

/**
 * This carries only a message. The SDK's TrueException also carries an int exception type.
 */
public class TrueException extends Exception {
    private static final long serialVersionUID = 1L;

    public TrueException(String exceptionMessage) {
        super(exceptionMessage);
    }

    public String getExceptionMessage() {
        return getMessage();
    }
}
