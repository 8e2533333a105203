package com.dordato.weldevikWideEvo.db.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date

/** Column conversions for the entity types SQLite has no type for. */
class Converters {

    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    /** String lists (e.g. hashtags) are stored as a JSON array. */
    @TypeConverter
    fun fromStringList(list: ArrayList<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toStringList(value: String?): ArrayList<String>? =
        value?.let { gson.fromJson<ArrayList<String>>(it, object : TypeToken<ArrayList<String>>() {}.type) }

    private companion object {
        val gson = Gson()
    }
}
