/*
 * Loads the effect list bundled as the asset filters/filtersList.json into EffectModel objects.
 * getEffectListFromJson opens the asset through getJSonArrayFromJson, which reads the whole file
 * as UTF-8 text and parses it as one JSON array. Each array element then fills a new EffectModel
 * through setValue, and DrawableUtil turns the element's filterIcon name into a drawable id.
 * Checked I/O and JSON errors leave getEffectListFromJson without a throws clause by way of
 * sneakyThrow. The singleton INSTANCE holds no state.
 */
package com.dordato.weldevikWideEvo.utils;

import android.content.Context;

import com.dordato.weldevikWideEvo.models.EffectModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util2.RxUtils;

import app.lens.ClassUtil;

public final class JSonUtil {
    public static final JSonUtil INSTANCE = new JSonUtil();

    private JSonUtil() {
    }

    private final JSONArray getJSonArrayFromJson(Context context, String fileName) throws IOException, JSONException {
        InputStream inputStream = context.getAssets().open(fileName);
        Intrinsics.checkNotNullExpressionValue(inputStream, "open(...)");
        InputStreamReader reader = new InputStreamReader(inputStream, kotlin.text.Charsets.UTF_8);
        BufferedReader reader2;
        // A reader that is already a BufferedReader is used as is; any other reader is wrapped
        // with an 8192-character buffer.
        if ((Object) reader instanceof BufferedReader) {
            reader2 = (BufferedReader) (Object) reader;
        } else
            reader2 = new BufferedReader(reader, 8192);
        String jsonContent;
        // The reader goes to closeFinally on both paths: with the thrown error before that error
        // is rethrown, or with null after a successful read.
        try {
            jsonContent = RxUtils.readAll(reader2);
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                ClassUtil.closeFinally(reader2, th);
            }
        }
        ClassUtil.closeFinally(reader2, null);
        // Parsing happens only after the reader has been handed to closeFinally; text whose top
        // level is not a JSON array makes org.json throw JSONException.
        return new JSONArray(jsonContent);

    }

    public final ArrayList<EffectModel> getEffectListFromJson(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "context");

            ArrayList<EffectModel> effectList = new ArrayList<>();
            JSONArray jsonArray = getJSonArrayFromJson(context, "filters/filtersList.json");

            int length = jsonArray.length();
            // The list keeps the array's order, so index i of the result comes from element i of
            // the file.
            for (int i = 0; i < length; i++) {
                EffectModel tempObj = new EffectModel();

                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(...)");
                tempObj.setValue(jsonObject);

                DrawableUtil drawableUtil = DrawableUtil.INSTANCE;
                // A missing filterIcon key makes getString throw JSONException, which aborts the
                // whole list rather than skipping that element.
                String string = jsonArray.getJSONObject(i).getString("filterIcon");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                tempObj.setFilterIconId(drawableUtil.getDrawableIdFromName(context, string));

                effectList.add(tempObj);
            }
            return effectList;
        } catch (Throwable thrown) {
            // Catching Throwable here lets IOException and JSONException pass upward unchanged
            // without a throws clause on this method.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so no cast check runs and the same throwable object is thrown;
        // the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
