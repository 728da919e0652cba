/*
 * Binds a CaseStatewise response to a RecyclerView, one row per entry of its statewise list in
 * list order. Each row shows the state name and the state's confirmed, active, recovered and death
 * counts, each under a fixed label. Rows are inflated from case_state_item.
 */
package welvirex.breakchain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class StatewiseListAdapter(private val cases: CaseStatewise) : RecyclerView.Adapter<StatewiseListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.case_state_item, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        // The row count follows the list, so an empty list gives a blank screen rather than an
        // error.
        return cases.statewise.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindRepo(cases.statewise[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each count gets its label prefix, so confirmed 7 reads "Confirmed: 7". The views are
         * looked up again on every bind because the holder caches none.
         */
        fun bindRepo(repo: CasePerState) {
            itemView.findViewById<TextView>(R.id.state).text = repo.state
            itemView.findViewById<TextView>(R.id.state_confirmed).text = "Confirmed: " + repo.confirmed
            itemView.findViewById<TextView>(R.id.state_active).text = "Active: " + repo.active
            itemView.findViewById<TextView>(R.id.state_recovered).text = "Recovered: " + repo.recovered
            itemView.findViewById<TextView>(R.id.state_deaths).text = "Deaths: " + repo.deaths
        }
    }
}
