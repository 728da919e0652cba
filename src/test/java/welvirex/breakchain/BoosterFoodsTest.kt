/*
 * Checks BoosterFoods against a StandInServer. The list must show the food names and images, and
 * the third row's tap must raise a toast. A tap on the second row must start the details screen
 * with "data" and "title" extras. The page message is checked for three failures: offline, a 404
 * with no body, and a stopped server. In every failure the list is hidden.
 */
package welvirex.breakchain

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import java.nio.file.Files

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BoosterFoodsTest {
    @Test
    fun listsTheFoodsAndFollowsTaps() {
        Host.start().use { server ->
            val screen = Robolectric.buildActivity(BoosterFoods::class.java).setup().get()
            assertTrue(Host.loaded(screen))
            val rows = Host.rows(screen)
            assertEquals(listOf("Ginger", "Turmeric", "Citrus Fruits"), rows.map { Host.texts(it).single() })
            // The first row's image is the bundled drawable, known from the resource id it was
            // created from.
            assertEquals(R.drawable.food, shadowOf(rows[0].findViewById<ImageView>(R.id.food_img).drawable).createdFromResId)
            // The second row's image is fetched by Picasso over the network, so the test waits for
            // a drawable and then checks that the server logged the matching uc?id= request.
            assertTrue(Host.waitFor { rows[1].findViewById<ImageView>(R.id.food_img).drawable != null })
            assertTrue("/uc?id=1turmeric-image" in server.requests)

            rows[2].performClick()
            // The third row starts nothing: it only shows this toast.
            assertEquals(" Comming Soon", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(screen).nextStartedActivity)

            rows[1].performClick()
            val details = shadowOf(screen).nextStartedActivity
            assertEquals(BoosterFoodsDetails::class.java.name, details.component!!.className)
            assertEquals("turmeric-details", details.getStringExtra("data"))
            assertEquals("Turmeric", details.getStringExtra("title"))
        }
    }

    @Test
    fun noBodyAndFailedCallShowTheirMessages() {
        // Offline (first, as a later start grants the network), no request is sent and the
        // failure message shows.
        Host.start(online = false).use {
            // There is no wait here, because offline the message is already set when setup
            // returns.
            val text = Robolectric.buildActivity(BoosterFoods::class.java).setup().get().findViewById<TextView>(R.id.page_msg)
            assertEquals(text.context.getString(R.string.booseter_foods_on_failure_msg), text.text.toString())
            // The progress dialog must be closed in the offline path too.
            assertFalse(Host.progressShowing())
        }
        // A 404 answer has no body.
        Host.start(Files.createTempDirectory("empty").toFile()).use {
            // An empty temporary folder answers every request with 404.
            assertMessage(Robolectric.buildActivity(BoosterFoods::class.java).setup().get(), R.string.booseter_foods_resp_null_msg)
        }
        // The stand-in is stopped, so the call fails.
        Host.start().close()
        assertMessage(Robolectric.buildActivity(BoosterFoods::class.java).setup().get(), R.string.booseter_foods_on_failure_msg)
    }

    /**
     * Waits up to 5 s for the message, compares it with the string resource, and checks that the
     * list is GONE.
     */
    private fun assertMessage(screen: Activity, message: Int) {
        val text = screen.findViewById<TextView>(R.id.page_msg)
        assertTrue(Host.waitFor { text.text.isNotEmpty() })
        assertEquals(screen.getString(message), text.text.toString())
        assertEquals(View.GONE, screen.findViewById<View>(R.id.repoList).visibility)
    }
}
