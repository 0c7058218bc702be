package unnamed

/**
 * 行为记录: the user's actions on the answer pages, written to the log (no analytics service here).
 */
object ActionLogger {
    private fun log(action: String) = AnswerLog.logInfo("ActionLogger", action)

    fun logClick() = log("click")

    fun record() = logClick()

    fun action() = log("action")

    fun logAnswerRight() = log("answer_right")

    fun logAnswerWrong() = log("answer_wrong")

    fun logResume() = log("resume")

    fun logEggTap() = log("egg_tap")

    fun logEggOpen() = log("egg_open")

    fun logPageShow() = log("page_show")

    fun logPending() = log("withdraw_pending")

    fun logRoleUpShow() = log("role_up_show")

    fun logReturn() = log("return")

    fun logWrong() = logAnswerWrong()

    fun logShow() = logPageShow()

    fun logLeave() = log("leave")

    fun logSpeakStart() = log("speak_start")

    fun logSpeakEnd() = log("speak_end")

    fun logLuckyPackShow() = log("lucky_pack_show")

    @JvmStatic
    fun recordRedPackShown() = log("red_pack_show")

    @JvmStatic
    fun startRecording() = log("recording")

    /** The page's share of the screen time (1.0 the whole). */
    @JvmStatic
    fun setRatio(ratio: Float) = log("ratio $ratio")

    fun log() = logClick()

    @JvmStatic
    fun logPauseMusic() = log("pause_music")

    @JvmStatic
    fun logResumeMusic() = log("resume_music")
}
