/*
 * Checks the record list against runs of the real game. gameOvers opens GameActivity and sets its
 * controller's state to Over for each score, so the app stores records through its own game-over
 * path. Rows are read from the RecyclerView as joined text after the list screen resumes. The
 * stored JSON is then parsed to check which ten records remain.
 */
package com.calvafen.game

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvafen.game.data.bean.GameRecordBean
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.activity.GameRecordListActivity
import com.calvafen.game.ui.view.bg.GameController
import com.calvafen.game.ui.view.bg.GameState
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class RecordsTest {
    @Before
    fun pauseFrames() {
        // The game-over popup's light turns forever: frames come only as the test advances the clock.
        ShadowChoreographer.setPaused(true)
    }

    /**
     * Runs one 16 ms frame per call, since frames come only as the clock moves.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** Ends runs of the real game with these scores, reported as its controller reports them. */
    private fun gameOvers(vararg scores: Long) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle()
        // Reads the backing field Kotlin makes for a by-lazy property, named with the $delegate
        // suffix. Taking its value creates the controller if it is not yet made.
        val controller = GameActivity::class.java.getDeclaredField("gameController\$delegate")
            .apply { isAccessible = true }.get(game) as Lazy<*>
        for (score in scores) {
            (controller.value as GameController).gameState.value = GameState.Over(score)
            idle()
        }
    }

    private fun rows(list: GameRecordListActivity): List<String> {
        // Assumes the content's second child is the RecyclerView and that each row holds only
        // TextViews.
        val root = list.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val recycler = root.getChildAt(1) as RecyclerView
        return (0 until recycler.childCount).map { i ->
            val row = recycler.getChildAt(i) as ViewGroup
            (0 until row.childCount).joinToString(" ") { (row.getChildAt(it) as TextView).text }
        }
    }

    @Test
    fun gameOversAppearInTheListOnResume() {
        val screen = Robolectric.buildActivity(GameRecordListActivity::class.java).setup()
        idle()
        assertEquals(emptyList<String>(), rows(screen.get()))
        // The list stays stopped while the games end, so its rows can change only through restart
        // and resume.
        screen.pause().stop()
        gameOvers(50, 600, 7000)
        screen.restart().start().resume()
        idle()
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        // Rows run from the highest score down, each with today's date, a title that depends on
        // the score, and the distance.
        assertEquals(listOf("$today 飞行宗师 7000m", "$today 飞行精英 600m", "$today 飞行新人 50m"), rows(screen.get()))
        // Past ten records the lowest score goes, and a new best stays.
        gameOvers(1, 2, 3, 4, 5, 6, 7, 8000)
        // The stored JSON is checked instead of the rows, since the list is not resumed again.
        val kept = Gson().fromJson(UserInfoUtils.getInstance().gameInfo.gameRecords, Array<GameRecordBean>::class.java)
        assertEquals(listOf(8000L, 7000, 600, 50, 7, 6, 5, 4, 3, 2), kept.map { it.score })
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        val list = Robolectric.buildActivity(GameRecordListActivity::class.java).setup().get()
        list.onBackPressed()
        assertEquals("再按一次退出飞行大挑战", ShadowToast.getTextOfLatestToast())
        assertFalse(list.isFinishing)
        list.onBackPressed()
        assertTrue(list.isFinishing)
    }
}
