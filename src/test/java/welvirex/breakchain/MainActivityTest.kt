/*
 * Clicks each of the four home cards and checks which activity class each one starts. No server is
 * needed, because only the recorded intent is read and no second screen is built.
 */
package welvirex.breakchain

import android.view.View

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun eachCardOpensItsScreen() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        mapOf(
            R.id.cardViewEveryDayCases to TimeSeriesAct::class.java,
            R.id.cardViewStatewise to StatewiseAct::class.java,
            R.id.cardViewDistrictwise to Districtwise::class.java,
            R.id.cardViewBoosterFoods to BoosterFoods::class.java
        ).forEach { (card, screen) ->
            home.findViewById<View>(card).performClick()
            // nextStartedActivity removes the intent it returns, so each card's check sees only
            // its own start.
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }
}
