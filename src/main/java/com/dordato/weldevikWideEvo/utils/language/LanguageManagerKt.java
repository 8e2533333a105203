/*
 * Provides three shorthand lookups into the shared LanguageManager: by key, by Android resource
 * id, and by resource id with format arguments. A resource id is turned into its entry name first,
 * so R.string.ok is looked up under "ok".
 */
package com.dordato.weldevikWideEvo.utils.language;

import android.content.Context;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageManagerKt {
    public static final String localized(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        return LanguageManager.Companion.getShared().localizedString(str);
    }

    public static final String localized(int i, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getResourceEntryName throws Resources.NotFoundException for an unknown id; here and in
        // the formatting overload that call sits outside any catch.
        String resourceEntryName = context.getResources().getResourceEntryName(i);
        LanguageManager shared = LanguageManager.Companion.getShared();
        Intrinsics.checkNotNull(resourceEntryName);
        return shared.localizedString(resourceEntryName);
    }

    public static final String localized(int i, Context context, Object... formatArgs) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(formatArgs, "formatArgs");
        String resourceEntryName = context.getResources().getResourceEntryName(i);
        try {
            LanguageManager shared = LanguageManager.Companion.getShared();
            Intrinsics.checkNotNull(resourceEntryName);
            String strLocalizedString = shared.localizedString(resourceEntryName);
            Object[] objArrCopyOf = Arrays.copyOf(formatArgs, formatArgs.length);
            String str = String.format(strLocalizedString, Arrays.copyOf(objArrCopyOf, objArrCopyOf.length));
            Intrinsics.checkNotNullExpressionValue(str, "format(this, *args)");
            return str;
        } catch (Exception e) {
            Intrinsics.checkNotNull(resourceEntryName);
            return resourceEntryName;
        }
    }
}
