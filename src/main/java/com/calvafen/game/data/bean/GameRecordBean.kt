package com.calvafen.game.data.bean

import java.io.Serializable

/**
 * 游戏记录
 */
data class GameRecordBean(var createTime:String, var name:String, var score: Long): Serializable
