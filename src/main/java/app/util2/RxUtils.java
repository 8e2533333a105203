/*
 * Static helpers that share no state, so any call order works. They check nulls for RxJava and
 * injection code, convert or wait on time with Kotlin coroutines, and route a restore response
 * either to an import job or to an error code. They also read a whole Reader and search a sorted
 * directory.
 */
package app.util2;

import app.bytes.IndexedArray;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.DefaultExecutorKt;
import kotlinx.coroutines.Delay;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.ContinuationInterceptor;
import io.reactivex.internal.util.ExceptionHelper;
import app.printing.jobs.RestoreViewModel;
import app.printing.jobs.SnsImportJob;
import app.printing.jobs.ViewModelHolder;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;
import com.dordato.weldevikWideEvo.api.data.responsemodel.RestoreData;
import com.dordato.weldevikWideEvo.api.data.responsemodel.RestoreResponseModel;
import com.dordato.weldevikWideEvo.utils.AppErrorCodes;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.io.Reader;
import java.io.StringWriter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import scheduler.SchedulerCallable;

public abstract class RxUtils {
  public static Scheduler createScheduler(SchedulerCallable callable) {
    try {
      // Any failure here, including the NullPointerException from the null check below, goes
      // through ExceptionHelper.wrapOrThrow. Runtime exceptions are rethrown as they are and
      // checked ones come back wrapped.
      Scheduler scheduler = (Scheduler) callable.call();
      ObjectHelper.requireNonNull(scheduler, "Scheduler Callable result can't be null");
      return scheduler;
    } catch (Throwable ex) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }
  public static void checkComponentResult(Object object) {
    if(object == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
  }
  public static void checkProvidesResult(Object object) {
    if(object == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
  }
  public static final long convertDuration(long duration, DurationUnit sourceUnit, DurationUnit targetUnit) {
    Intrinsics.checkNotNullParameter(sourceUnit, "sourceUnit");
    Intrinsics.checkNotNullParameter(targetUnit, "targetUnit");
    // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE;
    // for example, 1500 milliseconds converted to seconds gives 1.
    return DurationUnitKt.toTimeUnit(targetUnit).convert(duration, DurationUnitKt.toTimeUnit(sourceUnit));
  }
  public static final Object delay(long timeMillis, Continuation continuation) {
    Unit unit = Unit.INSTANCE;
    // A zero or negative delay finishes without suspending.
    if(timeMillis <= 0L) {
      return unit;
    }
    CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(CoroutineUtils.intercepted(continuation), 1);
    // Binding the continuation to the caller's job lets cancellation end the wait.
    cancellableContinuationImpl.initCancellability();
    // Long.MAX_VALUE schedules no resume, so the coroutine stays suspended until it is cancelled.
    if(timeMillis < Long.MAX_VALUE) {
      // Uses the dispatcher's own delay support when it provides one.
      CoroutineContext.Element element = cancellableContinuationImpl.getContext().get(ContinuationInterceptor.Key);
      Delay delay = element instanceof Delay ? (Delay) element : null;
      if(delay == null) {
        delay = DefaultExecutorKt.getDefaultDelay();
      }
      delay.scheduleResumeAfterDelay(timeMillis, cancellableContinuationImpl);
    }
    Object result = cancellableContinuationImpl.getResult();
    // COROUTINE_SUSPENDED tells the caller to suspend. Any other result means the continuation
    // already completed, so Unit is returned.
    if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return unit;
  }
  public static void handleRestoreResponse(ViewModelHolder holder, RestoreResponseModel response, int flags) {
    RestoreData data = null;
    // Bit 2 of flags discards the response, so the error branch runs even when a response was
    // passed; flags 2 with a full response still posts the error code.
    if((flags & 2) != 0) {
      response = null;
    }
    if(response != null) {
      holder.getClass();
      data = response.getData();
    }
    RestoreViewModel restoreViewModel = holder.viewModel;
    // With data present, the metadata file URL, directory URL and SAS token go into an
    // SnsImportJob launched in the view model's coroutine scope. A missing response or missing
    // data posts SERVER_COMMUNICATION_ERROR to resultLiveData instead.
    if(data != null) {
      String metaDataFile = response.getData().getMetaDataFileUrl();
      String Url = response.getData().getDirectoryUrl();
      String sasToken = response.getData().getSasToken();
      CoroutineUtils.launch(restoreViewModel.coroutineScope, new SnsImportJob(metaDataFile, restoreViewModel, Url, sasToken));
    }
    else {
      restoreViewModel.resultLiveData.postValue(AppErrorCodes.SERVER_COMMUNICATION_ERROR.getValue());
    }
  }
  public static void reportError(Throwable error) {
    // A null error becomes a NullPointerException. The six listed types pass unchanged, and
    // anything else, such as an IOException, is wrapped in UndeliverableException.
    if(error == null) {
      error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
    }
    else {
      if(!(error instanceof OnErrorNotImplementedException || error instanceof MissingBackpressureException || error instanceof IllegalStateException || error instanceof NullPointerException || error instanceof IllegalArgumentException || error instanceof CompositeException)) {
        error = new UndeliverableException(error);
      }
    }
    // The error is printed and handed to the current thread's uncaught exception handler rather
    // than thrown to the caller.
    error.printStackTrace();
    Thread currentThread = Thread.currentThread();
    currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
  }
  public static void requireRunnable(Runnable runnable) {
    if(runnable == null) {
      throw new NullPointerException("run is null");
    }
  }
  
  public static final String readAll(Reader reader) {
    try {
      StringWriter writer = new StringWriter();
      // Reads chunks of 8192 characters until read returns -1. The reader is left open.
      char[] buffer = new char[8192];
      for(int read = reader.read(buffer); read >= 0; read = reader.read(buffer)) {
        writer.write(buffer, 0, read);
      }
      String text = writer.toString();
      Intrinsics.checkNotNullExpressionValue(text, "buffer.toString()");
      return text;
    } catch (Throwable ex) {
      // Any exception, checked or not, reaches the caller unchanged.
      throw sneakyThrow(ex);
    }
  }
  
  // Binary search of the directory for key + 1; yields the match or the insertion point.
  public static final int findIndex(IndexedArray indexedArray, int key) {
    // Searches for key + 1, not key, and only over the first array.length directory entries, which
    // must be sorted ascending.
    Intrinsics.checkNotNullParameter(indexedArray, "<this>");
    int target = key + 1;
    int length = indexedArray.array.length;
    int[] directory = indexedArray.directory;
    Intrinsics.checkNotNullParameter(directory, "<this>");
    int high = length - 1;
    int low = 0;
    while(true) {
      int index;
      if(low <= high) {
        // The sum is shifted unsigned, so it halves correctly even if low + high overflows int.
        index = low + high >>> 1;
        int value = directory[index];
        if(value < target) {
          low = index + 1;
          continue;
        }
        if(value > target) {
          high = index - 1;
          continue;
        }
      }
      else {
        // On a miss, low is encoded as -low - 1, and the ~ below turns it back into low, the
        // insertion point. With directory {2, 5, 9}, key 4 finds 5 at index 1, while key 5 looks
        // for 6 and returns 2.
        index = -low - 1;
      }
      return index < 0 ? ~index : index;
    }
  }

  // Rethrows checked exceptions from the reader without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
