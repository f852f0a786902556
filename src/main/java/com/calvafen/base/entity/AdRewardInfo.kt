package com.calvafen.base.entity

/** What a rewarded ad grants; the game reads nothing of it. */
class AdRewardInfo
