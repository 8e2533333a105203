/*
 * Keeps the app-wide localisation state: one shared instance holding a JSON dictionary of
 * translated strings, plus the choice of the device's language among the supported ones. Lookups
 * fall back to the key itself whenever the dictionary is unset or lacks the key, so callers get
 * the key rather than null. initWith delegates file preparation to LanguageConfigHelper, and
 * within this class the dictionary changes only through setLanguageDictionary.
 */
package com.dordato.weldevikWideEvo.utils.language;

import android.content.Context;

import com.elsadex.weldevikWideEvo.R;
import com.dordato.weldevikWideEvo.WeldevikWideEvoApplication;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.enums.EnumEntries;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import kotlin.LazyKt;

import kotlin.enums.EnumEntriesKt;


public final class LanguageManager {
    public static final String languagesDirName = "Languages";
    public static final Companion Companion = new Companion(null);
    private static final Lazy shared$delegate;
    /** The single instance, for Kotlin callers ({@code LanguageManager.shared}). */
    public static final LanguageManager shared;
    /**
     * Null until setLanguageDictionary is called; each lookup reads it afresh, so replacing it
     * changes later results immediately.
     */
    private JSONObject languageDictionary;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        public final LanguageManager getShared() {
            return (LanguageManager) LanguageManager.shared$delegate.getValue();
        }
    }

    static {
        shared$delegate = LazyKt.lazy(new Function0<LanguageManager>() {
            @Override
            public final LanguageManager invoke() {
                return LanguageManager.HOLDER.INSTANCE.getINSTANCE();
            }
        });
        // Reading the lazy value here resolves it during class initialisation, so shared and
        // getShared both return the single instance held by HOLDER.
        shared = (LanguageManager) shared$delegate.getValue();
    }

    public final String getDeviceLanguage() {
        Object obj;
        // Takes the language part of the default locale and finds the supported language with that
        // exact code; for example a "fr" device gives "fr", while an unsupported "sv" falls back
        // to DEFAULT's "en".
        String language = Locale.getDefault().getLanguage();
        Iterator<SupportedLanguage> it = SupportedLanguage.getEntries().iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((SupportedLanguage) obj).getCode(), language)) {
                break;
            }
        }
        SupportedLanguage supportedLanguage = (SupportedLanguage) obj;
        if (supportedLanguage == null) {
            return SupportedLanguage.DEFAULT.getCode();
        }
        if (supportedLanguage == SupportedLanguage.CHINESE) {
            // Chinese gets the script suffix from the resources appended to the language code
            WeldevikWideEvoApplication weldevikWideEvoApplication = WeldevikWideEvoApplication.instance;
            String string = weldevikWideEvoApplication.getString(R.string.chinese_locale_script);
            return language + "-" + string;
        }
        return supportedLanguage.getCode();
    }

    public final JSONObject getLanguageDictionary() {
        return this.languageDictionary;
    }

    public final String getLanguageSaveBasePath(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // This is the same directory that LanguageFileManager writes into, built from the files
        // directory and languagesDirName.
        String path = new File(context.getFilesDir(), languagesDirName).getPath();
        Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
        return path;
    }

    public final void initWith(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LanguageConfigHelper.INSTANCE.saveLanguageFilesToLocal(context);
    }

    public final String localizedString(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        JSONObject jSONObject = this.languageDictionary;
        // optString returns the fallback, here the key, when the key is absent, and a null
        // dictionary also yields the key, so "ok" comes back unchanged before any dictionary is
        // loaded.
        String strOptString = jSONObject != null ? jSONObject.optString(key, key) : null;
        return strOptString == null ? key : strOptString;
    }

    public final void setLanguageDictionary(JSONObject jSONObject) {
        this.languageDictionary = jSONObject;
    }

    public static final class HOLDER {
        public static final HOLDER INSTANCE = new HOLDER();
        /**
         * Created when HOLDER is first initialised, which the static block above triggers.
         */
        private static final LanguageManager instance = new LanguageManager();

        private HOLDER() {
        }

        public final LanguageManager getINSTANCE() {
            return instance;
        }
    }

    /**
     * Each code is compared exactly with the default locale's language code in getDeviceLanguage;
     * DEFAULT also serves as the fallback when no code matches.
     */
    public enum SupportedLanguage {
        DEFAULT("en"),
        JAPANESE("ja"),
        KOREAN("ko"),
        CHINESE("zh"),
        GERMAN("de"),
        SPANISH("es"),
        PORTUGUESE("pt"),
        FRENCH("fr"),
        ITALIAN("it");

        private final String code;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        SupportedLanguage(String str) {
            this.code = str;
        }

        public static EnumEntries<SupportedLanguage> getEntries() {
            return $ENTRIES;
        }

        public final String getCode() {
            return this.code;
        }
    }
}
