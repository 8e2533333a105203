package app.encoding;

/**
 * The encoders' name for firebase-encoders' ObjectEncoder: implementers override the erased
 * encode(Object value, Object context), the context being an ObjectEncoderContext.
 */
@SuppressWarnings("rawtypes")
public interface Encoder extends com.google.firebase.encoders.ObjectEncoder {
}
