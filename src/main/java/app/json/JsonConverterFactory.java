/*
 * Supplies Retrofit with Gson-based converters. For each request or response Type, it asks the
 * shared Gson for a TypeAdapter. That adapter goes into a JsonRequestBodyConverter for outgoing
 * bodies or a GsonResponseBodyConverter for incoming ones, so both directions use the same Gson
 * settings.
 */
package app.json;

import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;

import app.converter.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class JsonConverterFactory extends Converter.Factory {
    /**
     * Shared by both converter kinds. Adapters are looked up on each factory call, and Gson's own
     * adapter cache decides whether one is reused.
     */
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // Parameter and method annotations are ignored, so a parameter is written only as its Gson
        // adapter for the declared type dictates.
        return new JsonRequestBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // The annotations and retrofit arguments are not used here.
        return new GsonResponseBodyConverter(this.gson, this.gson.getAdapter(TypeToken.get(type)));
    }
}
