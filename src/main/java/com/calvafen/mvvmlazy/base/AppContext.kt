package com.calvafen.mvvmlazy.base

import android.app.Application

/** The application, set by the Application class when it starts. */
lateinit var appContext: Application
