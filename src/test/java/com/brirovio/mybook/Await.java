package com.brirovio.mybook;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Waits for the server stand-in: runs the main looper, where the app's network callbacks land,
 * until the condition holds.
 */
public final class Await {

    private Await() {
    }

    public static void until(String what, BooleanSupplier condition) {
        // Twenty seconds from now. After that the test fails.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            // Network callbacks are posted to the main looper, so it must be idled before each
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // A short pause so the network thread can answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Makes a call to the stand-in with a callback and waits for its answer; a failure fails the test. */
    public static <T> T answer(String what, Consumer<Callback<T>> call) {
        AtomicReference<T> answer = new AtomicReference<>();
        call.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                answer.set(t);
            }

            @Override
            public void failure(RetrofitError error) {
                // Throws, so a failed call fails the test instead of waiting out the timeout.
                throw new AssertionError(error);
            }
        });
        // A success with a null body is never seen here, so it waits until the timeout.
        until(what, () -> answer.get() != null);
        return answer.get();
    }
}
