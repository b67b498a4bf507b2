/*
 * Stand-in for Google Sign-In (Google's SDK is not served here); sign-in services are not
 * rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.tasks;

/** A finished task: its result, or the exception it failed with. */
public class Task<T> {

    private final T mResult;
    private final Exception mException;

    public Task(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    // the result; a failure of the given type is thrown as it is
    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (mException != null) {
            if (exceptionType.isInstance(mException)) throw exceptionType.cast(mException);
            // The SDK throws RuntimeExecutionException here instead.
            throw new IllegalStateException(mException);
        }
        return mResult;
    }
}
