package unnamed

import org.greenrobot.eventbus.EventBus

/**
 * 事件总线: the app's EventBus.
 */
object EventBusHelper {
    fun instance(): EventBus = EventBus.getDefault()
}
