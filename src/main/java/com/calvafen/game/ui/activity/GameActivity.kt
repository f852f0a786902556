/*
 * Runs a camera-backed game screen and records its results. When the screen starts, the code
 * checks the camera and storage permissions. Only when every one is granted does it start the
 * GameController and observe its gameState, showing the score and, on game over, saving a record
 * and showing a popup. If any permission is missing, a dialog asks for it through PermissionX and
 * calls startGame again on success, or otherwise offers the app settings page. The view fields
 * must be filled by initData before gameController is first read. A shared Handler switches
 * between a hidden immersive mode and a visible controls panel, and mVisible tracks which one is
 * current.
 */
package com.calvafen.game.ui.activity

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.permissionx.guolindev.PermissionX
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.utils.DialogUtils
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.R
import com.calvafen.game.data.bean.GameRecordBean
import com.calvafen.game.ui.dialog.GameOverPopupView
import com.calvafen.game.ui.view.bg.BackgroundView
import com.calvafen.game.ui.view.bg.GameController
import com.calvafen.game.ui.view.bg.GameState
import com.calvafen.game.ui.view.cam.AutoFitTextureView
import com.calvafen.game.ui.view.fg.ForegroundView
import com.calvafen.mvvmlazy.base.AppManager
import com.calvafen.mvvmlazy.base.BaseViewModel
import com.calvafen.mvvmlazy.base.activity.BaseVmActivity
import com.calvafen.mvvmlazy.base.appContext
import com.calvafen.mvvmlazy.utils.app.PackageUtils
import com.calvafen.mvvmlazy.utils.data.DateUtils

/** 飞行游戏页面
 */
class GameActivity : BaseVmActivity<BaseViewModel>() {
    /**
     * These views are looked up in initData and stay null until then.
     */
    var flRoot: FrameLayout? = null
    var foregroundView: ForegroundView? = null
    var backgroundView: BackgroundView? = null
    var tvScore: TextView? = null
    var llContentControls: LinearLayout? = null
    var btnSwitchCamera: Button? = null
    var tvCurrentLevel: TextView? = null
    /**
     * This is set in initData, but addGameRecord reads its own fresh copy from UserInfoUtils
     * instead of using this field.
     */
    var gameInfo: GameInfo? = null

    companion object {
        /**
         * Whether or not the system UI should be auto-hidden after
         * [.AUTO_HIDE_DELAY_MILLIS] milliseconds.
         */
        private const val AUTO_HIDE = true

        /**
         * If [.AUTO_HIDE] is set, the number of milliseconds to wait after
         * user interaction before hiding the system UI.
         */
        private const val AUTO_HIDE_DELAY_MILLIS = 3000

        /**
         * Delay between UI widget updates and a change of the status
         * and navigation bar.
         */
        private const val UI_ANIMATION_DELAY = 300
    }

    /**
     * This is built on first access, not when the activity is constructed. It inserts a full-size
     * AutoFitTextureView at index 0 of flRoot so the camera draws beneath the other children. The
     * !! below throws if backgroundView or foregroundView is still null.
     */
    private val gameController : GameController by lazy {
        //相机的视图
        val mTextureView = AutoFitTextureView(this)
        flRoot?.apply {
            addView(mTextureView, 0, ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT))
        }
        GameController(this, mTextureView, backgroundView!!, foregroundView!!)

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)

    }

    /**
     * Adds FLAG_HIDE_BAR to the base configuration, which hides both the status bar and the
     * navigation bar.
     */
    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            .hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun initContentView(): Int {
        return R.layout.game_activity_game
    }

    override fun initVariableId(): Int {
        return 0
    }

    /**
     * One Handler holds every hide/show runnable, so removeCallbacks can cancel whichever one is
     * still pending.
     */
    private val mHideHandler = Handler()

/**
 * IMMERSIVE_STICKY lets a swipe reveal the bars for a moment before they hide again. hide() posts
 * this after UI_ANIMATION_DELAY, and initData runs it directly.
 */
private val mHidePart2Runnable = Runnable { // Delayed removal of status and navigation bar
    flRoot?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LOW_PROFILE
            or View.SYSTEM_UI_FLAG_FULLSCREEN
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
}


    /**
     * show() posts this after UI_ANIMATION_DELAY, so the controls row appears only after the
     * system bars have returned.
     */
    private val mShowPart2Runnable = Runnable { // Delayed display of UI elements

        llContentControls?.visibility = View.VISIBLE
    }
    /**
     * This is true while the controls are shown; toggle() reads it to choose between hide() and
     * show().
     */
    private var mVisible = false
    private val mHideRunnable = Runnable { hide() }
    /**
     * Each touch routed here restarts the 3000 ms countdown to hide(). It returns false so the
     * touch is not consumed.
     */
    private val mDelayHideTouchListener = View.OnTouchListener { view, _ ->
        if (AUTO_HIDE) {
            delayedHide(AUTO_HIDE_DELAY_MILLIS)
        }
        false
    }

    override fun initData() {
        super.initData()
        gameInfo = UserInfoUtils.instance?.gameInfo
        flRoot = findViewById(R.id.fl_root)
        tvScore = findViewById(R.id.tv_score)
        backgroundView = findViewById(R.id.backgroundView)
        foregroundView = findViewById(R.id.foregroundView)
        llContentControls = findViewById(R.id.ll_content_controls)
        btnSwitchCamera = findViewById(R.id.btn_switch_camera)

        mVisible = true
        // Tapping anywhere on the root flips the controls between shown and hidden.
        flRoot?.setOnClickListener { toggle() }


        btnSwitchCamera?.setOnTouchListener { view, event ->
            // One tap is a down and an up: switch once, on the up.
            if (event.action == MotionEvent.ACTION_UP) gameController.switchCamera()
            // The shared listener's false result is returned, so the button keeps its normal touch
            // handling, and each touch also pushes back the auto-hide.
            mDelayHideTouchListener.onTouch(view, event);
        }

        // Applies the immersive flags at once rather than waiting for the first delayed hide.
        mHidePart2Runnable.run()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Trigger the initial hide() shortly after the activity has been
        // created.
        delayedHide(100)

        // Permissions are checked here on every creation, so a new activity instance re-runs the
        // whole gate.
        startGame()
    }

    /**
     * The list depends on the SDK level: API 33 and above adds the three READ_MEDIA permissions,
     * while older levels add external storage read and write. For example, on API 34 with CAMERA
     * granted and READ_MEDIA_AUDIO denied, the loop stops at AUDIO, shows the dialog and never
     * starts the controller.
     */
    private fun startGame() {
        val needPermissionList = mutableListOf<String>()
        needPermissionList.add(Manifest.permission.CAMERA) //相机权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            needPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES) //存储权限
            needPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO) //存储权限
            needPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO) //存储权限
        }else {
            needPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE) //存储权限
            needPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) //存储权限
        }
        for (s in needPermissionList) {
            if (!PermissionX.isGranted(this,s)) {
                showNoCameraDialog()
                return;
            }
        }

        gameController.start()

        // The observer is tied to this activity's lifecycle. Start shows the warning text, Score
        // shows the distance in metres, and Over saves the record and then shows the popup. Any
        // other state is ignored.
        gameController
            .gameState
            .observe(this) { gameState ->
                if (gameState is GameState.Start) {
                    tvScore?.text = "DANGER\nAHEAD"
                } else if (gameState is GameState.Score) {
                    tvScore?.text = "${gameState.score} m"
                } else if (gameState is GameState.Over) {
                    addGameRecord(gameState.score)
                    showGameOverDialog(gameState.score)
                }
            }
    }

    /**
     * 添加游戏记录
     */
    private fun addGameRecord(score:Long) {
        // Keeps at most ten records, highest score first, as a JSON string inside gameInfo. A null
        // or empty string leaves a fresh empty list instead of being parsed.
        val gameInfo = UserInfoUtils.instance?.gameInfo
        val gameRecords = gameInfo?.gameRecords
        var gameRecordList = mutableListOf<GameRecordBean>()
        if (!TextUtils.isEmpty(gameRecords)) {
            val gson = Gson()
            val type = object : TypeToken<List<GameRecordBean>>() {}.type
            gameRecordList = gson.fromJson(gameRecords, type)
        }

        // The comparisons are strict. A score of 1000 gets 飞行精英 because it is above 500 but not
        // above 1000, while 1001 gets 飞行大师.
        val name = when{
            score > 100000L -> "飞行帝皇"
            score > 10000L -> "飞行王者"
            score > 5000L -> "飞行宗师"
            score > 1000L -> "飞行大师"
            score > 500L -> "飞行精英"
            score > 100L -> "飞行新星"
            else -> "飞行新人"
        }

        // createTime is the current time formatted by DateUtils with its yyyyMMdd pattern.
        val addGameRecord = GameRecordBean(
            DateUtils.millis2String(System.currentTimeMillis(),DateUtils.yyyyMMdd.get()),
            name,
            score
        )
        if(gameRecordList.isEmpty()) {
            gameRecordList.add(addGameRecord)
        } else {
            // If no record scores lower, the new one is appended. With scores [900, 500, 500], a
            // new 500 goes to index 3, after the equal scores, and a new 700 goes to index 1.
            var index = gameRecordList.size

            // index ends before the first record with a lower score, so the list stays highest first
            for ((pos,obj) in gameRecordList.withIndex()) {
                if (score > obj.score) { index = pos; break }
            }
            gameRecordList.add(index,addGameRecord)
            // Inserting an eleventh record drops the lowest one by keeping only the first ten.
            if(gameRecordList.size > 10) {
                gameRecordList = gameRecordList.subList(0,10)
            }
        }

        //存到用户信息里面
        gameInfo?.gameRecords =  Gson().toJson(gameRecordList)
        // Writes the updated object back through the gameInfo property. The !! throws if
        // UserInfoUtils had no gameInfo.
        UserInfoUtils.instance?.gameInfo = gameInfo!!
    }

    /**
     * The popup uses AppManager's current activity as its context. The button listeners are set
     * after show(), and a null button gets no handler. Restart relies on the observer that
     * startGame already attached to keep the score text updating.
     */
    fun showGameOverDialog(score:Long){
        var gameOverPopupView = GameOverPopupView(
            AppManager.appManager.currentActivity() as Context,
            score
        )
        XPopup.Builder(appContext)
            .asCustom(
                gameOverPopupView
            )
            .show()
        gameOverPopupView.btnGoHome?.setOnClickListener {
            gameOverPopupView.dialog.dismiss()
            finish()
        }
        gameOverPopupView.btnRestart?.setOnClickListener {
            gameOverPopupView.dialog.dismiss()
            gameController.start()
        }
    }

    /**
     * 提示开启相机权限界面
     */
    fun showNoCameraDialog() {
        // Confirming requests the same SDK-dependent list. PermissionX shows a reason dialog for
        // denials it can explain. If all permissions are granted, startGame runs again and
        // rechecks them; otherwise the settings dialog is shown. Cancelling does nothing, so the
        // game stays unstarted.
        DialogUtils.showConfirmDialog("温馨提示",
            "开启游戏,需要使用到相机、存储权限",
            "取消",
            "确认",
            {
                val needRequestPermissionList = mutableListOf<String>()
                needRequestPermissionList.add(Manifest.permission.CAMERA) //相机权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    needRequestPermissionList.add(Manifest.permission.READ_MEDIA_IMAGES) //存储权限
                    needRequestPermissionList.add(Manifest.permission.READ_MEDIA_AUDIO) //存储权限
                    needRequestPermissionList.add(Manifest.permission.READ_MEDIA_VIDEO) //存储权限
                }else {
                    needRequestPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE) //存储权限
                    needRequestPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE) //存储权限
                }
                PermissionX.init(this)
                    .permissions(needRequestPermissionList)
                    .onExplainRequestReason { scope, deniedList ->
                        scope.showRequestReasonDialog(deniedList,"需要您同意以下权限才能正常使用","确认","取消")
                    }
                    .request { allGranted, grantedList, deniedList ->
                        if (allGranted) {
                            startGame()
                        } else {
                            showGoAppDetailsDialog()
                        }

                    }
            },{

            }, false, false)
    }
    /**
     * 跳转界面设置权限
     */
    private fun showGoAppDetailsDialog(){
        // Both choices finish the activity, but "是" first opens the system details page for this
        // app's package.
        DialogUtils.showConfirmDialog("温馨提示",
            "为了保证软件正常运行请同意相关权限,是否前去开启",
            "是","否",
            {
                PackageUtils.startInstalledAppDetails(appContext, appContext.packageName)
                finish()
            }, {
                finish()
            })

    }
    private fun toggle() {
        if (mVisible) {
            hide()
        } else {
            show()
        }
    }

    /**
     * The controls hide immediately. Any pending show is cancelled so they cannot reappear, and
     * the system bars are removed 300 ms later.
     */
    private fun hide() {
        // Hide UI first
        llContentControls?.visibility = View.GONE
        mVisible = false

        // Schedule a runnable to remove the status and navigation bar after a delay
        mHideHandler.removeCallbacks(mShowPart2Runnable)
        mHideHandler.postDelayed(mHidePart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * The system bars return now using layout-only flags, and the controls follow 300 ms later.
     * Any pending hide is cancelled.
     */
    private fun show() {
        // Show the system bar
        flRoot?.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
        mVisible = true
        // Schedule a runnable to display UI elements after a delay
        mHideHandler.removeCallbacks(mHidePart2Runnable)
        mHideHandler.postDelayed(mShowPart2Runnable, UI_ANIMATION_DELAY.toLong())
    }

    /**
     * Schedules a call to hide() in [delayMillis] milliseconds, canceling any
     * previously scheduled calls.
     */
    private fun delayedHide(delayMillis: Int) {
        // Only the latest request stands. For example, calls with 100 ms and then 3000 ms produce
        // a single hide() at 3000 ms.
        mHideHandler.removeCallbacks(mHideRunnable)
        mHideHandler.postDelayed(mHideRunnable, delayMillis.toLong())
    }


    /**
     * 返回键dialog
     */
    override fun onBackPressed() {
        // Only confirming finishes the activity; cancelling leaves the game running.
        DialogUtils.showConfirmDialog("温馨提示",
            "是否确认退出本次游戏?",
            {
                finish()
            },
            {

            })
    }
}
