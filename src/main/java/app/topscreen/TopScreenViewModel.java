/*
 * Holds the top screen's print history as LiveData and loads it on a background coroutine scope.
 * The constructor starts the first load, and refreshPrintHistory can be called again at any time
 * to post a newer list.
 */
package app.topscreen;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.main.BaseViewModel;
import app.util2.CoroutineUtils;
import app.util2.ImageUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.ContextScope;

public final class TopScreenViewModel extends BaseViewModel {
    public final ContextScope scope;
    public final MutableLiveData printHistoryLiveData;

    public TopScreenViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        // The scope runs on the Default dispatcher, so the database read in each refresh happens
        // off the main thread.
        this.scope = ImageUtils.createDispatcher(Dispatchers.getDefault());
        this.printHistoryLiveData = new MutableLiveData();
        refreshPrintHistory();
    }

    public final void refreshPrintHistory() {
        // Each call launches a new coroutine, and concurrent refreshes are not merged. Each one
        // posts its own list, and observers keep the last value posted.
        PrintHistoryFetchCoroutine printHistoryFetchCoroutine = new PrintHistoryFetchCoroutine(this, null);
        CoroutineUtils.launch(this.scope, printHistoryFetchCoroutine);
    }
}
