/*
 * Adapts a Kotlin one-argument function to an Android LiveData Observer, so a lambda can be
 * registered with observe. Every value delivered to onChanged goes straight to the wrapped
 * function. kind only selects a switch branch, and each branch of the constructor, onChanged,
 * equals and hashCode does the same thing, so behavior, equality and hash all come from the
 * wrapped function alone. Through FunctionAdapter, getFunctionDelegate exposes that same function.
 */
package app.backup;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    /**
     * Any int is accepted; 0 through 8 and every other value behave the same.
     */
    public final int kind;
    /**
     * Receives every observed value and is the sole basis of equals and hashCode.
     */
    public final Function1 callback;

    /**
     * Each branch stores the function unchanged, whatever kind is.
     */
    public FunctionObserver(int i, Function1 function1) {
        this.kind = i;
        switch (i) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                this.callback = function1;
                return;
            default:
                this.callback = function1;
                return;
        }
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                this.callback.invoke(obj);
                return;
            case 1:
                this.callback.invoke(obj);
                return;
            case 2:
                this.callback.invoke(obj);
                return;
            case 3:
                this.callback.invoke(obj);
                return;
            case 4:
                this.callback.invoke(obj);
                return;
            case 5:
                this.callback.invoke(obj);
                return;
            case 6:
                this.callback.invoke(obj);
                return;
            case 7:
                this.callback.invoke(obj);
                return;
            case 8:
                this.callback.invoke(obj);
                return;
            default:
                this.callback.invoke(obj);
                return;
        }
    }

    /**
     * True only for an object that is both an Observer and a FunctionAdapter whose wrapped
     * function equals this one under Intrinsics.areEqual, which is null-tolerant; kind is ignored,
     * so two observers of different kinds around one function compare equal.
     */
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 1:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 2:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 3:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 4:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 5:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 6:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 7:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            case 8:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
            default:
                return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(this.callback, ((FunctionObserver) ((FunctionAdapter) obj)).callback);
        }
    }

    /**
     * Uses only the wrapped function's hash, which keeps it consistent with equals, since kind
     * plays no part in either.
     */
    public final int hashCode() {
        switch (this.kind) {
            case 0:
                return this.callback.hashCode();
            case 1:
                return this.callback.hashCode();
            case 2:
                return this.callback.hashCode();
            case 3:
                return this.callback.hashCode();
            case 4:
                return this.callback.hashCode();
            case 5:
                return this.callback.hashCode();
            case 6:
                return this.callback.hashCode();
            case 7:
                return this.callback.hashCode();
            case 8:
                return this.callback.hashCode();
            default:
                return this.callback.hashCode();
        }
    }
}
