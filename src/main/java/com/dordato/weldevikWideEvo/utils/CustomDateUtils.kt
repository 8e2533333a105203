/*
 * Formats and parses java.util.Date values against fixed pattern strings, converting between
 * server timestamps, UTC strings and local display text. Every call builds a fresh
 * SimpleDateFormat, so no formatter state is shared between calls or threads. Most helpers catch
 * exceptions and return null, an empty string or false instead of throwing.
 */
package com.dordato.weldevikWideEvo.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object CustomDateUtils {

    private const val UTC_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val DATE_TIME_FORMAT_SERVER = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    const val DATE_FORMAT_MAIN = "yyyy/MM/dd HH:mm"
    const val CAMERA_LOG_FILE_NAME = "yyyy-MM-dd-HH_mm_ss"
    const val DATE_FORMAT_FOR_CAMERA_LOG = "yyyy/MM/dd HH:mm:ss"
    const val DATE_FORMAT_TEXT_DECORATION = "yyyy.MM.dd HH:mm"
    const val DATE_FORMAT_TOP_SCREEN = "yyyy.MM.dd"
    const val DATE_FORMAT_SNS_SCREEN = "yy.MM.dd"
    const val DATE_FORMAT_FIRST_CAMERA = "yy/MM/dd"
    const val BACKUP_RESTORE_JSON_DATE_FORMAT = "MMM dd, yyyy hh:mm:ss a"
    const val YYYYMMDDHHMMSS = "yyyyMMddHHmmss"
    const val NOTIFICATION_RECEIVED_DATE_FORMAT = "yyyyMMdd"

    fun getFormattedDate(
        date: Date?,
        format: String,
        locale: Locale = Locale.getDefault()
    ): String? {
        // A pattern that SimpleDateFormat rejects throws IllegalArgumentException and ends here as
        // null, while a null date yields null without building a formatter.
        return try {
            date?.let { SimpleDateFormat(format, locale).format(date) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun Date.isToday(): Boolean {
        val now = Date()
        // Integer division truncates toward zero, so any gap under 24 hours in either direction
        // gives 0; for example, 23 hours ahead gives 82800000 / 86400000 = 0.
        val dayDiff = ((this.time - now.time) / (24 * 3600 * 1000)).toInt()

        // A zero gap can still cross midnight, so the day-of-year comparison below decides whether
        // both fall on the same calendar day.
        if (dayDiff == 0) {
            val calendar = Calendar.getInstance()
            calendar.time = this
            val todaysYear = calendar[Calendar.DAY_OF_YEAR]
            calendar.time = now
            val passedDateYear = calendar[Calendar.DAY_OF_YEAR]
            return todaysYear == passedDateYear
        }
        return false
    }

    fun stringToDate(
        dateString: String,
        dateFormat: String,
    ): Date? {
        return try {
            SimpleDateFormat(dateFormat, Locale.getDefault()).parse(dateString)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun Date.toUTCStringTimeStamp(): String {
        return try {
            val simpleDateFormat =
                SimpleDateFormat(UTC_FORMAT, Locale.getDefault())
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            simpleDateFormat.format(this)
        } catch (e: ParseException) {
            e.printStackTrace()
            ""
        }
    }

    fun String.toUTCDateTimeStamp(): Date? =
        try {
            val format = SimpleDateFormat(UTC_FORMAT, Locale.getDefault())
            format.timeZone = TimeZone.getTimeZone("UTC")
            // The text is read as UTC wall time, the inverse of toUTCStringTimeStamp, and text
            // without the milliseconds part fails and returns null.
            format.parse(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    fun String.toServerUTCDateTimeStamp(): Date? =
        try {
            val format = SimpleDateFormat(DATE_TIME_FORMAT_SERVER, Locale.getDefault())
            // No zone is set here, so the quoted 'Z' only matches a literal character and the
            // fields are read in the device's default zone.
            format.parse(this)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    fun convertDateString(
        dateString: String?,
        format: String,
        locale: Locale = Locale.getDefault()
    ): String? {
        return try {
            // Input is read as UTC and printed in the device zone, so 15:00:00.000Z becomes 00:00
            // the next day at UTC+9; null or unparsable input returns null.
            val simpleDateFormat = SimpleDateFormat(DATE_TIME_FORMAT_SERVER, locale)
            simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val output = SimpleDateFormat(format, locale)
            output.timeZone = TimeZone.getDefault()
            val date = dateString?.let { simpleDateFormat.parse(it) }
            date?.let { output.format(it) }
        } catch (e: Exception) {
            null
        }
    }

    fun convertYYMMDDToYYYYMMDD(dateString: String?): String {
        val simpleDateFormat = SimpleDateFormat(DATE_FORMAT_FIRST_CAMERA, Locale.getDefault())
        val output = SimpleDateFormat(NOTIFICATION_RECEIVED_DATE_FORMAT, Locale.getDefault())
        // There is no try here, so text that doesn't match yy/MM/dd throws ParseException to the
        // caller, and null input gives an empty string.
        val date = dateString?.let { simpleDateFormat.parse(it) }
        return date?.let { output.format(it) } ?: ""
    }

    /**
     * This is a plain string comparison, so the same instant written with milliseconds or a Z
     * suffix does not count as the default.
     */
    fun isDefaultDate(dateString: String?) = dateString == "0001-01-01T00:00:00"

    fun isNewSNSItem(lastUpdatedTime: String?, currentUpdatedTime: String?): Boolean {
        // A missing timestamp on either side counts as new.
        if (lastUpdatedTime == null || currentUpdatedTime == null) return true
        return try {
            val simpleDateFormat =
                SimpleDateFormat(DATE_TIME_FORMAT_SERVER, Locale.getDefault())
            val lastTime = simpleDateFormat.parse(lastUpdatedTime)
            val currentTime = simpleDateFormat.parse(currentUpdatedTime)
            // True only when the last time is strictly after the current one; equal times give
            // false, as does any parse failure.
            lastTime?.after(currentTime) ?: false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
