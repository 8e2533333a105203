package app.ui.touch;

import app.settings.handler.e_2;

import app.util2.Lazy;

import app.util2.r8_2;

public final class ThemeTokens {
    /**
     * r8_2.e runs once per field, when this class is first initialised.
     */
    public static final Lazy primaryToken = r8_2.e(e_2.G);
    public static final Lazy secondaryToken = r8_2.e(e_2.H);
    public static final Lazy tertiaryToken = r8_2.e(e_2.F);
}
