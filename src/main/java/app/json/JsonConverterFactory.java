package app.json;

import app.reflect.ClassTypeToken;

import com.google.gson.Gson;

import app.converter.GsonResponseBodyConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.retrofit.ConverterFactory;
import app.retrofit.Converter;
import app.retrofit.Retrofit;

public final class JsonConverterFactory extends ConverterFactory {
    public final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override // app.retrofit.ConverterFactory
    public final Converter responseConverter(Type type) {
        // Builds a JsonRequestBodyConverter, which writes values of the given type out as a UTF-8
        // JSON request body using this Gson.
        return new JsonRequestBodyConverter(this.gson, this.gson.getAdapter(new ClassTypeToken(type)));
    }

    @Override // app.retrofit.ConverterFactory
    public final Converter requestConverter(Type type, Annotation[] annotationArr, Retrofit retrofit) {
        // The 7 is handed to GsonResponseBodyConverter unchanged; the annotations and retrofit
        // arguments are not used here.
        return new GsonResponseBodyConverter(this.gson, 7, this.gson.getAdapter(new ClassTypeToken(type)));
    }
}
