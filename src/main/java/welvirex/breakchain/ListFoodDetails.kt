/*
 * Wraps the list of FoodDetails under the single field foodDetail.
 */
package welvirex.breakchain

data class ListFoodDetails(
        val foodDetail: List<FoodDetails>)
