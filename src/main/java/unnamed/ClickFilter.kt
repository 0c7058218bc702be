package unnamed

import android.os.SystemClock

/**
 * 防重复点击: a click passes when the last one of its kind passed at least the interval ago.
 */
object ClickFilter {
    private val lastTimes = mutableMapOf<String, Long>()

    fun isAllowed(key: String, ms: Int): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastTimes[key]
        // Only a click within the interval after the last is dropped.
        if (last != null && now - last in 0 until ms) return false
        lastTimes[key] = now
        return true
    }

    fun isValidClick() = isAllowed("click", 500)

    fun check() = isValidClick()

    @JvmStatic
    fun isAllowed() = isValidClick()

    /** The home's lives dialog opens at most once a second. */
    @JvmStatic
    fun isLiveAllowed() = isAllowed("live", 1000)

    // The answer page's dialogs: each opens at most once a second.
    @JvmStatic
    fun isIdiomGuideAllowed() = isAllowed("idiom_guide", 1000)

    @JvmStatic
    fun isTxTaskAllowed() = isAllowed("tx_task", 1000)

    @JvmStatic
    fun isRandomRedAllowed() = isAllowed("random_red", 1000)

    @JvmStatic
    fun isRedPackAllowed() = isAllowed("red_pack", 1000)

    @JvmStatic
    fun isAddLifeAllowed() = isAllowed("add_life", 1000)

    @JvmStatic
    fun isLevelDialogAllowed() = isAllowed("level_dialog", 1000)

    fun isClickAllowed() = isValidClick()

    fun isFastClick() = isValidClick()

    fun canClick() = isValidClick()

    fun isNotFastClick() = isValidClick()

    fun checkClickInterval(key: String, ms: Int) = isAllowed(key, ms)

    fun isVideoAllowed() = isAllowed("video", 1000)

    /** A phone check starts at most once a second. */
    fun canStart() = isAllowed("start", 1000)

    fun canShowFail() = isValidClick()

    /** A back press passes at most twice a second. */
    fun canPass() = isAllowed("back", 500)

    /** Whether this back press is the second within two seconds. */
    fun isBackTwice() = !isAllowed("back_twice", 2000)

    fun isQuickClick() = isBackTwice()
}
