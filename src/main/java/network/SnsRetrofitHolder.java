package network;

import app.factory.ServiceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The Retrofit builder for the SNS API, made on first use. */
public final class SnsRetrofitHolder {
    public static final Lazy lazy = LazyKt.lazy(ServiceProvider.authClient);

    private SnsRetrofitHolder() {
    }
}
