/*
 * Shows one district's figures. The district and state names come straight from extras, and the
 * dData extra is parsed as JSON whose totals, notes and nested delta object fill the remaining
 * text views.
 */
package welvirex.breakchain

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import org.json.JSONObject

class DistrictDetails : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.district_details)
        val d = intent.getStringExtra("val")
        val s = intent.getStringExtra("state")
        // Each key read below uses getString or getJSONObject, which throw JSONException when the
        // key is absent, so the sender must pass complete district JSON.
        val data  = intent.getStringExtra("dData")
        val obj = JSONObject(data)
        findViewById<TextView>(R.id.s_name).text = s
        findViewById<TextView>(R.id.d_name).text = d
        findViewById<TextView>(R.id.d_confirmed).text = obj.getString("confirmed")
        findViewById<TextView>(R.id.d_recovered).text = obj.getString("recovered")
        findViewById<TextView>(R.id.d_active).text = obj.getString("active")
        findViewById<TextView>(R.id.d_deceased).text = obj.getString("deceased")
        findViewById<TextView>(R.id.d_notes).text = obj.getString("notes")
        val delta = obj.getJSONObject("delta")
        findViewById<TextView>(R.id.delta_confirmed).text = delta.getString("confirmed")
        findViewById<TextView>(R.id.delta_recovered).text = delta.getString("recovered")
        findViewById<TextView>(R.id.delta_deceased).text = delta.getString("deceased")
    }
}
