// Stand-in for the query web server that MovieAnalysis talks to, which is not part of this project.
// GET /getQuery answers the query it was started with (404 when none);
// POST /upload?result=... prints and keeps the decoded result.
package stubs;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class QueryServer {
	public final HttpServer server;
	public volatile String uploaded;

	public QueryServer(int port, String query) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/getQuery", ex -> reply(ex, query == null ? 404 : 200, query == null ? "" : query));
		server.createContext("/upload", ex -> {
			String params = ex.getRequestURI().getRawQuery();
			uploaded = URLDecoder.decode(params.substring(params.indexOf("result=") + 7), StandardCharsets.UTF_8);
			System.out.println("Uploaded result:\n" + uploaded);
			reply(ex, 200, "");
		});
		server.start();
	}

	private static void reply(HttpExchange ex, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}

	public static void main(String[] args) throws IOException {
		new QueryServer(Integer.parseInt(args[0]), args.length > 1 ? args[1] : null);
	}
}
