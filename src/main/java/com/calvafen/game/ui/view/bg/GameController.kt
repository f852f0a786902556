/*
 * Drives one game screen. The TextureView's surface and the opened camera each call startPreview,
 * and the preview starts once both exist. Every capture result then moves the face ring and the
 * boat to the detected face. start resets the score and posts a tick that adds one metre per step
 * until the background reports a collision; each change goes out through gameState.
 */
package com.calvafen.game.ui.view.bg

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.calvafen.game.ui.view.cam.AutoFitTextureView
import com.calvafen.game.ui.view.fg.ForegroundView

/** The boat advances one metre in this time. */
private const val METRE_MILLIS = 100L

/**
 * Runs the game: the camera preview and the face it finds, which the boat follows, the bars, and
 * the score, reported through [gameState]. Camera callbacks arrive on the main thread.
 */
class GameController(
    activity: AppCompatActivity,
    private val textureView: AutoFitTextureView,
    private val backgroundView: BackgroundView,
    private val foregroundView: ForegroundView
) {
    val gameState = MutableLiveData<GameState>()

    private val handler = Handler(Looper.getMainLooper())
    private val cameraManager = activity.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var facing = CameraCharacteristics.LENS_FACING_FRONT
    private var characteristics: CameraCharacteristics? = null
    private var camera: CameraDevice? = null
    private var surface: Surface? = null
    private var score = 0L
    /**
     * Posts itself again after each step, so the score grows by one every METRE_MILLIS, ten per
     * second, until its callbacks are removed.
     */
    private val scoreTick = object : Runnable {
        override fun run() {
            gameState.value = GameState.Score(++score)
            handler.postDelayed(this, METRE_MILLIS)
        }
    }

    private val captureCallback = object : CameraCaptureSession.CaptureCallback() {
        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            // Uses the face with the highest confidence score; with no faces, or before the
            // characteristics or the active array are known, the frame is ignored and the boat
            // stays where it is.
            val face = result.get(CaptureResult.STATISTICS_FACES)?.maxByOrNull { it.score } ?: return
            val chars = characteristics ?: return
            val active = chars.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE) ?: return
            // The face's centre in the sensor, from 0 to 1, turned upright by the sensor orientation.
            val u = (face.bounds.exactCenterX() - active.left) / active.width()
            val v = (face.bounds.exactCenterY() - active.top) / active.height()
            // Worked case: sensor orientation 90 and a face at u = 0.2, v = 0.3 give x = 0.7, y =
            // 0.2; for the front camera, mirroring then makes x = 0.3.
            var (x, y) = when (chars.get(CameraCharacteristics.SENSOR_ORIENTATION)) {
                90 -> 1 - v to u
                180 -> 1 - u to 1 - v
                270 -> v to 1 - u
                else -> u to v
            }
            // The front camera's preview is mirrored.
            if (facing == CameraCharacteristics.LENS_FACING_FRONT) x = 1 - x
            // Scales to the foreground view's pixels, so on a view 1080 px wide, x = 0.3 becomes
            // 324.
            x *= foregroundView.width
            y *= foregroundView.height
            foregroundView.showFace(x, y)
            val boat = backgroundView.boat
            boat.moveTo((x - boat.w / 2).toInt(), (y - boat.h / 2).toInt())
        }
    }

    init {
        // A collision stops the score ticks first, so the Over state carries the final score and
        // no Score follows it.
        backgroundView.onCollision = {
            handler.removeCallbacks(scoreTick)
            gameState.value = GameState.Over(score)
        }
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = startPreview()
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true
            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        // Tied to the activity lifecycle, so the ticks, the background and the camera all stop
        // when the activity is destroyed.
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                handler.removeCallbacks(scoreTick)
                backgroundView.stop()
                closeCamera()
            }
        })
    }

    /** Opens the camera if none is open and begins a new run. */
    fun start() {
        if (camera == null) openCamera()
        // Removing pending ticks before posting keeps a restart from running two tick loops, which
        // would double the score rate.
        handler.removeCallbacks(scoreTick)
        score = 0
        backgroundView.start()
        gameState.value = GameState.Start
        handler.postDelayed(scoreTick, FIRST_APPEAR_DELAY_MILLIS)
    }

    /** Closes the open camera and opens the one facing the other way. */
    fun switchCamera() {
        // Closing first also releases the old surface; if no camera faces the new way, openCamera
        // returns and the preview stays stopped.
        closeCamera()
        facing = if (facing == CameraCharacteristics.LENS_FACING_FRONT) {
            CameraCharacteristics.LENS_FACING_BACK
        } else {
            CameraCharacteristics.LENS_FACING_FRONT
        }
        openCamera()
    }

    // GameActivity starts the game only once the camera permission is granted.
    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Takes the first listed camera whose lens faces the wanted way; if there is none, it
        // returns, leaving camera null and characteristics unchanged.
        val (id, chars) = cameraManager.cameraIdList.map { it to cameraManager.getCameraCharacteristics(it) }
            .firstOrNull { it.second.get(CameraCharacteristics.LENS_FACING) == facing } ?: return
        characteristics = chars
        cameraManager.openCamera(id, object : CameraDevice.StateCallback() {
            override fun onOpened(device: CameraDevice) {
                camera = device
                startPreview()
            }

            override fun onDisconnected(device: CameraDevice) {
                device.close()
                // A stale device from before a switch is closed without clearing the newer camera.
                if (camera == device) camera = null
            }

            override fun onError(device: CameraDevice, error: Int) = onDisconnected(device)
        }, handler)
    }

    private fun closeCamera() {
        camera?.close()
        camera = null
        surface?.release()
        surface = null
    }

    /** Shows the preview once both the camera and the view's surface are there, with face detection on. */
    private fun startPreview() {
        val device = camera ?: return
        val texture = textureView.surfaceTexture ?: return
        // camera is set only in onOpened of a camera opened after characteristics was stored, and
        // characteristics is never cleared, so it is non-null here.
        val chars = characteristics!!
        // Picks the largest output size by area; for example, 4032 x 3024 gives the buffer that
        // size and the view the ratio 3024:4032.
        chars.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
            ?.getOutputSizes(SurfaceTexture::class.java)
            ?.maxByOrNull { it.width * it.height }
            ?.let {
                texture.setDefaultBufferSize(it.width, it.height)
                // The sensor is landscape and the screen portrait.
                textureView.setAspectRatio(it.height, it.width)
            }
        surface?.release()
        val surface = Surface(texture).also { surface = it }
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            // Requests the highest face detect mode the camera lists, or OFF when it lists none;
            // without faces in the results the boat never moves.
            val faceModes = chars.get(CameraCharacteristics.STATISTICS_INFO_AVAILABLE_FACE_DETECT_MODES)
            set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, faceModes?.maxOrNull() ?: CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF)
        }.build()
        device.createCaptureSession(listOf(surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                // If the camera was closed or switched while the session was being configured, the
                // request is not started.
                if (camera == device) session.setRepeatingRequest(request, captureCallback, handler)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {}
        }, handler)
    }
}
