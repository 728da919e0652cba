/*
 * Opens BoosterFoodsDetails with its "data" and "title" extras and checks three things. The title
 * shows, and each row renders a heading and body text. The tCount seconds counter rises while the
 * screen is up and stays fixed once the activity is destroyed.
 */
package welvirex.breakchain

import android.content.Intent
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BoosterFoodsDetailsTest {
    /**
     * Returns the controller rather than the activity, so a test can drive later lifecycle steps
     * itself.
     */
    private fun open() = Robolectric.buildActivity(
        BoosterFoodsDetails::class.java,
        Intent(RuntimeEnvironment.getApplication(), BoosterFoodsDetails::class.java)
            .putExtra("data", "ginger-details").putExtra("title", "Ginger")
    ).setup()

    @Test
    fun showsTheDetailsWithTheirHtmlRendered() {
        Host.start().use {
            val screen = open().get()
            assertEquals("Ginger", screen.findViewById<TextView>(R.id.page_title).text.toString())
            assertTrue(Host.loaded(screen))
            assertEquals(
                listOf(
                    listOf("Ginger tea", "Boil fresh ginger in water for ten minutes."),
                    listOf("Ginger in food", "Add grated ginger to soups and curries.")
                ),
                Host.rows(screen).map(Host::texts)
            )
        }
    }

    @Test
    fun countsTheSecondsOnScreenForTheInterstitial() {
        Host.start().use {
            val controller = open()
            // Runs the main looper for 2.5 s, which is long enough for the per-second counter to
            // tick at least once.
            Host.waitFor(2500) { false }
            val screen = controller.get()
            assertTrue(screen.tCount >= 1)
            // Once the screen is gone, the timer stops.
            controller.pause().stop().destroy()
            // Takes a snapshot after destroy. Another 1.5 s of looper time must leave the counter
            // at this value.
            val count = screen.tCount
            Host.waitFor(1500) { false }
            assertEquals(count, screen.tCount)
        }
    }
}
