/*
 * Holds one state's figures as nullable strings, so counts, deltas and timestamps stay text and
 * any field may be absent.
 */
package welvirex.breakchain

data class CasePerState(
    val active: String?,
    val confirmed: String?,
    val deaths: String?,
    val deltaconfirmed: String?,
    val deltadeaths: String?,
    val deltarecovered: String?,
    val lastupdatedtime: String?,
    val migratedother: String?,
    val recovered: String?,
    val state: String?,
    val statecode: String?,
    val statenotes: String?
)
