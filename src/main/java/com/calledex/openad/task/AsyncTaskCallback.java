package com.calledex.openad.task;

/**
 * Work run by TaskExecutor: execute() in the background, then onSuccess or onError on the main
 * thread.
 */
public interface AsyncTaskCallback<R, P> {

    /**
     * Any exception thrown here goes to onError instead of onSuccess.
     */
    R execute() throws Exception;

    void onSuccess(R result);

    void onError(Throwable throwable);
}
