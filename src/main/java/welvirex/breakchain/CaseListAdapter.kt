/*
 * Shows a daily case time series in a RecyclerView. Each CaseSeries entry in the wrapped list
 * becomes one inflated case_daily_item row, and the ViewHolder fills that row's date, confirmed
 * and deceased views.
 */
package welvirex.breakchain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class CaseListAdapter(private val cases: CasesTimeSeries) : RecyclerView.Adapter<CaseListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflatedView = LayoutInflater.from(parent.context).inflate(R.layout.case_daily_item, parent, false)
        return ViewHolder(inflatedView)
    }

    override fun getItemCount(): Int {
        // The row count follows the list size directly, so an empty series shows no rows.
        return cases.cases_time_series.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindRepo(cases.cases_time_series[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        fun bindRepo(repo: CaseSeries) {
            itemView.findViewById<TextView>(R.id.date).apply {
                // A null field still produces text, because Kotlin's String?.plus renders null as
                // the word "null" before the suffix.
                text = repo.date+" 2020"
            }
            itemView.findViewById<TextView>(R.id.confirmed).apply {
                text = repo.dailyconfirmed+" cases"
            }
            itemView.findViewById<TextView>(R.id.deceased).apply {
                text = repo.dailydeceased+" cases"
            }


        }
    }


}
