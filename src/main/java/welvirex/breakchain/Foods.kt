/*
 * One food entry, where every field except desc may be null.
 */
package welvirex.breakchain

data class Foods(
        val _id: Int?,
        val image: String?,
        val en_title: String?,
        val desc: String)
