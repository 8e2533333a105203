package app.encoding;

/** The encoders' name for firebase-encoders' ObjectEncoderContext, which encode() is given. */
public interface ObjectEncoderContext extends com.google.firebase.encoders.ObjectEncoderContext {
}
