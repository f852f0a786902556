/*
 * Drives the real game screen under Robolectric with two fake cameras, a paused choreographer and
 * a shadow that records each capture session's repeating request. launch grants the permissions,
 * opens the activity and gives its TextureView a surface. seeFace then pushes a face result
 * through the recorded callback, as the camera would. Time moves only through idle, in 16 ms
 * frames, so the bars and the boat move in fixed steps. The tests cover the permission flow,
 * steering and scoring, game over and restart, the camera switch, toggling the controls and
 * confirming on back.
 */
package com.calvafen.game

import android.Manifest
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.params.Face
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Size
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.view.bg.BackgroundView
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import java.time.Duration

/** Keeps the capture callback and the camera of the last repeating request, which Robolectric never calls. */
@Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
class RecordingCaptureSession : ShadowCameraCaptureSessionImpl() {
    /**
     * Robolectric injects the session this shadow belongs to, so its device id can be read.
     */
    @RealObject
    private lateinit var session: CameraCaptureSession

    /**
     * Intercepts every session's repeating request and keeps the session, request and callback for
     * seeFace. It then lets the base shadow do its usual work.
     */
    @Implementation
    override fun setRepeatingRequest(request: CaptureRequest, callback: CameraCaptureSession.CaptureCallback, handler: Handler?): Int {
        lastSession = session
        lastRequest = request
        lastCallback = callback
        // Appends rather than replaces, so a camera switch shows as a second id in order.
        openCameras += session.device.id
        return super.setRepeatingRequest(request, callback, handler)
    }

    /**
     * Shared by all sessions. openCameras is cleared before each test, and reading a lateinit
     * field before any repeating request throws.
     */
    companion object {
        lateinit var lastSession: CameraCaptureSession
        lateinit var lastRequest: CaptureRequest
        lateinit var lastCallback: CameraCaptureSession.CaptureCallback
        val openCameras = mutableListOf<String>()
    }
}

/**
 * Fixes the screen at 360 by 640 dp and installs the recording shadow for capture sessions.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [RecordingCaptureSession::class])
class GameTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var game: GameActivity
    /**
     * Both cameras report this 4000 by 3000 active array, and seeFace takes its coordinates in
     * this space.
     */
    private val active = Rect(0, 0, 4000, 3000)

    @Before
    fun cameras() {
        // The bars never stop moving: frames come as the test advances the clock, not on their own.
        ShadowChoreographer.setPaused(true)
        // Clears the camera ids recorded in earlier tests, since the list lives in a companion
        // object.
        RecordingCaptureSession.openCameras.clear()
        // Back camera 0 at orientation 90 and front camera 1 at 270; the tests expect the front
        // one to open first.
        addCamera("0", CameraCharacteristics.LENS_FACING_BACK, 90)
        addCamera("1", CameraCharacteristics.LENS_FACING_FRONT, 270)
    }

    private fun addCamera(id: String, facing: Int, orientation: Int) {
        val c = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Face detect modes 0 and 1 (off and simple) let the app ask for simple detection, and the
        // two output sizes give it a choice of preview size.
        Shadow.extract<ShadowCameraCharacteristics>(c).apply {
            set(CameraCharacteristics.LENS_FACING, facing)
            set(CameraCharacteristics.SENSOR_ORIENTATION, orientation)
            set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, active)
            set(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES, intArrayOf(0, 1))
            set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP,
                StreamConfigurationMapBuilder.newBuilder().addOutputSize(Size(1280, 720)).addOutputSize(Size(640, 480)).build())
        }
        // Registers the camera with the shadow CameraManager so the app can list and open it.
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera(id, c)
    }

    /** Lets the time pass frame by frame: with the choreographer paused, each step draws one frame. */
    private fun idle(millis: Long = FRAME) {
        // Rounds up to whole frames and always runs at least one: idle(50) runs (50 + 15) / 16 = 4
        // frames, or 64 ms, and idle(0) still runs one.
        for (step in 0 until maxOf(1, (millis + FRAME - 1) / FRAME)) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME))
    }

    /** Opens the game with the permissions granted, and gives the preview its surface as a device would. */
    private fun launch() {
        // Granting these before the build skips the permission dialog that the denial test goes
        // through.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        // The preview is expected as the first child of fl_root. Robolectric never makes its
        // surface, so the test sets one and tells the listener it is available at 1080 by 1920,
        // which lets the game open a camera.
        val texture = game.findViewById<ViewGroup>(R.id.fl_root).getChildAt(0) as TextureView
        texture.setSurfaceTexture(SurfaceTexture(false))
        texture.surfaceTextureListener!!.onSurfaceTextureAvailable(texture.surfaceTexture!!, 1080, 1920)
        idle()
    }

    private fun score() = game.findViewById<TextView>(R.id.tv_score).text.toString()

    /**
     * The boat is taken to be the last child of BackgroundView.
     */
    private fun boat() = game.findViewById<BackgroundView>(R.id.backgroundView).getChildAt(
        game.findViewById<BackgroundView>(R.id.backgroundView).childCount - 1)

    /** A face at the given place of the sensor's active array, delivered as the camera would. */
    private fun seeFace(sensorX: Int, sensorY: Int) {
        // A 400-pixel square around the point with score 90; for example, (200, 1500) gives the
        // bounds 0,1300 to 400,1700.
        val face = Face.Builder().setBounds(Rect(sensorX - 200, sensorY - 200, sensorX + 200, sensorY + 200)).setScore(90).build()
        val result = TotalCaptureResultBuilder.newBuilder().set(CaptureResult.STATISTICS_FACES, arrayOf(face)).build()
        // Calls the recorded callback directly, so a repeating request must already have been
        // made, as launch does.
        RecordingCaptureSession.lastCallback.onCaptureCompleted(RecordingCaptureSession.lastSession, RecordingCaptureSession.lastRequest, result)
        // 300 ms runs 19 frames, which gives the boat time to move toward the face.
        idle(300)
    }

    /** Steers the boat to the bottom of the screen (front camera, turned by 270) and waits for a bar to meet it. */
    private fun playUntilOver() {
        // Waits past the first bar's appearance, then holds the face at sensor point (200, 1500).
        idle(FIRST_APPEAR + 500)
        seeFace(200, 1500)
        // Allows 15 s of simulated time for a bar to end the run; uptimeMillis follows the looper
        // clock that idle advances.
        val end = SystemClock.uptimeMillis() + 15_000
        // The run counts as over only when the latest dialog is showing and has a restart button,
        // which tells the game-over popup apart from other dialogs.
        while (!ShadowDialog.getLatestDialog().let { it != null && it.isShowing && it.findViewById<View>(R.id.btn_restart) != null }) {
            // Fails the test instead of looping forever if no bar ever meets the boat.
            assertTrue(SystemClock.uptimeMillis() < end)
            idle(50)
        }
    }

    /**
     * The game-over popup has its own tv_score, separate from the one on the game screen.
     */
    private fun overText() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_score).text.toString()

    @Test
    fun withoutPermissionsTheDialogAsksAndADenialOffersTheSettings() {
        game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        // Without permissions, the first thing the activity shows is this explanation dialog.
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("开启游戏,需要使用到相机、存储权限", shadowOf(ask).message)
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val request = shadowOf(game).lastRequestedPermission
        assertTrue(Manifest.permission.CAMERA in request.requestedPermissions)
        // Robolectric does not answer permission requests, so the test delivers a denial by hand,
        // with one result for each requested permission.
        game.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        idle()
        // After the denial, the next dialog's positive button must open the app details settings
        // and close the game.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertTrue(game.isFinishing)
    }

    @Test
    fun theBoatFollowsTheFaceAndABarEndsTheRunWithItsRecord() {
        launch()
        // At launch only camera 1, the front one, is opened.
        assertEquals("1", RecordingCaptureSession.openCameras.single())
        assertEquals(CaptureRequest.STATISTICS_FACE_DETECT_MODE_SIMPLE,
            RecordingCaptureSession.lastRequest.get(CaptureRequest.STATISTICS_FACE_DETECT_MODE))
        // Before the first bar appears, the score view shows the warning text instead of a
        // distance.
        assertEquals("DANGER\nAHEAD", score())
        // After the first bar, the score reads "<n> m" and grows as time passes.
        idle(FIRST_APPEAR + 1000)
        val early = score().removeSuffix(" m").toLong()
        idle(1000)
        assertTrue(score().removeSuffix(" m").toLong() > early)

        // The boat's y is taken before any face is seen; a face low on the sensor must move it
        // down.
        val middle = boat().y
        seeFace(200, 1500)
        assertTrue(boat().y > middle)
        playUntilOver()
        val over = overText()
        // The popup text and the stored record must carry the same number as the final score on
        // the game screen.
        assertEquals("成功推进 ${score().removeSuffix(" m")}m", over)
        val records = UserInfoUtils.getInstance().gameInfo.gameRecords!!
        assertTrue(records.contains("\"score\":${score().removeSuffix(" m")}"))
        // With no app_config stored, no banner is added to the popup.
        assertEquals(0, ShadowDialog.getLatestDialog().findViewById<FrameLayout>(R.id.banner_container).childCount)
    }

    @Test
    fun restartBeginsANewRunAndTheBannerShowsWithAConfig() {
        // Storing a banner code id in app_config makes the game-over popup load and show a banner.
        MMKV.defaultMMKV().encode("app_config", "{\"ad_banner_code_id\":\"banner-1\"}")
        launch()
        playUntilOver()
        val popup = ShadowDialog.getLatestDialog()
        // The banner service adds exactly one view to the container.
        assertEquals(1, popup.findViewById<FrameLayout>(R.id.banner_container).childCount)
        popup.findViewById<View>(R.id.btn_restart).performClick()
        idle()
        assertFalse(popup.isShowing)
        // Restart resets the score text and leaves only one child in BackgroundView, the one
        // boat() reads, so the last run's bars are gone.
        assertEquals("DANGER\nAHEAD", score())
        assertEquals(1, game.findViewById<BackgroundView>(R.id.backgroundView).childCount)
        idle(FIRST_APPEAR + 500)
        assertTrue(score().endsWith(" m"))
        playUntilOver()
        // Go home closes the game screen.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_go_home).performClick()
        assertTrue(game.isFinishing)
    }

    @Test
    fun oneTapOnTheSwitchButtonOpensTheOtherCameraOnce() {
        launch()
        val button = game.findViewById<View>(R.id.btn_switch_camera)
        // Sends a real down and up touch pair instead of performClick, so the touch path is what
        // gets tested.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10f, 10f, 0))
        }
        idle(100)
        // Camera 1 from launch, then camera 0 once; a double switch would show up as an extra
        // entry.
        assertEquals(listOf("1", "0"), RecordingCaptureSession.openCameras)
    }

    @Test
    fun aTapHidesAndShowsTheControls() {
        launch()
        val controls = game.findViewById<View>(R.id.ll_content_controls)
        // The controls are expected to be hidden shortly after launch.
        idle(100)
        assertEquals(View.GONE, controls.visibility)
        game.findViewById<View>(R.id.fl_root).performClick()
        // The first tap shows the controls after a 300 ms wait, while the hide on the second tap
        // is checked at once.
        idle(300)
        assertEquals(View.VISIBLE, controls.visibility)
        game.findViewById<View>(R.id.fl_root).performClick()
        assertEquals(View.GONE, controls.visibility)
    }

    @Test
    fun backAsksBeforeClosing() {
        launch()
        // Back shows a confirmation instead of finishing.
        game.onBackPressed()
        assertFalse(game.isFinishing)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(game.isFinishing)
    }

    companion object {
        /**
         * FIRST_APPEAR is the wait in ms the tests use before the first bar; FRAME is the 16 ms
         * step that idle runs.
         */
        private const val FIRST_APPEAR = 3_000L
        private const val FRAME = 16L
    }
}
