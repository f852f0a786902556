package com.calvafen.mvvmlazy.utils.data

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /** A date format for each thread, since SimpleDateFormat is not thread safe. */
    val yyyyMMdd = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    }

    fun millis2String(millis: Long, format: DateFormat): String = format.format(Date(millis))
}
