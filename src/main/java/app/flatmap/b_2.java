/*
 * Each call to g builds a new FlatMapSubscriber from the stored mapper, gives it to downstream and
 * then subscribes it to the stored source.
 */
package app.flatmap;

import db.MapperFunction;

import io.reactivex.functions.Function;

import qh.Source;
import qh.SubscribableSource;
import qh.l_2;
import qh.n_2;

import sources.SourceProvider;

public final class b_2 extends l_2 {
   public final Function mapper;
   public final Source source;

   public b_2(SourceProvider source, MapperFunction mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   public final void g(n_2 downstream) {
      FlatMapSubscriber parent = new FlatMapSubscriber(downstream, this.mapper);
      // Downstream gets the parent before the source is subscribed, so it already holds the parent
      // before anything from the source can reach it.
      downstream.b(parent);
      ((SubscribableSource)this.source).subscribe(parent);
   }
}
