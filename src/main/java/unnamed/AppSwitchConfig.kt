package unnamed

/**
 * 广告开关: the ad switches of the app's settings. The feed ad is on unless set to 0.
 */
object AppSwitchConfig {
    @JvmStatic
    fun getAdXxlSwitch() = SpHelper.getInt("KEY_AD_XXL_SWITCH", 1)

    @JvmStatic
    fun getTtClickSwitch() = SpHelper.getInt("KEY_TT_CLICK_SWITCH", 0)
}
