/*
 * Reads the activities the app's manifest declares under com.alledor. and expects 839 of them. It
 * starts each one in Robolectric, checking that it logs an ERROR line "onCreate-tag:" plus its
 * simple name and puts one view into android.R.id.content. Failures are gathered so one run lists
 * every activity that breaks, and each activity is torn down before the next starts.
 */
package com.juhe.alledor

import android.app.Activity
import android.content.pm.PackageManager
import android.util.Log
import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class FillerActivitiesTest {

    @Test
    fun everyDeclaredFillerActivityLogsItsTagAndShowsItsLayout() {
        val app = RuntimeEnvironment.getApplication()
        val declared = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES)
            .activities!!.map { it.name }.filter { it.startsWith("com.alledor.") }
        assertEquals(839, declared.size)

        val failures = mutableListOf<String>()
        for (name in declared) {
            // Cleared for each activity so a log line is matched only to the activity that wrote
            // it.
            ShadowLog.clear()
            @Suppress("UNCHECKED_CAST")
            val controller = Robolectric.buildActivity(Class.forName(name) as Class<Activity>).setup()
            val simpleName = name.substringAfterLast('.')
            // Only an ERROR entry with exactly this message counts: a qobpvod92 activity fails
            // when it logs one, every other when it doesn't.
            val logged = ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg == "onCreate-tag:$simpleName" }
            val content = controller.get().findViewById<ViewGroup>(android.R.id.content)
            // The eight screens of qobpvod92 carry no advice in their source: they log nothing.
            if (logged == name.startsWith("com.alledor.ui.qobpvod92.")) failures += "$name: onCreate-tag line logged = $logged"
            // One child in content shows the activity set a content view.
            if (content.childCount != 1) failures += "$name: layout not shown"
            controller.pause().stop().destroy()
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
