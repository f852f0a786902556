/*
 * Sets up state for the whole process at start: the shared context, activity tracking, MMKV
 * storage and ARouter. It then registers the banner service's route by hand, so lookups of that
 * path find AdBannerServiceImpl.
 */
package com.meta.ads

import android.app.Application
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.calvafen.base.ads.service.AdBannerServiceImpl
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.appContext
import com.tencent.mmkv.MMKV

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
        registerActivityLifecycleCallbacks(AppManager.getAppManager())
        // Has to run before any defaultMMKV call, which needs the context saved here.
        MMKV.initialize(this)
        ARouter.init(this)
        // This build generates no ARouter route classes, so the banner service's route is added here.
        ARouter.getInstance().addRouteGroup {
            it["/ad/BannerService"] = RouteMeta.build(
                RouteType.PROVIDER, AdBannerServiceImpl::class.java, "/ad/BannerService", "ad", -1, Int.MIN_VALUE
            )
        }
    }
}
