/*
 * Provides one process-wide wrapper around a private SharedPreferences file. getInstance creates
 * it lazily under instanceLock from the application context, so later calls return the same object
 * and ignore their context argument.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import java.util.Objects;

public final class SignInPreferences
{
    public static final ReentrantLock instanceLock;
    public static SignInPreferences instance;

    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences preferences;

    public SignInPreferences(Context context)
    {
        preferences = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    public static SignInPreferences getInstance(Context context)
    {
        // A null context throws NullPointerException before the lock is taken.
        Objects.requireNonNull(context);
        instanceLock.lock();
        try {
            if (instance == null)
                instance = new SignInPreferences(context.getApplicationContext());
            return instance;
        }
        finally {
            instanceLock.unlock();
        }
    }

    static
    {
        instanceLock = new ReentrantLock();
    }
}
