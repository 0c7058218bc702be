package start

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.garrilix.common.network.ApiRequest
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The start command (README): boots the app under Robolectric with the backend stand-in, launches
 * the activity the manifest names as MAIN/LAUNCHER and prints the texts its screen shows. It
 * asserts nothing; `mvn test` doesn't run it.
 */
@Config(qualifiers = "w360dp-h760dp")
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        val backend = BackendServer.start()
        System.setProperty(ApiRequest.BASE_URL_PROPERTY, backend.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), Intent(launch)).setup().get()
        repeat(30) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        println("== ${activity.javaClass.simpleName}")
        print(activity.window.decorView)
        // The dialogs over it, such as the home's interstitial.
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach {
            println("== dialog")
            print(it.window!!.decorView)
        }
        backend.stop()
    }

    private fun print(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        else if (view !is ViewGroup && view.contentDescription != null) println("[${view.contentDescription}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
