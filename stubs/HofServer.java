/*
 * Stand-in for the game's score server, which can't be had: it keeps the submitted names and
 * scores in memory and lists the best of them. Start: java stubs/HofServer.java PORT
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HofServer {
	static final List<Object[]> scores = new ArrayList<>();

	public static void main(String[] args) throws Exception
	{
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
		server.createContext("/wapsite/SubmitScore.asp", ex -> {
			Map<String, String> q = query(ex);
			synchronized (scores)
			{
				scores.add(new Object[] {q.get("name"), Integer.parseInt(q.get("score"))});
			}
			answer(ex, "");
		});
		server.createContext("/wapsite/ShowScore.asp", ex -> {
			int top = Integer.parseInt(query(ex).get("top"));
			StringBuilder body = new StringBuilder();
			synchronized (scores)
			{
				scores.sort((a, b) -> (Integer) b[1] - (Integer) a[1]);
				for (int i = 0; i < Math.min(top, scores.size()); i++)
				{
					body.append(scores.get(i)[0]).append("~\n").append(scores.get(i)[1]).append("~\n");
				}
			}
			answer(ex, body.toString());
		});
		server.start();
	}

	static Map<String, String> query(HttpExchange ex) throws java.io.IOException
	{
		Map<String, String> q = new HashMap<>();
		for (String pair : ex.getRequestURI().getRawQuery().split("&"))
		{
			String[] kv = pair.split("=", 2);
			q.put(kv[0], URLDecoder.decode(kv.length > 1 ? kv[1] : "", "UTF-8"));
		}
		return q;
	}

	static void answer(HttpExchange ex, String body) throws java.io.IOException
	{
		byte[] bytes = body.getBytes("UTF-8");
		ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		ex.getResponseBody().write(bytes);
		ex.close();
	}
}
