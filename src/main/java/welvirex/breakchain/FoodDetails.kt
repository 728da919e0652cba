/*
 * One detail entry of a group id and two text fields, shown by FoodDetailsAdapter.
 */
package welvirex.breakchain

data class FoodDetails(
        val group_id: Int,
        val ar_dua: String,
        val en_translation: String)
