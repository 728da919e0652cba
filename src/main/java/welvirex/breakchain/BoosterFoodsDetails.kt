/*
 * Shows the detail rows for one food chosen on the list screen, using the "title" and "data"
 * extras from the starting intent. With a network present, the data value is appended to a fixed
 * path and sent through getBoosterFoodDetails. The shared callback then fills the RecyclerView
 * with a FoodDetailsAdapter. While the screen is open, a daemon timer counts seconds on the UI
 * thread, and on back press an interstitial is shown only if more than eleven were counted. The
 * timer and ads are stopped or released in onDestroy.
 */
package welvirex.breakchain

import welvirex.breakchain.api.RepositoryRetriever

import android.app.Activity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView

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

import java.util.Timer
import java.util.TimerTask

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BoosterFoodsDetails : AppCompatActivity() {
    private var adView: AdView? = null
    /**
     * A null body becomes an empty list, so the screen shows no rows rather than failing. A failed
     * call only logs and also leaves the list empty.
     */
    private val callback: Callback<Any?> = object : Callback<Any?> {
        override fun onFailure(call: Call<Any?>, t: Throwable) {
            Log.e("BoosterFoodDetails", "Problem calling API {" + t.message + "}")
        }

        override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
            val cases: ListFoodDetails =
                ListFoodDetails(response.body() as List<FoodDetails>? ?: listOf())
            val rv = findViewById<RecyclerView>(R.id.repoList)
            rv.adapter = FoodDetailsAdapter(cases)
        }
    }
    /**
     * Set in onCreate before the timer starts; each tick does nothing while this is null.
     */
    var activity: Activity? = null
    private var appTimer: Timer? = null
    /**
     * Seconds counted by the timer. It is changed only on the UI thread, through runOnUiThread and
     * by onBackPressed.
     */
    var tCount = 0
    private val repoRetriever = RepositoryRetriever()
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.food_details_view)
        if (supportActionBar != null)
            (supportActionBar as ActionBar).hide()
        // Both extras are put by BoosterFoods.onRowClickListener; a missing title extra leaves the
        // page title empty.
        val title = intent.getStringExtra("title")
        val tv = findViewById<TextView>(R.id.page_title)
        tv.text = title
        val data = intent.getStringExtra("data")
        initRecyclerView()
        // Offline, no request is sent and no message is shown, so the list just stays empty.
        if (isNetworkConnected()) {
            repoRetriever.getBoosterFoodDetails(callback, "uc?id=" + "1" + data)
        }
        // Assigned before startTimer so the timer's null check passes from the first tick.
        activity = this
        startTimer()
        loadInterstitial()
        loadBanner()
    }

    private fun loadBanner() {
        adView = AdView(
            this,
            getString(R.string.food_details_banner),
            AdSize.BANNER_HEIGHT_50
        )
        val adContainer = findViewById<LinearLayout>(R.id.food_details_banner)
        adContainer.addView(adView)
        adView!!.loadAd()
    }

    var fbInterstitialAd: InterstitialAd? = null
    var TAG = "ABHI"
    private fun showInterstitial() {
        // Reached only from onBackPressed, after loadInterstitial has set the field in onCreate.
        // If the ad is not ready, another load is requested instead of showing it.
        if (fbInterstitialAd!!.isAdLoaded) {
            Log.i(TAG , "ShowAdd")
            // Show the ad if it's ready
            fbInterstitialAd!!.show()
        } else {
            Log.i(TAG , "Loading Ad If Ad is Not Loaded")
            // Ad was not loaded, try to load a new ad
            fbInterstitialAd!!.loadAd()
        }
    }

    private fun loadInterstitial() {

        // The listener only logs, and nothing shows the ad when it loads, so showing depends
        // entirely on the back-press check.
        fbInterstitialAd = InterstitialAd(this, getString(R.string.food_details_interstitial))

        val interstitialAdListener: InterstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
                Log.i(TAG, "onInterstitialDisplayed")
            }

            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                Log.i(TAG, "onInterstitialDismissed")
            }

            override fun onError(ad: Ad, adError: AdError) { // Ad error callback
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
                .build())
    }
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        val recyclerView = findViewById<RecyclerView>(R.id.repoList)
        recyclerView.layoutManager = layoutManager
    }

    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        return when {
            actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> true
            else -> false
        }
    }

    override fun onDestroy() {
        // The timer is also cancelled here, which covers exits other than a back press.
        appTimer?.cancel()
        fbInterstitialAd?.destroy()
        adView?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // The first tick comes after 1 s and then one comes every second. After about 12 s tCount
        // is 12 and the ad is attempted; at 11 s it is skipped.
        if (tCount > 11) {
            showInterstitial()
        }
        // The counter is reset and the timer cancelled before super.onBackPressed finishes the
        // activity.
        tCount = 0
        appTimer?.cancel()
        super.onBackPressed()
    }

    private fun startTimer() {
        // Passing true makes it a daemon timer, so it does not keep the process alive. Each tick
        // runs on the timer thread and hops to the UI thread to change tCount.
        appTimer = Timer(true)
        appTimer!!.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                if (activity != null) activity?.runOnUiThread {
                    tCount++
                }
            }
        }, 1000, 1000L)
    }
}
