package com.garrilix.common.event

/**
 * 任务类型: what an ad or a task is for. A reward video carries one to the page that waits for it.
 */
object TaskType {
    const val SEE_VIDEO = 1
    const val ANSWER_TASK = 2
    const val MONEY_TREE = 3
    const val FULL_SCREEN = 4
    const val FULL_AD = 5
    // The upgrade's ad: the home hears its full-screen ad back as an interstitial, its reward video as an ad reward.
    const val INTERSTITIAL_AD = FULL_SCREEN
    const val AD_REWARD = FULL_SCREEN
    // The task whose reward the home takes from the backend: the money tree's.
    const val TASK = MONEY_TREE
    const val REFRESH = 9
    const val AUTH = 10
    const val PIC_GUESS_IDIOM_TIPS = 11
    const val PIC_GUESS_IDIOM_REMOVE = 12
    const val PIC_GUESS_IDIOM_RED_PAPER = 13
    const val PIC_GUESS_IDIOM_TASK_FINISH = 14
    const val SUBMIT = 15
    const val REVIVE = 16
    const val NEXT = 17
    const val LIFE = 18
    const val LIVE = 19
    const val RANDOM_RED_PACK = 20
    const val RED_PACK = 21
    const val RED_PACK_RECEIVE = 22
    const val RED_PACK_CONTINUE = 23
    const val TASK_RED_PACK = 24
    const val WX_CODE = 25
    const val WECHAT_BIND = 26
    const val USER_WALLET = 27
    const val WITHDRAW = 28
    const val type_withdraw = WITHDRAW
}
