package app.executor;

import java.util.concurrent.Executor;

// Runs each task on the calling thread.
public final class DirectExecutor implements Executor {

    public static final DirectExecutor INSTANCE = new DirectExecutor();

    @Override
    public final void execute(Runnable runnable) {
        // An exception thrown by the task propagates straight to the caller of execute.
        runnable.run();
    }
}
