/*
 * An empty ViewModel subclass with no fields or methods of its own.
 */
package app.backgroundedit;

import androidx.lifecycle.ViewModel;

public final class BackgroundEditViewModel extends ViewModel {
}
