// Stand-in for the Truecaller SDK's VerificationCallback: told each step of a missed-call
// verification (TYPE_* below) or its failure. The stand-in TcSdk reports 3, 4 and then 5.
package com.truecaller.android.sdk.common;

public interface VerificationCallback {

    int TYPE_MISSED_CALL_INITIATED = 3;
    int TYPE_MISSED_CALL_RECEIVED = 4;
    int TYPE_VERIFICATION_COMPLETE = 5;

    /** verificationDataBundle may be null (it is for types 4 and 5 here). */
    void onRequestSuccess(int verificationType, VerificationDataBundle verificationDataBundle);

    void onRequestFailure(int requestType, TrueException exception);
}
