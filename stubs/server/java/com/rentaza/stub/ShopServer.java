package com.rentaza.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Small working replacement of the shop's HTTP API server, which can't be had here. It serves the
 * paths the app calls (POST, form body) from the seed data in shop-data.json and from what earlier
 * requests changed: SMS codes it generates and prints (there is no SMS), tokens read back from the
 * auth cookie, a session cookie for calls that carry no phone, carts and favourites. Image paths
 * are answered with generated solid-colour PNGs. Runs in-process on 127.0.0.1 with a free port and
 * points the app at itself through the system property rentaza.server.
 */
public class ShopServer {
    private static final String AUTH_COOKIE = "APP_Customer_Login";
    private static final String SESSION_COOKIE = "SESSION";

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Data data;
    private final HttpServer http;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Map<String, String>> sessions = new HashMap<>();

    public ShopServer() throws IOException {
        try (InputStream in = ShopServer.class.getResourceAsStream("/shop-data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
    }

    public ShopServer start() {
        http.start();
        System.setProperty("rentaza.server", url());
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code sent to this phone (what the user would read on the phone). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith(".png") || path.endsWith(".jpg")) {
                send(ex, "image/png", png(path.hashCode()));
                return;
            }
            Request r = new Request(ex);
            Object answer;
            synchronized (this) {
                answer = route(path, r);
            }
            if (r.newSession != null) {
                ex.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=" + r.newSession + "; Path=/");
            }
            send(ex, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Object route(String path, Request r) {
        switch (path.substring(path.indexOf("/weapp/") + 1)) {
            case "weapp/login/getPhonecodeLogin": return sendCode(r, true, true);
            case "weapp/login/checkPhonecodeCode": return checkPhonecodeCode(r);
            case "weapp/login/getUserListPhone": return userList(r.get("userPhone"), null);
            case "weapp/login/loginByPhone": return loginByPhone(r);
            case "weapp/login/getUserList": return userList(r.get("userPhone"), r.get("loginPwd"));
            case "weapp/login/login": return login(r);
            case "weapp/login/getPhonecode": return sendCode(r, false, false);
            case "weapp/login/register": return register(r);
            case "weapp/login/findPass": return sendCode(r, true, false);
            case "weapp/login/checkUserPhoneShort": return checkUserPhoneShort(r);
            case "weapp/login/resetfindPass": return resetfindPass(r);
            case "weapp/login/logout": return logout(r);
            case "weapp/index_restructure/queryUserLoginStatus": return loginStatus(r);
            case "weapp/index_restructure/getClassification": return classification();
            case "weapp/index_restructure/getSysMsg": return sysMsg(r);
            case "weapp/index_restructure/getRotation": return ok("", list(data.rotation));
            case "weapp/index_restructure/getMobileBtns": return mobileBtns();
            case "weapp/index_restructure/getNewsFlash": return ok("", list(data.newsFlash));
            case "weapp/index_restructure/getAdvertisement": return ok("", list(data.advertisement));
            case "weapp/index_restructure/getExclusiveItems": return ok("", list(data.exclusiveItems));
            case "weapp/index_restructure/getGoodType": return goodType(r);
            case "weapp/index_restructure/getGoodTypeAdvertisement": return ok("", list(data.goodTypeAdvertisement));
            case "weapp/index_restructure/getGoodTypeList": return goodTypeList(r);
            case "weapp/index_restructure/getHotsaleGood": return hotsaleGood(r);
            case "weapp/index_restructure/getGoodList": return goodList(r);
            case "weapp/goodscat/index": return ok("", categoryTree());
            case "weapp/user/queryUserDetails": return userDetails(r);
            case "weapp/cart/index": return cart(r);
            case "weapp/cart/changeCartGoods": return changeCartGoods(r);
            case "weapp/cart/batchChangeCartGoods": return batchChangeCartGoods(r);
            case "weapp/cart/delCart": return delCart(r);
            case "weapp/cart/moveToFavorites": return moveToFavorites(r);
            case "weapp/cart/recommForYou": return recommForYou(r);
            default: return fail(404, "接口不存在");
        }
    }

    private static Map<String, Object> ok(String message, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("message", message);
        m.put("data", payload);
        return m;
    }

    private static Map<String, Object> fail(int status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    private static Map<String, Object> fail(String message) {
        return fail(400, message);
    }

    private static Map<String, Object> needLogin() {
        return fail(401, "请先登录");
    }

    private static JsonObject list(JsonElement items) {
        JsonObject o = new JsonObject();
        o.add("data", items);
        return o;
    }

    // ---------------------------------------------------------------- accounts

    private List<User> accounts(String phone) {
        List<User> result = new ArrayList<>();
        for (User u : data.users) {
            if (u.userPhone.equals(phone)) {
                result.add(u);
            }
        }
        return result;
    }

    /** getPhonecodeLogin and findPass need a registered phone, getPhonecode (register) a new one. */
    private Object sendCode(Request r, boolean mustExist, boolean remember) {
        String phone = r.get("userPhone");
        boolean exists = !accounts(phone).isEmpty();
        if (mustExist && !exists) {
            return fail("该手机号未注册");
        }
        if (!mustExist && exists) {
            return fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        if (remember) {
            r.session().put("phone", phone);
        }
        System.out.println("[shop-server] 短信验证码 " + phone + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean codeMatches(String phone, String code) {
        return code != null && code.equals(codes.get(phone));
    }

    private Object checkPhonecodeCode(Request r) {
        String phone = r.session().get("phone");
        if (phone == null || !codeMatches(phone, r.get("mobileCode"))) {
            return fail("验证码错误");
        }
        return ok("验证成功", null);
    }

    /** Several accounts are listed for the app's chooser; a phone's only account needs no choice. */
    private Object userList(String phone, String password) {
        List<User> found = accounts(phone);
        if (found.isEmpty()) {
            return fail("该手机号未注册");
        }
        if (password != null && !password.equals(found.get(0).loginPwd)) {
            return fail("账号或密码错误");
        }
        List<Map<String, Integer>> users = new ArrayList<>();
        if (found.size() > 1) {
            for (User u : found) {
                Map<String, Integer> m = new LinkedHashMap<>();
                m.put("userId", u.userId);
                m.put("stj_userId", u.stj_userId);
                users.add(m);
            }
        }
        Map<String, Object> payload = new HashMap<>();
        payload.put("userList", users);
        return ok("", payload);
    }

    /** userId 0 means the phone's only account. */
    private User pick(List<User> found, int userId) {
        if (userId == 0) {
            return found.size() == 1 ? found.get(0) : null;
        }
        for (User u : found) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    private Object issueToken(User u, String message) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.userId);
        Map<String, Object> payload = new HashMap<>();
        payload.put("tokenId", token);
        payload.put("login_status", true);
        return ok(message, payload);
    }

    private Object loginByPhone(Request r) {
        String phone = r.get("userPhone");
        List<User> found = accounts(phone);
        if (found.isEmpty()) {
            return fail("该手机号未注册");
        }
        if (!codeMatches(phone, r.get("mobileCode"))) {
            return fail("验证码错误");
        }
        User u = pick(found, r.getInt("userId"));
        if (u == null) {
            return fail("请选择账号");
        }
        codes.remove(phone);
        return issueToken(u, "登录成功");
    }

    private Object login(Request r) {
        List<User> found = accounts(r.get("userPhone"));
        if (found.isEmpty()) {
            return fail("该手机号未注册");
        }
        User u = pick(found, r.getInt("userId"));
        if (u == null) {
            return fail("请选择账号");
        }
        if (!u.loginPwd.equals(r.get("loginPwd"))) {
            return fail("账号或密码错误");
        }
        return issueToken(u, "登录成功");
    }

    private Object register(Request r) {
        String phone = r.get("userPhone");
        if (!accounts(phone).isEmpty()) {
            return fail("该手机号已注册");
        }
        if (!codeMatches(phone, r.get("mobileCode"))) {
            return fail("验证码错误");
        }
        String password = r.get("loginPwd");
        if (password.length() < 6) {
            return fail("密码不能少于六位");
        }
        boolean inviterFound = false;
        int lastUserId = 0, lastStjId = 0;
        for (User u : data.users) {
            inviterFound |= String.valueOf(u.stj_userId).equals(r.get("invitedId"));
            lastUserId = Math.max(lastUserId, u.userId);
            lastStjId = Math.max(lastStjId, u.stj_userId);
        }
        if (!inviterFound) {
            return fail("邀请人不存在");
        }
        User u = new User();
        u.userId = lastUserId + 1;
        u.stj_userId = lastStjId + 1;
        u.userPhone = phone;
        u.loginPwd = password;
        u.userName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.fireMoney = u.flamingMoney = u.userMoney = u.distributMoney = "0.00";
        u.order = new JsonObject();
        u.agentArr = new JsonObject();
        data.users.add(u);
        codes.remove(phone);
        return issueToken(u, "注册成功");
    }

    private Object checkUserPhoneShort(Request r) {
        String phone = r.get("userPhone");
        if (accounts(phone).isEmpty()) {
            return fail("该手机号未注册");
        }
        if (!codeMatches(phone, r.get("mobileCode"))) {
            return fail("验证码错误");
        }
        codes.remove(phone);
        r.session().put("resetPhone", phone);
        return ok("验证成功", null);
    }

    private Object resetfindPass(Request r) {
        String phone = r.session().get("resetPhone");
        if (phone == null) {
            return fail("请先验证手机号");
        }
        String password = r.get("loginPwd");
        if (password.length() < 6) {
            return fail("密码不能少于六位");
        }
        r.session().remove("resetPhone");
        for (User u : accounts(phone)) {
            u.loginPwd = password;
        }
        return ok("密码修改成功", null);
    }

    private Object logout(Request r) {
        String token = r.get("tokenId").isEmpty() ? r.cookie(AUTH_COOKIE) : r.get("tokenId");
        if (token == null || tokens.remove(token) == null) {
            return needLogin();
        }
        return ok("退出成功", null);
    }

    private User user(Request r) {
        Integer id = tokens.get(r.cookie(AUTH_COOKIE));
        if (id == null) {
            return null;
        }
        for (User u : data.users) {
            if (u.userId == id) {
                return u;
            }
        }
        return null;
    }

    private Object loginStatus(Request r) {
        User u = user(r);
        Map<String, Object> payload = new HashMap<>();
        payload.put("login_status", u != null);
        payload.put("count_carts", u == null ? 0 : lines(u).size());
        return ok("", payload);
    }

    private Object sysMsg(Request r) {
        User u = user(r);
        Map<String, Object> payload = new HashMap<>();
        payload.put("message", u != null && u.message);
        return ok("", payload);
    }

    private Object userDetails(Request r) {
        User u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonObject o = gson.toJsonTree(u).getAsJsonObject();
        o.remove("loginPwd");
        o.remove("favorites");
        o.addProperty("followGoodsNum", u.favorites.size());
        JsonObject msg = new JsonObject();
        msg.addProperty("num", u.msgNum);
        o.add("msg", msg);
        return ok("", o);
    }

    // ---------------------------------------------------------------- categories and goods

    private List<Category> children(int parentId) {
        List<Category> result = new ArrayList<>();
        for (Category c : data.categories) {
            if (c.parentId == parentId) {
                result.add(c);
            }
        }
        return result;
    }

    private boolean inCategory(Goods g, int catId) {
        for (int id = g.catId; id != 0; ) {
            if (id == catId) {
                return true;
            }
            int parent = 0;
            for (Category c : data.categories) {
                if (c.catId == id) {
                    parent = c.parentId;
                }
            }
            id = parent;
        }
        return false;
    }

    private Object classification() {
        JsonArray tabs = new JsonArray();
        JsonObject home = new JsonObject();
        home.addProperty("catId", 0);
        home.addProperty("catName", "首页");
        tabs.add(home);
        for (Category c : children(0)) {
            tabs.add(gson.toJsonTree(c));
        }
        return ok("", list(tabs));
    }

    private Object mobileBtns() {
        List<JsonObject> btns = new ArrayList<>();
        for (JsonElement e : data.mobileBtns) {
            btns.add(e.getAsJsonObject());
        }
        btns.sort(Comparator.comparingInt(b -> b.get("btnSort").getAsInt()));
        return ok("", list(gson.toJsonTree(btns)));
    }

    /** Parents, each with its child sections, each with its sub-categories. */
    private JsonArray categoryTree() {
        JsonArray parents = new JsonArray();
        for (Category p : children(0)) {
            JsonObject po = gson.toJsonTree(p).getAsJsonObject();
            JsonArray sections = new JsonArray();
            for (Category s : children(p.catId)) {
                JsonObject so = gson.toJsonTree(s).getAsJsonObject();
                so.add("childList", gson.toJsonTree(children(s.catId)));
                sections.add(so);
            }
            po.add("childList", sections);
            parents.add(po);
        }
        return parents;
    }

    private JsonObject goodsJson(Goods g) {
        JsonObject o = gson.toJsonTree(g).getAsJsonObject();
        JsonArray tips = new JsonArray();
        for (String tip : g.goodsTips) {
            JsonObject t = new JsonObject();
            t.addProperty("scalar", tip);
            tips.add(t);
        }
        o.add("goodsTips", tips);
        return o;
    }

    /** One page of items with the last page number: {last_page, data}. */
    private JsonObject page(List<?> all, Request r) {
        int size = Math.max(1, r.getInt("pagesize", 10));
        int page = Math.max(1, r.getInt("page", 1));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            Object item = all.get(i);
            items.add(item instanceof Goods ? goodsJson((Goods) item) : gson.toJsonTree(item));
        }
        JsonObject o = new JsonObject();
        o.addProperty("last_page", Math.max(1, (all.size() + size - 1) / size));
        o.add("data", items);
        return o;
    }

    private static float price(Goods g) {
        return Float.parseFloat(g.shopPrice);
    }

    /** The home page's four goods tabs: hot, best value, best rated, newest. */
    private Object goodType(Request r) {
        List<Goods> goods = new ArrayList<>(data.goods);
        switch (r.getInt("dataType")) {
            case 0: goods.sort(Comparator.comparingInt((Goods g) -> g.saleNum).reversed()); break;
            case 1: goods.sort(Comparator.comparingDouble(g -> price(g) / Float.parseFloat(g.marketPrice))); break;
            case 2: goods.sort(Comparator.comparingInt((Goods g) -> g.totalScore).reversed()); break;
            default: goods.sort(Comparator.comparingInt((Goods g) -> g.goodsId).reversed()); break;
        }
        return ok("", list(page(goods, r)));
    }

    private List<Goods> goodsOf(int catId) {
        List<Goods> result = new ArrayList<>();
        for (Goods g : data.goods) {
            if (inCategory(g, catId)) {
                result.add(g);
            }
        }
        return result;
    }

    /** Every category below catId, sections first, then their sub-categories. */
    private Object goodTypeList(Request r) {
        List<Category> sections = children(r.getInt("catId"));
        List<Category> subs = new ArrayList<>(sections);
        for (Category section : sections) {
            subs.addAll(children(section.catId));
        }
        return ok("", list(page(subs, r)));
    }

    private Object hotsaleGood(Request r) {
        List<Goods> goods = goodsOf(r.getInt("catId"));
        goods.sort(Comparator.comparingInt((Goods g) -> g.saleNum).reversed());
        return ok("", page(goods, r));
    }

    private Object goodList(Request r) {
        return ok("", page(goodsOf(r.getInt("catId")), r));
    }

    private Object recommForYou(Request r) {
        List<Goods> goods = new ArrayList<>(data.goods);
        if (r.getInt("isNew") == 1) {
            goods.sort(Comparator.comparingInt((Goods g) -> g.goodsId).reversed());
        }
        return ok("", page(goods, r));
    }

    // ---------------------------------------------------------------- cart

    private List<CartLine> lines(User u) {
        List<CartLine> result = new ArrayList<>();
        for (CartLine line : data.carts) {
            if (line.userId == u.userId) {
                result.add(line);
            }
        }
        return result;
    }

    private Goods goods(int goodsId) {
        for (Goods g : data.goods) {
            if (g.goodsId == goodsId) {
                return g;
            }
        }
        throw new IllegalStateException("no goods " + goodsId);
    }

    /** The user's lines named in a list such as "3,7,". */
    private List<CartLine> named(User u, String ids) {
        List<CartLine> result = new ArrayList<>();
        List<CartLine> mine = lines(u);
        for (String id : ids.split(",")) {
            for (CartLine line : mine) {
                if (String.valueOf(line.cartId).equals(id.trim())) {
                    result.add(line);
                }
            }
        }
        return result;
    }

    private Object cart(Request r) {
        User u = user(r);
        if (u == null) {
            return needLogin();
        }
        JsonArray carts = new JsonArray();
        int totalNum = 0;
        float totalMoney = 0;
        List<CartLine> mine = lines(u);
        for (Shop shop : data.shops) {
            JsonArray list = new JsonArray();
            boolean allChecked = true;
            float shopMoney = 0;
            for (CartLine line : mine) {
                Goods g = goods(line.goodsId);
                if (g.shopId != shop.shopId) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("cartId", line.cartId);
                o.addProperty("userId", u.userId);
                o.addProperty("shopId", shop.shopId);
                o.addProperty("goodsId", g.goodsId);
                o.addProperty("goodsName", g.goodsName);
                o.addProperty("goodsImg", g.goodsImg);
                o.addProperty("shopPrice", g.shopPrice);
                o.addProperty("goodsStock", g.goodsStock);
                o.addProperty("specName", line.specName);
                o.addProperty("cartNum", line.cartNum);
                o.addProperty("isCheck", line.isCheck);
                list.add(o);
                allChecked &= line.isCheck;
                if (line.isCheck) {
                    shopMoney += price(g) * line.cartNum;
                    totalNum += line.cartNum;
                }
            }
            if (list.size() > 0) {
                JsonObject c = new JsonObject();
                c.addProperty("shopId", shop.shopId);
                c.addProperty("shopName", shop.shopName);
                c.addProperty("isChecked", allChecked);
                c.addProperty("goodsMoney", shopMoney);
                c.add("list", list);
                carts.add(c);
                totalMoney += shopMoney;
            }
        }
        JsonObject o = new JsonObject();
        o.add("carts", carts);
        o.addProperty("goodsTotalNum", totalNum);
        o.addProperty("goodsTotalMoney", totalMoney);
        return ok("", o);
    }

    private Object changeCartGoods(Request r) {
        User u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<CartLine> found = named(u, r.get("id"));
        if (found.isEmpty()) {
            return fail("购物车中没有该商品");
        }
        int buyNum = r.getInt("buyNum");
        if (buyNum < 1) {
            return fail("购买数量不能小于1");
        }
        if (buyNum > goods(found.get(0).goodsId).goodsStock) {
            return fail("库存不足");
        }
        found.get(0).cartNum = buyNum;
        found.get(0).isCheck = r.getInt("isCheck") == 1;
        return ok("修改成功", null);
    }

    private Object batchChangeCartGoods(Request r) {
        User u = user(r);
        if (u == null) {
            return needLogin();
        }
        for (CartLine line : named(u, r.get("ids"))) {
            line.isCheck = r.getInt("isCheck") == 1;
        }
        return ok("修改成功", null);
    }

    private Object delCart(Request r) {
        User u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<CartLine> found = named(u, r.get("id"));
        if (found.isEmpty()) {
            return fail("请选择要删除的商品");
        }
        data.carts.removeAll(found);
        return ok("删除成功", null);
    }

    private Object moveToFavorites(Request r) {
        User u = user(r);
        if (u == null) {
            return needLogin();
        }
        List<CartLine> found = named(u, r.get("cartIds"));
        if (found.isEmpty()) {
            return fail("请选择要移入收藏的商品");
        }
        for (CartLine line : found) {
            if (!u.favorites.contains(line.goodsId)) {
                u.favorites.add(line.goodsId);
            }
        }
        data.carts.removeAll(found);
        return ok("已移入收藏", null);
    }

    // ---------------------------------------------------------------- requests and images

    private class Request {
        final Map<String, String> form = new HashMap<>();
        final Map<String, String> cookies = new HashMap<>();
        String newSession;

        Request(HttpExchange ex) throws IOException {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = ex.getRequestBody().read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            for (String pair : body.toString("UTF-8").split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            List<String> headers = ex.getRequestHeaders().get("Cookie");
            for (String header : headers == null ? new ArrayList<String>() : headers) {
                for (String c : header.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) {
                        cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim().replace("\"", ""));
                    }
                }
            }
        }

        String get(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        int getInt(String name) {
            return getInt(name, 0);
        }

        int getInt(String name, int defValue) {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                return defValue;
            }
        }

        String cookie(String name) {
            return cookies.get(name);
        }

        Map<String, String> session() {
            String id = newSession != null ? newSession : cookie(SESSION_COOKIE);
            if (id == null || !sessions.containsKey(id)) {
                id = Long.toHexString(random.nextLong());
                newSession = id;
                sessions.put(id, new HashMap<String, String>());
            }
            return sessions.get(id);
        }
    }

    /** A 32x32 PNG of one colour taken from the path's hash. */
    private static byte[] png(int seed) throws IOException {
        int size = 32;
        byte[] rgb = {(byte) (seed >> 16), (byte) (seed >> 8), (byte) seed};
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        byte[] buf = new byte[8192];
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", idat.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array());
        out.write(t);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---------------------------------------------------------------- seed data

    static class Data {
        List<Shop> shops;
        List<User> users;
        List<Category> categories;
        List<Goods> goods;
        List<CartLine> carts;
        JsonArray rotation, advertisement, exclusiveItems, goodTypeAdvertisement, mobileBtns, newsFlash;
    }

    static class Shop {
        int shopId;
        String shopName;
    }

    static class User {
        int userId, stj_userId, followShopNum, lookNum, msgNum;
        String userPhone, loginPwd, userName, userPhoto, fireMoney, flamingMoney, userMoney, distributMoney;
        String agentName, agentAddres;
        boolean message, agent_status;
        JsonObject order, agentArr;
        List<Integer> favorites = new ArrayList<>();
    }

    static class Category {
        int catId, parentId;
        String catName, catImg;
    }

    static class Goods {
        int goodsId, shopId, catId, saleNum, totalScore, fireCharge_status, isFreeShipping, goodsStock;
        String goodsName, goodsImg, shopPrice, marketPrice;
        List<String> goodsTips;
    }

    static class CartLine {
        int cartId, userId, goodsId, cartNum;
        boolean isCheck;
        String specName;
    }
}
