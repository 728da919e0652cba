/*
 * Walks the app screen by screen as a user would. It builds MainActivity, then for each tap it
 * finds the first visible view whose text matches exactly, climbs to a clickable ancestor and
 * clicks it. If that click started an activity, the activity is built from the recorded intent.
 * show waits for a screen to fill, then prints it through print, which flattens the view tree into
 * text lines. find uses the same depth-first walk to locate a label.
 */
package welvirex.breakchain

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The app's start here, in its host Robolectric (not a test: it asserts nothing). It starts the
 * stand-in server on stubs/data, launches MainActivity, then follows the taps in the property
 * "taps" (comma-separated, each the visible text of a card or list row) and prints each screen:
 *   mvn test -Dtest=AppStart -Dtaps="Districtwise Cases,Maharashtra,Mumbai"
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        Host.start().use {
            var screen: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            show(screen)
            // Blank entries are dropped, so an unset property or "a,,b" keeps only the taps that
            // name something. With no taps, only the first screen prints.
            for (tap in System.getProperty("taps", "").split(",").map { it.trim() }.filter { it.isNotEmpty() }) {
                println("\n> tap \"$tap\"")
                val toasts = ShadowToast.shownToastCount()
                var target = find(screen.window.decorView, tap) ?: error("\"$tap\" is not on the screen")
                // The matched TextView is usually not clickable itself, because the listener sits
                // on the row or card around it, so the loop climbs parents until it reaches one
                // that is.
                while (!target.isClickable) target = target.parent as View
                target.performClick()
                // The condition never holds, so this always runs the main looper for the full 200
                // ms. That lets click handlers, toasts and started intents settle.
                Host.waitFor(200) { false }
                if (ShadowToast.shownToastCount() > toasts) println("toast: " + ShadowToast.getTextOfLatestToast())
                // A null here means the tap stayed on the same screen, as with a toast, and the
                // loop moves on to the next tap.
                val next = shadowOf(screen).nextStartedActivity ?: continue
                @Suppress("UNCHECKED_CAST")
                val type = Class.forName(next.component!!.className) as Class<Activity>
                // The intent itself is passed to the builder, so its extras, such as the chosen
                // state, reach the new activity.
                screen = Robolectric.buildActivity(type, next).setup().get()
                show(screen)
            }
        }
    }

    private fun show(screen: Activity) {
        val list = screen.findViewById<RecyclerView>(R.id.repoList)
        val msg = screen.findViewById<TextView>(R.id.page_msg)
        // Stops waiting once the list has an adapter or the message text is set. A screen without
        // repoList passes at once.
        Host.waitFor { list == null || list.adapter != null || !msg?.text.isNullOrEmpty() }
        // The extra 300 ms lets the rows lay out before they are printed.
        Host.waitFor(300) { false }
        println("\n== " + screen.javaClass.simpleName)
        print(screen.findViewById(android.R.id.content))
        // Only a dialog that is still showing is printed, such as the offline alert.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("dialog: " + Host.texts(it.window!!.decorView).joinToString(" | "))
        }
    }

    private fun print(view: View) {
        when {
            view.visibility != View.VISIBLE -> {}
            // A list prints one line per row it has laid out, with that row's texts joined by " |
            // ", instead of recursing into it.
            view is RecyclerView -> (0 until view.childCount).forEach {
                println("  - " + Host.texts(view.getChildAt(it)).joinToString(" | "))
            }
            view is TextView -> if (view.text.isNotEmpty()) println(view.text)
            view is ViewGroup -> (0 until view.childCount).forEach { print(view.getChildAt(it)) }
        }
    }

    /**
     * Depth-first in child order, returning the first exact text match. Hidden subtrees are
     * skipped, so an invisible label can't be tapped.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }
}
