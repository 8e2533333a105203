/*
 * Each WindowSpy is a no-argument function whose index, fixed at construction, picks what invoke
 * returns, and the companion keeps one shared instance for each index from 0 to 18. Most indexes
 * resolve a reflective handle on window internals, either a Class looked up by name or an
 * accessible Field, and return null when the lookup fails. Index 16 calls getInstance on a class
 * held by ThemeTokens. Index 10 swaps the list read from a window manager instance for one
 * produced by ActionDispatcher and returns the ViewTracker it handed over. Indexes 0 to 4 and 6 to
 * 9 go through checkPrinterSupport, where only index 6 does any work, starting a supported-printer
 * check.
 */
package app.settings.handler

import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.View
import androidx.appcompat.view.WindowCallbackWrapper
import java.lang.reflect.Field
import app.ui.touch.ViewTracker
import app.ui.touch.ThemeTokens
import app.ui.touch.ThemeTokenDefaults
import windows.WindowCallbackHolders
import unnamed.ActionDispatcher
import app.bluetooth.service.StatusCallback
import app.util3.AppHelpers
import model.ScanSettings2
import app.printer.InitCheckTask
import app.printer.WeldevikStatus
import app.weldevik.favourite.CommandStateMachine
import app.consent.ConsentHolders

class WindowSpy(@JvmField val idx : Int) : () -> Any? {

    companion object {
        @JvmField val SPY_0 = WindowSpy(0)
        @JvmField val SPY_1 = WindowSpy(1)
        @JvmField val SPY_2 = WindowSpy(2)
        @JvmField val SPY_3 = WindowSpy(3)
        @JvmField val SPY_4 = WindowSpy(4)
        @JvmField val SPY_5 = WindowSpy(5)
        @JvmField val SPY_6 = WindowSpy(6)
        @JvmField val SPY_7 = WindowSpy(7)
        @JvmField val SPY_8 = WindowSpy(8)
        @JvmField val SPY_9 = WindowSpy(9)
        @JvmField val SPY_10 = WindowSpy(10)
        @JvmField val SPY_11 = WindowSpy(11)
        @JvmField val SPY_12 = WindowSpy(12)
        @JvmField val SPY_13 = WindowSpy(13)
        @JvmField val SPY_14 = WindowSpy(14)
        @JvmField val SPY_15 = WindowSpy(15)
        @JvmField val SPY_16 = WindowSpy(16)
        @JvmField val SPY_17 = WindowSpy(17)
        @JvmField val SPY_18 = WindowSpy(18)
    }

    override fun invoke(): Any? {
        // The return type is Any?, so callers must cast: cases that go through checkPrinterSupport
        // return Unit, 5 returns ConsentHolders.DEFAULT, 11 returns a String, and the rest return
        // a Class, a Field, a ViewTracker, an instance or null.
        return when (idx) {
            0 -> checkPrinterSupport()

            1 -> checkPrinterSupport()

            2 -> checkPrinterSupport()

            3 -> checkPrinterSupport()

            4 -> checkPrinterSupport()

            5 -> ConsentHolders.DEFAULT

            6 -> checkPrinterSupport()

            10 -> {
                val CORES = 20
                val outer: ViewTracker = ViewTracker()
                // ActionDispatcher gets 20 as CORES and the same ViewTracker that is returned
                // below, so the caller gets the tracker whether or not the swap succeeded.
                val inner = ActionDispatcher(CORES,outer)
                try {
                    val windowManagerInstance = ThemeTokens.windowManagerInstance.value
                    if (windowManagerInstance != null) {
                        val viewsField = ThemeTokens.secondaryToken.value
                        if (viewsField != null) {
                            @Suppress("UNCHECKED_CAST")
                            val views = viewsField.get(windowManagerInstance) as ArrayList<View>
                            // The field is written back with whatever ActionDispatcher returns for
                            // the current list, so later reads of that field see the replacement.
                            viewsField.set(windowManagerInstance, inner.invoke(views))
                        }
                    }
                } catch (e: Throwable) {
                    // Any reflective failure is only logged; nothing is rethrown.
                    Log.w("WindowManagerSpy", e)
                }
                return outer
            }

            7 -> checkPrinterSupport()

            8 -> checkPrinterSupport()

            9 -> checkPrinterSupport()

            11 -> {
                val resources: Resources = Resources.getSystem()
                // getIdentifier returns 0 when the platform has no such string, and getString(0)
                // then throws NotFoundException, which leaves the default title in place.
                val tooltipTitleResourceId: Int = resources.getIdentifier("tooltip_popup_title", "string", "android")
                var title: String = "Tooltip"
                try {
                    title = resources.getString(tooltipTitleResourceId)
                } catch (ignored: Resources.NotFoundException) { }
                return title
            }

            12 -> findWindowField()

            13 -> findWindowClass()

            14 -> findWindowField()

            15 -> findWindowClass()

            16 -> {
                val windowManagerFactoryCls: Class<*>? = ThemeTokens.primaryToken.value
                // getInstance is looked up as a public method and invoked with a null receiver, so
                // it must be static; a null class yields null.
                windowManagerFactoryCls?.getMethod("getInstance")?.invoke(null)
            }

            17 -> findWindowClass()

            else -> findWindowField()
        }
    }

    fun checkPrinterSupport() {
        when (idx) {

            6 -> {
                val store = AppHelpers.settings
                store.cameraSetupPending = true
                val handler = InitCheckTask.INSTANCE
                val settings = ScanSettings2()
                settings.mode = 1
                val callback = StatusCallback(store)
                // Nothing further happens when checkSupported returns false, and
                // cameraSetupPending stays true.
                val canRun = handler.checkSupported(callback)
                if (canRun) {
                    val modelInfo = handler.printerInfo
                    val modelName = modelInfo?.modelName
                    // A null printerInfo or model name compares unequal, so it is reported as
                    // NOT_SUPPORTED.
                    if (modelName == "FI028") {
                        // The state machine is installed as currentCommand before start is called
                        // with the same callback.
                        handler.currentCommand = CommandStateMachine(settings,handler,callback)
                        handler.start(callback)
                    } else {
                        callback.onComplete(WeldevikStatus.NOT_SUPPORTED, null)
                    }
                }
            }

        }
    }

    fun findWindowClass(): Class<*>? {
        return when (idx) {

            13 -> {
                var clazz: Class<*>? = null
                try {
                    // Referencing the androidx class throws NoClassDefFoundError when that class
                    // is absent at runtime, and the catch then looks up the support-library name.
                    clazz = WindowCallbackWrapper::class.java
                } catch (t: Throwable) {
                    try {
                        clazz = Class.forName("android.support.v7.view.WindowCallbackWrapper")
                    } catch (t2: Throwable) {
                        // Not found
                    }
                }
                clazz
            }

            15 -> {
                try {
                    Class.forName("android.view.WindowManagerGlobal")
                } catch (t: Throwable) {
                    Log.w("WindowManagerSpy", t)
                    null
                }
            }

            else -> {
                val apiLevel: Int = Build.VERSION.SDK_INT
                try {
                    // Index 17, and any other index not matched above, lands here.
                    Class.forName("com.android.internal.policy.DecorView")
                } catch (t: Throwable) {
                    Log.d("WindowSpy", "Unexpected exception loading com.android.internal.policy.DecorView on API $apiLevel", t)
                    null
                }
            }
        }
    }

    fun findWindowField(): Field? {
        return when (idx) {
            12 -> {
                val windowCallbackWrapperClass: Class<*>? = WindowCallbackHolders.wrapperClass.value
                if (windowCallbackWrapperClass != null) {
                    try {
                        val field = windowCallbackWrapperClass.getDeclaredField("mWrapped")
                        field.isAccessible = true
                        field
                    } catch (t: Throwable) {
                        null
                    }
                } else null
            }

            14 -> {
                val viewLayerClass: Class<*>? = ThemeTokens.primaryToken.value
                if (viewLayerClass != null) {
                    // There is no catch here, so a missing mViews field throws
                    // NoSuchFieldException to the caller of invoke.
                    val field = viewLayerClass.getDeclaredField("mViews")
                    field.isAccessible = true
                    field
                } else null
            }

            else -> {
                val viewGroupClass: Class<*>? = ThemeTokenDefaults.outlineToken.value
                if (viewGroupClass != null) {
                    val apiLevel: Int = Build.VERSION.SDK_INT
                    try {
                        // Only NoSuchFieldException is handled; other reflective failures
                        // propagate.
                        val field = viewGroupClass.getDeclaredField("mWindow")
                        field.isAccessible = true
                        field
                    } catch (e: NoSuchFieldException) {
                        Log.d("WindowSpy", "Unexpected exception retrieving $viewGroupClass#mWindow on API $apiLevel", e)
                        null
                    }
                } else null
            }
        }
    }
}
