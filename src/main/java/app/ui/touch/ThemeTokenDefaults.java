package app.ui.touch;

import java.lang.reflect.Field;

import app.settings.handler.WindowSpy;

import kotlin.Lazy;

import kotlin.LazyKt;

public abstract class ThemeTokenDefaults {
    /**
     * Both fields are set once, when this class is first initialised.
     */
    // DecorView's mWindow field and the com.android.internal.policy.DecorView class.
    @SuppressWarnings("unchecked")
    public static final Lazy<Field> surfaceToken = LazyKt.lazy((kotlin.jvm.functions.Function0) WindowSpy.SPY_18);
    @SuppressWarnings("unchecked")
    public static final Lazy<Class<?>> outlineToken = LazyKt.lazy((kotlin.jvm.functions.Function0) WindowSpy.SPY_17);
}
