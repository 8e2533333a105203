/*
 * Runs at process start and wires up shared singletons in a fixed order. It stores itself as the
 * static instance, then configures the camera connection manager, preferences, the Room database,
 * language, crash reporting and analytics. It then applies region and locale settings, resets temp
 * and log files, and registers lifecycle observers. Non-production flavors also add correction-log
 * outputs. Steps that write preferences run after preferences are initialized.
 */
package com.dordato.weldevikWideEvo

import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.Room
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dordato.weldevikWideEvo.db.database.WeldevikWideEvoDatabase
import com.dordato.weldevikWideEvo.utils.WeldevikPreferences
import com.dordato.weldevikWideEvo.utils.FileSaveUtil
import com.dordato.weldevikWideEvo.utils.PrintedAndDorviLixUtil
import com.dordato.weldevikWideEvo.utils.RegionType
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor
import com.dordato.weldevikWideEvo.utils.language.LanguageManager
import ble.BleConnectionService
import analytics.AnalyticsLogger
import app.util2.HtmlExporter
import app.bluetooth.service.CameraConnectionManager
import app.util3.LantaNiaTag
import logging.CorrectionLog
import logging.CorrectionLogEntry
import logging.CorrectionLogWriter
import app.database.AppDatabaseHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeldevikWideEvoApplication :
        Application() {
    companion object {
        /**
         * Assigned first in onCreate; reading it before then throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: WeldevikWideEvoApplication
        var isReady: Boolean = false
        var isActive: Boolean = false
    }

    override fun onCreate() {
        super.onCreate()
        // Must come before the BLE service and Bluetooth manager lookups below, which read
        // instance.
        instance = this

        // Set up the camera connection manager with its BLE service and the system Bluetooth manager
        val cameraConnectionManager = CameraConnectionManager.shared
        cameraConnectionManager.context = this
        cameraConnectionManager.bleConnectionService = BleConnectionService(instance)
        // The manager is handed to its own service as connectionState, so connection updates flow
        // back to it.
        cameraConnectionManager.bleConnectionService.connectionState = cameraConnectionManager
        cameraConnectionManager.bluetoothManager =
            instance.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

        WeldevikPreferences.shared.initWith(this)

        // Build the Room database; versions 10 and 11 are recreated instead of migrated
        val databaseHolder = AppDatabaseHolder.shared
        // Room opens the database lazily on first access, not when build() returns.
        databaseHolder.weldevikWideEvoDatabase = Room.databaseBuilder(this, WeldevikWideEvoDatabase::class.java, "weldevikWideEvoDb")
            .fallbackToDestructiveMigrationFrom(10, 11)
            .addMigrations(databaseHolder.firstMigration, databaseHolder.secondMigration)
            .build()

        LanguageManager.shared.initWith(this)
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        AnalyticsLogger.shared.start(this)
        // Forced to CN on every launch in the Chinese-region flavor, replacing any saved region.
        if (ProductFlavor.isChineseRegion()) {
            WeldevikPreferences.shared.selectedRegion = RegionType.CN
        }
        // Rewritten each launch from the current default locale, e.g. "en_US" for US English.
        WeldevikPreferences.shared.systemLanguage = Locale.getDefault().toString()
        // The temp directory is cleared before the new log file is created.
        PrintedAndDorviLixUtil.clearSnsTempDirectory(this)
        FileSaveUtil.createSnsLogFile(this)
        // Tracks the foreground activity, over which the connection manager asks for permissions.
        LantaNiaTag.registerWith(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ApplicationLifecycleObserver(this))
        initializeCorrectionLogger()
    }

    private fun initializeCorrectionLogger() {
        // Production flavors add no outputs, so CorrectionLog.plants stays as it was.
        if (!ProductFlavor.isProduction()) {
            CorrectionLog.plants += CorrectionLogEntry()
            // "HH" is a 24-hour clock, so runs started twelve hours apart get different
            // file names.
            CorrectionLog.plants += CorrectionLogWriter(
                HtmlExporter.getLogDir(this),
                "${SimpleDateFormat(
                    "yyyy-MM-dd-HH_mm_ss",
                    Locale.getDefault()
                ).format(Date())}.html"
            )
        }
    }
}
