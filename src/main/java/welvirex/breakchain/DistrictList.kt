/*
 * Lists the districts of one state and opens a detail screen for a tapped district. onCreate
 * parses the dData extra and takes the page title from its statecode. It then reshapes the
 * districtData object into an array of district and data pairs for StateLevelAdapter, which
 * reports clicks back through StateClickListener.
 */
package welvirex.breakchain

import welvirex.breakchain.api.StateClickListener

import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.json.JSONArray
import org.json.JSONObject

class DistrictList : AppCompatActivity(), StateClickListener {



    /**
     * Set in onCreate and then sent as the state extra of each detail screen.
     */
    private var stateName: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.list_view)
        val response = intent.getStringExtra("dData")
        val jObject = JSONObject(response)
        stateName = Utils.getStateNameFromStateCode(jObject.getString("statecode"))
        val distData = jObject.getJSONObject("districtData")

        findViewById<TextView>(R.id.page_title).text = stateName
        val arrObj=JSONArray()
        distData.keys().forEach { district ->
            val obj = JSONObject()
            obj.put("district", district)
            obj.put("data", distData.get(district))
            arrObj.put(obj)
        }

        initRecyclerView()
        findViewById<RecyclerView>(R.id.repoList).adapter = StateLevelAdapter(arrObj, this, false)
    }

    private fun initRecyclerView() {
        val layoutmanager: RecyclerView.LayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.repoList).apply {
            layoutManager = layoutmanager
        }

    }


    override fun onStateClicked(d:JSONObject, s: String) {
        val intent = Intent(this, DistrictDetails::class.java)
        intent.putExtra("val", s)
        intent.putExtra("state", stateName)
        // These extra keys match what DistrictDetails reads; d is sent as JSON text and parsed
        // again there.
        intent.putExtra("dData", d.toString())
        startActivity(intent)
    }

    // District rows use the two-argument callback; nothing to do here
    override fun onStateClicked(d: JSONObject) {

    }
}
