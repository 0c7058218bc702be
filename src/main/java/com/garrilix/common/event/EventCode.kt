package com.garrilix.common.event

/**
 * 事件码: what the idiom challenge asks a reward video for.
 */
object EventCode {
    const val CONTINUE = 101
    const val CANCEL_KEY = 102
    const val PASS = 103
    const val WITHDRAW = 104
}
