/*
 * Sends log events through one of two transports chosen by config.c. The constructor obtains a
 * transport factory for j5.a_2.e. It always creates the default transport, but creates the JSON
 * transport only when that backend lists "json". Before sending, encodeLogEvent prepares the
 * event's builder and then serializes the request. When config.c is 0 it produces UTF-8 JSON;
 * otherwise it produces bytes from the encoder registered for r7_2. Because jsonTransport may
 * remain null, a JSON-mode event can be dropped without an error.
 */
package app.util2;

import android.content.Context;

import com.google.firebase.encoders.EncodingException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import app.util2.ab_2;
import app.util2.g_2;
import app.util2.h_2;
import app.util2.i_2;
import app.util2.j_2;
import app.util2.r7_2;
import app.util2.s9_2;
import app.util2.sa_2;
import app.util2.ta_2;
import app.util2.u9_2;

public final class LogEventTransport implements ta_2 {
  public final sa_2 config;
  public final v9.n_2 defaultTransport;
  public v9.n_2 jsonTransport;

  public LogEventTransport(Context context, sa_2 config) {
    this.config = config;
    j5.a_2 cct = j5.a_2.e;
    // l5.t_2.b must receive the context before l5.t_2.a() is used on the next line.
    l5.t_2.b(context);
    l5.q transportFactory = l5.t_2.a().c(cct);
    if (cct . d. contains (  new i5.c_2 ("json") )   ) {
      this.jsonTransport =
          new v9.n_2(
              new r6.u_2(
                  transportFactory, 2));
    }
    this.defaultTransport =
        new v9.n_2(
            new r6.u_2(
                transportFactory, 3));
  }

  public static i5.a_2 encodeLogEvent(sa_2 config, hc.a_2 event) {
    s9_2 builder = (s9_2) event.s ;

    // Records in the builder whether this event takes the JSON path. The flag must be set before
    // the builder is wrapped into event.r.
    boolean isJson = config.c==0;
    builder.h = isJson;

    builder.f = false;
    ((j_2) event.r ). a = new u9_2(builder);
    byte[] bytes;
    try {
      ab_2.p();
      bd.f_2 encoderConfig = bd.f_2.x;
      if (config.c==0) {
        r7_2 logRequest = new r7_2((j_2) event.r);
        oa.d_2 jsonBuilder = new oa.d_2();
        encoderConfig.h(jsonBuilder);
        jsonBuilder.d = true;
        bytes = jsonBuilder.b().l(logRequest).getBytes("utf-8");
      } else {
        r7_2 logRequest = new r7_2((j_2) event.r);
        i_2 protoBuilder = new i_2();
        encoderConfig.h(protoBuilder);
        // Takes the encoder maps as new HashMaps so the context works from its own copies.
        HashMap objectEncoders = new HashMap<>(protoBuilder.a);
        HashMap valueEncoders = new HashMap<>(protoBuilder.b);
        h_2 fallbackEncoder = protoBuilder.c;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
          g_2 encoderContext = new g_2(stream, objectEncoders, valueEncoders, fallbackEncoder);
          ma.a_2 encoder = (ma.c_2) objectEncoders.get(r7_2.class);
          // A missing encoder for r7_2 fails with EncodingException rather than producing empty
          // bytes.
          if (encoder == null) {
            throw new EncodingException("No encoder for ".concat(String.valueOf(r7_2.class)));
          }
          encoder.a(logRequest, encoderContext);
        } catch (IOException ex) {
          // Encoding errors are ignored; whatever was written so far is sent.
        }
        bytes = stream.toByteArray();
      }
    } catch (UnsupportedEncodingException ex) {
      throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", ex);
    }
    return i5.a_2.b(bytes);

  }


  @Override
  public void a(hc.a_2 event) {
    if (config.c==0) {
      // In JSON mode without a JSON transport, the event is neither encoded nor sent.
      if (jsonTransport != null) {
        ((l5.r_2) jsonTransport.get()).b(encodeLogEvent(config, event));
      }
    } else {
      ((l5.r_2) defaultTransport.get()).b(encodeLogEvent(config, event));
    }
  }
}
