/*
 * Continuation base that stores a context and lazily builds and caches an intercepted form of
 * itself. intercepted looks up an element under the key pk.b_2.v in the context; if one exists it
 * wraps this object in an oj.f_2 with it, otherwise the object stands for itself.
 * releaseIntercepted later undoes that cache and resets it to a fixed marker.
 */
package ti;

import app.coroutines.internal.k_2;
import app.coroutines.internal.w_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.coroutines.h_2;

import app.util2.h8_2;

public abstract class c_2 extends a_2 {
    private final h_2 _context;
    @Nullable
    private transient ri.d_2<Object> intercepted;

    public c_2(@Nullable ri.d_2<Object> completion, @Nullable h_2 context) {
        super(completion);
        this._context = context;
    }

    public c_2(@Nullable ri.d_2<Object> completion) {
        // Inherits the context of the completion, or none when the completion is null.
        this(completion, completion != null ? completion.getContext() : null);
    }

    @Override
    @NotNull
    public h_2 getContext() {
        h_2 context = this._context;
        lb.b_2.c(context);
        return context;
    }


    @NotNull
    public final ri.d_2<Object> intercepted() {
        // The result is computed once and reused, so repeated calls return the same object.
        ri.d_2 continuation = this.intercepted;
        if (continuation == null) {
            h_2 context = getContext();
            int i = ri.e_2.k;
            ri.e_2 interceptor = (ri.e_2) context.l(pk.b_2.v);
            if (interceptor != null) {
                w_2 dispatcher = (w_2) interceptor;
                continuation = new oj.f_2(dispatcher, this);
            } else {
                continuation = this;
            }
            this.intercepted = continuation;
        }
        return continuation;
    }

    @Override
    public void releaseIntercepted() {
        k_2 cancellable;
        ri.d_2<?> continuation = this.intercepted;
        // Only a wrapper built by intercepted needs releasing; a null or self reference skips
        // straight to resetting the field.
        if (!(continuation == null || continuation == this)) {
            h_2 context = getContext();
            int i = ri.e_2.k;
            ri.f_2 element = context.l(pk.b_2.v);
            lb.b_2.c(element);
            ri.e_2 interceptor = (ri.e_2) element;
            oj.f_2 dispatched = (oj.f_2) continuation;
            // Loops until the wrapper's state field no longer holds h8_2.b, then reads it; if that
            // state is a k_2, p is called on it.
            do {
                cancellable = null;
            } while (oj.f_2.x.get(dispatched) == h8_2.b);
            Object state = oj.f_2.x.get(dispatched);
            if (state instanceof k_2) {
                cancellable = (k_2) state;
            }
            if (cancellable != null) {
                cancellable.p();
            }
        }
        // Set even when nothing was wrapped, so any later read sees the marker rather than null.
        this.intercepted = b_2.q;
    }
}
