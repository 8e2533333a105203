// Stand-in for ML Kit image labeling (not served here): makes labeler clients: one task per options, their executor, and the usage logger.
package labelerfactory;

import android.util.Log;

import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import java.util.concurrent.Executor;

import eventpayload.EventPayload;
import labeling.LabelerOptions;
import mlcommon.LabelerTask;
import mlkitlogging.EventName;

public class ImageLabelerFactory {

    /** Writes usage events to logcat; nothing is sent anywhere. */
    public static final class UsageLogger {
        public long timestamp() {
            return System.currentTimeMillis();
        }

        public void log(EventPayload payload, EventName eventName, long timestamp) {
            Log.d("MLKit", eventName + " at " + timestamp + " (" + payload.builder.labelerType + ")");
        }
    }

    /** The executor labelers run on. */
    public static final class ExecutorHolder {
        public final Provider<Executor> provider;

        public ExecutorHolder(Provider<Executor> provider) {
            this.provider = provider;
        }
    }

    public final UsageLogger logger = new UsageLogger();
    public final LazyInstanceMap<LabelerOptions, LabelerTask> taskPool = new LazyInstanceMap<LabelerOptions, LabelerTask>() {
        @Override
        protected LabelerTask create(LabelerOptions options) {
            return new LabelerTask(options);
        }
    };
    public final ExecutorHolder executorSelector;

    public ImageLabelerFactory(Provider<Executor> executorProvider) {
        this.executorSelector = new ExecutorHolder(executorProvider);
    }
}
