/*
 * Adapts a Kotlin Function1 that returns a Boolean to java.util.function.Predicate. test calls the
 * function on the object and unboxes the result. The kind chosen at construction picks a switch
 * branch, and every branch ends in that same call; most branches first check that the function is
 * not null.
 */
package app.sync;

import com.dordato.weldevikWideEvo.ui.sns.detail.DorviLixDetailActivity;

import java.util.function.Predicate;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypedPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    public TypedPredicate(int i, Function1 function1) {
        this.kind = i;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 function1 = this.function;
                // A null function fails here, with $tmp0 named in the error, before any call is
                // made.
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // If the function returns null, unboxing throws a NullPointerException; a result
                // that is not a Boolean fails the cast.
                return ((Boolean) function1.invoke(obj)).booleanValue();
            case 1:
                // Kinds 1 and 3 skip the null check, so a null function fails only when it is
                // invoked.
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 2:
                Function1 function12 = this.function;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                return ((Boolean) function12.invoke(obj)).booleanValue();
            case 3:
                return ((Boolean) this.function.invoke(obj)).booleanValue();
            case 4:
                Function1 function13 = this.function;
                int i = DorviLixDetailActivity.defaultValue;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                return ((Boolean) function13.invoke(obj)).booleanValue();
            case 5:
                Function1 function14 = this.function;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                return ((Boolean) function14.invoke(obj)).booleanValue();
            // Any kind outside 0 to 5, negatives included, takes this checked branch.
            default:
                Function1 function15 = this.function;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                return ((Boolean) function15.invoke(obj)).booleanValue();
        }
    }
}
