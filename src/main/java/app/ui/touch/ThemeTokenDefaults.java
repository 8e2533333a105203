package app.ui.touch;

import app.settings.handler.e_2;

import app.util2.Lazy;

import app.util2.r8_2;

public abstract class ThemeTokenDefaults {
    /**
     * Both fields are set once, when this class is first initialised.
     */
    public static final Lazy surfaceToken = r8_2.e(e_2.I);
    public static final Lazy outlineToken = r8_2.e(e_2.J);
}
