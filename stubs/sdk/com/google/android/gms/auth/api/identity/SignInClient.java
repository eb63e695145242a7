// Stand-in for Play services' SignInClient (phone-number hint only): there is no phone-number hint
// on this phone, so getPhoneNumberHintIntent gives a Task that fails (its failure listeners get an
// Exception, posted to the main looper; success listeners never run), and getPhoneNumberFromIntent
// throws.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

public final class SignInClient {

    private static final String NO_HINT = "No phone number hint available on this device";

    SignInClient() {
    }

    /**
     * Ignores the request; the real client's task can succeed with a PendingIntent.
     */
    public Task<PendingIntent> getPhoneNumberHintIntent(GetPhoneNumberHintIntentRequest request) {
        return new FailedTask<>(new Exception(NO_HINT));
    }

    public String getPhoneNumberFromIntent(Intent data) {
        throw new IllegalStateException(NO_HINT);
    }

    /** A Task that has failed with the given exception. */
    private static final class FailedTask<TResult> extends Task<TResult> {
        private final Exception exception;

        FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(final OnFailureListener listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(exception);
                }
            });
            return this;
        }
    }
}
