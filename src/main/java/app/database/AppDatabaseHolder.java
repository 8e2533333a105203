package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase;
import com.dordato.weldevikWideEvo.db.entity.NotificationEntity;
import com.dordato.weldevikWideEvo.db.entity.PrintHistory;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Holds the app's one Room database, which the Application builds at start-up and assigns to
 * {@link #weldevikWideEvoDatabase}, and offers the few writes other classes make through it.
 * The database calls block, so they must run off the main thread.
 */
public final class AppDatabaseHolder {

    public static final AppDatabaseHolder shared = new AppDatabaseHolder();

    /** The same single holder, as a Lazy (several callers read it under these names). */
    public static final Lazy<AppDatabaseHolder> lazyInstance = LazyKt.lazyOf(shared);
    public static final Lazy<AppDatabaseHolder> sharedDelegate = lazyInstance;
    public static final Lazy<AppDatabaseHolder> database = lazyInstance;

    /** Set once by the Application; null until then. */
    public WeldevikWideEvoDatabase weldevikWideEvoDatabase;

    /** Version 12 to 13: print history gains the film style it was printed with. */
    public final Migration firstMigration = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE PrintHistory ADD COLUMN filmStyle INTEGER");
        }
    };

    /** Version 13 to 14: saved SNS posts gain the film style as well. */
    public final Migration secondMigration = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            db.execSQL("ALTER TABLE DorviLix ADD COLUMN filmStyle INTEGER");
        }
    };

    private AppDatabaseHolder() {
    }

    public static AppDatabaseHolder getInstance() {
        return shared;
    }

    private WeldevikWideEvoDatabase db() {
        if (weldevikWideEvoDatabase == null) {
            throw new IllegalStateException("weldevikWideEvoDatabase has not been built yet");
        }
        return weldevikWideEvoDatabase;
    }

    public final long insertPrintHistory(PrintHistory printHistory) {
        return db().printHistoryDao().insert(printHistory);
    }

    public final long insertHistory(PrintHistory printHistory) {
        return insertPrintHistory(printHistory);
    }

    public final void removePrintHistory(PrintHistory printHistory) {
        db().printHistoryDao().delete(printHistory);
    }

    public final void delete(PrintHistory printHistory) {
        removePrintHistory(printHistory);
    }

    /** The prints that came from one source (PrintHistory.imageSource). */
    public final List<PrintHistory> getImages(int imageSource) {
        return db().printHistoryDao().fetchPrintDetailsBySource(imageSource);
    }

    public final long insertNotification(NotificationEntity notification) {
        return db().notificationDao().insert(notification);
    }
}
