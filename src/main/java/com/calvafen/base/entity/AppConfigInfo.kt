package com.calvafen.base.entity

/** The app config stored in MMKV under "app_config". */
class AppConfigInfo(var ad_banner_code_id: String? = null)
