package app.util3;

import app.database.AppDatabaseHolder;

/**
 * Access point to the app's single database holder (the Room database the Application builds at
 * start-up and the reads and writes made through it). Every accessor returns the same holder.
 */
public final class AppContainer {
    private AppContainer() {
    }

    public static AppDatabaseHolder get() {
        return AppDatabaseHolder.shared;
    }

    public static AppDatabaseHolder getInstance() {
        return AppDatabaseHolder.shared;
    }

    public static AppDatabaseHolder getDatabase() {
        return AppDatabaseHolder.shared;
    }

    public static AppDatabaseHolder getDatabaseHolder() {
        return AppDatabaseHolder.shared;
    }
}
