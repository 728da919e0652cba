/*
 * Checks that TimeSeriesAct lists days newest first, each with a formatted date and two counts
 * shown as "N cases". When offline, it must show the alert, send no request and leave no progress
 * dialog showing.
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
class TimeSeriesActTest {
    @Test
    fun listsTheDaysNewestFirst() {
        Host.start().use {
            val screen = Robolectric.buildActivity(TimeSeriesAct::class.java).setup().get()
            assertTrue(Host.loaded(screen))
            // Each row is a date followed by two counts, and the rows run from the latest date
            // down.
            assertEquals(
                listOf(
                    listOf("01 February 2020", "12 cases", "2 cases"),
                    listOf("31 January 2020", "4 cases", "0 cases"),
                    listOf("30 January 2020", "1 cases", "0 cases")
                ),
                Host.rows(screen).map(Host::texts)
            )
        }
    }

    @Test
    fun offlineShowsTheDialogAndSendsNoRequest() {
        Host.start(online = false).use { server ->
            Robolectric.buildActivity(TimeSeriesAct::class.java).setup()
            // Gives the looper 300 ms, so a request that was wrongly sent would have time to reach
            // the server before the empty request list is checked.
            Host.waitFor(300) { false }
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog.isShowing)
            assertTrue("No Internet Connection" in Host.texts(dialog.window!!.decorView))
            assertEquals(emptyList<String>(), server.requests)
            assertFalse(Host.progressShowing())
        }
    }
}
