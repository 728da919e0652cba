/*
 * Callback for a clicked state, given as JSON, optionally with a row label.
 */
package welvirex.breakchain.api

import org.json.JSONObject

interface StateClickListener {
    fun onStateClicked(d:JSONObject)
    fun onStateClicked(d:JSONObject,rowClick:String)
}
