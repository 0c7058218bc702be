package com.garrilix.common.app

/**
 * 上报配置: the category the challenge's events are filed under.
 */
object ReportConfig {
    const val CATEGORY = "answer_qy"
}
