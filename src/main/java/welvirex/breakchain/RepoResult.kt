package welvirex.breakchain

/**
 * A repository search result: the Items found, each with its Owner.
 */
data class RepoResult(val items: List<Item>)
