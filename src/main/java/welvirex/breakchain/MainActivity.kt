/*
 * Home screen that maps each of its four cards to a screen. A tap on a card starts TimeSeriesAct,
 * StatewiseAct, Districtwise or BoosterFoods with a plain Intent carrying no extras. This activity
 * stays on the back stack, so Back returns here.
 */
package welvirex.breakchain

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        findViewById<CardView>(R.id.cardViewEveryDayCases).setOnClickListener {
            val intent = Intent(this, TimeSeriesAct::class.java)
            startActivity(intent)
        }

        findViewById<CardView>(R.id.cardViewStatewise).setOnClickListener {
            val intent = Intent(this, StatewiseAct::class.java)
            startActivity(intent)
        }

        findViewById<CardView>(R.id.cardViewDistrictwise).setOnClickListener {
            val intent = Intent(this, Districtwise::class.java)
            startActivity(intent)
        }

        findViewById<CardView>(R.id.cardViewBoosterFoods).setOnClickListener {
            val intent = Intent(this, BoosterFoods::class.java)
            startActivity(intent)
        }
    }
}
