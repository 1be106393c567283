// Stand-in for the HypeUp platform server and Orion's event report endpoint, the host the SDK posts
// to (assets/hypeup_config.json, appConfig.requestUrl.NAC). A JDK HttpServer bound to 127.0.0.1
// only, on the port given to the constructor. POST /api/data/handleMsg answers each msgType the SDK
// sends with {"ret":1000,"msg":"success","data":{..}} made from the request, keeping accounts, guest
// tokens, third-party bindings and orders in memory, and a non-1000 ret where it refuses.
// POST /api/v4/report[/de] decodes an event (payload: base64 of zlib-deflated JSON) and logs it.
// Every request handled is printed and kept in received().
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanrelor.hypeup.core.constant.OperateType;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.zip.Inflater;

public class HypeUpServerStandIn {
    private static final int SUCCESS = 1000;
    private static final int PARAM_ERROR = 1001;
    private static final int ACCOUNT_NOT_EXIST = 2034;

    private final int port;
    private HttpServer server;
    private final List<String> received = new ArrayList<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, Long> userNames = new HashMap<>();
    // "<authType>:<third-party uid, else token>" -> userId
    private final Map<String, Long> thirdUsers = new HashMap<>();
    // appOrderNo -> centerOrderNo
    private final Map<String, String> orders = new HashMap<>();
    private long nextUserId = 100001;
    private long nextOrderSeq = 1;

    private static final class User {
        final long id;
        final String name;
        String password;
        String guestToken;

        User(long id, String name, String password) {
            this.id = id;
            this.name = name;
            this.password = password;
        }
    }

    public HypeUpServerStandIn(int port) {
        this.port = port;
    }

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api/data/handleMsg", exchange -> serve(exchange, this::handleMsg));
        server.createContext("/api/v4/report", exchange -> serve(exchange, this::report));
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** The lines logged so far ("handleMsg <msgType> ret <ret>", "event <eventName> <payload>"). */
    public synchronized List<String> received() {
        return new ArrayList<>(received);
    }

    private void serve(HttpExchange exchange, Function<String, JsonObject> handler) throws IOException {
        try (exchange) {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject reply;
            synchronized (this) {
                reply = handler.apply(body);
            }
            byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private JsonObject handleMsg(String body) {
        int msgType = 0;
        JsonObject reply;
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            msgType = request.get("msgType").getAsInt();
            reply = answer(msgType, request, request.getAsJsonObject("funcMsg"));
        } catch (RuntimeException e) {
            reply = refuse(PARAM_ERROR, "malformed request");
        }
        log("handleMsg " + msgType + " ret " + reply.get("ret").getAsInt());
        return reply;
    }

    private JsonObject answer(int msgType, JsonObject request, JsonObject func) {
        JsonObject data = new JsonObject();
        switch (msgType) {
            case 1: // activate device
                data.addProperty("clientId", str(request, "clientId"));
                return ok(data);
            case 2: // server config
                data.add("productList", products());
                return ok(data);
            case 8: // account auth (register / login with password)
                return accountAuth(JsonParser.parseString(str(func, "token")).getAsJsonObject());
            case 9: { // third-party auth: the bound user, or a new one
                String key = thirdKey(func.get("authType").getAsInt(), str(func, "token"), func.get("extend"));
                if (key == null) {
                    return refuse(PARAM_ERROR, "token is empty");
                }
                Long userId = thirdUsers.get(key);
                if (userId == null) {
                    userId = newUser(null, null).id;
                    thirdUsers.put(key, userId);
                }
                return authorized(userId);
            }
            case 10: // login report
                data.addProperty("userId", num(request, "userId"));
                data.addProperty("cpUserId", str(func, "cpUserId"));
                return ok(data);
            case 12: { // make order
                String appOrderNo = str(func, "appOrderNo");
                if (appOrderNo == null || str(func, "productId") == null) {
                    return refuse(PARAM_ERROR, "appOrderNo and productId are required");
                }
                String centerOrderNo = String.format("CO%d%04d", System.currentTimeMillis(), nextOrderSeq++);
                orders.put(appOrderNo, centerOrderNo);
                data.addProperty("centerOrderNo", centerOrderNo);
                return ok(data);
            }
            case 13: // report purchase
                if (str(func, "purchaseData") == null) {
                    return refuse(PARAM_ERROR, "purchaseData is required");
                }
                data.addProperty("appOrderNo", str(func, "appOrderNo"));
                data.addProperty("centerOrderNo", orders.get(str(func, "appOrderNo")));
                return ok(data);
            case 21: { // modify password
                User user = userByName(str(func, "userName"));
                if (user == null) {
                    return refuse(ACCOUNT_NOT_EXIST, "account does not exist");
                }
                if (user.password == null || !user.password.equals(str(func, "userPassword"))) {
                    return refuse(PARAM_ERROR, "wrong password");
                }
                user.password = str(func, "userNewPassword");
                data.addProperty("userName", user.name);
                return ok(data);
            }
            case 22: // account (user name) binds a third-party user
                return bind(userByName(str(func, "userName")), func);
            case 23: { // log off
                User user = users.remove(num(func, "userId"));
                if (user == null) {
                    return refuse(ACCOUNT_NOT_EXIST, "account does not exist");
                }
                userNames.values().remove(user.id);
                thirdUsers.values().removeIf(id -> id == user.id);
                data.addProperty("userId", user.id);
                return ok(data);
            }
            case 24: // guest login
                return guestLogin(num(func, "userId"), str(func, "userToken"));
            case 25: // guest binds a third-party user
                return bind(users.get(num(func, "userId")), func);
            case 26: // report purchase list
                data.addProperty("count", JsonParser.parseString(str(func, "reportReceiptMsgs")).getAsJsonArray().size());
                return ok(data);
            default:
                return refuse(PARAM_ERROR, "unknown msgType " + msgType);
        }
    }

    private JsonObject accountAuth(JsonObject token) {
        String userName = str(token, "userName");
        String password = str(token, "password");
        if (userName == null || password == null) {
            return refuse(PARAM_ERROR, "userName and password are required");
        }
        int operateType = token.get("operateType").getAsInt();
        User user = userByName(userName);
        if (operateType == OperateType.REGISTER.getCode()) {
            if (user != null) {
                return refuse(PARAM_ERROR, "account already exists");
            }
            return authorized(newUser(userName, password).id);
        }
        if (operateType != OperateType.LOGIN.getCode()) {
            return refuse(PARAM_ERROR, "unknown operateType " + operateType);
        }
        if (user == null) {
            return refuse(ACCOUNT_NOT_EXIST, "account does not exist");
        }
        if (user.password == null || !user.password.equals(password)) {
            return refuse(PARAM_ERROR, "wrong password");
        }
        return authorized(user.id);
    }

    private JsonObject guestLogin(long userId, String userToken) {
        User user;
        if (userId == 0 && userToken == null) {
            user = newUser(null, "");
            user.guestToken = UUID.randomUUID().toString();
        } else {
            user = users.get(userId);
            if (user == null || user.guestToken == null || !user.guestToken.equals(userToken)) {
                return refuse(ACCOUNT_NOT_EXIST, "unknown guest token");
            }
        }
        JsonObject data = authorized(user.id).getAsJsonObject("data");
        data.addProperty("userToken", user.guestToken);
        data.addProperty("userName", user.name);
        data.addProperty("password", user.password);
        return ok(data);
    }

    private JsonObject bind(User user, JsonObject func) {
        if (user == null) {
            return refuse(ACCOUNT_NOT_EXIST, "account does not exist");
        }
        int bindType = func.get("bindType").getAsInt();
        String extend = str(func, "extend");
        String key = thirdKey(bindType, str(func, "token"), extend == null ? null : JsonParser.parseString(extend));
        if (key == null) {
            return refuse(PARAM_ERROR, "token is empty");
        }
        Long boundTo = thirdUsers.putIfAbsent(key, user.id);
        if (boundTo != null && boundTo != user.id) {
            return refuse(PARAM_ERROR, "third-party account is bound to another user");
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", user.id);
        data.addProperty("bindType", bindType);
        return ok(data);
    }

    private JsonObject report(String body) {
        try {
            JsonObject request = JsonParser.parseString(body).getAsJsonObject();
            String eventName = request.get("eventName").getAsString();
            byte[] deflated = Base64.getMimeDecoder().decode(request.get("payload").getAsString());
            String payload = JsonParser.parseString(inflate(deflated)).toString();
            log("event " + eventName + " " + payload);
            JsonObject reply = new JsonObject();
            reply.addProperty("ret", SUCCESS);
            reply.addProperty("msg", "success");
            return reply;
        } catch (Exception e) {
            log("event refused: " + e.getClass().getSimpleName());
            return refuse(PARAM_ERROR, "malformed event");
        }
    }

    private static String inflate(byte[] deflated) throws Exception {
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IllegalArgumentException("truncated zlib data");
                }
                out.write(buf, 0, n);
            }
        } finally {
            inflater.end();
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static JsonArray products() {
        try (InputStream in = HypeUpServerStandIn.class.getResourceAsStream("/products.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private User newUser(String name, String password) {
        long id = nextUserId++;
        User user = new User(id, name != null ? name : "user" + id, password);
        users.put(id, user);
        userNames.put(user.name, id);
        return user;
    }

    private User userByName(String userName) {
        Long id = userName == null ? null : userNames.get(userName);
        return id == null ? null : users.get(id);
    }

    /** Null when there is nothing to know the third-party user by. */
    private static String thirdKey(int type, String token, JsonElement extend) {
        String uid = null;
        if (extend != null && extend.isJsonObject()) {
            uid = str(extend.getAsJsonObject(), "uid");
            if (uid == null) {
                uid = str(extend.getAsJsonObject(), "userId");
            }
        }
        if (uid == null && (token == null || token.isEmpty())) {
            return null;
        }
        return type + ":" + (uid != null ? uid : token);
    }

    private static JsonObject authorized(long userId) {
        JsonObject data = new JsonObject();
        data.addProperty("authCode", UUID.randomUUID().toString().replace("-", ""));
        data.addProperty("userId", userId);
        return ok(data);
    }

    private static JsonObject ok(JsonObject data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", SUCCESS);
        reply.addProperty("msg", "success");
        reply.add("data", data);
        return reply;
    }

    private static JsonObject refuse(int ret, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("ret", ret);
        reply.addProperty("msg", msg);
        reply.add("data", new JsonObject());
        return reply;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private void log(String line) {
        received.add(line);
        System.out.println(line);
    }
}
