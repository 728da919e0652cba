package welvirex.breakchain

import welvirex.breakchain.api.StateClickListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import org.json.JSONArray

/**
 * One row per entry of rows. With isState the entries are {"state", "data"} and a tap passes the
 * data on; otherwise they are {"district", "data"} and a tap passes the data and the district.
 */
class StateLevelAdapter(
    private val rows: JSONArray,
    private val clickListener: StateClickListener,
    private val isState: Boolean
) : RecyclerView.Adapter<StateLevelAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.state_item, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        return rows.length()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = rows.getJSONObject(position)
        val name = row.getString(if (isState) "state" else "district")
        holder.itemView.findViewById<TextView>(R.id.state_name).text = name
        holder.itemView.setOnClickListener {
            if (isState) clickListener.onStateClicked(row.getJSONObject("data"))
            else clickListener.onStateClicked(row.getJSONObject("data"), name)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
