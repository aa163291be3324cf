// Stand-in (stubs/, named in README.md): see the class comment for what it replaces.
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the app's content server (http://content.example, http://img.example), reached
 * through the JVM's http.proxyHost/http.proxyPort. Articles come from a UTF-8 data file, one per
 * line, tab-separated: id, type, title, summary, picture, date (epoch ms), HTML; it is read on
 * each request, so a missing file answers 500. Any other path is a file of the pictures folder.
 */
public class ContentServer {
	private static final int PAGE_SIZE = 10;
	/** Names of the data file's text columns that a list item carries, by column. */
	private static final String[] ITEM_FIELDS = {null, null, "title", "summary", "picture"};
	private final File mData;
	private final File mPictures;
	private HttpServer mServer;

	public ContentServer(File data, File pictures) {
		mData = data;
		mPictures = pictures;
	}

	/**
	 * Listens on a free loopback port and returns it.
	 */
	public int start() throws IOException {
		mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		mServer.createContext("/", this::handle);
		mServer.start();
		return mServer.getAddress().getPort();
	}

	public void stop() {
		mServer.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
		}
		int status = 200;
		byte[] body;
		try {
			if (path.equals("/news/listwxactivity.do")) {
				body = list(query.get("type"), Integer.parseInt(query.getOrDefault("page", "0")));
			} else if (path.equals("/news/show.do")) {
				body = show(query.get("id"));
			} else {
				File file = new File(mPictures, path);
				body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			}
			if (body == null) {
				status = 404;
				body = new byte[0];
			}
		} catch (Exception e) {
			status = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", path.endsWith(".do")
				? "application/json; charset=UTF-8" : "application/octet-stream");
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private byte[] list(String type, int page) throws Exception {
		JSONArray items = new JSONArray();
		int index = 0;
		for (String[] article : articles()) {
			if (article[1].equals(type) && index++ / PAGE_SIZE == page) {
				JSONObject item = new JSONObject().put("id", Integer.parseInt(article[0]));
				for (int i = 2; i < ITEM_FIELDS.length; i++) {
					if (!article[i].isEmpty()) {
						item.put(ITEM_FIELDS[i], article[i]);
					}
				}
				if (!article[5].isEmpty()) {
					item.put("date", Long.parseLong(article[5]));
				}
				items.put(item);
			}
		}
		return json(new JSONObject().put("value", new JSONObject().put("items", items)));
	}

	private byte[] show(String id) throws Exception {
		for (String[] article : articles()) {
			if (article[0].equals(id)) {
				return json(new JSONObject().put("context", article[6]));
			}
		}
		return null;
	}

	private String[][] articles() throws IOException {
		return Files.readAllLines(mData.toPath(), StandardCharsets.UTF_8).stream()
				.filter(line -> !line.isEmpty()).map(line -> line.split("\t", 7)).toArray(String[][]::new);
	}

	private static byte[] json(JSONObject object) {
		return object.toString().getBytes(StandardCharsets.UTF_8);
	}
}
