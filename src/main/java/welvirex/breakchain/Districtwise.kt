/*
 * Lists states for district-wise data and opens a state's district list when it is tapped.
 * onCreate shows a progress dialog and fits the list with a layout manager. It asks
 * RepositoryRetriever for the data only when an internet-capable network is active. The reply, a
 * JSON object keyed by state, is reshaped into an array and handed to StateLevelAdapter with this
 * activity as its click listener. A tap comes back through onStateClicked, which starts
 * DistrictList with that state's JSON.
 */
package welvirex.breakchain

import welvirex.breakchain.api.RepositoryRetriever
import welvirex.breakchain.api.StateClickListener
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Districtwise : AppCompatActivity(), StateClickListener {
    /**
     * One retriever per activity instance, created with the activity and used by onCreate for its
     * single request.
     */
    private val repoRetriever = RepositoryRetriever()
    private val callbackStr = object : Callback<String> {
        override fun onFailure(call: Call<String>, t: Throwable) {
            Log.e("StatewiseAct", "Problem calling API {" + t.message + "}")
        }

        override fun onResponse(call: Call<String>, response: Response<String>) {
            if(response.isSuccessful){
                val resultObj : JSONObject = JSONObject(response.body())

                val jArray = JSONArray()
                // Wrap each state entry as {"state": key, "data": value}
                for (key in resultObj.keys()) {
                    val stateObj = JSONObject()
                    stateObj.put("state", key)
                    stateObj.put("data", resultObj.get(key))
                    jArray.put(stateObj)
                }

                val repoDetailListView = findViewById<RecyclerView>(R.id.repoList)
                repoDetailListView.adapter = StateLevelAdapter(jArray, this@Districtwise, true)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_view)

        val title  = findViewById<TextView>(R.id.page_title)
        title.text = "Please selet the State"
        // Dismissed in both request callbacks, so it closes whether the call fails or returns, and
        // at once when offline, as no request is sent.
        val progressDialog = ProgressDialog(this)
        progressDialog.setTitle(R.string.app_name)
        progressDialog.setMessage("Please wait fetching data.")
        progressDialog.show()

        // Runs before the request so the RecyclerView already has its layout manager when a reply
        // sets the adapter.
        initRecyclerView()

        if(isNetworkConnected()) {
            repoRetriever.getDistwiseData(object : Callback<String> {
                override fun onFailure(call: Call<String>, t: Throwable) {
                    Log.e("StatewiseAct", "Problem calling API {" + t.message + "}")
                    progressDialog.dismiss()
                }

                override fun onResponse(call: Call<String>, response: Response<String>) {
                    // Dismissed before the success check, so error status codes also close the
                    // dialog.
                    progressDialog.dismiss()
                    if (response.isSuccessful) {
                        val resultObj: JSONObject = JSONObject(response.body())

                        // For example {"S1":{...},"S2":{...}} becomes
                        // [{"state":"S1","data":{...}},{"state":"S2","data":{...}}], in the order
                        // keys() yields them.
                        val jArray = JSONArray()
                        // Wrap each state entry as {"state": key, "data": value}
                        for (key in resultObj.keys()) {
                            val stateObj = JSONObject()
                            stateObj.put("state", key)
                            stateObj.put("data", resultObj.get(key))
                            jArray.put(stateObj)
                        }

                        // The view is looked up again here because onCreate keeps no reference to
                        // the list.
                        val repoDetailListView = findViewById<RecyclerView>(R.id.repoList)
                        repoDetailListView.adapter = StateLevelAdapter(jArray, this@Districtwise, true)
                    }
                }
            })
        } else {
            progressDialog.dismiss()
        }
    }
    private fun initRecyclerView() {
        val llm = LinearLayoutManager(this)
        val recyclerview = findViewById<RecyclerView>(R.id.repoList)
        recyclerview.layoutManager = llm
    }
    /**
     * Reads network state through ConnectivityManager, which needs the ACCESS_NETWORK_STATE
     * permission.
     */
    private fun isNetworkConnected(): Boolean {
        val connMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities of the active network, null when there is none
        val networkCapabilities = connMgr.getNetworkCapabilities(connMgr.activeNetwork)
        // True only when an active network exists and reports the internet capability; on false,
        // onCreate skips the request.
        return networkCapabilities != null &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The state's JSON is passed as text under "dData" because JSONObject is neither Parcelable
     * nor Serializable and cannot go into an Intent as is.
     */
    override fun onStateClicked(d: JSONObject) {
        val detailIntent = Intent(this, DistrictList::class.java)
        detailIntent.putExtra("dData", d.toString())
        startActivity(detailIntent)
    }

    override fun onStateClicked(d: JSONObject, s: String) {
        TODO("Not yet implemented")
    }
}
