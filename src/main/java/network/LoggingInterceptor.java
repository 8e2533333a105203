package network;

import android.util.Log;

import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each API call of one client (method, URL, status and time taken) in non-production
 * builds. Header values (API keys, tokens) are never logged. The kind names the client:
 * 0 SNS, 1 backup, 2 settings.
 */
public final class LoggingInterceptor implements Interceptor {
    private static final String[] TAGS = {"SnsApi", "BackupApi", "SettingsApi"};

    private final int kind;

    public LoggingInterceptor(int kind) {
        this.kind = kind;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (ProductFlavor.Companion.isProduction()) {
            return chain.proceed(request);
        }
        String tag = kind >= 0 && kind < TAGS.length ? TAGS[kind] : "Api";
        long start = System.nanoTime();
        try {
            Response response = chain.proceed(request);
            long tookMs = (System.nanoTime() - start) / 1_000_000L;
            Log.d(tag, request.method() + " " + request.url() + " -> " + response.code() + " (" + tookMs + " ms)");
            return response;
        } catch (IOException e) {
            Log.d(tag, request.method() + " " + request.url() + " failed: " + e);
            throw e;
        }
    }
}
