// Stand-in for the app's content server, which cannot be had.
import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.stream.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ContentServer {
	static final Path DIR = Paths.get("stubs/server");
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	final JsonObject db, defs;
	final List<JsonObject> mods = new ArrayList<>(), news = new ArrayList<>();
	String host;

	ContentServer() throws IOException {
		db = JsonParser.parseString(Files.readString(DIR.resolve("content.json"))).getAsJsonObject();
		defs = db.getAsJsonObject("defaults");
		db.getAsJsonArray("modules").forEach(e -> mods.add(fill(e, "module")));
		db.getAsJsonArray("news").forEach(e -> news.add(fill(e, "news")));
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", new ContentServer()::handle);
		s.start();
		return s;
	}

	JsonObject fill(JsonElement e, String kind) {
		JsonObject o = e.getAsJsonObject();
		defs.getAsJsonObject(kind).entrySet().forEach(d -> {
			if (!o.has(d.getKey())) o.add(d.getKey(), d.getValue());
		});
		return o;
	}

	static String s(JsonObject o, String k) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	JsonObject out(JsonObject o) {
		JsonObject c = o.deepCopy();
		if (s(c, "isLink").equals("0"))
			c.addProperty("linkUrl", host + "News/detail?newsId=" + s(c, "newsId"));
		for (String k : new String[] {"imgUrl", "linkUrl"}) {
			String v = s(c, k);
			if (!v.isEmpty() && !v.startsWith("http")) c.addProperty(k, host + v);
		}
		return c;
	}

	static JsonArray arr(Stream<JsonObject> st) {
		return st.collect(JsonArray::new, JsonArray::add, JsonArray::addAll);
	}

	Stream<JsonObject> sorted(Stream<JsonObject> st) {
		return st.sorted((x, y) -> y.get("newsId").getAsInt() - x.get("newsId").getAsInt()).map(this::out);
	}

	static int num(Map<String, String> q, String k, int d) {
		try {
			return Math.max(1, Integer.parseInt(q.get(k)));
		} catch (Exception e) {
			return d;
		}
	}

	JsonElement act(String p, Map<String, String> q) {
		String mid = q.getOrDefault("mid", ""), uid = q.getOrDefault("uid", "");
		int size = num(q, "pageSize", 15);
		switch (p) {
		case "General/GetShowByKey":
			String k = q.getOrDefault("key", "");
			JsonArray r = arr(mods.stream().filter(m -> !k.isEmpty() && s(m, "key").equals(k)).map(this::out));
			if (r.isEmpty()) throw new IllegalStateException("未知的key");
			return r;
		case "General/GetShowById":
			String id = q.get("id");
			if (mods.stream().noneMatch(m -> s(m, "id").equals(id))) throw new IllegalStateException("栏目不存在");
			return arr(mods.stream().filter(m -> s(m, "parentId").equals(id)).map(this::out));
		case "News/getNewslist":
			return arr(sorted(news.stream().filter(n -> uid.isEmpty() ? s(n, "mid").equals(mid) : s(n, "uid").equals(uid)))
					.skip((num(q, "pageIndex", 1) - 1L) * size).limit(size));
		case "News/getTopNewslist":
			return arr(sorted(news.stream().filter(n -> n.get("top").getAsBoolean() && (mid.isEmpty() || s(n, "mid").equals(mid))))
					.limit(size));
		case "News/getPhotoList":
			JsonArray ph = new JsonArray();
			JsonElement e = db.getAsJsonObject("photos").get(q.getOrDefault("themeId", ""));
			if (e != null) e.getAsJsonArray().forEach(o -> ph.add(out(o.getAsJsonObject())));
			return ph;
		case "News/upload":
			String c = q.getOrDefault("content", "").trim();
			if (uid.isEmpty()) throw new IllegalStateException("请先登录");
			if (c.isEmpty()) throw new IllegalStateException("内容不能为空");
			JsonObject n = new JsonObject();
			n.addProperty("newsId", news.stream().mapToInt(x -> x.get("newsId").getAsInt()).max().orElse(0) + 1);
			n.addProperty("mid", mid);
			n.addProperty("uid", uid);
			n.addProperty("userName", uid);
			n.addProperty("publisDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			n.addProperty("title", c.length() > 20 ? c.substring(0, 20) : c);
			n.addProperty("description", c);
			news.add(0, fill(n, "news"));
			return new JsonPrimitive("上传成功");
		}
		throw new IllegalStateException("unknown action");
	}

	static void parse(String s, Map<String, String> q) {
		if (s != null) for (String kv : s.split("&")) {
			String[] p = kv.split("=", 2);
			if (!p[0].isEmpty()) q.put(URLDecoder.decode(p[0], UTF_8), p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "");
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, b.length);
		x.getResponseBody().write(b);
		x.close();
	}

	synchronized void handle(HttpExchange x) throws IOException {
		String p = x.getRequestURI().getPath().replaceFirst("^/+", "");
		Map<String, String> q = new HashMap<>();
		parse(x.getRequestURI().getRawQuery(), q);
		parse(new String(x.getRequestBody().readAllBytes(), UTF_8), q);
		String h = x.getRequestHeaders().getFirst("Host");
		host = "http://" + (h == null ? "127.0.0.1" : h) + "/";
		if (p.startsWith("img/")) {
			Path f = DIR.resolve(p).normalize();
			boolean ok = f.startsWith(DIR.resolve("img")) && Files.isRegularFile(f);
			send(x, ok ? 200 : 404, ok ? "image/png" : "text/plain", ok ? Files.readAllBytes(f) : new byte[0]);
			return;
		}
		if (p.equals("News/detail")) {
			Optional<JsonObject> n = news.stream().filter(o -> s(o, "newsId").equals(q.get("newsId"))).findFirst();
			String b = n.map(o -> "<html><meta charset=\"utf-8\"><h1>" + esc(s(o, "title")) + "</h1><p>"
					+ esc(s(o, "description")) + "</p></html>").orElse("not found");
			send(x, n.isPresent() ? 200 : 404, "text/html; charset=utf-8", b.getBytes(UTF_8));
			return;
		}
		JsonObject r = new JsonObject();
		r.addProperty("result", 1);
		try {
			r.add("data", act(p, q));
		} catch (RuntimeException e) {
			r.addProperty("result", 0);
			r.addProperty("data", e.getMessage());
		}
		send(x, 200, "application/json; charset=utf-8", GSON.toJson(r).getBytes(UTF_8));
	}
}
