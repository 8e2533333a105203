package com.dordato.weldevikWideEvo.utils.language;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * The scope field is static, so it is created once, when this class is initialised.
 */
public final class LanguageConfigHelperKt {
    // Coroutine scope used for the language file work
    static final CoroutineScope fileScope = CoroutineScopeKt.CoroutineScope(JobKt.Job(null).plus(Dispatchers.getIO()));
}
