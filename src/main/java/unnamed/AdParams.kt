package unnamed

/**
 * 广告位参数: a feed ad's slot: the kind of ad, the module that shows it (reported with its events)
 * and whether the page offers a double reward.
 */
class AdParams(val adType: Int, val moduleType: String, val hasDouble: Boolean)
