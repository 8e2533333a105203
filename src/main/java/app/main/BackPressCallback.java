/*
 * Supplies an OnBackPressedCallback that is enabled from construction and whose empty handler
 * makes back presses do nothing.
 */
package app.main;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        super(true);
    }

    // Swallows back presses while enabled.
    @Override
    public final void handleOnBackPressed() {
    }
}
