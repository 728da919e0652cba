/*
 * Binds the food list held in ListBoosterFoods to foods_item rows. Each row shows the item's
 * English title and either an image loaded with Picasso or a built-in placeholder. Row taps go to
 * the RowClickListener given by the activity, which decides what to open.
 */
package welvirex.breakchain

import welvirex.breakchain.api.RepositoryRetriever
import welvirex.breakchain.api.RowClickListener

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

class BoosterFoodsAdapter(
    private val cases: ListBoosterFoods,
    private val clickListener: RowClickListener
) : RecyclerView.Adapter<BoosterFoodsAdapter.ViewHolder>(){

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BoosterFoodsAdapter.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.foods_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count follows cases.food, so an empty list shows no rows.
        return cases.food.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindRepo(cases.food[position])
        // The listener is reattached on every bind, replacing the one left from the holder's
        // previous row.
        holder.itemView.setOnClickListener {
            clickListener.onRowClickListener(cases.food[position])
        }

    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view){

        fun bindRepo(repo: Foods) {
            itemView.findViewById<TextView>(R.id.food_txt).text = repo.en_title
            // The value "Image", in any letter case, means the item has no picture, so the
            // placeholder branch runs.
            if (!repo.image.equals("Image", ignoreCase = true)) {
                Picasso.get()
                    .load((RepositoryRetriever.serverUrl ?: RepositoryRetriever.FOOD_BASE_URL) + "uc?id=" + "1" + repo.image)
                    .into(itemView.findViewById<ImageView>(R.id.food_img))
            } else {
                // A pending load into a recycled holder is cancelled, and setting the drawable replaces
                // any image left in it.
                Picasso.get().cancelRequest(itemView.findViewById<ImageView>(R.id.food_img))
                itemView.findViewById<ImageView>(R.id.food_img).setImageResource(R.drawable.food)
            }
        }
    }


}
