/*
 * Gathers stateless Android helpers for Bluetooth and location checks, foreground detection, store
 * links, unit and screen-size conversion, preview image capture, string and URL checks, a JSON
 * device report and radio button tinting. The object holds no state, and each method reads system
 * services, resources or display metrics when it is called. Both preview methods render a view to
 * a bitmap and pass it to FileSaveUtil under the same temporary file name.
 */
package com.dordato.weldevikWideEvo.utils

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Matrix
import android.location.LocationManager
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.widget.RadioButton

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import androidx.core.view.drawToBitmap
import com.elsadex.weldevikWideEvo.R
import com.dordato.weldevikWideEvo.utils.enums.ProductFlavor

import java.net.MalformedURLException
import java.net.URL
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import org.json.JSONException
import org.json.JSONObject

object Helper {

    /**
     * Always returns an ACTION_REQUEST_ENABLE intent, which the caller must launch itself. Only
     * when the adapter is off, BLUETOOTH_CONNECT is not granted and the API level is 31 or higher
     * does it also request that permission under requestCode. On that path the context is cast to
     * Activity, so any other context throws ClassCastException.
     */
    fun enableBluetooth(context: Context, requestCode: Int): Intent {
        val bluetoothManager =
            context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothAdapter = bluetoothManager.adapter
        val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        if (!bluetoothAdapter.isEnabled) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(
                        context as Activity,
                        arrayOf(Manifest.permission.BLUETOOTH_CONNECT), requestCode
                    )
                }
            }
        }
        return enableBtIntent
    }

    /**
     * Scales by the system display density and truncates, so 3 dp at density 1.75 gives 5.25 and
     * returns 5.
     */
    fun toDp(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    @Suppress("DEPRECATION")
    fun isAppStateClosed(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var isClosed = true

        val appProcesses = activityManager.runningAppProcesses
        for (appProcess in appProcesses) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (activeProcess in appProcess.pkgList) {
                    if (activeProcess == context.packageName) {
                        isClosed = false
                    }
                }
            }
        }
        return isClosed
    }

    /**
     * Chooses the store-app link outside the Chinese region and a web download page inside it, and
     * the catch branch swaps the store link for its web form.
     */
    fun getPlayStoreIntent(): Intent {
        return try {
            Intent(
                Intent.ACTION_VIEW,
                if (!ProductFlavor.isChineseRegion())
                    "market://details?id=com.elsadex.weldevikWideEvo".toUri()
                else
                    "https://apk-download.example/weldevik/apk/weldevik_WIDE_Evo_for_android.html".toUri()
            )
        } catch (e: ActivityNotFoundException) {
            Intent(
                Intent.ACTION_VIEW,
                if (!ProductFlavor.isChineseRegion())
                    "https://play.google.com/store/apps/details?id=com.elsadex.weldevikWideEvo".toUri()
                else
                    "https://apk-download.example/weldevik/apk/weldevik_WIDE_Evo_for_android.html".toUri()
            )
        }
    }

    /**
     * The "xxx" pattern always prints a signed hours:minutes offset, such as +05:30, or +00:00 for
     * UTC rather than Z.
     */
    fun getTimeZoneOffset(): String {
        val currentZonedDateTime: ZonedDateTime = ZonedDateTime.now(ZoneId.systemDefault())
        return currentZonedDateTime.format(DateTimeFormatter.ofPattern("xxx"))
    }

    fun isGPSEnabled(context: Context): Boolean {
        // From API 31 on it reports true without asking LocationManager, so only older devices
        // report the real GPS provider state.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) return true
        val locationManager: LocationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps_enabled: Boolean = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        return gps_enabled
    }

    fun getFilePathOfPreviewImage(context: Context, view: View): String {
        // drawToBitmap needs a laid-out view and throws IllegalStateException if the view has not
        // been laid out yet.
        val image = view.drawToBitmap()
        val saveUtility = FileSaveUtil
        val tempPreviewDir = saveUtility.getTempPreviewImagesDir(context)
        val tempFileName = "preview_temp.png"
        return saveUtility.saveImageToStorage(image, tempPreviewDir, tempFileName).toString()
    }

    fun getRotatedFilePathOfPreviewImage(context: Context, view: View, orientation: Float): String {
        val image: Bitmap = view.drawToBitmap()

        // Rotate
        val matrix = Matrix()
        // The rotation turns around the origin, and createBitmap then sizes the result to the
        // rotated bounds, so 90 degrees turns a 400x300 capture into 300x400.
        matrix.postRotate(orientation)
        val scaledBitmap = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)

        val saveUtility = FileSaveUtil
        val tempPreviewDir = saveUtility.getTempPreviewImagesDir(context)
        val tempFileName = "preview_temp.png"
        return saveUtility.saveImageToStorage(scaledBitmap, tempPreviewDir, tempFileName).toString()
    }

    fun splitAndTrim(input: String): ArrayList<String> {
        // Leading or trailing whitespace yields empty tokens, as in "  a  b " giving "", "a", "b",
        // "". The emptiness check removes them to leave a and b, and an empty input returns an
        // empty list.
        val arr = input.split("\\s+".toRegex())
        val arrList: ArrayList<String> = ArrayList()
        arr.forEach {
            if (it.isNotEmpty()) {
                arrList.add(it.trim())
            }
        }
        return arrList
    }

    fun isValidUrl(url: String?): Boolean {
        // Only checks that the URL constructor can parse the string with a known protocol. It
        // opens no connection, so "abc" fails while any http URL with a host passes.
        return try {
            URL(url)
            true
        } catch (err: MalformedURLException) {
            false
        }
    }

    /**
     * percentage is on a 0 to 100 scale, so 25 with a 1080-pixel width gives 270. Any Ratio other
     * than HEIGHT measures against the width.
     */
    fun getScreenPercentage(context: Context, percentage: Double, dimension: Ratio = Ratio.WIDTH): Int {
        val width = context.resources.displayMetrics.widthPixels
        val height = context.resources.displayMetrics.heightPixels
        if (dimension == Ratio.HEIGHT) {
            return ((percentage / 100) * height).toInt()
        }
        return ((percentage / 100) * width).toInt()
    }

    /**
     * A float form of toDp, where 1.5 dp at density 2.625 gives 3.9375 and truncates to 3.
     */
    fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    /**
     * Produces a JSON string holding one logInfo object. If a JSONException interrupts the build,
     * the outer object is still empty and the method returns "{}".
     */
    fun getDeviceInfo(): String {
        var jObj = JSONObject()

        try {
            var jInnerObj = JSONObject()
            jInnerObj.put("applicationType", "android")
            jInnerObj.put("applicationVersion", "62.1.0.2")
            jInnerObj.put(
                "os",
                android.os.Build.VERSION_CODES::class.java.fields.firstOrNull {
                    it.type == Int::class.javaPrimitiveType && it.getInt(null) == android.os.Build.VERSION.SDK_INT
                }?.name ?: android.os.Build.VERSION.SDK_INT.toString()
            )
            jInnerObj.put("osVersion", android.os.Build.VERSION.RELEASE)
            jInnerObj.put("deviceName", android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL)

            jObj.put("logInfo", jInnerObj)
        } catch (e: JSONException) {
            e.printStackTrace();
        }
        return jObj.toString()
    }

    /**
     * Sets radio button style to all of the given radio buttons
     *
     * @param radioButtons radio buttons needs to be styled
     */
    fun setRadioButtonStyle(
        context: Context,
        radioButtons: List<RadioButton>,
        checkedColor: Int = R.color.bg_button_green,
        unCheckedColor: Int = R.color.bg_radio_privacy
    ) {
        // ColorStateList takes the first state that matches, so the checked entry must come before
        // the unchecked one. Each entry lines up by index with the colors array below.
        var states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )
        val colors: IntArray = intArrayOf(
            ContextCompat.getColor(context, checkedColor),
            ContextCompat.getColor(context, unCheckedColor)
        )
        val colorStateList = ColorStateList(states, colors)
        radioButtons.forEach { radioButton ->
            radioButton.buttonTintList = colorStateList
        }
    }

    /**
     * Same default styling, and each radio button's background is filled with backgroundColor (a
     * color resource ID), so the buttons blend into a screen of that color.
     */
    fun setRadioButtonStyle(context: Context, radioButtons: List<RadioButton>, backgroundColor: Int) {
        // The default checked and unchecked tints go on first, and then every button gets the same
        // background.
        setRadioButtonStyle(context, radioButtons)
        val color = ContextCompat.getColor(context, backgroundColor)
        radioButtons.forEach { radioButton ->
            radioButton.setBackgroundColor(color)
        }
    }
}
