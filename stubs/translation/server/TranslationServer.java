/*
 * Stand-in for the translation web API that function.manage.Traslation asks, which these machines
 * can't reach. It listens on loopback, on the port given as its argument, and answers
 * /openapi.do?...&q=words with {"translation":["..."]}, translating word by word, both ways, from
 * its own short English-Chinese word list; a word it lacks comes back unchanged.
 * Point the app at it with -Dtraslation.server=http://127.0.0.1:PORT
 */
package translation.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TranslationServer {
	private static final String[] WORDS = { "hello", "你好", "world", "世界", "study", "学习", "note", "笔记",
			"math", "数学", "chinese", "语文", "english", "英语", "chemistry", "化学", "biology", "生物",
			"physics", "物理", "good", "好", "morning", "早上", "book", "书", "teacher", "老师", "student", "学生",
			"i", "我", "you", "你", "love", "爱", "apple", "苹果" };
	private static final Map<String, String> DICT = new HashMap<String, String>();
	static {
		for (int i = 0; i < WORDS.length; i += 2) {
			DICT.put(WORDS[i], WORDS[i + 1]);
			DICT.put(WORDS[i + 1], WORDS[i]);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]));
		System.out.println("translation stand-in on 127.0.0.1:" + args[0]);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/openapi.do", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = ("{\"translation\":[\"" + escape(translate(query(exchange, "q"))) + "\"]}")
						.getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String query(HttpExchange exchange, String name) {
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null)
			for (String pair : raw.split("&"))
				if (pair.startsWith(name + "="))
					return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
		return "";
	}

	static String translate(String text) {
		StringBuilder sb = new StringBuilder();
		// Splitting on whitespace means unspaced Chinese text matches only as one whole listed
		// word, while the real service translates whole sentences.
		for (String word : text.trim().split("\\s+")) {
			String found = DICT.get(word.toLowerCase());
			if (sb.length() > 0)
				sb.append(' ');
			sb.append(found == null ? word : found);
		}
		return sb.toString();
	}

	private static String escape(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}
}
