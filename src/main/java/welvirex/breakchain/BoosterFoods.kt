/*
 * Shows a list of immunity booster foods fetched from the API and opens a detail screen for the
 * tapped item. onCreate shows a progress dialog and prepares the RecyclerView. When a network with
 * internet capability is present, it then requests the list. The callback either dismisses the
 * dialog and installs a BoosterFoodsAdapter, or hides the list and puts a message in page_msg. The
 * activity is itself the adapter's RowClickListener, so row taps come back to onRowClickListener.
 * Banner and interstitial ads start at the end of onCreate, and the ad objects kept in fields are
 * released in onDestroy.
 */
package welvirex.breakchain

import welvirex.breakchain.api.RepositoryRetriever
import welvirex.breakchain.api.RowClickListener

import android.app.ProgressDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoosterFoods : AppCompatActivity(), RowClickListener {
    /**
     * Kept in a field only so onDestroy can release the banner.
     */
    private var adView: AdView? = null
    /**
     * Created by loadInterstitial, read by the delayed check in showInterstitial and released in
     * onDestroy.
     */
    var fbInterstitialAd: InterstitialAd? = null
    var TAG = "ABHI"
    private val repoRetriever = RepositoryRetriever()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.list_view)
        if (supportActionBar != null)
            (supportActionBar as ActionBar).hide()
        val tv = findViewById<TextView>(R.id.page_title)
        tv.text = "Immunity Booster Foods"
        // The dialog is dismissed on every path: in both API callbacks, and directly in the
        // offline branch.
        val progress = ProgressDialog(this)
        progress.setTitle(R.string.app_name)
        progress.setMessage("Please wait fetching data.")
        progress.show()
        // The layout manager is set before the request, so the adapter set later in onResponse has
        // one to lay out with.
        initRecyclerView()

        if (isNetworkConnected()) {
            repoRetriever.getBoosterFoodList(object : Callback<Any?> {
                // On a failed call the list is hidden and the failure message fills page_msg
                // instead.
                override fun onFailure(call: Call<Any?>, t: Throwable) {
                    Log.e("BoosterFoods", "Problem calling API {" + t.message + "}")
                    progress.dismiss()
                    val recyclerView = findViewById<RecyclerView>(R.id.repoList)
                    recyclerView.visibility = View.GONE
                    val textView = findViewById<TextView>(R.id.page_msg)
                    textView.text = this@BoosterFoods.getString(R.string.booseter_foods_on_failure_msg)
                }

                override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
                    progress.dismiss()
                    // A null body takes the else branch. A non-null body is treated as a list of
                    // Foods and wrapped in ListBoosterFoods for the adapter.
                    if (response.body() as List<Foods>? != null) {
                        Log.e("RESP", "" + (response.body()!! as List<*>).size)
                        val cases = ListBoosterFoods(response.body() as List<Foods>? ?: listOf())
                        val rv = findViewById<RecyclerView>(R.id.repoList)
                        rv.adapter = BoosterFoodsAdapter(cases, this@BoosterFoods)
                    } else {
                        Log.e("RESP", "body is null")
                        val recyclerView = findViewById<RecyclerView>(R.id.repoList)
                        recyclerView.visibility = View.GONE
                        val textView = findViewById<TextView>(R.id.page_msg)
                        textView.text = this@BoosterFoods.getString(R.string.booseter_foods_resp_null_msg)
                    }
                }
            })
        } else {
            // Offline, no request is made and only the message is set; the RecyclerView stays
            // visible but has no adapter.
            progress.dismiss()
            findViewById<TextView>(R.id.page_msg).text = getString(R.string.booseter_foods_on_failure_msg)
        }
        // The interstitial load starts first, and showInterstitial checks three seconds later
        // whether that load finished.
        loadInterstitial()
        loadBanner()
        showInterstitial()
    }

    private fun loadBanner() {
        adView = AdView(this, getString(R.string.booster_food_banner), AdSize.BANNER_HEIGHT_50)
        val adContainer = findViewById<LinearLayout>(R.id.food_list_banner)
        adContainer.addView(adView)
        adView!!.loadAd()
    }

    private fun showInterstitial() {
        val handler = Handler()
        // Runs once after 3000 ms on the looper of the thread that created the Handler. If the ad
        // has not loaded by then, it is never shown from this screen, and an invalidated ad is
        // only logged.
        handler.postDelayed({
            if (fbInterstitialAd != null && fbInterstitialAd!!.isAdLoaded) {
                if (fbInterstitialAd!!.isAdInvalidated) {
                    Log.i(TAG , "isAdInvalidated")
                } else {
                    // Show the ad
                    fbInterstitialAd!!.show()
                }
            }else{
                Log.i(TAG , "Ad is Not Loaded")

            }
        }, 3000)
    }
    private fun loadInterstitial() {

        // A new ad object is made on each call; the listener below only logs events and never
        // shows the ad itself.
        fbInterstitialAd = InterstitialAd(this, getString(R.string.booster_food_interstitial))
        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.i(TAG, "onInterstitialDisplayed")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.i(TAG, "onInterstitialDismissed")
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
                Log.i(TAG, "onError")
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.i(TAG, "onAdLoaded")
            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
                Log.i(TAG, "onAdClicked")
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
                Log.i(TAG, "onLoggingImpression")
            }
        }
        fbInterstitialAd?.loadAd(
            fbInterstitialAd!!.buildLoadAdConfig()
                .withAdListener(interstitialAdListener)
                .build()
        )

    }
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.repoList)
        recyclerView.layoutManager = layoutManager
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as offline: no request is sent, and
        // the failure message shows.
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // Only the declared internet capability is checked, so an active network without it counts
        // as offline.
        return when {
            actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> true
            else -> false
        }
    }

    override fun onRowClickListener(data: Foods) {
// Called when a RecyclerView item is clicked
        if (data.desc.equals("DESC", ignoreCase = true)) {
            Toast.makeText(this, " Comming Soon", Toast.LENGTH_SHORT).show()
        } else {
            // BoosterFoodsDetails reads "title" as its page title and appends "data" to its
            // request path.
            val i = Intent(this, BoosterFoodsDetails::class.java)
            i.putExtra("data", data.desc)
            i.putExtra("title", data.en_title)
            startActivity(i)
        }
    }

    override fun onDestroy() {
        // Both ad objects are released before super.onDestroy; the ?. calls skip an ad that was
        // never created.
        fbInterstitialAd?.destroy()
        adView?.destroy()

        super.onDestroy()
    }
}
