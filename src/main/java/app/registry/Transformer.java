/*
 * Declares one operation that takes a Resource and a Context2 and returns a Resource.
 */
package app.registry;

import c2.Context2;

import e2.Resource;

public interface Transformer {
    Resource apply(Resource input, Context2 context);
}
