/*
 * Stand-in for the AndroidX core permission check under its obfuscated name (no package serves
 * it): the context's own permission check for this process.
 */
package androidx.core.app;

import android.content.Context;
import android.os.Process;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
