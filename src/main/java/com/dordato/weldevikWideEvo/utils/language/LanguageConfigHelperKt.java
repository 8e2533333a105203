package com.dordato.weldevikWideEvo.utils.language;

import app.coroutines.internal.h0_2;

import kotlinx.coroutines.CoroutineScope;

import app.util2.g0_2;
import app.util2.y7_2;

/**
 * The scope field is static, so it is created once, when this class is initialised.
 */
public final class LanguageConfigHelperKt {
    // Coroutine scope used for the language file work
    static final CoroutineScope fileScope = y7_2.a(g0_2.a().c(h0_2.b));
}
