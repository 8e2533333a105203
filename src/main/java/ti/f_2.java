/*
 * Adds a fixed arity to the continuation base c_2 and a toString that depends on whether a
 * completion is attached.
 */
package ti;

import aj.g_2;
import aj.w_2;
import aj.x_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class f_2 extends c_2 implements g_2 {
    private final int arity;

    public f_2(int i, @Nullable ri.d_2 continuation) {
        super(continuation);
        this.arity = i;
    }

    public int getArity() {
        return this.arity;
    }

    @Override
    @NotNull
    public String toString() {
        String result;
        // Without a completion the object is rendered through x_2.a; otherwise the parent's text
        // is used.
        if (getCompletion() == null) {
            w_2.a.getClass();
            result = x_2.a(this);
            lb.b_2.e(result, "renderLambdaToString(this)");
        } else {
            result = super.toString();
        }
        return result;
    }
}
