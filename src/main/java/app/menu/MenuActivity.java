package app.menu;

/**
 * The screen callbacks behind a transfer progress dialog (ActivityCallbacks of the screen that
 * shows it).
 */
public interface MenuActivity {
}
