/*
 * A record with id, names, an Owner, a private flag, link and description.
 */
package welvirex.breakchain

data class Item(
        val id: Long?,
        val name: String?,
        val fullName: String?,
        val owner: Owner,
        val private: Boolean,
        val htmlUrl: String?,
        val description: String?)
