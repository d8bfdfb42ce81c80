/*
* Stand-in for the school platform's HTTP servers (ApiService, ApiUcService, ApiFZDService).
* NOT the real backend: a small working replacement written from the app's own callers. One
* server on 127.0.0.1 serves all three interfaces on one origin; every reply is computed from
* the request and from in-memory state loaded at start from seed.json (next to this class on
* the class path). SMS codes are made, kept and printed, never sent; payments never complete.
*/
package server;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Backend {
  static final Gson G = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
  static final Map<String, String> LAST_SMS = new ConcurrentHashMap<>();
  static final SecureRandom RND = new SecureRandom();
  static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"),
    TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
  static final java.nio.charset.Charset U8 = StandardCharsets.UTF_8, L1 = StandardCharsets.ISO_8859_1;

  /** The last SMS code made for this phone by any running instance (codes are never sent). */
  public static String lastSmsCode(String phone) { return LAST_SMS.get(phone); }

  interface H { Object run(Req r) throws Exception; }
  static final class Req { String method, path, token; User user; JsonObject json;
    final Map<String, String> p = new LinkedHashMap<>(); final Map<String, Part> files = new HashMap<>(); }
  static final class Part { String name, filename, type; byte[] data; }
  static final class Raw { final int status; final String type; final byte[] body; String note = "";
    Raw(int s, String t, byte[] b) { status = s; type = t; body = b; } }
  static final class Err extends RuntimeException { private static final long serialVersionUID = 1L; final int code, status;
    Err(int code, String msg, int status) { super(msg); this.code = code; this.status = status; } }
  static final class Sms { String code; long expires; }
  static final class User { String id, name, phone, pwd, realname, roleId, roleName, gender = "", email = "", avatar = "",
    maskId, regdate, yyrPhone = "", jxs = "", guest = "0"; long lastLogin; boolean deleted; }

  HttpServer http; ExecutorService pool; String base; JsonObject seed; int seq = 1000; ClassroomApi classroom;
  final Map<String, H> routes = new HashMap<>();
  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, String> tokens = new HashMap<>(), catParent = new HashMap<>();
  final Map<String, Sms> sms = new HashMap<>();
  final Map<String, JsonObject> cats = new HashMap<>();
  final List<JsonObject> topCats = new ArrayList<>(), videos = new ArrayList<>(), family = new ArrayList<>(), products = new ArrayList<>(),
    services = new ArrayList<>(), orders = new ArrayList<>(), invoices = new ArrayList<>(), addresses = new ArrayList<>(),
    khxx = new ArrayList<>(), xxdj = new ArrayList<>(), practice = new ArrayList<>(), exams = new ArrayList<>(),
    wrongs = new ArrayList<>(), subjects = new ArrayList<>(), helps = new ArrayList<>();
  final Map<String, Set<String>> likes = new HashMap<>();
  final Map<String, Long> lastPos = new HashMap<>(), watched = new TreeMap<>();
  final Map<String, Raw> uploads = new HashMap<>();

  // --- life cycle

  public static Backend start(int port) throws IOException {
    Backend b = new Backend();
    b.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    b.base = "http://127.0.0.1:" + b.http.getAddress().getPort() + "/";
    b.load();
    b.routes();
    b.pool = Executors.newFixedThreadPool(4);
    b.http.setExecutor(b.pool);
    b.http.createContext("/", b::handle);
    b.http.start();
    return b;
  }

  public String url() { return base; }

  public void stop() { http.stop(0); pool.shutdownNow(); }

  public static void main(String[] a) throws Exception {
    Backend b = start(a.length > 0 ? Integer.parseInt(a[0]) : 8080);
    System.out.println("[backend] stand-in platform server listening at " + b.url());
    Thread.currentThread().join();
  }

  // --- seed

  static final String COMMON = "area_id1 area_id2 area_id3 area_id4 dept_id isdelete modify_dateline modify_user_id sm_id",
    KHXX_EDIT = "sk_address sk_area_id1 sk_area_id1_name sk_area_id2 sk_area_id2_name sk_area_id3 sk_area_id3_name sk_phone sk_realname sk_sfz sk_sscsjxstd sk_yyr_phone sk_yyr_xm",
    KHXX = KHXX_EDIT + " create_user_id user_id sk_gender sk_id sk_keyword sk_pk sk_sfykd sk_sfysq",
    XXDJ_EDIT = "sx_djr_sfz sx_djr_xm sx_djr_phone sx_djr_province sx_djr_province_id sx_djr_city sx_djr_city_id sx_djr_district sx_djr_district_id sx_tjr_phone sx_tjr_xm sx_sscsjxstd",
    XXDJ = XXDJ_EDIT + " sx_id user_id create_user_id sx_djr_sex sx_djr_birthday sx_keyword szg_id szg_name";

  void load() throws IOException {
    try (InputStream in = Backend.class.getResourceAsStream("seed.json")) {
      if (in == null) throw new FileNotFoundException("server/seed.json is not on the class path");
      seed = JsonParser.parseString(new String(in.readAllBytes(), U8).replace("{base}", base)).getAsJsonObject();
    }
    for (JsonObject j : arr("users")) {
      User u = G.fromJson(j, User.class);
      u.maskId = mask(u.phone); users.put(u.id, u); seq = Math.max(seq, Integer.parseInt(u.id) + 1);
    }
    for (JsonObject c : arr("categories")) { topCats.add(c); indexCat(c, "0"); }
    for (JsonObject v : arr("five_teach")) { videos.add(v); likes.put(s(v, "kzy_id"), new HashSet<>()); }
    family.addAll(arr("family_teach")); products.addAll(arr("products"));
    subjects.addAll(arr("subjects")); services.addAll(arr("services"));
    for (JsonObject o : arr("orders")) newOrder(users.get(s(o, "user_id")), s(o, "msp_ids").split(","), "2", s(o, "status"), ago(o));
    for (JsonObject o : arr("khxx")) khxx.add(rec(o, KHXX, "sk_id"));
    for (JsonObject o : arr("xxdj")) xxdj.add(rec(o, XXDJ, "sx_id"));
    for (JsonObject o : arr("practice")) { o.addProperty("day", day(ago(o))); practice.add(o); }
    for (JsonObject o : arr("exams")) { o.addProperty("create_dateline", time(ago(o))); exams.add(o); }
    for (JsonObject o : arr("view_logs")) watch(s(o, "user_id"), s(o, "kzy_id"), day(ago(o)), o.get("seconds").getAsLong());
    for (JsonObject o : arr("likes")) likes.get(s(o, "kzy_id")).add(s(o, "user_id"));
    for (JsonObject o : arr("help")) { JsonObject h = rec(o, "shc_cate_option_k shc_keyword", "shc_id");
      h.addProperty("shc_cate_option_k", s(h, "shc_cate")); h.addProperty("create_user_id", "1"); h.addProperty("user_id", "1"); helps.add(h); }
  }

  void indexCat(JsonObject c, String pid) {
    cats.put(s(c, "kzz_id"), c); catParent.put(s(c, "kzz_id"), pid);
    if (c.has("children")) for (JsonElement ch : c.getAsJsonArray("children")) indexCat(ch.getAsJsonObject(), s(c, "kzz_id"));
  }

  List<JsonObject> arr(String k) {
    List<JsonObject> l = new ArrayList<>();
    if (seed.has(k)) for (JsonElement e : seed.getAsJsonArray(k)) l.add(e.getAsJsonObject());
    return l;
  }

  JsonObject cfg(String k) { return seed.has(k) ? seed.getAsJsonObject(k) : new JsonObject(); }
  static long ago(JsonObject o) { return System.currentTimeMillis() - (o.has("days_ago") ? o.get("days_ago").getAsLong() : 0) * 86_400_000L; }

  /** A platform record: the common columns, the given keys (empty), then src; a fresh id when idKey is empty. */
  JsonObject rec(JsonObject src, String keys, String idKey) {
    JsonObject j = new JsonObject();
    for (String k : COMMON.split(" ")) j.addProperty(k, "0");
    for (String k : keys.split(" ")) if (!k.isEmpty()) j.addProperty(k, "");
    j.addProperty("create_dateline", time(ago(src)));
    for (Map.Entry<String, JsonElement> e : src.entrySet()) j.add(e.getKey(), e.getValue());
    if (s(j, idKey).isEmpty()) j.addProperty(idKey, String.valueOf(++seq));
    j.remove("days_ago");
    return j;
  }

  // --- routes

  void on(String key, H h) { routes.put(key.startsWith("GET ") ? key : "POST " + key, h); }

  void routes() {
    // ApiService
    on("/user/main/login", this::login);
    on("/user/main/edit", this::editUser);
    on("/user/main/reset_my_password", this::changePwd);
    on("/openapi/app", r -> seed.get("apps"));
    on("/yzy/tpctb/add", this::addWrong);
    on("/homework/question/sequence_alyz_day", this::situation);
    on("/mall/shop_trade/index", this::orderList);
    on("/mall/shop_trade/apply", this::payOrder);
    on("/openapi/shareapp.php", this::shareCode);
    on("/mall/shop_products/xgcp", r -> { JsonArray a = new JsonArray(); for (JsonObject p : products) a.add(product(p)); return a; });
    on("/mall/shop_service/inservice_all", this::allService);
    on("GET /aboutus", r -> o("one_info", cfg("about")));
    on("/mall/shop_service/check_inservice", this::checkInService);
    on("/khfw/zygl_stat/user", this::statUser);
    on("/khfw/zygl_stat/user_day", this::statDay);
    on("/upload/main/file", this::upload);
    on("/openapi/sms/send.php", this::sendSms);
    on("/update", r -> cfg("app"));
    on("/szbz/khxxdj/apply_detail", this::khxxDetail);
    on("/szbz/khxxdj/apply_add", r -> khxxSave(r, false));
    on("/szbz/khxxdj/apply_edit", r -> khxxSave(r, true));
    on("/openapi/szbz/xxdj", this::xxdj);
    on("/errors/book/by_subject", this::errorBook);
    on("/yzy/main/moni_exam", this::moniExam);
    on("/user/address/index", this::addressList);
    on("/user/address/add", r -> saveAddress(r, false));
    on("/user/address/edit", r -> saveAddress(r, true));
    on("/mall/shop_trade_invoice/index", r -> mine(r, invoices));
    on("/mall/shop_trade_invoice/add", this::addInvoice);
    on("/khfw/zygl/index", this::fiveTeachList);
    on("/khfw/zyfz/list_tree", r -> { JsonArray a = new JsonArray(); for (JsonObject c : topCats) a.add(catJson(c)); return page(r, a, 12); });
    on("/khfw/zygl_view_log/add", this::addViewLog);
    on("/khfw/zygl/detail", this::fiveTeachDetail);
    on("/khfw/zygl/set_zan", this::zan);
    on("/kzkt/jtjy/list_tuijian", this::familyRecommend);
    on("/kzkt/jtjy/index", this::familyList);
    on("/kzkt/jtjy/detail", this::familyDetail);
    on("/szbz/share/mydls_list", this::shareDls);
    on("/szbz/share/mykh_list", this::shareKh);
    on("/szbz/help_cjwt/index", this::help);
    on("/openapi/idn.php", this::checkId);
    // ApiUcService
    on("/user/main/reg_parent", this::register);
    on("/user/main/findpwd", this::findPwd);
    on("GET /openapi/sms/send.php", this::sendSms);
    on("/school/main/qqyxt2023_grade", this::grades);
    on("/school/main/qqyxt2023_subject", this::subjects);
    on("/user/main/delete", this::deleteAccount);
    on("/user/main/get_role", this::getRole);
    // ApiFZDService
    on("/fzd-auth/api/v1/oauth/token", this::fzdToken);
    ClassroomApi.install(this); // the Java half's AirClassApi and SmartApi, last: it wraps a few paths above
  }

  // --- HTTP plumbing

  void handle(HttpExchange x) {
    Raw out;
    URI uri = x.getRequestURI();
    // "//homework/..." (a base URL ending in "/" plus "/path") parses as an authority: put it back.
    String path = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
    path = path.replaceAll("/{2,}", "/");
    if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
    try {
      Req r = parse(x, path);
      Object o;
      synchronized (this) { o = dispatch(r); }
      out = o instanceof Raw ? (Raw) o : ok("成功", o);
    } catch (Err e) {
      out = env(e.status, e.code, e.getMessage(), null);
    } catch (Exception e) {
      e.printStackTrace(); out = env(500, 0, "服务器错误: " + e, null);
    }
    System.out.println("[backend] " + x.getRequestMethod() + " " + path + " -> " + out.status + " " + out.note);
    try (x) {
      x.getResponseHeaders().set("Content-Type", out.type == null ? "application/json;charset=utf-8" : out.type);
      x.sendResponseHeaders(out.status, out.body.length == 0 ? -1 : out.body.length);
      if (out.body.length > 0) x.getResponseBody().write(out.body);
    } catch (IOException ignored) { }
  }

  Req parse(HttpExchange x, String path) throws IOException {
    Req r = new Req(); r.method = x.getRequestMethod().toUpperCase(Locale.ROOT); r.path = path;
    form(x.getRequestURI().getRawQuery(), r.p, false);
    r.token = r.p.get("token");
    byte[] body = x.getRequestBody().readNBytes(30 << 20);
    String ct = Objects.toString(x.getRequestHeaders().getFirst("Content-Type"), ""), low = ct.toLowerCase(Locale.ROOT);
    if (low.contains("x-www-form-urlencoded")) form(new String(body, U8), r.p, true);
    else if (low.contains("json") && body.length > 0) {
      try { r.json = JsonParser.parseString(new String(body, U8)).getAsJsonObject(); }
      catch (RuntimeException e) { throw new Err(0, "JSON 格式错误", 400); }
    } else if (low.startsWith("multipart/")) multipart(body, ct, r);
    return r;
  }

  static void form(String s, Map<String, String> into, boolean override) {
    if (s != null) for (String kv : s.split("&")) {
      if (kv.isEmpty()) continue;
      int i = kv.indexOf('=');
      String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), U8), v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), U8);
      if (override) into.put(k, v); else into.putIfAbsent(k, v);
    }
  }

  static void multipart(byte[] b, String ct, Req r) {
    String bd = attr(ct, "boundary");
    if (bd == null) throw new Err(0, "multipart 缺少 boundary", 400);
    byte[] d = ("--" + bd).getBytes(L1);
    for (int i = find(b, d, 0); i >= 0; ) {
      int st = i + d.length;
      if (st + 1 < b.length && b[st] == '-' && b[st + 1] == '-') break;
      int he = find(b, "\r\n\r\n".getBytes(L1), st + 2), nx = he < 0 ? -1 : find(b, d, he + 4);
      if (nx < 0) break;
      Part p = new Part();
      p.data = Arrays.copyOfRange(b, he + 4, Math.max(he + 4, nx - 2));
      for (String line : new String(b, st + 2, he - st - 2, U8).split("\r\n")) {
        String low = line.toLowerCase(Locale.ROOT);
        if (low.startsWith("content-type:")) p.type = line.substring(13).trim();
        if (low.startsWith("content-disposition:")) { p.name = attr(line, "name"); p.filename = attr(line, "filename"); }
      }
      if (p.name != null) { if (p.filename == null) r.p.put(p.name, new String(p.data, U8)); else r.files.put(p.name, p); }
      i = nx;
    }
  }

  static String attr(String line, String k) {
    for (String piece : line.split(";")) if (piece.trim().toLowerCase(Locale.ROOT).startsWith(k + "="))
      return piece.trim().substring(k.length() + 1).replace("\"", "");
    return null;
  }

  static int find(byte[] b, byte[] n, int from) {
    outer: for (int i = Math.max(0, from); i <= b.length - n.length; i++) {
      for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
      return i;
    }
    return -1;
  }

  Object dispatch(Req r) throws Exception {
    H h = routes.get(r.method + " " + r.path);
    if (h == null && r.method.equals("GET")) {
      if (uploads.containsKey(r.path)) return uploads.get(r.path);
      if (r.path.startsWith("/img/") || r.path.startsWith("/share/")) return new Raw(200, "image/png", png(r.path, 320, 200));
      if (r.path.startsWith("/download/")) return apk(r.path);
      if (r.path.startsWith("/media/") && r.path.endsWith(".mp4")) return clip();
    }
    if (h == null) throw new Err(0, "接口不存在: " + r.method + " " + r.path, 404);
    User u = r.token == null || !tokens.containsKey(r.token) ? null : users.get(tokens.get(r.token));
    r.user = u == null || u.deleted ? null : u;
    return h.run(r);
  }

  // --- helpers

  static byte[] bytes(JsonElement j) { return G.toJson(j).getBytes(U8); }
  /** An ApiResponse envelope: {"code":..,"msg":..,"data":..}; code 1 is success. */
  static Raw env(int status, int code, String msg, Object data) {
    Raw r = new Raw(status, null, bytes(o("code", code, "msg", msg, "data", data))); r.note = code + " " + msg; return r;
  }
  static Raw ok(String msg, Object data) { return env(200, 1, msg, data); }
  static Err err(String msg) { return new Err(0, msg, 200); }
  static void fail(boolean bad, String msg) { if (bad) throw err(msg); }

  static JsonObject o(Object... kv) {
    JsonObject j = new JsonObject();
    for (int i = 0; i < kv.length; i += 2) { Object v = kv[i + 1];
      j.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : G.toJsonTree(v)); }
    return j;
  }

  static String s(JsonObject j, String k) {
    JsonElement e = j == null ? null : j.get(k);
    return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
  }

  static JsonObject one(List<JsonObject> l, String k, String v) {
    for (JsonObject j : l) if (s(j, k).equals(v)) return j;
    return null;
  }

  static String p(Req r, String k) { return r.p.getOrDefault(k, ""); }

  static String req(Req r, String k, String label) {
    String v = p(r, k).trim();
    fail(v.isEmpty() || v.equals("null"), "请填写" + label);
    return v;
  }

  static int num(Req r, String k, int def) {
    try { return p(r, k).isBlank() ? def : Integer.parseInt(p(r, k).trim()); }
    catch (NumberFormatException e) { throw err("参数错误: " + k); }
  }

  static User need(Req r) {
    if (r.user == null) throw new Err(-1, r.token == null ? "请先登录" : "登录已失效，请重新登录", 200);
    return r.user;
  }

  static JsonObject page(Req r, JsonArray all, int defLimit) {
    int page = Math.max(1, num(r, "page", 1)), limit = num(r, "limit", defLimit), total = all.size();
    fail(limit < 1, "参数错误: limit");
    JsonArray out = new JsonArray();
    for (long i = (long) (page - 1) * limit; i < Math.min((long) page * limit, total); i++) out.add(all.get((int) i));
    return o("page_now", page, "total_page", (total + limit - 1) / limit, "total_rows", String.valueOf(total), "page_data", out);
  }

  /** The caller's own records of a list, newest first, paged. */
  static JsonObject mine(Req r, List<JsonObject> l) {
    User u = need(r); JsonArray a = new JsonArray();
    for (int i = l.size() - 1; i >= 0; i--) if (s(l.get(i), "user_id").equals(u.id)) a.add(l.get(i));
    return page(r, a, 12);
  }

  static boolean phoneOk(String p) { return p.matches("1[3-9]\\d{9}"); }
  static String day(long ms) { return DAY.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
  static String time(long ms) { return TIME.format(Instant.ofEpochMilli(ms).atZone(ZoneId.systemDefault())); }
  static String now() { return time(System.currentTimeMillis()); }
  static String today() { return day(System.currentTimeMillis()); }
  static String hex(int n) { byte[] b = new byte[n]; RND.nextBytes(b); return HexFormat.of().formatHex(b); }
  static String f1(double d) { return String.format(Locale.ROOT, "%.1f", d); }
  static String f2(double d) { return String.format(Locale.ROOT, "%.2f", d); }
  static String mask(String phone) { return "M" + Integer.toHexString(("mask:" + phone).hashCode()).toUpperCase(Locale.ROOT); }
  String next() { return String.valueOf(++seq); }

  static boolean idOk(String s) {
    if (!s.matches("\\d{17}[\\dXx]")) return false;
    int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2}; int sum = 0;
    for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
    if (Character.toUpperCase(s.charAt(17)) != "10X98765432".charAt(sum % 11)) return false;
    try { return LocalDate.parse(s.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE).isBefore(LocalDate.now()); }
    catch (DateTimeException e) { return false; }
  }

  /** A small generated PNG (stripes in a colour taken from the key), so image URLs load. */
  static byte[] png(String key, int w, int h) throws IOException {
    int c = key.hashCode();
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
      byte[] row = new byte[1 + w * 3];
      for (int y = 0; y < h; y++) {
        for (int x = 0; x < w * 3; x++) row[1 + x] = (byte) (80 + ((c >> (8 * (x % 3))) & 0x7f) + ((x / 3 + y) / 20 % 2 * 40));
        z.write(row);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    DataOutputStream d = new DataOutputStream(out);
    d.write(new byte[]{(byte) 137, 80, 78, 71, 13, 10, 26, 10});
    chunk(d, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
    chunk(d, "IDAT", raw.toByteArray()); chunk(d, "IEND", new byte[0]);
    return out.toByteArray();
  }

  /** Every recorded video the replacement hands out (media/*.mp4): one short clip of plain frames, clip.mp4 beside this class. */
  static Raw clip() throws IOException {
    try (InputStream in = Backend.class.getResourceAsStream("clip.mp4")) {
      if (in == null) throw new FileNotFoundException("server/clip.mp4 is not on the class path");
      return new Raw(200, "video/mp4", in.readAllBytes());
    }
  }

  /** A package the update check or the app list names: a small zip (as an APK is) saying which one it is. */
  Raw apk(String path) throws IOException {
    Set<String> named = new HashSet<>(Set.of(s(cfg("app"), "url")));
    for (JsonObject a : arr("apps")) named.add(s(a, "url"));
    if (!named.contains(base + path.substring(1))) throw new Err(0, "文件不存在", 404);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (java.util.zip.ZipOutputStream z = new java.util.zip.ZipOutputStream(out)) {
      z.putNextEntry(new java.util.zip.ZipEntry("META-INF/MANIFEST.MF"));
      z.write(("Manifest-Version: 1.0\r\nName: " + path.substring(10) + "\r\n").getBytes(U8));
    }
    return new Raw(200, "application/vnd.android.package-archive", out.toByteArray());
  }

  static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
    byte[] t = type.getBytes(L1); CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
    d.writeInt(data.length); d.write(t); d.write(data); d.writeInt((int) crc.getValue());
  }

  // --- accounts and SMS

  User live(String nameOrPhone) {
    for (User u : users.values()) if (!u.deleted && (nameOrPhone.equals(u.name) || nameOrPhone.equals(u.phone))) return u;
    return null;
  }

  User newUser(String name, String phone, String pwd, String realname, JsonObject role, String guest) {
    User u = new User(); u.id = next(); u.name = name; u.phone = phone; u.pwd = pwd; u.realname = realname; u.guest = guest;
    u.roleId = s(role, "role_id"); u.roleName = s(role, "role_name"); u.maskId = mask(phone); u.regdate = today();
    users.put(u.id, u);
    return u;
  }

  JsonObject userInfo(User u) {
    String av = u.avatar.isEmpty() ? base + "img/avatar-" + u.id + ".png" : u.avatar;
    return o("token", null, "user_realname", u.realname, "user_id", u.id, "user_name", u.name, "email", u.email,
      "lastlogintime", u.lastLogin == 0 ? "" : time(u.lastLogin), "regdate", u.regdate, "user_role_id", u.roleId,
      "user_role_name", u.roleName, "user_phone", u.phone, "address", "", "education", "", "gender", u.gender,
      "gender_char", u.gender.equals("1") ? "男" : u.gender.equals("2") ? "女" : "", "user_avatar",
      o("big", av, "middle", av, "small", av), "mask_id", u.maskId, "is_guest", u.guest);
  }

  Object login(Req r) {
    String name = p(r, "user_name").trim(), pwd = p(r, "user_password");
    fail(name.isEmpty() || pwd.isEmpty(), "请输入账号和密码");
    User u = live(name);
    if (u == null && users.values().stream().anyMatch(x -> x.deleted && (name.equals(x.phone) || name.equals(x.name))))
      throw err("该账号已注销");
    JsonObject g = cfg("guest");
    String pre = s(g, "prefix");
    if (u == null && name.matches("\\d{11}") && name.startsWith(pre) && pwd.equals(s(g, "password_prefix") + name)) {
      int n = Integer.parseInt(name.substring(pre.length()));
      if (n >= g.get("min").getAsInt() && n <= g.get("max").getAsInt()) u = newUser(name, name, pwd, "游客" + name.substring(7), g, "1");
    }
    fail(u == null || !u.pwd.equals(pwd), "账号或密码错误");
    String t = hex(16); tokens.put(t, u.id); u.lastLogin = System.currentTimeMillis();
    JsonObject info = userInfo(u); info.addProperty("token", t);
    return ok("登录成功", info);
  }

  Object sendSms(Req r) {
    // only the older group's registration sends no type
    String phone = p(r, "PhoneNumbers").trim(), type = p(r, "type").isEmpty() ? "bind" : p(r, "type");
    fail(!phoneOk(phone), "手机号格式不正确");
    fail(!type.equals("bind") && !type.equals("rstpwd"), "短信类型错误: " + type);
    fail(type.equals("bind") && live(phone) != null, "该手机号已注册，请直接登录");
    return ok("发送成功", o("Message", "OK", "RequestId", hex(8), "BizId", hex(6), "Code", "OK", "vcode", issue(phone, type),
      "msg", "验证码已发送", "sms_id", next()));
  }

  String issue(String phone, String purpose) {
    Sms m = new Sms(); m.code = String.valueOf(100_000 + RND.nextInt(900_000)); // no leading 0: the older group reads it as a number
    m.expires = System.currentTimeMillis() + seed.get("sms_ttl_seconds").getAsLong() * 1000;
    sms.put(phone + "|" + purpose, m); LAST_SMS.put(phone, m.code);
    System.out.println("[backend] SMS (" + purpose + ") to " + phone + ": " + m.code);
    return m.code;
  }

  /** Checks and uses up the live code for phone+purpose; a code sent along (vcode or code) must match it. */
  void useCode(Req r, String phone, String purpose) {
    Sms m = sms.remove(phone + "|" + purpose);
    String given = r.p.containsKey("vcode") ? p(r, "vcode") : p(r, "code");
    fail(m == null, "请先获取验证码");
    fail(m.expires < System.currentTimeMillis(), "验证码已过期，请重新获取");
    if (!given.isEmpty() && !given.equals(m.code)) { sms.put(phone + "|" + purpose, m); throw err("验证码错误"); }
  }

  Object register(Req r) {
    String name = p(r, "username").trim(), pwd = p(r, "password"), phone = p(r, "phone").trim();
    fail(!phoneOk(phone), "手机号格式不正确");
    fail(name.isEmpty(), "请填写用户名");
    fail(!pwd.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d).{8,}$"), "密码必须包含大小写字母和数字，长度至少8位");
    fail(live(phone) != null || live(name) != null, "该手机号已注册，请直接登录");
    useCode(r, phone, "bind");
    User u = newUser(name, phone, pwd, "用户" + phone.substring(7), cfg("register_role"), "0");
    return ok("注册成功", o("user_id", u.id, "user_name", u.name));
  }

  Object getRole(Req r) {
    User u = live(req(r, "username", "手机号"));
    fail(u == null, "该账号不存在");
    fail(u.guest.equals("1"), "游客账号不支持找回密码");
    return ok("验证码已发送", o("user_role_id", u.roleId, "user_role_name", u.roleName, "vcode", issue(u.phone, "forgetpwd"),
      "desc", "验证码已发送至 " + u.phone.substring(0, 3) + "****" + u.phone.substring(7)));
  }

  Object findPwd(Req r) {
    fail(!p(r, "type").equals("byusername"), "不支持的找回方式: " + p(r, "type"));
    User u = live(req(r, "userinfo[username]", "账号"));
    String real = p(r, "userinfo[realname]").trim();
    fail(u == null, "该账号不存在");
    fail(!real.equals(u.realname) && !real.equals(u.phone), "姓名与账号不符");
    useCode(r, u.phone, "forgetpwd");
    u.pwd = "Pw" + (char) ('a' + RND.nextInt(26)) + String.format("%06d", RND.nextInt(1_000_000));
    tokens.values().removeIf(id -> id.equals(u.id));
    return ok("密码已重置", o("type", "byusername", "new_password", u.pwd, "userinfo", userInfo(u)));
  }

  Object changePwd(Req r) {
    User u = need(r);
    String old = p(r, "user_main[user_password_old]"), np = p(r, "user_main[user_password_new]");
    fail(!old.equals(u.pwd), "原密码错误");
    fail(np.length() < 6, "新密码至少6位");
    fail(np.equals(old), "新密码不能与原密码相同");
    u.pwd = np; tokens.entrySet().removeIf(e -> e.getValue().equals(u.id) && !e.getKey().equals(r.token));
    return ok("密码修改成功", o("user_id", u.id));
  }

  Object editUser(Req r) {
    User u = need(r);
    String name = p(r, "user_main[user_realname]").trim(), av = p(r, "user_main[user_avatar]").trim();
    fail(name.isEmpty() && av.isEmpty(), "没有要修改的内容");
    fail(name.length() > 20, "姓名不能超过20个字");
    fail(!av.isEmpty() && !av.startsWith("http") && !av.startsWith("/"), "头像地址无效");
    if (!name.isEmpty()) u.realname = name;
    if (!av.isEmpty()) u.avatar = av.startsWith("/") ? base + av.substring(1) : av;
    return ok("修改成功", userInfo(u));
  }

  Object deleteAccount(Req r) {
    User u = need(r);
    fail(!p(r, "user_id").equals(u.id), "只能注销自己的账号");
    u.deleted = true; tokens.values().removeIf(id -> id.equals(u.id));
    return ok("账号已注销", o("user_id", u.id));
  }

  Object fzdToken(Req r) {
    JsonObject j = r.json, cf = cfg("fzd");
    String why = null;
    if (j == null) why = "请求体须为 JSON";
    else if (!s(j, "grantType").equals("client_credentials")) why = "grantType 无效";
    else if (!cf.getAsJsonArray("appIds").contains(new JsonPrimitive(s(j, "appId")))) why = "appId 无效";
    else if (!s(j, "timestamp").matches("\\d{1,15}")
      || Math.abs(System.currentTimeMillis() - Long.parseLong(s(j, "timestamp"))) > cf.get("max_skew_seconds").getAsLong() * 1000) why = "timestamp 无效";
    else if (users.values().stream().noneMatch(x -> !x.deleted && x.maskId.equals(s(j, "phone")))) why = "用户不存在";
    JsonObject data = why != null ? o("accessToken", "", "expiresIn", 0, "refreshToken", "", "tokenType", "")
      : o("accessToken", "fzd-" + hex(16), "expiresIn", cf.get("expires_in").getAsInt(), "refreshToken", "fzr-" + hex(16), "tokenType", "Bearer");
    return new Raw(200, null, bytes(o("code", why == null ? 200 : 401, "data", data, "message", why == null ? "success" : why)));
  }

  // --- grades, subjects, help

  Object grades(Req r) {
    String g = req(r, "group", "分组");
    JsonArray info = new JsonArray();
    for (JsonObject gg : arr("grade_groups")) if (s(gg, "group").equals(g)) info.add(o("name", s(gg, "name"), "grade", gg.get("grade")));
    return o("info", info);
  }

  Object subjects(Req r) {
    int gid;
    try { gid = Integer.parseInt(p(r, "grade_id").trim()); } catch (NumberFormatException e) { throw err("请先选择年级"); }
    boolean known = false;
    for (JsonObject gg : arr("grade_groups")) for (JsonElement g : gg.getAsJsonArray("grade")) known |= g.getAsJsonObject().get("grade_id").getAsInt() == gid;
    fail(!known, "年级不存在");
    JsonArray info = new JsonArray();
    for (JsonObject sj : subjects) if (sj.getAsJsonArray("grades").contains(new JsonPrimitive(gid))) {
      JsonObject c = sj.deepCopy(); c.remove("grades"); info.add(c); }
    return o("info", info);
  }

  Object help(Req r) {
    String cate = p(r, "shc_cate").trim(), kw = p(r, "keyword").trim();
    JsonArray a = new JsonArray();
    for (JsonObject h : helps)
      if ((cate.isEmpty() || cate.equals(s(h, "shc_cate")) || cate.equals(s(h, "shc_cate_option_n")))
        && (s(h, "shc_name") + " " + s(h, "shc_content") + " " + s(h, "shc_keyword")).contains(kw)) a.add(h);
    return page(r, a, 1000);
  }

  // --- five-teach content

  boolean under(String kzz, String anc) {
    for (String c = kzz; c != null && !c.equals("0"); c = catParent.get(c)) if (c.equals(anc)) return true;
    return false;
  }

  String topOf(String kzz) {
    String c = kzz;
    while (catParent.containsKey(c) && !catParent.get(c).equals("0")) c = catParent.get(c);
    return c;
  }

  JsonObject catJson(JsonObject c) {
    String id = s(c, "kzz_id"), pid = catParent.get(id), label = s(c, "label"), path = id;
    JsonArray ch = new JsonArray();
    if (c.has("children")) for (JsonElement e : c.getAsJsonArray("children")) ch.add(catJson(e.getAsJsonObject()));
    int n = 0; long views = 0;
    for (JsonObject v : videos) if (under(s(v, "kzz_id"), id)) { n++; views += v.get("lll").getAsLong(); }
    for (String x = pid; !x.equals("0"); x = catParent.get(x)) path = x + "," + path;
    JsonObject top = cats.get(topOf(id));
    return o("children", ch, "create_user_id", "1", "id", id, "kcf_id", "1", "kcf_name", "五育课程", "kzz_grade", s(top, "grade"),
      "kzz_grade_name", s(top, "grade_name"), "kzz_id", id, "kzz_img", base + "img/cat-" + id + ".png", "kzz_lll", "" + views,
      "kzz_ly", "平台", "kzz_path", path, "kzz_pid", pid, "kzz_zyfzmc", label, "label", label, "num_zy", "" + n,
      "pid", pid, "resource_num", "" + n, "sm_id", "1", "value", id);
  }

  JsonObject ftJson(JsonObject v, User u) {
    String id = s(v, "kzy_id"), kzz = s(v, "kzz_id"), zan = "" + (v.get("zan").getAsInt() + likes.get(id).size()),
      made = time(ago(v)), img = base + "img/v-" + id + ".png";
    JsonObject j = rec(o("create_dateline", "" + ago(v) / 1000, "modify_dateline", made, "create_user_id", "1", "modify_user_id", "1", "user_id", "1",
      "sm_id", "1", "is_zan", u != null && likes.get(id).contains(u.id) ? "1" : "0", "kcf_id", "1", "kcf_name", "五育课程", "kzy_id", id,
      "kzy_lll", s(v, "lll"), "kzy_ly", "平台", "kzy_order", s(v, "order"), "kzy_zan", zan, "num_zan", zan,
      "kzy_zyfm", img, "kzy_zyfm_origin", img, "kzy_zylj", base + "media/" + id + ".mp4", "kzz_id_1", topOf(kzz), "kzz_id", kzz,
      "kzz_zyfzmc", s(cats.get(kzz), "label"), "kzvl_view_time", "" + (u == null ? 0 : lastPos.getOrDefault(u.id + "|" + id, 0L))), "", "kzy_id");
    for (String k : "kzy_desc kzy_zymc kzy_scr kzy_pt_time kzy_total_time kzy_sk_time".split(" ")) j.add(k, v.get(k));
    return j;
  }

  JsonObject video(String id) {
    JsonObject v = one(videos, "kzy_id", id);
    fail(v == null, "资源不存在");
    return v;
  }

  Object fiveTeachList(Req r) {
    String kzz = p(r, "kzz_id").trim(), kw = p(r, "keyword").trim();
    fail(!kzz.isEmpty() && !cats.containsKey(kzz), "分类不存在");
    List<JsonObject> list = new ArrayList<>();
    for (JsonObject v : videos)
      if ((kzz.isEmpty() || under(s(v, "kzz_id"), kzz)) && (s(v, "kzy_zymc") + s(v, "kzy_desc") + s(cats.get(s(v, "kzz_id")), "label")).contains(kw))
        list.add(v);
    Comparator<JsonObject> cmp = Comparator.comparingLong(v -> v.get(p(r, "order_by").equals("kzy_lll") ? "lll" : "order").getAsLong());
    list.sort(p(r, "order_type").equalsIgnoreCase("desc") ? cmp.reversed() : cmp);
    JsonArray a = new JsonArray();
    for (JsonObject v : list) a.add(ftJson(v, r.user));
    return page(r, a, 12);
  }

  Object fiveTeachDetail(Req r) {
    JsonObject v = video(req(r, "kzy_id", "资源编号"));
    v.addProperty("lll", v.get("lll").getAsLong() + 1);
    return o("one_info", ftJson(v, r.user));
  }

  Object zan(Req r) {
    User u = need(r);
    JsonObject v = video(req(r, "kzy_id", "资源编号"));
    Set<String> set = likes.get(s(v, "kzy_id"));
    boolean on = set.add(u.id);
    if (!on) set.remove(u.id);
    JsonObject j = ftJson(v, u);
    return ok(on ? "点赞成功" : "已取消点赞", o("kzy_id", s(v, "kzy_id"), "is_zan", s(j, "is_zan"), "kzy_zan", s(j, "kzy_zan")));
  }

  void watch(String uid, String kzy, String day, long sec) {
    watched.merge(uid + "|" + day + "|" + kzy, sec, Math::max);
    lastPos.put(uid + "|" + kzy, sec);
  }

  Object addViewLog(Req r) {
    User u = need(r);
    JsonObject v = video(req(r, "khfw_zygl_view_log[kzy_id]", "资源编号"));
    long pos, total;
    try { pos = Long.parseLong(p(r, "khfw_zygl_view_log[kzvl_view_time]").trim()); total = Long.parseLong(p(r, "khfw_zygl_view_log[kzy_total_time]").trim()); }
    catch (NumberFormatException e) { throw err("观看时长无效"); }
    fail(pos < 0 || total < 0 || (total > 0 && pos > total), "观看时长无效");
    watch(u.id, s(v, "kzy_id"), today(), pos);
    return ok("记录成功", o("kzy_id", s(v, "kzy_id"), "kzvl_view_time", "" + pos));
  }

  static JsonObject kzs(String n, String t, String u, String v) { return o("n", n, "t", t, "u", u, "v", v); }

  Object statUser(Req r) {
    User u = need(r);
    long total = 0, todaySec = 0, days = 1; Set<String> todayVideos = new HashSet<>(); Map<String, Long> perTop = new HashMap<>();
    for (Map.Entry<String, Long> e : watched.entrySet()) {
      String[] k = e.getKey().split("\\|");
      if (!k[0].equals(u.id)) continue;
      total += e.getValue();
      if (k[1].equals(today())) { todaySec += e.getValue(); todayVideos.add(k[2]); }
      perTop.merge(topOf(s(video(k[2]), "kzz_id")), e.getValue(), Long::sum);
    }
    try { days += Math.max(0, LocalDate.parse(u.regdate).until(LocalDate.now(), java.time.temporal.ChronoUnit.DAYS)); }
    catch (DateTimeException ignored) { }
    JsonArray vj = new JsonArray();
    for (JsonObject c : topCats) {
      long all = 0, mine = perTop.getOrDefault(s(c, "kzz_id"), 0L);
      for (JsonObject v : videos) if (under(s(v, "kzz_id"), s(c, "kzz_id"))) all += v.get("kzy_total_time").getAsLong();
      vj.add(o("name", s(c, "label"), "percent", "" + (all == 0 ? 0 : Math.min(100, mine * 100 / all)), "total_time", f1(all / 3600.0), "user_time", f1(mine / 3600.0)));
    }
    JsonObject gk = kzs("观看进度", "观看进度", "%", ""); gk.add("vjson", vj);
    return o("khfw_zygl_stat", o("user", o("kzs_gkjd_json", gk,
      "kzs_jr_gksc", kzs("观看时长", "今日学习", "分钟", "" + todaySec / 60), "kzs_jr_gksp", kzs("观看视频", "今日学习", "个", "" + todayVideos.size()),
      "kzs_jr_xxsc", kzs("学习时长", "今日学习", "小时", f1(todaySec / 3600.0)), "kzs_ljsj_jrsj", kzs("加入时间", "累计数据", "天", "" + days),
      "kzs_ljsj_zxxsj", kzs("总学习时间", "累计数据", "小时", f1(total / 3600.0)))));
  }

  Object statDay(Req r) {
    User u = need(r);
    String d = req(r, "uday", "日期");
    try { LocalDate.parse(d); } catch (DateTimeException e) { throw err("日期格式应为 yyyy-MM-dd"); }
    JsonArray list = new JsonArray(); long sum = 0;
    for (Map.Entry<String, Long> e : watched.entrySet()) {
      String[] k = e.getKey().split("\\|");
      if (!k[0].equals(u.id) || !k[1].equals(d)) continue;
      JsonObject v = video(k[2]); sum += e.getValue();
      list.add(o("kzy_id", k[2], "kzy_zymc", s(v, "kzy_zymc"), "kzz_id", s(v, "kzz_id"), "kzz_zyfzmc", s(cats.get(s(v, "kzz_id")), "label"),
        "sep", "/", "tu", "分钟", "tv", "" + (e.getValue() + 59) / 60));
    }
    int min = (int) ((sum + 59) / 60);
    return o("khfw_zygl_stat", o("user_day", o("day_data", list, "day_time", o("ta", "当日学习 " + min + " 分钟", "tn", "当日学习", "tu", "分钟", "tv", min))));
  }

  // --- family teach

  List<JsonObject> famFilter(Req r) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject f : family) if (p(r, "sm_id").isBlank() || p(r, "sm_id").trim().equals(s(f, "sm_id"))) l.add(f);
    return l;
  }

  JsonObject famJson(JsonObject f, String... kv) {
    String id = s(f, "id");
    JsonObject j = o("id", id, "img", base + "img/f-" + id + ".png", "lll", s(f, "lll"), "name", s(f, "name"));
    for (int i = 0; i < kv.length; i += 2) j.add(kv[i], kv[i + 1].startsWith("=") ? f.get(kv[i + 1].substring(1)) : new JsonPrimitive(kv[i + 1]));
    return j;
  }

  Object familyRecommend(Req r) {
    JsonArray a = new JsonArray();
    List<JsonObject> l = famFilter(r);
    l.removeIf(f -> !f.get("tuijian").getAsBoolean());
    l.sort(Comparator.comparingLong((JsonObject f) -> f.get("lll").getAsLong()).reversed());
    for (JsonObject f : l) a.add(famJson(f, "brief", "=brief", "class_hour", "=class_hour", "create_dateline_format", day(ago(f)), "teacher_name", "=teacher"));
    return new Raw(200, null, bytes(page(r, a, 3)));
  }

  Object familyList(Req r) {
    JsonArray a = new JsonArray();
    for (JsonObject f : famFilter(r)) a.add(famJson(f, "create_dateline_format", day(ago(f)), "master_teacher", "=teacher",
      "teacher_avatar", base + "img/t-" + s(f, "id") + ".png"));
    return page(r, a, 12);
  }

  Object familyDetail(Req r) {
    JsonObject f = one(family, "id", req(r, "id", "课程编号"));
    fail(f == null, "课程不存在");
    f.addProperty("lll", f.get("lll").getAsLong() + 1);
    return o("one_info", famJson(f, "kcjj", "=brief", "master_teacher", "=teacher", "public", "=public", "kj_sk_time", "=kj_sk_time",
      "teacher_avatar", base + "img/t-" + s(f, "id") + ".png", "video", base + "media/f-" + s(f, "id") + ".mp4"));
  }

  // --- products, services, orders, invoices

  static final Map<String, String[]> GROUPS = Map.of("1", new String[]{"dmxx", "动漫学习"}, "2", new String[]{"wyxt", "五育课程"},
    "3", new String[]{"tfsq", "提分神器"}, "6", new String[]{"ai", "AI助教"});

  static String[] group(JsonObject prod) { return GROUPS.getOrDefault(s(prod, "type"), new String[]{"", "其他"}); }

  JsonObject product(JsonObject p) { JsonObject j = p.deepCopy(); j.addProperty("typeName", group(p)[1]); return j; }

  List<JsonObject> activeServices(User u) { return active(services, u); }

  /** The user's services of the list that run today. */
  static List<JsonObject> active(List<JsonObject> services, User u) {
    List<JsonObject> l = new ArrayList<>();
    for (JsonObject sv : services)
      if (s(sv, "user_id").equals(u.id) && s(sv, "end").compareTo(today()) >= 0 && s(sv, "start").compareTo(today()) <= 0) l.add(sv);
    return l;
  }

  Object allService(Req r) {
    User u = need(r);
    JsonArray a = new JsonArray(); List<JsonObject> act = activeServices(u);
    for (JsonObject sv : act) { JsonObject p = one(products, "msp_id", s(sv, "msp_id"));
      a.add(o("msp_group_name_k", s(p, "type"), "msp_group_name_v", group(p)[1], "msp_id", s(sv, "msp_id"), "msp_name", s(p, "product"),
        "mss_endtime", s(sv, "end"), "mss_starttime", s(sv, "start"))); }
    return o("service_info", a, "user_info", o("user_avatar", s(userInfo(u).getAsJsonObject("user_avatar"), "middle"), "user_id", u.id,
      "user_inservice", act.isEmpty() ? 0 : 1, "user_name", u.name, "user_realname", u.realname));
  }

  Object checkInService(Req r) {
    User u = need(r);
    String msp = req(r, "msp_id", "商品编号"), uid = p(r, "user_id").trim();
    fail(!uid.isEmpty() && !uid.equals("null") && !uid.equals(u.id), "用户不匹配");
    JsonObject k = one(khxx, "user_id", u.id);
    return o("one_info", one(activeServices(u), "msp_id", msp) != null ? o("msp_id", msp) : null, "szbz_khxxdj", k == null ? null : o("sk_id", s(k, "sk_id")));
  }

  JsonObject newOrder(User u, String[] msps, String type, String status, long when) {
    JsonArray items = new JsonArray(); double total = 0; Set<String> seen = new HashSet<>();
    for (String m : msps) {
      JsonObject p = one(products, "msp_id", m.trim());
      if (m.isBlank() || !seen.add(m.trim())) continue;
      fail(p == null, "商品不存在: " + m);
      total += Double.parseDouble(s(p, "price"));
      items.add(o("msp_id", m.trim(), "msp_name", s(p, "product"), "msp_price", s(p, "price")));
    }
    fail(items.size() == 0, "请选择商品");
    boolean paid = status.equals("TRADE_SUCCESS"); String id = next();
    JsonObject o = rec(o("days_ago", (System.currentTimeMillis() - when) / 86_400_000L, "mall_shop_trade_products", items), "", "mst_id");
    String[] kv = {"create_dateline_format", time(when), "create_user_id", u.id, "ms_id", "1", "mst_id", id, "mst_keyword", "",
      "mst_out_trade_no", "QQ" + time(when).replaceAll("\\D", "") + id, "mst_picked_up", "0", "mst_picked_up_option_k", "0",
      "mst_picked_up_option_n", "未发货", "mst_total_fee", f2(total), "mst_total_fee_pay", paid ? f2(total) : "0.00", "mst_trade_bank_code", "",
      "mst_trade_no", paid ? "42" + hex(10) : "", "mst_trade_status", status, "mst_trade_status_option_k", status,
      "mst_trade_status_option_n", paid ? "已支付" : "待支付", "mst_type", type, "mst_type_option_k", type,
      "mst_type_option_n", type.equals("2") ? "经销商支付" : "在线支付", "msti_id", "0", "user_id", u.id};
    for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
    orders.add(o);
    return o;
  }

  /** Whether viewer may see userId's orders: themself, a customer registered under them, or under an agent they referred. */
  boolean canSee(User viewer, String userId) {
    JsonObject k = one(khxx, "user_id", userId);
    String yyr = s(k, "sk_yyr_phone");
    return viewer.id.equals(userId) || k != null && (yyr.equals(viewer.phone)
      || xxdj.stream().anyMatch(x -> s(x, "sx_djr_phone").equals(yyr) && s(x, "sx_tjr_phone").equals(viewer.phone)));
  }

  Object orderList(Req r) {
    User u = need(r);
    String uid = p(r, "user_id").trim(), st = p(r, "mst_trade_status").trim();
    if (uid.isEmpty() || uid.equals("null")) uid = u.id;
    fail(!canSee(u, uid), "无权查看该用户的订单");
    JsonArray a = new JsonArray();
    for (int i = orders.size() - 1; i >= 0; i--) { JsonObject o = orders.get(i);
      if (s(o, "user_id").equals(uid) && (st.isEmpty() || st.equals(s(o, "mst_trade_status")))) a.add(o); }
    return page(r, a, 12);
  }

  JsonObject myOrder(User u, String id) {
    for (JsonObject x : orders) if (s(x, "mst_id").equals(id.trim()) && s(x, "user_id").equals(u.id)) return x;
    throw err("订单不存在: " + id);
  }

  Object payOrder(Req r) throws Exception {
    User u = need(r);
    String type = p(r, "mst_type").trim(), mst = p(r, "mst_id").trim(), ids = p(r, "mall_shop_trade[msp_ids]").trim();
    fail(!type.equals("1") && !type.equals("2"), "支付方式无效");
    JsonObject o;
    if (!mst.isEmpty()) {
      o = myOrder(u, mst);
      fail(!s(o, "mst_trade_status").equals("WAIT_BUYER_PAY"), "该订单无需支付");
    } else o = newOrder(u, ids.split(","), type, "WAIT_BUYER_PAY", System.currentTimeMillis());
    JsonObject wx = cfg("wechat");
    String prepay = "wx" + STAMP.format(LocalDateTime.now()) + hex(8), nonce = hex(16), ts = "" + System.currentTimeMillis() / 1000;
    String signed = "appid=" + s(wx, "appId") + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + s(wx, "partnerId")
      + "&prepayid=" + prepay + "&timestamp=" + ts;
    String sign = HexFormat.of().withUpperCase().formatHex(MessageDigest.getInstance("MD5").digest((signed + "&key=" + s(wx, "key")).getBytes(U8)));
    return ok("下单成功，订单号 " + s(o, "mst_out_trade_no"), o("appId", s(wx, "appId"), "orderString", signed + "&sign=" + sign,
      "partnerId", s(wx, "partnerId"), "prepayId", prepay, "nonceStr", nonce, "timeStamp", ts, "package", "Sign=WXPay", "sign", sign));
  }

  Object addInvoice(Req r) {
    User u = need(r);
    String pre = "mall_shop_trade_invoice[msti_", type = p(r, pre + "type]").trim(), name = p(r, pre + "name]").trim(),
      tax = p(r, pre + "tax_number]").trim(), mail = p(r, pre + "email]").trim(), amt = p(r, pre + "invoice_amount]").trim();
    fail(!type.equals("1") && !type.equals("2"), "发票类型无效");
    fail(name.isEmpty(), type.equals("1") ? "请填写单位名称" : "请填写个人姓名");
    fail(type.equals("1") && !tax.matches("[0-9A-Za-z]{15,20}"), "税号格式不正确");
    fail(!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"), "邮箱格式不正确");
    List<JsonObject> picked = new ArrayList<>(); double sum = 0;
    for (String id : p(r, "mst_ids").split(",")) {
      if (id.isBlank()) continue;
      JsonObject o = myOrder(u, id);
      fail(!s(o, "mst_trade_status").equals("TRADE_SUCCESS"), "未支付的订单不能开票");
      fail(!s(o, "msti_id").equals("0"), "订单已开过发票: " + s(o, "mst_out_trade_no"));
      picked.add(o); sum += Double.parseDouble(s(o, "mst_total_fee"));
    }
    fail(picked.isEmpty(), "请选择要开票的订单");
    fail(!amt.matches("\\d+(\\.\\d+)?") || Math.abs(Double.parseDouble(amt) - sum) > 0.005, "开票金额与订单金额不符");
    String tn = type.equals("1") ? "企业单位" : "个人/非企业单位";
    JsonObject inv = rec(o("create_user_id", u.id, "user_id", u.id, "msti_apply_email_send", "0", "msti_attribute", "1", "msti_attribute_option_k", "1",
      "msti_attribute_option_n", "电子发票", "msti_email", mail, "msti_invoice_amount", f2(sum), "msti_keyword", name, "msti_name", name,
      "msti_note", "", "msti_status", "1", "msti_status_option_k", "1", "msti_status_option_n", "申请中", "msti_tax_number", tax,
      "msti_type", type, "msti_type_option_k", type, "msti_type_option_n", tn), "", "msti_id");
    invoices.add(inv);
    for (JsonObject o : picked) o.addProperty("msti_id", s(inv, "msti_id"));
    return ok("申请成功，发票将发送至 " + mail, o("msti_id", s(inv, "msti_id")));
  }

  // --- addresses

  Object addressList(Req r) {
    User u = need(r);
    JsonArray a = new JsonArray();
    for (String d : new String[]{"1", "2"}) for (JsonObject x : addresses) if (s(x, "user_id").equals(u.id) && s(x, "ua_default").equals(d)) a.add(x);
    return page(r, a, 12);
  }

  Object saveAddress(Req r, boolean edit) {
    User u = need(r);
    JsonObject a = edit ? one(addresses, "ua_id", req(r, "ua_id", "地址编号")) : rec(o("create_user_id", u.id, "user_id", u.id), "", "ua_id");
    fail(a == null || !s(a, "user_id").equals(u.id), "地址不存在");
    String pre = "user_address[ua_shr_";
    fail(p(r, pre + "xm]").isBlank(), "请填写收货人");
    fail(!phoneOk(p(r, pre + "tel]").trim()), "手机号格式不正确");
    fail(p(r, pre + "area_id1_name]").isBlank(), "请选择所在地区");
    fail(p(r, pre + "detail]").isBlank(), "请填写详细地址");
    for (String k : "xm tel area_id1 area_id1_name area_id2 area_id2_name area_id3 area_id3_name area_id4 area_id4_name detail".split(" "))
      a.addProperty("ua_shr_" + k, p(r, pre + k + "]").trim());
    String def = p(r, "user_address[ua_default]").equals("1") ? "1" : "2";
    for (JsonObject x : addresses) if (def.equals("1") && s(x, "user_id").equals(u.id)) setDefault(x, "2");
    setDefault(a, def);
    a.addProperty("ua_keyword", s(a, "ua_shr_xm") + s(a, "ua_shr_tel"));
    a.addProperty("modify_dateline", now()); a.addProperty("modify_user_id", u.id);
    if (!edit) addresses.add(a);
    return ok(edit ? "修改成功" : "添加成功", o("ua_id", s(a, "ua_id")));
  }

  static void setDefault(JsonObject a, String d) {
    a.addProperty("ua_default", d); a.addProperty("ua_default_option_k", d); a.addProperty("ua_default_option_n", d.equals("1") ? "是" : "否");
  }

  // --- registration forms and sharing

  Object checkId(Req r) {
    need(r);
    String id = p(r, "idno").trim(), name = p(r, "name").trim();
    fail(!name.matches("[\\p{IsHan}A-Za-z·. ]{2,30}"), "姓名格式不正确");
    fail(!idOk(id), "身份证号不正确");
    return ok("校验通过", o("idno", id, "name", name));
  }

  Object khxxDetail(Req r) {
    User u = need(r), y = u.yyrPhone.isEmpty() ? null : live(u.yyrPhone);
    JsonObject k = one(khxx, "user_id", u.id);
    if (k == null) { k = rec(o("user_id", u.id, "sk_phone", u.phone), KHXX, "x"); k.remove("x"); k.addProperty("create_dateline", ""); }
    return o("one_info", k, "sk_yyr", o("sk_yyr_phone", y == null ? "" : y.phone, "sk_yyr_xm", y == null ? "" : y.realname, "sk_sscsjxstd", y == null ? "" : jxsOf(y)));
  }

  Object khxxSave(Req r, boolean edit) {
    User u = need(r);
    JsonObject k = one(khxx, "user_id", u.id);
    boolean fresh = k == null;
    fail(fresh && edit, "您还没有登记信息");
    if (fresh) k = rec(o("user_id", u.id, "create_user_id", u.id), KHXX, "sk_id");
    for (String f : KHXX_EDIT.split(" ")) if (r.p.containsKey("szbz_khxxdj[" + f + "]")) k.addProperty(f, p(r, "szbz_khxxdj[" + f + "]").trim());
    fail(s(k, "sk_realname").isEmpty(), "请填写姓名");
    fail(!idOk(s(k, "sk_sfz")), "身份证号不正确");
    fail(!phoneOk(s(k, "sk_phone")), "手机号格式不正确");
    fail(s(k, "sk_area_id1_name").isEmpty(), "请选择省市区");
    fail(s(k, "sk_address").isEmpty(), "请填写上学住所地址");
    k.addProperty("sk_gender", (s(k, "sk_sfz").charAt(16) - '0') % 2 == 1 ? "1" : "2");
    k.addProperty("sk_keyword", s(k, "sk_realname") + s(k, "sk_phone"));
    k.addProperty("modify_dateline", now()); k.addProperty("modify_user_id", u.id);
    if (fresh) khxx.add(k);
    return edit ? ok("修改成功", khxxDetail(r)) : ok(fresh ? "登记成功" : "登记信息已更新", o("sk_id", s(k, "sk_id")));
  }


  String jxsOf(User u) {
    JsonObject x = one(xxdj, "user_id", u.id);
    return x != null && !s(x, "sx_sscsjxstd").isEmpty() ? s(x, "sx_sscsjxstd") : u.jxs;
  }

  boolean isAgent(User u) { return u.roleId.equals(s(cfg("agent_role"), "role_id")) || one(xxdj, "user_id", u.id) != null; }

  Object xxdj(Req r) {
    User u = need(r);
    String what = p(r, "do");
    JsonObject x = one(xxdj, "user_id", u.id);
    if (what.equals("get_sscsjxstd")) {
      User a = live(req(r, "phone", "推荐人手机号"));
      fail(a == null || !isAgent(a) || jxsOf(a).isEmpty(), "未找到该推荐人的经销商信息");
      return o("sscsjxstd", jxsOf(a));
    }
    if (what.equals("get_apply_data")) {
      if (x != null) return x;
      JsonObject e = new JsonObject();
      for (String k : XXDJ_EDIT.split(" ")) e.addProperty(k, "");
      e.addProperty("sx_djr_phone", u.phone); e.addProperty("user_id", u.id);
      return e;
    }
    fail(!what.equals("apply"), "未知操作: " + what);
    fail(!p(r, "issubmit").equals("1"), "参数错误: issubmit");
    JsonObject in = new JsonObject();
    for (String k : XXDJ_EDIT.split(" ")) { String v = p(r, "szbz_xxdj[" + k + "]").trim(); in.addProperty(k, v.equals("null") ? "" : v); }
    String sfz = s(in, "sx_djr_sfz");
    fail(s(in, "sx_djr_xm").isEmpty(), "请填写姓名");
    fail(!phoneOk(s(in, "sx_djr_phone")), "手机号格式不正确");
    fail(!idOk(sfz), "身份证号不正确");
    fail(s(in, "sx_djr_province").isEmpty(), "请选择所在地区");
    User ref = live(s(in, "sx_tjr_phone"));
    fail(ref == null || !isAgent(ref) || ref == u, "推荐人不存在");
    in.addProperty("sx_sscsjxstd", jxsOf(ref));
    boolean fresh = x == null;
    if (fresh) xxdj.add(x = rec(o("user_id", u.id, "create_user_id", u.id), XXDJ, "sx_id"));
    for (String k : XXDJ_EDIT.split(" ")) x.add(k, in.get(k));
    x.addProperty("sx_djr_sex", (sfz.charAt(16) - '0') % 2 == 1 ? "男" : "女");
    x.addProperty("sx_djr_birthday", sfz.substring(6, 10) + "-" + sfz.substring(10, 12) + "-" + sfz.substring(12, 14));
    x.addProperty("modify_dateline", now());
    return ok(fresh ? "提交成功，请等待审核" : "登记信息已更新", o("sx_id", s(x, "sx_id")));
  }

  Object shareCode(Req r) {
    User u = need(r);
    String bg = req(r, "bg", "海报样式"), code = "S" + u.id + Integer.toHexString(u.phone.hashCode() & 0xfff) + "-";
    fail(!bg.equals("1") && !bg.equals("2"), "海报样式无效");
    boolean agent = isAgent(u);
    String tip = agent ? "" : "您还不是代理商，请先完成代理商登记";
    return o("khxxdj_img", o("error_tip", tip, "status", agent ? 1 : 2, "share_img", base + "share/" + code + "kh-" + bg + ".png"),
      "xxbbdj_img", o("error_tip2", tip, "status", agent ? 1 : 2, "share_img", base + "share/" + code + "dls-" + bg + ".png"));
  }

  /** One share-history row, kept when zs_name and zs_phone contain what the app filters by. */
  void row(Req r, JsonArray into, String area, String when, String name, String phone, String uid) {
    boolean buy = orders.stream().anyMatch(o -> s(o, "user_id").equals(uid) && s(o, "mst_trade_status").equals("TRADE_SUCCESS"));
    if (name.contains(p(r, "zs_name").trim()) && phone.contains(p(r, "zs_phone").trim()))
      into.add(o("zs_area", area, "zs_buy", buy ? "已购买" : "未购买", "zs_datetime", when, "zs_name", name, "zs_phone", phone, "create_user_id", uid));
  }

  Object shareKh(Req r) {
    User u = need(r);
    String agent = p(r, "sx_djr_phone").trim(), yyr = agent.isEmpty() ? u.phone : agent;
    if (!yyr.equals(u.phone) && xxdj.stream().noneMatch(x -> s(x, "sx_djr_phone").equals(agent) && s(x, "sx_tjr_phone").equals(u.phone)))
      throw err("无权查看该代理商的客户");
    JsonArray a = new JsonArray();
    for (int i = khxx.size() - 1; i >= 0; i--) { JsonObject k = khxx.get(i);
      if (s(k, "sk_yyr_phone").equals(yyr)) row(r, a, s(k, "sk_area_id1_name") + s(k, "sk_area_id2_name") + s(k, "sk_area_id3_name"),
        s(k, "create_dateline"), s(k, "sk_realname"), s(k, "sk_phone"), s(k, "user_id")); }
    return page(r, a, 12);
  }

  Object shareDls(Req r) {
    User u = need(r);
    JsonArray a = new JsonArray();
    for (int i = xxdj.size() - 1; i >= 0; i--) { JsonObject x = xxdj.get(i);
      if (s(x, "sx_tjr_phone").equals(u.phone)) row(r, a, s(x, "sx_djr_province") + s(x, "sx_djr_city") + s(x, "sx_djr_district"),
        s(x, "create_dateline"), s(x, "sx_djr_xm"), s(x, "sx_djr_phone"), s(x, "user_id")); }
    return page(r, a, 12);
  }

  // --- score-up, study analysis, uploads

  Object addWrong(Req r) {
    User u = need(r);
    String pre = "yzy_tpctb[", sid = p(r, pre + "subject_id]").trim(), gid = p(r, pre + "grade_id]").trim(), img = p(r, pre + "yt_img_big]").trim();
    JsonObject sj = one(subjects, "subject_id", sid);
    fail(sj == null, "科目不存在");
    fail(!gid.matches("\\d{1,3}") || !sj.getAsJsonArray("grades").contains(new JsonPrimitive(Integer.parseInt(gid))), "该年级没有此科目");
    fail(img.isEmpty(), "请先上传题目图片");
    fail(img.startsWith(base + "uploads/") && !uploads.containsKey("/" + img.substring(base.length())), "图片不存在，请重新上传");
    String id = next();
    wrongs.add(o("yt_id", id, "user_id", u.id, "subject_id", sid, "grade_id", gid, "grade_name", p(r, pre + "grade_name]"),
      "yt_name", p(r, pre + "yt_name]"), "yt_img_big", img, "create_dateline", now()));
    return ok("已加入错题本", o("yt_id", id));
  }

  Object errorBook(Req r) {
    User u = need(r);
    Map<String, Integer> n = new TreeMap<>(); int total = 0;
    for (JsonObject w : wrongs) if (s(w, "user_id").equals(u.id)) { n.merge(s(w, "subject_id"), 1, Integer::sum); total++; }
    JsonArray a = new JsonArray();
    for (Map.Entry<String, Integer> e : n.entrySet()) { JsonObject sj = one(subjects, "subject_id", e.getKey());
      a.add(o("cover", s(sj, "cover"), "num", "" + e.getValue(), "subject_id", e.getKey(), "subject_name", s(sj, "subject_name"))); }
    return o("alyz", a, "calc", o("num", "" + total));
  }

  Object situation(Req r) {
    User u = need(r);
    String type = p(r, "type").trim();
    fail(!type.equals("znlx") && !type.equals("gglx"), "统计类型无效: " + type);
    TreeMap<String, double[]> byDay = new TreeMap<>(Comparator.reverseOrder()); double sum = 0; int n = 0;
    for (JsonObject x : practice) if (s(x, "user_id").equals(u.id) && s(x, "type").equals(type)) {
      double sc = x.get("score").getAsDouble(); double[] d = byDay.computeIfAbsent(s(x, "day"), k -> new double[2]);
      d[0]++; d[1] += sc; sum += sc; n++; }
    JsonArray a = new JsonArray();
    byDay.forEach((d, v) -> a.add(o("date", d, "lxsl", "" + (int) v[0], "zql", f1(v[1] / v[0]))));
    return o("calc", o("num", "" + n, "zql", n == 0 ? "0" : f1(sum / n)), "alyz", a);
  }

  Object moniExam(Req r) {
    User u = need(r);
    JsonArray a = new JsonArray();
    exams.stream().filter(x -> s(x, "user_id").equals(u.id)).sorted(Comparator.comparing((JsonObject x) -> s(x, "create_dateline")).reversed())
      .forEach(x -> { JsonObject c = x.deepCopy(); c.remove("user_id"); c.remove("days_ago"); a.add(c); });
    return page(r, a, 12);
  }

  Object upload(Req r) {
    need(r);
    Part f = r.files.get("filedata");
    fail(f == null || f.data.length == 0, "请选择要上传的文件");
    fail(f.data.length > 20 << 20, "文件不能超过20MB");
    String name = f.filename.isEmpty() ? "file" : f.filename, ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
    String type = f.type != null && !f.type.startsWith("multipart") ? f.type
      : ext.matches("jpe?g|png|gif|webp") ? "image/" + ext.replace("jpg", "jpeg") : "application/octet-stream";
    String path = "/uploads/" + next() + "/" + name.replaceAll("[^A-Za-z0-9._-]", "_");
    uploads.put(path, new Raw(200, type, f.data));
    return ok("上传成功", o("url", p(r, "urltype").equals("2") ? path : base + path.substring(1), "file_name", name, "ext", ext));
  }
}
