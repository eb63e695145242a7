package com.brirovio.mybook;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;

/**
 * The app under every test (robolectric.properties). Compose's AndroidUiDispatcher.Main is one per
 * JVM and posts its dispatch to the main looper only once until that dispatch runs. Robolectric
 * drops the main looper's queue between tests, and a coroutine resumed from another thread may post
 * just then; the dropped dispatch would leave the dispatcher never dispatching again, so that the
 * global snapshot is never applied and no later Compose test gets idle. Before each test its
 * dispatch is posted again; running it with nothing to do changes nothing.
 */
public class TestMyBookApplication extends MyBookApplication implements TestLifecycleApplication {

    /**
     * This runs before every test, while the main looper's queue is empty.
     */
    @Override
    public void beforeTest(Method method) {
        try {
            Field main = AndroidUiDispatcher.class.getDeclaredField("Main$delegate");
            main.setAccessible(true);
            Lazy<?> lazy = (Lazy<?>) main.get(null);
            // If Main was never created, there is no dispatcher to revive, and calling getValue
            // would create it.
            if (!lazy.isInitialized()) return;
            // The interceptor in Main's context is the AndroidUiDispatcher whose callback is
            // reposted.
            Object dispatcher = ((CoroutineContext) lazy.getValue()).get(ContinuationInterceptor.Key);
            Field dispatch = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
            dispatch.setAccessible(true);
            // The callback runs when the test next idles the main looper.
            new Handler(Looper.getMainLooper()).post((Runnable) dispatch.get(dispatcher));
        } catch (ReflectiveOperationException e) {
            // A field that cannot be found fails every test loudly, instead of letting later
            // Compose tests hang.
            throw new AssertionError(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
    }
}
