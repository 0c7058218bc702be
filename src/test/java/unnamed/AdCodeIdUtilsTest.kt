/*
 * Checks the order in which AdCodeIdUtils picks the feed slot: test-ad mode first, then a
 * non-empty slot from the server config, then the default for new or for old users; it also checks
 * the version name.
 */
package unnamed

import com.garrilix.common.bean.AdIdConfigBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdCodeIdUtilsTest {
    /**
     * The config is static, so it is reset for later tests.
     */
    @After
    fun reset() {
        AppConfig.config.isUseTestAd = false
        AdCodeIdUtils.setAdIdConfig(null)
    }

    @Test
    fun theFeedSlotIsTheTestSlotThenTheServersThenTheOldOrNewUsersOwn() {
        assertEquals("102287103", AdCodeIdUtils.getFeedAdId())
        SpHelper.putBoolean("KEY_IS_OLD_USER", true)
        assertEquals("102286289", AdCodeIdUtils.getFeedAdId())

        // An empty feed_id from the server is ignored and the old-user slot stays.
        AdCodeIdUtils.setAdIdConfig(Gson().fromJson("""{"aid_list":{"feed_id":""}}""", AdIdConfigBean::class.java))
        assertEquals("102286289", AdCodeIdUtils.getFeedAdId())
        AdCodeIdUtils.setAdIdConfig(Gson().fromJson("""{"aid_list":{"feed_id":"555"}}""", AdIdConfigBean::class.java))
        assertEquals("555", AdCodeIdUtils.getFeedAdId())

        // Test-ad mode wins even over the server's 555.
        AppConfig.config.isUseTestAd = true
        assertEquals("102060500", AdCodeIdUtils.getFeedAdId())
    }

    @Test
    fun theSetupPageShowsTheAppsVersionName() {
        assertEquals("1.0", DeviceUtils.getVersionName())
    }
}
