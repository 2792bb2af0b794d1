package salesapi;

import com.prinebex.fuchscustomclasses.Constant;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Test stand-in for the app's sales REST server (the "/rest/..." endpoints named in
 * {@link com.prinebex.fuchscustomclasses.Constant}), which is not reachable here. It is written
 * from the app's own callers (the tasks in com.prinebex.fuchsalesconnections, NewCustomerActivity,
 * SynchronizeDataActivity) and serves the JSON shapes they read.
 *
 * <p>Data comes from a JSON file (default {@code stubs/sales-data.json} relative to the working
 * directory); every request is answered by filtering that data, and customers added through
 * {@code addCustomer} are kept in memory per instance as pending customers. Routing uses the
 * segment after "/rest/"; query parameters are read whether they follow a "?" or an "&"
 * (e.g. "/rest/login&username=..&password=..").
 */
public class SalesApiStub {

    public static final String DEFAULT_DATA_FILE = "stubs/sales-data.json";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JSONObject data;
    /** Pending customers (customer_name, customer_code, salesman_id); seeded from the file, grows on addCustomer. */
    private final List<JSONObject> pending = new ArrayList<JSONObject>();

    private SalesApiStub(int port, JSONObject data) throws IOException {
        this.data = data;
        JSONArray seed = data.optJSONArray("pending_customers");
        for (int i = 0; seed != null && i < seed.length(); i++) {
            pending.add(seed.optJSONObject(i));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sales-api-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1 at {@code port} (0 = any free port) with the default data file. */
    public static SalesApiStub start(int port) throws IOException {
        Path p = Paths.get(DEFAULT_DATA_FILE);
        if (!Files.exists(p) && Files.exists(Paths.get("sales-data.json"))) {
            p = Paths.get("sales-data.json"); // started from inside stubs/
        }
        return start(port, p.toString());
    }

    /** Starts on 127.0.0.1 at {@code port} (0 = any free port) with the given data file. */
    public static SalesApiStub start(int port, String dataFile) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        try {
            return new SalesApiStub(port, new JSONObject(text));
        } catch (JSONException e) {
            throw new IOException("Bad data file " + dataFile + ": " + e.getMessage(), e);
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Points every static String field of Constant at this server, keeping each "/rest/..." path and suffix. */
    public void pointAppAtThis() {
        String base = "http://127.0.0.1:" + getPort();
        for (Field f : Constant.class.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (!Modifier.isStatic(mod) || Modifier.isFinal(mod) || f.getType() != String.class) continue;
            try {
                f.setAccessible(true);
                String value = (String) f.get(null);
                int idx = value == null ? -1 : value.indexOf("/rest/");
                if (idx >= 0) f.set(null, base + value.substring(idx));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot set Constant." + f.getName(), e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        SalesApiStub stub = args.length > 1 ? start(port, args[1]) : start(port);
        System.out.println(stub.getPort());
        System.out.flush();
        Object forever = new Object();
        synchronized (forever) {
            forever.wait();
        }
    }

    // ---------------------------------------------------------------- request handling

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath();
            if (ex.getRequestURI().getRawQuery() != null) raw += "?" + ex.getRequestURI().getRawQuery();
            if (!raw.startsWith("/rest/")) {
                send(ex, 404, fail("Not found"));
                return;
            }
            String rest = raw.substring("/rest/".length());
            int cut = indexOfAny(rest, "?&/");
            String name = cut < 0 ? rest : rest.substring(0, cut);
            Map<String, String> q = parseQuery(cut < 0 ? "" : rest.substring(cut + 1));
            JSONObject out;
            switch (name) {
                case "login": out = login(q); break;
                case "getCategories": out = ok().put("categories", data.getJSONArray("categories")); break;
                case "getProducts": out = ok().put("products", data.getJSONArray("products")); break;
                case "getCustomers": out = perSalesman(q, "customers"); break;
                case "getPendingCustomers": out = perSalesman(q, "pending_customers"); break;
                case "getCustomersCards": out = perSalesman(q, "cards"); break;
                case "getCustomersBills": out = perSalesman(q, "bills"); break;
                case "getCustomersSpecialPrices": out = perSalesman(q, "special_prices"); break;
                case "getNewCustomerArrays": out = newCustomerArrays(); break;
                case "addCustomer": out = addCustomer(readBody(ex)); break;
                default:
                    send(ex, 404, fail("Unknown endpoint: " + name));
                    return;
            }
            send(ex, 200, out);
        } catch (Exception e) {
            send(ex, 500, fail("Stub error: " + e));
        } finally {
            ex.close();
        }
    }

    private JSONObject login(Map<String, String> q) throws JSONException {
        String user = q.getOrDefault("username", "");
        String pass = q.getOrDefault("password", "");
        if (user.isEmpty() || pass.isEmpty()) return fail("Username and password are required");
        JSONArray salesmen = data.getJSONArray("salesmen");
        for (int i = 0; i < salesmen.length(); i++) {
            JSONObject s = salesmen.getJSONObject(i);
            if (user.equals(s.optString("username")) && pass.equals(s.optString("password"))) {
                return ok().put("salesman_id", s.optString("salesman_id"));
            }
        }
        return fail("Wrong username or password");
    }

    /** Lists of one salesman: customers/pending by salesman_id, cards/bills/prices by that salesman's customer ids. */
    private JSONObject perSalesman(Map<String, String> q, String key) throws JSONException {
        String id = q.containsKey("salesmanID") ? q.get("salesmanID") : q.getOrDefault("salesman_id", "");
        if (!isSalesman(id)) return fail("Unknown salesman: " + id);
        JSONArray result = new JSONArray();
        if (key.equals("pending_customers")) {
            synchronized (pending) {
                for (JSONObject p : pending) {
                    if (id.equals(p.optString("salesman_id"))) result.put(new JSONObject(p.toString()));
                }
            }
            return ok().put(key, result);
        }
        JSONArray customers = data.getJSONArray("customers");
        Set<String> ownIds = new HashSet<String>();
        for (int i = 0; i < customers.length(); i++) {
            JSONObject c = customers.getJSONObject(i);
            if (id.equals(c.optString("salesman_id"))) {
                ownIds.add(c.optString("customer_id"));
                if (key.equals("customers")) result.put(c);
            }
        }
        if (!key.equals("customers")) {
            JSONArray rows = data.getJSONArray(key);
            for (int i = 0; i < rows.length(); i++) {
                JSONObject r = rows.getJSONObject(i);
                if (ownIds.contains(r.optString("customer_id"))) result.put(r);
            }
        }
        return ok().put(key, result);
    }

    private JSONObject newCustomerArrays() throws JSONException {
        JSONObject lists = data.getJSONObject("new_customer_arrays");
        JSONObject out = new JSONObject(lists.toString());
        return out.put("status", "1");
    }

    /** Reads the posted JSON object ({"$customer_name": ..., "$customer_code": ..., ...}) and stores a pending customer. */
    private JSONObject addCustomer(String body) throws JSONException {
        JSONObject fields = new JSONObject(body);
        String name = clean(fields.optString("$customer_name"));
        if (name.isEmpty()) return fail("Customer name is required");
        JSONObject p = new JSONObject();
        p.put("customer_name", name);
        p.put("customer_code", clean(fields.optString("$customer_code")));
        p.put("salesman_id", clean(fields.optString("$salesman_code")));
        synchronized (pending) {
            pending.add(p);
        }
        return ok().put("msg", "Customer added and pending approval");
    }

    // ---------------------------------------------------------------- helpers

    private boolean isSalesman(String id) throws JSONException {
        if (id == null || id.isEmpty()) return false;
        JSONArray salesmen = data.getJSONArray("salesmen");
        for (int i = 0; i < salesmen.length(); i++) {
            if (id.equals(salesmen.getJSONObject(i).optString("salesman_id"))) return true;
        }
        return false;
    }

    static Map<String, String> parseQuery(String query) {
        Map<String, String> out = new HashMap<String, String>();
        for (String part : query.split("[?&]")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            String k = decode(eq < 0 ? part : part.substring(0, eq));
            String v = eq < 0 ? "" : decode(part.substring(eq + 1));
            if (!out.containsKey(k)) out.put(k, v);
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String clean(String v) {
        return v == null || v.trim().equals("null") ? "" : v.trim();
    }

    private static int indexOfAny(String s, String chars) {
        for (int i = 0; i < s.length(); i++) {
            if (chars.indexOf(s.charAt(i)) >= 0) return i;
        }
        return -1;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "1");
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("status", "0").put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int code, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }
}
