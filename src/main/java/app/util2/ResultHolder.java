/*
 * Immutable snapshot copied from a builder. The constructor casts the builder's fields a through g
 * into timestamp, payload, source, width, height, quality and flags, so a field of the wrong type
 * fails with ClassCastException.
 */
package app.util2;

public final class ResultHolder {
  public final PayloadHolder payload;
  public final Long timestamp;
  public final Source source;
  public final Integer width;
  public final Integer height;
  public final Integer quality;
  public final Integer flags;
  public ResultHolder(androidx.appcompat.widget.w3_2 builder) {
    timestamp = (Long) builder.a;
    payload = (PayloadHolder) builder.b;
    source = (Source) builder.c;
    width = (Integer) builder.d;
    height = (Integer) builder.e;
    quality = (Integer) builder.f;
    flags = (Integer) builder.g;
  }
}
