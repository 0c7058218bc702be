/*
 * Drives the idiom guide dialog through one Robolectric test on a bare FragmentActivity. The main
 * looper is idled after showing the dialog and after every tap, so the queued fragment transaction
 * and the click handlers run before anything is read. Each check compares the pager's current item
 * and the point view's private dot index as one pair. The host controller is assigned inside the
 * test and torn down in the @After method, so that method needs every test to set it first.
 */
package com.quateto.market.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.quateto.shenguanji.R
import com.quateto.shenguanji.view.IdiomGuideBannerViewPager
import com.quateto.shenguanji.view.IdiomGuidePointView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class IdiomGuideDialogFragmentTest {
    /**
     * Lateinit and assigned by the test itself; if a test never set it, destroyHost would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var host: ActivityController<FragmentActivity>

    @After
    fun destroyHost() {
        host.pause().stop().destroy()
    }

    @Test
    fun showsFourPagesThatPreviousAndNextTurnWithTheirDot() {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // As the classic answer page opens it.
        val dialog = IdiomGuideDialogFragment.newInstance()
        assertFalse(dialog.isShowing())
        dialog.show(host.get().supportFragmentManager, "AnswerIdiomFragment")
        // Runs the commit that show scheduled; before it, the fragment has no view and requireView
        // would throw.
        shadowOf(Looper.getMainLooper()).idle()
        val view = dialog.requireView()
        val pager = view.findViewById<IdiomGuideBannerViewPager>(R.id.guideVp)
        val pointView = view.findViewById<IdiomGuidePointView>(R.id.guidePointView)
        // Reads the point view's private float by reflection. Here it runs one ahead of the pager:
        // page 0 pairs with 1f and page 3 with 4f.
        val dot = { IdiomGuidePointView::class.java.getDeclaredField("pointIndex").apply { isAccessible = true }.getFloat(pointView) }
        // Idles after each click so the page change and the dot update land before the next
        // assertion.
        fun tap(id: Int) = view.findViewById<View>(id).performClick().also { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(dialog.isShowing())
        val titles = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<TextView>(R.id.indiomguide_title).text.toString() }
        assertEquals(4, titles.size)
        assertTrue(titles.contains("正确完成全部成语，即可通关"))
        assertEquals(0 to 1f, pager.currentItem to dot())
        // Four taps from page 0 would reach index 4 without a bound, so the expected 3 shows that
        // next stops on the last of the four pages.
        repeat(4) { tap(R.id.nextTv) }
        // The last page stays the last.
        assertEquals(3 to 4f, pager.currentItem to dot())
        tap(R.id.previousTv)
        assertEquals(2 to 3f, pager.currentItem to dot())

        tap(R.id.closeIv)
        assertFalse(dialog.isShowing())
        // Checks the shadowed Dialog as well as the fragment's own flag; the next line checks that
        // the fragment was removed from the manager.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertTrue(host.get().supportFragmentManager.fragments.isEmpty())
    }
}
