/*
 * Maps each value passed to c into another source and subscribes this same object to it. Calls to
 * d, a and onError go straight to downstream. e and b pass this object, itself an AtomicReference,
 * to the vh.b_2 helpers.
 */
package app.flatmap;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.functions.Function;

import qh.j_2;
import qh.l_2;
import qh.m_2;
import qh.n_2;

import app.util2.Requires;
import app.util2.h0_2;

public final class FlatMapSubscriber extends AtomicReference implements n_2, j_2, sh.b_2 {
   public final n_2 downstream;
   public final Function mapper;

   public FlatMapSubscriber(n_2 downstream, Function mapper) {
      this.downstream = downstream;
      this.mapper = mapper;
   }

   @Override
   public final void e() {
      vh.b_2.a(this);
   }

   @Override
   public final void a() {
      this.downstream.a();
   }

   @Override
   public final void onError(Throwable error) {
      this.downstream.onError(error);
   }

   @Override
   public final void d(Object value) {
      this.downstream.d(value);
   }

   @Override
   public final void c(Object value) {
      // If the mapper throws or returns null, the error goes to h0_2.j and then
      // downstream.onError, and c returns without subscribing to anything.
      m_2 source;
      try {
         Object mapped = this.mapper.apply(value);
         Requires.requireNonNull(mapped, "The mapper returned a null Publisher");
         source = (m_2)mapped;
      } catch (Throwable error) {
         h0_2.j(error);
         this.downstream.onError(error);
         return;
      }

      ((l_2)source).f(this);
   }

   @Override
   public final void b(sh.b_2 subscription) {
      // The incoming subscription is handed to vh.b_2 together with this object, so e later works
      // on the same reference.
      vh.b_2.c(this, subscription);
   }
}
