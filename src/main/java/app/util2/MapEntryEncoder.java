/*
 * Encodes a Map.Entry as two fields, writing its key and then its value into the
 * ObjectEncoderContext under the KEY and VALUE descriptors of CardTouchCallback.
 */
package app.util2;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;
import encoders.Encoder;
import encoders.ObjectEncoderContext;

public final class MapEntryEncoder implements Encoder {

    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // An obj that is not a Map.Entry fails here with ClassCastException.
        Map.Entry entry = (Map.Entry) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        Charset charset = CardTouchCallback.CHARSET;
        objectEncoderContext.a(CardTouchCallback.KEY, entry.getKey());
        objectEncoderContext.a(CardTouchCallback.VALUE, entry.getValue());
    }
}
