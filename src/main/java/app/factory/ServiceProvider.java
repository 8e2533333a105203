/*
 * Acts as a table of thirty zero-argument Kotlin functions, one per public constant, with the
 * branch that invoke takes chosen by the integer type fixed at construction. Depending on the
 * type, invoke builds a regex, an executor or a JSON media type, returns objects kept in static
 * holder fields, builds Retrofit APIs or builders, creates UI fragments, or calls runTask and
 * returns Unit. createClient supplies the Retrofit builders, resolving the current environment and
 * configuring a fresh OkHttp client on each call. The API types instead take a builder from a
 * holder's lazy value and build from it. runTask has an effect only for type 23.
 */
package app.factory;

import analytics.AnalyticsLogStoreHolder;
import analytics.AnalyticsTrackerHolder;
import analytics.BluetoothEventHolder;
import analytics.PostHogTrackerHolder;

import api.BackupApi;
import api.SettingsApi;
import api.SnsApi;

import app.weldevik.favourite.ImageTransferState;

import app.bluetooth.service.CameraConnectionManager;
import app.bluetooth.service.SessionHolder;

import com.google.gson.Gson;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.BgSelectableFragment;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.ImageEditFilterFragment;
import com.dordato.weldevikWideEvo.ui.printHistory.fragments.TextDecorationFragment;
import com.dordato.weldevikWideEvo.utils.FirmwareAppUpdateStatus;

import editor.EditorHolder;

import app.environment.AppEnvironment;
import app.environment.EnvironmentResolver;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.util3.AppHelpers;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import app.json.JsonConverterFactory;

import logging.LoggingHolder;

import network.BackupRetrofitHolder;
import network.LoggingInterceptor;
import network.SettingsRetrofitHolder;
import network.SnsRetrofitHolder;

import kotlin.text.Regex;

import retrofit2.Retrofit;

import kotlin.Lazy;
import kotlin.Unit;

import com.posthog.internal.PostHogThreadFactory;

public final class ServiceProvider extends Lambda implements Function0 {

    /**
     * Type 0: each invoke builds a new Regex for '#' plus 6 to 8 hex digits; the pattern has no
     * end anchor.
     */
    public static final ServiceProvider hexColorPattern = new ServiceProvider(0);

    /**
     * Type 1: each invoke creates a new single-thread scheduled executor whose threads come from a
     * PostHogThreadFactory named "PostHogReplayThread".
     */
    public static final ServiceProvider replayExecutor = new ServiceProvider(1);

    /**
     * Type 2: the JSON media type with UTF-8 charset, or null if parsing throws.
     */
    public static final ServiceProvider jsonMediaType = new ServiceProvider(2);

    /**
     * Types 3 to 6 return static fields of holder classes in the analytics package rather than
     * creating anything.
     */
    public static final ServiceProvider localStore = new ServiceProvider(3);

    public static final ServiceProvider networkStore = new ServiceProvider(4);

    public static final ServiceProvider sessionStore = new ServiceProvider(5);

    public static final ServiceProvider accountStore = new ServiceProvider(6);

    /**
     * Type 7 builds a SnsApi from the builder held by SnsRetrofitHolder.lazy; types 9 and 11 do
     * the same for BackupApi and SettingsApi with their own holders.
     */
    public static final ServiceProvider authApi = new ServiceProvider(7);

    /**
     * Types 8, 10 and 12 return a new Retrofit builder from createClient for the SNS, backup and
     * settings URLs respectively.
     */
    public static final ServiceProvider authClient = new ServiceProvider(8);

    public static final ServiceProvider deviceApi = new ServiceProvider(9);

    public static final ServiceProvider deviceClient = new ServiceProvider(10);

    public static final ServiceProvider printApi = new ServiceProvider(11);

    public static final ServiceProvider printClient = new ServiceProvider(12);

    /**
     * Types 13, 15 and 16 return the single instances kept by the session, editor and logging
     * holders.
     */
    public static final ServiceProvider videoProcessor = new ServiceProvider(13);

    /**
     * Types 14, 17 to 22, 26 and 29 call runTask, which does nothing for them, and return Unit.
     */
    public static final ServiceProvider taskRunner = new ServiceProvider(14);

    public static final ServiceProvider editorHolder = new ServiceProvider(15);

    public static final ServiceProvider loggingHolder = new ServiceProvider(16);

    public static final ServiceProvider startupTask = new ServiceProvider(17);

    public static final ServiceProvider refreshTask = new ServiceProvider(18);

    public static final ServiceProvider cleanupTask = new ServiceProvider(19);

    public static final ServiceProvider trackingTask = new ServiceProvider(20);

    public static final ServiceProvider uploadTask = new ServiceProvider(21);

    public static final ServiceProvider reportTask = new ServiceProvider(22);

    /**
     * Type 23 is the one task type with an effect: invoking it marks the firmware check as
     * completed in AppHelpers.
     */
    public static final ServiceProvider backupTask = new ServiceProvider(23);

    /**
     * Types 24 and 27 each return a new ImageEditFilterFragment, 25 a new BgSelectableFragment and
     * 28 a new TextDecorationFragment.
     */
    public static final ServiceProvider imageEditFragment = new ServiceProvider(24);

    public static final ServiceProvider bgSelectableFragment = new ServiceProvider(25);

    public static final ServiceProvider pendingTask = new ServiceProvider(26);

    public static final ServiceProvider imageEditFilterFragment = new ServiceProvider(27);

    public static final ServiceProvider textDecorationFragment = new ServiceProvider(28);

    public static final ServiceProvider defaultTask = new ServiceProvider(29);


    /**
     * Fixed per instance; every switch in this class branches on it, and a value with no case of
     * its own falls to that switch's default.
     */
    public final int type;

    public ServiceProvider(int type) {
        // The argument is the function arity passed to Kotlin's Lambda, 0 to match Function0.
        super(0);
        this.type = type;
    }

    /**
     * Returns a new builder on every call, each with its own HTTP client and Gson converter. Type
     * 8 targets the SNS URL with 90-second timeouts, type 10 the backup URL with 180-second
     * timeouts. Every other type, including 12, uses the settings URL with 90-second timeouts.
     */
    public final Retrofit.Builder createClient() {
        switch (this.type) {
            case 8: {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
                clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
                // Each branch passes a different constructor argument to LoggingInterceptor: 0
                // here, 1 for backup, 2 for the default.
                clientBuilder.interceptors().add(new LoggingInterceptor(0));
                AppEnvironment.Companion.getClass();
                // The environment is resolved on every call, so the base URL reflects the
                // environment active when the builder is made.
                final AppEnvironment resolve = EnvironmentResolver.resolve();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(resolve.snsUrl);
                retrofitBuilder.addConverterFactory(new JsonConverterFactory(new Gson()));
                // The OkHttp client is built from the configured builder, so the timeouts and
                // interceptor above must be set before this line.
                retrofitBuilder.client(new OkHttpClient(clientBuilder));
                return retrofitBuilder;
            }
            case 10: {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                Lazy backupLazy = BackupRetrofitHolder.lazy;
                clientBuilder.readTimeout(180L, TimeUnit.SECONDS);
                clientBuilder.connectTimeout(180L, TimeUnit.SECONDS);
                clientBuilder.interceptors().add(new LoggingInterceptor(1));
                AppEnvironment.Companion.getClass();
                final AppEnvironment resolve = EnvironmentResolver.resolve();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(resolve.backupUrl);
                retrofitBuilder.addConverterFactory(new JsonConverterFactory(new Gson()));
                retrofitBuilder.client(new OkHttpClient(clientBuilder));
                return retrofitBuilder;
            }
            default: {
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
                clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
                clientBuilder.interceptors().add(new LoggingInterceptor(2));
                AppEnvironment.Companion.getClass();
                final AppEnvironment resolve = EnvironmentResolver.resolve();
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(resolve.settingsUrl);
                retrofitBuilder.addConverterFactory(new JsonConverterFactory(new Gson()));
                retrofitBuilder.client(new OkHttpClient(clientBuilder));
                return retrofitBuilder;
            }
        }
    }

    @Override
    public final Object invoke() {
        final Unit unit = Unit.INSTANCE;
        // Case order in this switch does not matter; each type has at most one case, and unlisted
        // types reach the default.
        switch (this.type) {
            case 0: {
                return new Regex("^#[0-9a-fA-F]{6,8}");
            }
            case 1: {
                return Executors.newSingleThreadScheduledExecutor(new PostHogThreadFactory("PostHogReplayThread"));
            }
            case 2: {
                MediaType mediaType = null;
                try {
                    mediaType = MediaType.parse("application/json; charset=utf-8");
                } catch (Throwable e) {
                    // an unparsable media type yields null
                }
                return mediaType;
            }
            case 3: {
                return AnalyticsLogStoreHolder.store;
            }
            case 4: {
                return AnalyticsTrackerHolder.tracker;
            }
            case 5: {
                return BluetoothEventHolder.events;
            }
            case 6: {
                return PostHogTrackerHolder.postHog;
            }
            case 7: {
                // Kotlin's Lazy initialises on first getValue, but build and create run on every
                // invoke, so each call returns a new Retrofit instance and API proxy.
                Object value = SnsRetrofitHolder.lazy.getValue();
                return (SnsApi) ((Retrofit.Builder) value).build().create(SnsApi.class);
            }
            case 8: {
                // Delegates to createClient, which picks the URL and timeouts by the same type.
                return this.createClient();
            }
            case 9: {
                Object value = BackupRetrofitHolder.lazy.getValue();
                return (BackupApi) ((Retrofit.Builder) value).build().create(BackupApi.class);
            }
            case 10: {
                return this.createClient();
            }
            case 11: {
                Object value = SettingsRetrofitHolder.lazy.getValue();
                return (SettingsApi) ((Retrofit.Builder) value).build().create(SettingsApi.class);
            }
            case 12: {
                return this.createClient();
            }
            case 15: {
                return EditorHolder.instance;
            }
            case 13: {
                return SessionHolder.INSTANCE;
            }
            case 16: {
                return LoggingHolder.instance;
            }
            case 23: {
                this.runTask();
                return unit;
            }
            case 18: {
                this.runTask();
                return unit;
            }
            case 14: {
                this.runTask();
                return unit;
            }
            case 17: {
                this.runTask();
                return unit;
            }
            case 27: {
                ImageEditFilterFragment fragment;
                // Only type 27 reaches this inner switch, so its default branch runs; both
                // branches construct the same fragment class.
                switch (this.type) {
                    case 24: {
                        fragment = new ImageEditFilterFragment();
                        break;
                    }
                    default: {
                        fragment = new ImageEditFilterFragment();
                        break;
                    }
                }
                return fragment;
            }
            case 25: {
                return new BgSelectableFragment();
            }
            case 20: {
                this.runTask();
                return unit;
            }
            case 21: {
                this.runTask();
                return unit;
            }
            case 28: {
                return new TextDecorationFragment();
            }
            case 24: {
                ImageEditFilterFragment fragment;
                // Here the type is 24, so the first inner branch runs.
                switch (this.type) {
                    case 24: {
                        fragment = new ImageEditFilterFragment();
                        break;
                    }
                    default: {
                        fragment = new ImageEditFilterFragment();
                        break;
                    }
                }
                return fragment;
            }
            case 19: {
                this.runTask();
                return unit;
            }
            case 22: {
                this.runTask();
                return unit;
            }
            // Reached by types 26 and 29 and by any type value outside 0 to 29.
            default: {
                this.runTask();
                return unit;
            }
        }
    }

    /**
     * Only type 23 acts; every other type returns at once. It is public, so calling it directly on
     * a type-23 instance has the same effect as invoke.
     */
    public final void runTask() {
        switch (this.type) {
            case 23: {
                // reading the queue makes sure the connection manager is initialised
                ImageTransferState queue = CameraConnectionManager.bleCommandQueue;
                // Sets the status on each call; repeated invokes set FIRMWARE_CHECK_COMPLETED
                // again.
                AppHelpers.Companion.setAppUpdateStatus(FirmwareAppUpdateStatus.FIRMWARE_CHECK_COMPLETED);
                return;
            }
        }
    }
}
