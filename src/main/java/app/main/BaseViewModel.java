package app.main;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;

/**
 * Base of the app's view models: an AndroidViewModel that also exposes its application, as
 * {@link #application} and as a plain {@link #context} for file and broadcast helpers.
 */
public abstract class BaseViewModel extends AndroidViewModel {
    public final Application application;
    public final Context context;

    public BaseViewModel(Application application) {
        super(application);
        this.application = application;
        this.context = application;
    }
}
