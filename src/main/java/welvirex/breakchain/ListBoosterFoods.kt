/*
 * Wraps the list of Foods under the single field food.
 */
package welvirex.breakchain

data class ListBoosterFoods(
        val food: List<Foods>)
