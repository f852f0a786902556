// Stand-in for the XPopup library (not served here): only what the project calls.
package com.lxj.xpopup

import android.content.Context
import com.lxj.xpopup.core.BasePopupView

class XPopup {
    class Builder(context: Context) {
        fun asCustom(popupView: BasePopupView) = popupView
    }
}
