package welvirex.breakchain

import android.app.Activity
import android.app.ProgressDialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.PicassoProvider

import java.io.File
import java.time.Duration

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities

import stubs.StandInServer

/**
 * The host's part, for the tests and the start: the stand-in server, the setting that points the
 * app at it, the network and Picasso's provider; and reading what a screen shows.
 */
object Host {
    /** Starts the stand-in on [dir] and points the app at it; [online] grants the network. */
    fun start(dir: File = File("stubs/data"), online: Boolean = true): StandInServer {
        val server = StandInServer(dir)
        System.setProperty("breakchain.server", server.url)
        if (online) {
            val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            val caps = ShadowNetworkCapabilities.newInstance()
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        }
        Robolectric.setupContentProvider(PicassoProvider::class.java, "welvirex.breakchain.com.squareup.picasso")
        return server
    }

    /** Runs the main looper, as the device does while the app waits, until [done] or the time is up. */
    fun waitFor(millis: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        return true
    }

    /** Whether a screen's "Please wait" progress dialog still shows. */
    fun progressShowing() = ShadowDialog.getShownDialogs().any { it is ProgressDialog && it.isShowing }

    /** Waits until the screen's list has its adapter and shows its rows. */
    fun loaded(activity: Activity) = activity.findViewById<RecyclerView>(R.id.repoList).let { rv ->
        waitFor { rv.adapter != null && rv.childCount == rv.adapter!!.itemCount }
    }

    /** The texts of the visible TextViews under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The rows the screen's list shows. */
    fun rows(activity: Activity): List<View> =
        activity.findViewById<RecyclerView>(R.id.repoList).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
}
