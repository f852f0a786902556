package com.calvafen.base.entity

/** The player's account data; the game reads it but keeps nothing in it. */
class UserInfo
