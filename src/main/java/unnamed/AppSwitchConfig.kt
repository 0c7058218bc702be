package unnamed

/**
 * 广告开关: the ad switches of the app's settings. The feed ad is on unless set to 0; the random red
 * packet (opened with a reward video) shows unless switched off.
 */
object AppSwitchConfig {
    @JvmStatic
    fun getAdXxlSwitch() = SpHelper.getInt("KEY_AD_XXL_SWITCH", 1)

    @JvmStatic
    fun getTtClickSwitch() = SpHelper.getInt("KEY_TT_CLICK_SWITCH", 0)

    fun isShowRedPack() = SpHelper.getBoolean("KEY_SHOW_RED_PACK", true)
}
