// Stand-in for the app's two outside servers, which can't be reached here: the COVID-19 data API
// (RepositoryRetriever.BASE_URL) and the file host (RepositoryRetriever.FOOD_BASE_URL). It serves the
// files of one folder on 127.0.0.1: /<path> from the file at that path, uc?id=X from the file named
// X, and 404 for a file it doesn't have. Compiled for the tests and the start, not into the app.
package stubs

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

class StandInServer(private val dir: File) : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    /** The path and query of each request, in the order they came. */
    val requests = CopyOnWriteArrayList<String>()

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            val uri = exchange.requestURI
            requests += uri.toString()
            val name = if (uri.path == "/uc") uri.query.orEmpty().removePrefix("id=") else uri.path.removePrefix("/")
            val file = File(dir, name)
            val body = if (file.isFile) file.readBytes() else null
            exchange.sendResponseHeaders(if (body != null) 200 else 404, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
        server.start()
    }

    override fun close() = server.stop(0)
}
