package unnamed

/**
 * 游戏任务: the task the user picked in the game-task dialog (by its id), a refresh, or the close.
 */
interface GameTaskListener {
    fun onSignTask(taskId: Int)
    fun onLevelTask(taskId: Int)
    fun onDownloadTask(taskId: Int)
    fun onLottery(taskId: Int)
    fun onRefresh()
    fun onClose()
}
