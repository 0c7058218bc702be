package unnamed

/**
 * 统计, as the home's sign-in calls it.
 */
typealias StatisticsHelper = Analytics
