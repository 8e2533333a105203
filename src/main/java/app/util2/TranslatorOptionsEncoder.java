package app.util2;

import java.util.Objects;


/**
 * Describes the translator language pair for the encoder.
 */
public final class TranslatorOptionsEncoder implements ma.c_2 {
  @Override
  public void a(Object value , Object context) {
    Objects.requireNonNull(value);
    throw null;
  }

  public static final TranslatorOptionsEncoder INSTANCE = new TranslatorOptionsEncoder();

  // Field descriptors and their tag numbers
  static {
    // Tags are sourceLanguage 1 and targetLanguage 2. The final r.e_2.j attaches tag 2 to
    // targetLanguage.
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 sourceLanguageField = ma.b_2.a("sourceLanguage");
    f.i_2 sourceLanguageTag = new f.i_2(4);
    sourceLanguageTag.q = 1;
    com.google.android.gms.internal.mlkit_vision_internal_vkp.u7 targetLanguageField = r.e_2.e(sourceLanguageTag, sourceLanguageField, "targetLanguage");
    f.i_2 targetLanguageTag = new f.i_2(4);
    targetLanguageTag.q = 2;
    r.e_2.j(targetLanguageTag, targetLanguageField);
  }
}
