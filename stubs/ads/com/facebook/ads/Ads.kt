// Stand-in for the ad service's SDK (com.facebook.ads), which no registry here serves: only the
// members this app calls. It shows no ad and never reports one loaded.
package com.facebook.ads

import android.content.Context
import android.view.View

interface Ad

class AdError

enum class AdSize { BANNER_HEIGHT_50 }

interface InterstitialAdListener {
    fun onInterstitialDisplayed(ad: Ad)
    fun onInterstitialDismissed(ad: Ad)
    fun onError(ad: Ad, adError: AdError)
    fun onAdLoaded(ad: Ad)
    fun onAdClicked(ad: Ad)
    fun onLoggingImpression(ad: Ad)
}

/** A banner that never shows: it takes no room in its container. */
class AdView(context: Context, placementId: String, size: AdSize) : View(context), Ad {
    init { visibility = GONE }

    fun loadAd() {}
    fun destroy() {}
}

class InterstitialAd(context: Context, placementId: String) : Ad {
    class LoadAdConfig
    class LoadConfigBuilder {
        fun withAdListener(listener: InterstitialAdListener) = this
        fun build() = LoadAdConfig()
    }

    val isAdLoaded = false
    val isAdInvalidated = false
    fun show() = false
    fun loadAd() {}
    fun loadAd(config: LoadAdConfig) {}
    fun buildLoadAdConfig() = LoadConfigBuilder()
    fun destroy() {}
}
