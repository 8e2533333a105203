package app.ui.touch;

import java.lang.reflect.Field;

import app.settings.handler.WindowSpy;

import kotlin.Lazy;

import kotlin.LazyKt;

public final class ThemeTokens {
    /**
     * LazyKt.lazy runs once per field, when this class is first initialised.
     */
    // android.view.WindowManagerGlobal, its mViews field and the WindowCallbackWrapper class.
    @SuppressWarnings("unchecked")
    public static final Lazy<Class<?>> primaryToken = LazyKt.lazy((kotlin.jvm.functions.Function0) WindowSpy.SPY_15);
    @SuppressWarnings("unchecked")
    public static final Lazy<Field> secondaryToken = LazyKt.lazy((kotlin.jvm.functions.Function0) WindowSpy.SPY_14);
    @SuppressWarnings("unchecked")
    public static final Lazy<Class<?>> tertiaryToken = LazyKt.lazy((kotlin.jvm.functions.Function0) WindowSpy.SPY_13);
    /** WindowManagerGlobal.getInstance(), or null when it cannot be reached. */
    public static final Lazy<Object> windowManagerInstance = LazyKt.lazy((kotlin.jvm.functions.Function0) WindowSpy.SPY_16);
}
