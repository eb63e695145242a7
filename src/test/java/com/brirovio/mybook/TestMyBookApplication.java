package com.brirovio.mybook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/**
 * The app under every test (robolectric.properties). After each test the main looper runs what is
 * due while it still can: Robolectric drops the queue between tests, and a dropped callback of
 * Compose's AndroidUiDispatcher, one per JVM, would leave it never dispatching again, so that the
 * global snapshot is never applied and no later Compose test gets idle.
 */
public class TestMyBookApplication extends MyBookApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
