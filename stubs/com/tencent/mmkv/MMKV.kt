// Stand-in for MMKV, whose native library is built for Android only: the calls the project makes,
// kept in SharedPreferences.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences

class MMKV private constructor(private val prefs: SharedPreferences) {
    fun decodeString(key: String): String? = prefs.getString(key, null)

    fun encode(key: String, value: String?): Boolean = prefs.edit().putString(key, value).commit()

    companion object {
        private lateinit var context: Context

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun defaultMMKV() = MMKV(context.getSharedPreferences("mmkv_default", Context.MODE_PRIVATE))
    }
}
