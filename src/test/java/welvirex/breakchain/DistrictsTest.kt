/*
 * Follows Districtwise to DistrictList to DistrictDetails on the StandInServer data. Each next
 * screen is built from the intent the previous tap started, so the test checks what the intents
 * carry. The class also checks that the progress dialog closes when offline and that the
 * state-code lookup is exact.
 */
package welvirex.breakchain

import android.view.View
import android.widget.TextView

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DistrictsTest {
    @Test
    fun statesToDistrictsToDetails() {
        Host.start().use {
            val states = Robolectric.buildActivity(Districtwise::class.java).setup().get()
            assertTrue(Host.loaded(states))
            assertEquals(listOf("Maharashtra", "Kerala"), Host.rows(states).map { Host.texts(it).single() })

            Host.rows(states)[1].performClick()
            // The intent carries the chosen state, which the district screen uses as its title.
            val districts = Robolectric.buildActivity(DistrictList::class.java, shadowOf(states).nextStartedActivity).setup().get()
            assertEquals("Kerala", districts.findViewById<TextView>(R.id.page_title).text.toString())
            assertTrue(Host.loaded(districts))
            assertEquals(listOf("Ernakulam", "Thrissur"), Host.rows(districts).map { Host.texts(it).single() })

            Host.rows(districts)[0].performClick()
            val details = Robolectric.buildActivity(DistrictDetails::class.java, shadowOf(districts).nextStartedActivity).setup().get()
            // The details screen's texts alternate label and value. Keeping the odd indices leaves
            // only the values in layout order: state, then district, then the counts and notes.
            assertEquals(
                listOf("Kerala", "Ernakulam", "4", "1", "2", "1", "One traveller", "2", "0", "1"),
                Host.texts(details.findViewById<View>(android.R.id.content)).filterIndexed { i, _ -> i % 2 == 1 }
            )
        }
    }

    @Test
    fun offlineClosesTheProgress() {
        Host.start(online = false).use {
            Robolectric.buildActivity(Districtwise::class.java).setup()
            assertFalse(Host.progressShowing())
        }
    }

    @Test
    fun stateCodesMatchExactly() {
        // The lookup is case-sensitive: lowercase "kl" matches no code and gives the empty string.
        assertEquals("Kerala", Utils.getStateNameFromStateCode("KL"))
        assertEquals("", Utils.getStateNameFromStateCode("kl"))
    }
}
