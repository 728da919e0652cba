package welvirex.breakchain

/**
 * Owner of an Item; every field may be null.
 */
data class Owner(
        val login: String?,
        val id: Long?,
        val avatarUrl: String?
)
