package network;

import app.factory.ServiceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The Retrofit builder for the settings API, made on first use. */
public final class SettingsRetrofitHolder {
    public static final Lazy lazy = LazyKt.lazy(ServiceProvider.printClient);

    private SettingsRetrofitHolder() {
    }
}
