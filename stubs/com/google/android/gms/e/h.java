/*
 * Stand-in for Google Sign-In under the names the library calls (Google's SDK is not served here
 * and a_2, b_2 and e.h are obfuscated names no package has); sign-in services are not rebuilt.
 * The sign-in result Intent carries the account as the extras "id", "displayName", "photoUrl" and
 * "idToken", or a failure as "statusCode"; no data or no account means 12501, cancelled.
 */
package com.google.android.gms.e;

/** A finished task: its result, or the exception it failed with. */
public class h<T> {

    private final T mResult;
    private final Exception mException;

    public h(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    // the result; a failure of the given type is thrown as it is
    public <X extends Throwable> T a(Class<X> exceptionType) throws X {
        if (mException != null) {
            if (exceptionType.isInstance(mException)) throw exceptionType.cast(mException);
            throw new IllegalStateException(mException);
        }
        return mResult;
    }
}
