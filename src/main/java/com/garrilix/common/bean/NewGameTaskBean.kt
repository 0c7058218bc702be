package com.garrilix.common.bean

/**
 * 任务列表: one tab's tasks, with the new-task flags (1) of the two tabs.
 */
data class NewGameTaskBean(
    val taskList: MutableList<TaskItemBean>? = null,
    val is_new_1: Int? = null,
    val is_new_2: Int? = null
) {
    /**
     * One task: status 0 to do, 1 to claim, 2 claimed; its type says where "去完成" leads (88: the
     * activity page at [url]).
     */
    data class TaskItemBean(
        val id: Int = 0,
        val type: Int = 0,
        var status: Int = 0,
        val title: String = "",
        val money: String = "",
        val url: String? = null
    )
}
