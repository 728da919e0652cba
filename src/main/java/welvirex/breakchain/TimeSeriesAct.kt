/*
 * Shows India's daily new-case counts as a list, newest-first if the fetched series runs oldest to
 * newest. onCreate sets up the screen, shows a progress dialog and checks connectivity. If online,
 * it fetches the series through RepositoryRetriever, and the inline callback reverses it and
 * installs a CaseListAdapter on the RecyclerView. If offline, it shows an alert instead. The
 * caseCallback field maps a response the same way but does not touch the dialog.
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

class TimeSeriesAct : AppCompatActivity() {
    private val repoRetriever = RepositoryRetriever()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_view)
        findViewById<TextView>(R.id.page_title).text = "Per Day New Cases - India"
        // Shown before the request starts and dismissed in both callbacks, so it closes on success
        // and on failure alike; offline, it is dismissed before the alert.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Please wait fetching data.");
        progressDialog.show();

        // The layout manager is attached here, before any adapter is set, so the rows can be laid
        // out as soon as a response arrives.
        initRecyclerView()
        if (isNetworkConnected()) {
            repoRetriever.getTimeSeries(object : Callback<CasesTimeSeries> {
                override fun onFailure(call: Call<CasesTimeSeries>, t: Throwable) {
                    Log.e("TimeSeriesAct", "Problem calling API {" + t.message + "}")
                    progressDialog.dismiss()
                }

                override fun onResponse(call: Call<CasesTimeSeries>, response: Response<CasesTimeSeries>
                ) {
                    progressDialog.dismiss()
                    // asReversed gives a reversed view, so the series' last entry becomes the
                    // first row; a missing or unparsable body falls back to an empty list, which
                    // gives an empty screen instead of a crash.
                    var caseDailyData = CasesTimeSeries(response.body()?.cases_time_series?.asReversed() ?: emptyList())
                        findViewById<RecyclerView>(R.id.repoList).adapter = CaseListAdapter(caseDailyData)
                }

            })
        } else {
            // The alert's OK button has an empty handler, so pressing it only closes the alert,
            // and the empty list stays on screen.
            progressDialog.dismiss()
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
     * This callback builds the same reversed list and adapter as the inline one in onCreate, but
     * it never dismisses a progress dialog and only logs failures.
     */
    private val caseCallback = object : Callback<CasesTimeSeries> {
        override fun onFailure(call: Call<CasesTimeSeries>, t: Throwable) {
            Log.e("TimeSeriesAct", "Problem calling API {" + t.message + "}")
        }

        override fun onResponse(call: Call<CasesTimeSeries>, response: Response<CasesTimeSeries>
        ) {
            var caseDailyData =
                CasesTimeSeries(response.body()?.cases_time_series?.asReversed() ?: emptyList())
            findViewById<RecyclerView>(R.id.repoList).adapter =
                CaseListAdapter(caseDailyData)
        }

    }

    private fun initRecyclerView() {
        val viewManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.repoList).apply {
            layoutManager = viewManager
        }
    }

    /**
     * It returns false when no network is active or the network lacks the internet capability. It
     * does not check whether the network actually reaches the server.
     */
    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = cm.activeNetwork
        val networkCapabilities = cm.getNetworkCapabilities(activeNetwork)
        return (networkCapabilities!=null && networkCapabilities.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET))
    }
}
