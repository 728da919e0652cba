/*
 * Shows the detail entries of a ListFoodDetails in a RecyclerView, one food_details_item row each.
 * Item count and binding both read the same foodDetail list, so the list must not change while it
 * is shown.
 */
package welvirex.breakchain

import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class FoodDetailsAdapter(private val food: ListFoodDetails) : RecyclerView.Adapter<FoodDetailsAdapter.ViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FoodDetailsAdapter.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params resolve.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.food_details_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return food.foodDetail.size
    }

    override fun onBindViewHolder(holder: FoodDetailsAdapter.ViewHolder, position: Int) {
        holder.bindDetails(food.foodDetail[position])
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){
        fun bindDetails(details: FoodDetails){
            itemView.findViewById<TextView>(R.id.food_detail_title).text =
                    details.ar_dua

            // en_translation is parsed as HTML, so markup in it shows as styled text, while ar_dua
            // is set as plain text.
            itemView.findViewById<TextView>(R.id.food_detail_desc).text =
                    Html.fromHtml(details.en_translation)
        }
    }
}
