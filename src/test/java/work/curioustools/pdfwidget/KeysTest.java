/*
 * Plain JUnit tests with no Android runtime. They check that every DefaultKey equals the shared
 * instance with the same hash, and that DirectExecutor runs a task synchronously on the calling
 * thread and lets its exceptions propagate.
 */
package work.curioustools.pdfwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import app.executor.DirectExecutor;
import app.keys.DefaultKey;

import org.junit.Test;

public class KeysTest {

    @Test
    public void defaultKeysAreAllEqual() {
        DefaultKey other = new DefaultKey();
        assertEquals(DefaultKey.INSTANCE, other);
        assertEquals(DefaultKey.INSTANCE.hashCode(), other.hashCode());
        assertNotEquals(DefaultKey.INSTANCE, new Object());
    }

    @Test
    public void directExecutorRunsOnTheCallingThread() {
        // A one-element array lets the lambda record the thread, since locals captured by a lambda
        // must be effectively final.
        Thread[] ran = new Thread[1];
        DirectExecutor.INSTANCE.execute(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
        // An exception thrown inside the task reaches the caller unchanged.
        assertThrows(IllegalStateException.class, () -> DirectExecutor.INSTANCE.execute(() -> {
            throw new IllegalStateException();
        }));
    }
}
