/*
 * Checks the game home screen under Robolectric. Starting a run spends strength, and empty
 * strength blocks it. Watching an ad adds strength that survives pause and resume, and the share,
 * help, records and exit buttons each do their job. open can seed the stored strength before the
 * activity is built. click picks buttons by their order in the view tree, so reordering the layout
 * changes which button each index hits.
 */
package com.calvafen.game

import android.app.Activity
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import com.calvafen.base.entity.GameInfo
import com.calvafen.base.ui.activity.AdRewardVideoActivity
import com.calvafen.base.utils.UserInfoUtils
import com.calvafen.game.ui.activity.GameActivity
import com.calvafen.game.ui.activity.GameHelpActivity
import com.calvafen.game.ui.activity.GameHomeActivity
import com.calvafen.game.ui.activity.GameRecordListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Kept as a controller so a test can pause and resume the same activity.
     */
    private lateinit var controller: ActivityController<GameHomeActivity>
    private val home get() = controller.get()

    private fun open(strength: Int? = null) {
        // With null, the stored game info is left as it is; the tests that pass nothing expect a
        // strength of 3.
        strength?.let { UserInfoUtils.getInstance().gameInfo = GameInfo().apply { this.strength = it } }
        controller = Robolectric.buildActivity(GameHomeActivity::class.java).setup()
        idle()
    }

    /**
     * Runs everything queued on the main looper, so posted UI work is done before each check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun shownStrength() = home.findViewById<TextView>(R.id.tv_current_strength).text.toString()

    /** Clicks a button by its place in the layout: share, help, setting, start, records, exit. */
    private fun click(index: Int) {
        // Walks depth-first in child order and keeps only Button and ImageButton: index 0 is
        // share, 1 help, 3 start, 4 records and 5 exit.
        val buttons = ArrayList<View>()
        fun walk(v: View) {
            if (v is Button || v is ImageButton) buttons += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(home.findViewById(android.R.id.content))
        buttons[index].performClick()
        idle()
    }

    private fun popupButton(id: Int) = ShadowDialog.getLatestDialog().findViewById<Button>(id)

    @Test
    fun startSpendsOneStrengthAndOpensTheGame() {
        open()
        click(3)
        // Both the shown and the stored strength drop by one, from 3 to 2.
        assertEquals("2", shownStrength())
        assertEquals(2, UserInfoUtils.getInstance().gameInfo.strength)
        assertEquals(GameActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun startWithoutStrengthShowsTheMessageAndStays() {
        // With strength 0, start only shows a toast, opens nothing and leaves 0.
        open(0)
        click(3)
        assertEquals("今天体力已耗尽~", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(home).nextStartedActivity)
        assertEquals("0", shownStrength())
    }

    @Test
    fun watchingTheAdAddsAStoredStrength() {
        open()
        // Give up closes the popup without starting any activity.
        home.findViewById<View>(R.id.ll_add_strength).performClick()
        popupButton(R.id.btn_give_up).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(home).nextStartedActivity)

        home.findViewById<View>(R.id.ll_add_strength).performClick()
        popupButton(R.id.btn_ad_gain).performClick()
        // The ad is started for a result, with a request code that the test pins.
        val ad = shadowOf(home).nextStartedActivityForResult
        assertEquals(AdRewardVideoActivity::class.java.name, ad.intent.component!!.className)
        assertEquals(65538, ad.requestCode)
        // The reward activity sets RESULT_OK and finishes inside onCreate, so its result can be
        // handed back to the home screen.
        val reward = Robolectric.buildActivity(AdRewardVideoActivity::class.java, ad.intent).setup().get()
        assertTrue(reward.isFinishing)
        shadowOf(home).receiveResult(ad.intent, shadowOf(reward).resultCode, shadowOf(reward).resultIntent)
        idle()
        // Claiming the reward adds one strength, so 3 becomes 4.
        popupButton(R.id.btn_receive).performClick()
        idle()
        assertEquals("4", shownStrength())
        // The added strength must be stored, not just shown: it is still 4 after pause and resume,
        // and in GameInfo.
        controller.pause().resume()
        idle()
        assertEquals("4", shownStrength())
        assertEquals(4, UserInfoUtils.getInstance().gameInfo.strength)
    }

    @Test
    fun aFailedAdClaimsNothing() {
        open()
        home.findViewById<View>(R.id.ll_add_strength).performClick()
        popupButton(R.id.btn_ad_gain).performClick()
        val ad = shadowOf(home).nextStartedActivityForResult
        // A cancelled result with no data must close the popup and leave the strength at 3.
        shadowOf(home).receiveResult(ad.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals("3", shownStrength())
    }

    @Test
    fun shareHelpAndRecords() {
        open()
        // Share only shows a toast.
        click(0)
        assertEquals("待开放", ShadowToast.getTextOfLatestToast())
        click(1)
        val help = shadowOf(home).nextStartedActivity
        assertEquals(GameHelpActivity::class.java.name, help.component!!.className)
        // The help screen is built from the intent home sent, and its rules text is checked.
        val helpScreen = Robolectric.buildActivity(GameHelpActivity::class.java, help).setup().get()
        val rules = helpScreen.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as TextView
        assertTrue(rules.text.contains("水草"))
        click(4)
        assertEquals(GameRecordListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun exitClosesOnlyAfterConfirm() {
        open()
        // The negative button only dismisses the confirmation; the screen finishes after the
        // positive one.
        click(5)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        idle()
        assertFalse(home.isFinishing)
        click(5)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(home.isFinishing)
    }
}
