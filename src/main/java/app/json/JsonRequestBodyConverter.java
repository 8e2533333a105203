/*
 * Writes one request object as JSON through a Gson TypeAdapter into an in-memory okio Buffer. The
 * bytes then go to OkHttp as an application/json RequestBody encoded in UTF-8. The factory creates
 * one converter per declared parameter type.
 */
package app.json;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import com.google.gson.stream.JsonWriter;

public final class JsonRequestBodyConverter implements Converter {

    public static final MediaType JSON_MEDIA_TYPE;


    public static final Charset UTF_8;
    public final Gson gson;
    public final TypeAdapter adapter;

    static {
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
        UTF_8 = Charset.forName("UTF-8");
    }

    public JsonRequestBodyConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public final Object convert(Object payload) throws IOException {
        Buffer buffer = new Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // newJsonWriter applies this Gson instance's settings, such as null serialization and HTML
        // escaping, to the output.
        JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
        this.adapter.write(jsonWriter, payload);
        // Closing the JsonWriter closes the OutputStreamWriter, which pushes its buffered
        // characters into the Buffer. Reading the ByteString before this step would miss text that
        // is still buffered.
        jsonWriter.close();
        return RequestBody.create(JSON_MEDIA_TYPE, buffer.readByteString());
    }
}
