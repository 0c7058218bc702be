package com.garrilix.answerqy.ui.activity

/**
 * 自动倒计时状态 of the home: idle, counting seconds down, or running on a clock.
 */
enum class AutoState { Idle, Countdown, Running }
