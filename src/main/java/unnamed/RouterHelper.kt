package unnamed

import android.content.Intent
import com.garrilix.common.app.CommonApp

/**
 * 路由: opens the page a route path names. Only the paths whose activity is in the app have an
 * entry; any other path is logged and ignored.
 */
object RouterHelper {
    private val routes = mapOf(
        "/b_answer_qy/AnswerHomeActivity" to "com.garrilix.answerqy.ui.activity.AnswerHomeActivity",
        "/b_common/MessageAuthActivity" to "com.garrilix.common.helper.txauth.MessageAuthActivity",
        "/app/LotteryActivity" to "com.quateto.shenguanji.activity.LotteryActivity"
    )

    fun navigate(path: String) {
        val activity = routes[path] ?: return AnswerLog.logInfo("RouterHelper", "no page for $path")
        val context = CommonApp.instance
        // Started from the app context, as a new task.
        context.startActivity(Intent().setClassName(context, activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Opens the page of the route path (see [RouterHelper]). */
fun navigate(path: String) = RouterHelper.navigate(path)
