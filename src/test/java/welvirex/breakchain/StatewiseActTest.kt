/*
 * Checks that StatewiseAct lists its rows in the order of the response, with the Total row first
 * and each row's counts labelled. When offline, the progress dialog must close and the "No
 * Internet Connection" alert must show.
 */
package welvirex.breakchain

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StatewiseActTest {
    @Test
    fun listsEachStateInTheFilesOrder() {
        Host.start().use {
            val screen = Robolectric.buildActivity(StatewiseAct::class.java).setup().get()
            assertTrue(Host.loaded(screen))
            val rows = Host.rows(screen).map(Host::texts)
            assertEquals(listOf("Total", "Maharashtra", "Kerala"), rows.map { it.first() })
            // A row's texts in layout order are the state name, then the four labelled counts.
            assertEquals(listOf("Kerala", "Confirmed: 7", "Active: 4", "Recovered: 2", "Deaths: 1"), rows[2])
        }
    }

    @Test
    fun offlineClosesTheProgressAndShowsTheDialog() {
        Host.start(online = false).use {
            Robolectric.buildActivity(StatewiseAct::class.java).setup()
            // No wait is needed: the alert is shown inside onCreate when there is no network.
            assertTrue("No Internet Connection" in Host.texts(ShadowDialog.getLatestDialog().window!!.decorView))
            assertFalse(Host.progressShowing())
        }
    }
}
