/*
 * Callback that receives the Foods item of a clicked list row.
 */
package welvirex.breakchain.api

import welvirex.breakchain.Foods

interface RowClickListener {
    fun onRowClickListener(data:Foods)
}
