/*
 * Hands the object passed to a on to AppReviewHelper.onReviewFlowFinished; get is not supported
 * and always throws IllegalStateException.
 */
package com.dordato.weldevikWideEvo.utils;

import e7.c_2;
import e7.g_2;

import s8.m_2;

public final class AppReviewCallback implements c_2, m_2 {
    @Override
    public void a(final g_2 reviewInfo) {
            AppReviewHelper.onReviewFlowFinished(reviewInfo);
    }

    // Not supported by this callback.
    @Override
    public Object get() {
        throw new IllegalStateException();
    }
}
