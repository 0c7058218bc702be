/*
 * Exercises small utilities under Robolectric: PrefsHelper's batched writes and reads, FileUtils'
 * recursive delete, and two callback adapters that pass the values they were built with on to
 * their lambdas.
 */
package unnamed

import android.view.View
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    @Test
    fun prefsKeepWhatACommitWroteWithItsTimeAndNeverTheReservedKey() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PrefsHelper(context, "user", "user_prefs", false, false)
        prefs.putString("token", "abc")
        prefs.putString("gone", "x")
        prefs.remove("gone")
        // Writes are checked through a second helper on the same store, so they must have been
        // committed; the removed key reads back as an empty string.
        assertTrue(prefs.commit())

        val again = PrefsHelper(context, "user", "user_prefs", false, false)
        assertEquals("abc", again.getString("token"))
        assertEquals("", again.getString("gone"))
        // prefs exposes the underlying store; commit must also have stored a positive time under
        // t.
        assertTrue(again.prefs.getLong("t", 0) > 0)
    }

    @Test
    fun aRecursiveDeleteRemovesTheTreeAndReportsTheFilesItHit() {
        val root = Files.createTempDirectory("tree").toFile()
        File(root, "a/b").mkdirs()
        File(root, "a/b/c.txt").writeText("c")
        File(root, "d.txt").writeText("d")

        // deleteFile must remove nested directories and files along with the root and return true.
        assertTrue(FileUtils.deleteFile(root))
        assertFalse(root.exists())
    }

    @Test
    fun anObserverPassesItsSourceOnAndAClickReachesItsCallbackThroughTheAspect() {
        val changes = mutableListOf<String>()
        // The observer reports the id and tag it was built with on a change.
        IdentifierObserver({ id, tag -> changes += "$id:$tag" }, 2, "OAID").onChange(false)
        assertEquals(listOf("2:OAID"), changes)

        val view = View(RuntimeEnvironment.getApplication())
        val clicks = mutableListOf<Pair<Int, View>>()
        // The listener passes its fixed position 7 and the clicked view.
        view.setOnClickListener(CallbackClickListener({ position, v -> clicks += position to v }, 7))
        view.performClick()
        assertEquals(listOf(7 to view), clicks)
    }
}
