/*
 * Wraps a runnable so a failed job is reported to the executor's tracker handler, or logged as an
 * error when none is set.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.FutureTask;

class MeasurementFutureTask extends FutureTask {
    final MeasurementExecutor executor;

    MeasurementFutureTask(MeasurementExecutor executor, Runnable runnable, Object result) {
        super(runnable, result);
        this.executor = executor;
    }

    @Override
    protected void setException(Throwable e) {
        Thread.UncaughtExceptionHandler handler = this.executor.tracker.exceptionHandler;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), e);
        } else if (Log.isLoggable("GAv4", 6)) {
            Log.e("GAv4", "MeasurementExecutor: job failed with " + e);
        }
        // The exception is still recorded, so get() throws ExecutionException as usual.
        super.setException(e);
    }
}
