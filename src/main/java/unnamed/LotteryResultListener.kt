package unnamed

import com.garrilix.common.bean.LotteryResultData

/**
 * The prize the wheel stopped on: type 1, 2 (nothing) or 3.
 */
interface LotteryResultListener {
    fun onTypeOne(data: LotteryResultData)
    fun onTypeTwo()
    fun onTypeThree(data: LotteryResultData)
}
