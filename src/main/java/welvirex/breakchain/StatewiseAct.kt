/*
 * Fetches the case counts for each state and shows them as a scrolling list, one row per state.
 * onCreate sets the layout and title and shows a progress dialog, then asks isNetworkConnected
 * whether an internet-capable network exists. Only then does it request the data from
 * RepositoryRetriever, and the callback closes the dialog and installs a StatewiseListAdapter on
 * the list. Without a network the dialog closes at once and an alert asks the user to connect.
 * Each of the three outcomes (response, failure, offline) dismisses the progress dialog exactly
 * once.
 */
package welvirex.breakchain

import welvirex.breakchain.api.RepositoryRetriever

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shows the cases of each state as a list, in the order of the response.
 */
class StatewiseAct : AppCompatActivity() {
    private val repoRetriever = RepositoryRetriever()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_view)
        findViewById<TextView>(R.id.page_title).text = "Statewise Cases - India"
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle(R.string.app_name)
        progressDialog.setMessage("Please wait fetching data.")
        progressDialog.show()

        // The layout manager is set before the request, so the list can draw its rows as soon as
        // the callback sets the adapter.
        findViewById<RecyclerView>(R.id.repoList).layoutManager = LinearLayoutManager(this)
        if (isNetworkConnected()) {
            repoRetriever.getStatewiseData(object : Callback<CaseStatewise> {
                // On failure only a log line is written: the list gets no adapter and stays blank.
                override fun onFailure(call: Call<CaseStatewise>, t: Throwable) {
                    Log.e("StatewiseAct", "Problem calling API {" + t.message + "}")
                    progressDialog.dismiss()
                }

                override fun onResponse(call: Call<CaseStatewise>, response: Response<CaseStatewise>) {
                    progressDialog.dismiss()
                    // A null body, as an error status gives, becomes an empty list, so the adapter
                    // shows zero rows instead of throwing.
                    val caseStateData = CaseStatewise(response.body()?.statewise ?: emptyList())
                    findViewById<RecyclerView>(R.id.repoList).adapter = StatewiseListAdapter(caseStateData)
                }
            })
        } else {
            progressDialog.dismiss()
            // The OK handler does nothing, so the tap only closes the alert and the screen stays
            // empty.
            AlertDialog.Builder(this)
                .setTitle("No Internet Connection")
                .setMessage("Please connect to Internet and try Again.")
                .setPositiveButton("OK") { dialog, which ->

                }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
        }
    }

    /**
     * Null capabilities, for instance when there is no active network, give false; otherwise the
     * answer is whether that network reports the internet capability.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        return networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
