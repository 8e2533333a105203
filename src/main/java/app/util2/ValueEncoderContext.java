/*
 * Writes one value for the current field to a delegate encoder chosen by type. setField stores the
 * field and its inline flag and clears the written mark. Then a single add call casts the delegate
 * to the class for that type and forwards the value. A second add before the next setField throws
 * EncodingException, so calls must alternate setField and add.
 */
package app.util2;

import app.encoding.FieldDescriptors;
import app.encoding.ObjectEncoderContext;
import app.encoding.ValueEncodingContext;
import app.fallback.FallbackEncoder;
import app.image.ImageEncoder;
import app.lens.LensEncoder;
import app.metric.MetricEncoder;
import com.google.android.gms.internal.mlkit_vision_face_bundled.m0_2;
import com.google.android.gms.internal.mlkit_vision_internal_vkp.lt;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

public final class ValueEncoderContext implements ValueEncodingContext {
  /**
   * Selects the delegate class: 0 CardTouchCallback, 1 LensEncoder, 2 m0_2, 3 lt, 4 ImageEncoder,
   * 5 MetricEncoder, and any other value FallbackEncoder. It must match the delegate's runtime
   * class, or add fails with ClassCastException.
   */
  public final int type;
  public final ObjectEncoderContext delegate;
  /**
   * True once a value has been written for currentField; setField clears it.
   */
  public boolean encoded;
  public boolean inline;
  /**
   * Null until setField runs; add passes it to the delegate as it is.
   */
  public FieldDescriptors currentField;
  public ValueEncoderContext(ObjectEncoderContext delegate, int type) {
    this.type = type;
    this.encoded = false;
    this.inline = false;
    this.delegate = delegate;
  }
  public final void setField(FieldDescriptors field, boolean inline) {
    // Every branch does the same reset, so this method behaves the same for any type.
    switch(type) {
      case 0: {
        encoded = false;
        currentField = field;
        this.inline = inline;
        return;
      }
      case 1: {
        encoded = false;
        currentField = field;
        this.inline = inline;
        return;
      }
      case 2: {
        encoded = false;
        currentField = field;
        this.inline = inline;
        return;
      }
      case 3: {
        encoded = false;
        currentField = field;
        this.inline = inline;
        return;
      }
      case 4: {
        encoded = false;
        currentField = field;
        this.inline = inline;
        return;
      }
      default: {
        encoded = false;
        currentField = field;
        this.inline = inline;
        return;
      }
    }
  }
  public final void markEncoded() {
    switch(type) {
      case 0: {
        // Every branch applies the same one-value-per-field rule.
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        return;
      }
      case 1: {
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        return;
      }
      case 2: {
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        return;
      }
      case 3: {
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        return;
      }
      case 4: {
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        return;
      }
      default: {
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        return;
      }
    }
  }
  @Override
  public final ValueEncodingContext add(String s) throws IOException {
    int type = this.type;
    ObjectEncoderContext delegate = this.delegate;
    switch(type) {
      case 0: {
        // The mark is set before the cast. If the cast fails, encoded stays true, and the next add
        // without setField throws EncodingException.
        markEncoded();
        CardTouchCallback cardTouchCallback = (CardTouchCallback) delegate;

        // Strings go through putString on most delegates; types 2 and 3 call g instead.
        cardTouchCallback.putString(currentField, s, inline);
        return this;
      }
      case 1: {
        markEncoded();
        LensEncoder lensEncoder = (LensEncoder) delegate;

        lensEncoder.putString(currentField, s, inline);
        return this;
      }
      case 2: {
        markEncoded();
        m0_2 faceEncoder = (m0_2) delegate;

        faceEncoder.g(currentField, s, inline);
        return this;
      }
      case 3: {
        markEncoded();
        lt protoEncoder = (lt) delegate;

        protoEncoder.g(currentField, s, inline);
        return this;
      }
      case 4: {
        markEncoded();
        ImageEncoder imageEncoder = (ImageEncoder) delegate;

        imageEncoder.putString(currentField, s, inline);
        return this;
      }
      case 5: {
        markEncoded();
        MetricEncoder metricEncoder = (MetricEncoder) delegate;

        metricEncoder.putString(currentField, s, inline);
        return this;
      }
      default: {
        // For types above 5, this repeats the markEncoded check inline before writing through
        // FallbackEncoder.
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        FallbackEncoder fallbackEncoder = (FallbackEncoder) delegate;

        fallbackEncoder.putString(currentField, s, inline);
        return this;
      }
    }
  }
  @Override
  public final ValueEncodingContext add(boolean z) throws IOException {
    int type = this.type;
    ObjectEncoderContext delegate = this.delegate;
    switch(type) {
      case 0: {
        markEncoded();
        CardTouchCallback cardTouchCallback = (CardTouchCallback) delegate;

        // Booleans are written as ints, true as 1 and false as 0, through putInt or, for types 2
        // and 3, through h.
        cardTouchCallback.putInt(currentField, z ? 1 : 0, inline);
        return this;
      }
      case 1: {
        markEncoded();
        LensEncoder lensEncoder = (LensEncoder) delegate;

        lensEncoder.putInt(currentField, z ? 1 : 0, inline);
        return this;
      }
      case 2: {
        markEncoded();
        m0_2 faceEncoder = (m0_2) delegate;

        faceEncoder.h(currentField, z ? 1 : 0, inline);
        return this;
      }
      case 3: {
        markEncoded();
        lt protoEncoder = (lt) delegate;

        protoEncoder.h(currentField, z ? 1 : 0, inline);
        return this;
      }
      case 4: {
        markEncoded();
        ImageEncoder imageEncoder = (ImageEncoder) delegate;

        imageEncoder.putInt(currentField, z ? 1 : 0, inline);
        return this;
      }
      case 5: {
        markEncoded();
        MetricEncoder metricEncoder = (MetricEncoder) delegate;

        metricEncoder.putInt(currentField, z ? 1 : 0, inline);
        return this;
      }
      default: {
        if(encoded) {
          throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        encoded = true;
        FallbackEncoder fallbackEncoder = (FallbackEncoder) delegate;

        // As in every branch, the value uses the inline flag from the last setField.
        fallbackEncoder.putInt(currentField, z ? 1 : 0, inline);
        return this;
      }
    }
  }
}
