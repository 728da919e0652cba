/*
 * One dated entry of daily and running totals, all kept as nullable strings.
 */
package welvirex.breakchain

data class CaseSeries(
    val dailyconfirmed: String?,
    val dailydeceased: String?,
    val dailyrecovered: String?,
    val date: String?,
    val totalconfirmed: String?,
    val totaldeceased: String?,
    val totalrecovered: String?
)
