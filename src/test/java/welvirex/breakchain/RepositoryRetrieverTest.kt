/*
 * Calls getRepositories against a StandInServer and checks the parsed RepoResult. Each item's
 * name, paired with its owner's login, must come back in response order.
 */
package welvirex.breakchain

import welvirex.breakchain.api.RepositoryRetriever

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class RepositoryRetrieverTest {
    @Test
    fun getRepositoriesParsesTheItemsWithTheirOwners() {
        Host.start().use {
            var result: RepoResult? = null
            RepositoryRetriever().getRepositories(object : Callback<RepoResult> {
                override fun onResponse(call: Call<RepoResult>, response: Response<RepoResult>) {
                    result = response.body()
                }

                // A failed call throws here instead of leaving result null until the wait times
                // out.
                override fun onFailure(call: Call<RepoResult>, t: Throwable) = throw AssertionError(t)
            })
            // The callback is delivered through the main looper, which waitFor runs, so result is
            // filled during the wait.
            assertTrue(Host.waitFor { result != null })
            assertEquals(listOf("chain-tracker" to "asha", "mask-reminder" to "ravi"), result!!.items.map { it.name to it.owner.login })
        }
    }
}
