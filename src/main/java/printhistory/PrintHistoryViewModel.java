/*
 * View model of the print history screen. fetchHistory launches FetchPrintHistoryCoroutine on a
 * dispatcher built from the IO dispatcher, and the filtered list arrives through historyLiveData.
 */
package printhistory;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.main.BaseViewModel;
import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

public final class PrintHistoryViewModel extends BaseViewModel {
   /**
    * Untyped; the fetch coroutine posts an ArrayList of PrintHistory records here.
    */
   public final MutableLiveData historyLiveData;

   public PrintHistoryViewModel(Application application) {
      super(application);
      Intrinsics.checkNotNullParameter(application, "application");
      this.historyLiveData = new MutableLiveData();
   }

   public final void fetchHistory() {
      CoroutineUtils.launch(ImageUtils.createDispatcher(Dispatchers.getIO()), new FetchPrintHistoryCoroutine(this, null));
   }
}
