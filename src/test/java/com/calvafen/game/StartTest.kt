/*
 * Checks that the manifest's launcher intent leads to GameHomeActivity showing START_STRENGTH,
 * with the App class Robolectric builds from the manifest. It then draws the window in native
 * graphics mode and saves it as a PNG for viewing.
 */
package com.calvafen.game

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.TextView
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.activity.GameHomeActivity
import com.meta.ads.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app as Android would: the Application, then the launcher activity, and saves what the screen shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Test
    fun theLauncherOpensTheHomeScreenWithTheStartingStrength() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the manifest's Application, so App.onCreate has already run by this
        // point.
        assertTrue(app is App)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The activity class comes from the launch intent instead of being named in the test, so
        // the manifest's launcher choice is what gets checked.
        val home = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(Activity::class.java), launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val strength = home.findViewById<TextView>(R.id.tv_current_strength).text.toString()
        println("Home screen strength: $strength")
        assertEquals(GameHomeActivity::class.java, home.javaClass)
        assertEquals(UserInfoUtils.START_STRENGTH.toString(), strength)

        // Its size comes from the configured 360 by 640 dp screen at xhdpi.
        val screen = home.window.decorView
        val picture = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(picture))
        // The path is relative to the working directory: mkdirs creates target/screens if needed,
        // and each run overwrites the picture.
        val file = File("target/screens/home.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the screen: ${file.absolutePath}")
    }
}
