package network;

import app.factory.ServiceProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The Retrofit builder for the backup API, made on first use. */
public final class BackupRetrofitHolder {
    public static final Lazy lazy = LazyKt.lazy(ServiceProvider.deviceClient);

    private BackupRetrofitHolder() {
    }
}
