/*
 * Reads and writes the player's records in the default MMKV store as Gson JSON. Every get decodes
 * afresh, so a changed GameInfo is stored only once it is assigned back to gameInfo.
 */
package com.calvafen.base.utils

import com.calvafen.base.entity.GameInfo
import com.calvafen.base.entity.UserInfo
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/** Stores the player's UserInfo and GameInfo in MMKV as JSON. */
class UserInfoUtils private constructor() {
    val userInfo: UserInfo
        get() = read(KEY_USER_INFO, UserInfo::class.java) ?: UserInfo()

    /** A new player gets [START_STRENGTH]. */
    var gameInfo: GameInfo
        get() = read(KEY_GAME_INFO, GameInfo::class.java) ?: GameInfo().apply { strength = START_STRENGTH }
        set(value) {
            MMKV.defaultMMKV().encode(KEY_GAME_INFO, Gson().toJson(value))
        }

    /**
     * Returns null when the key was never written, and the getters turn that into a fresh default;
     * for a new player gameInfo therefore has strength 3, but nothing is stored yet.
     */
    private fun <T> read(key: String, type: Class<T>): T? =
        MMKV.defaultMMKV().decodeString(key)?.let { Gson().fromJson(it, type) }

    companion object {
        const val START_STRENGTH = 3
        private const val KEY_USER_INFO = "user_info"
        private const val KEY_GAME_INFO = "game_info"

        @JvmField
        val instance = UserInfoUtils()

        @JvmStatic
        fun getInstance() = instance
    }
}
