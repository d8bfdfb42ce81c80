/*
* Stand-in for the platform's AirClassApi and SmartApi servers (the Java half: api.AirClassApi through
* AirClassApiManager, api.SmartApi through application.App.smartApi..smartApi5). NOT the real backend: a small
* working replacement written from the app's own callers, on Backend's origin (every base URL follows the System
* property "dorrenia.server"). Backend.routes() installs it; its state is kept here, seeded from seed.json's
* "classroom" block (with the systems, 直播 and 作业, that its accounts bought), while accounts, tokens, SMS codes,
* uploads, products and orders are Backend's own, so both halves share them. "index.php?mod=a&action=b&do=c" is the path "/a/b/c". Face checks and payments never pass.
*/
package server;

import com.google.gson.*;
import java.util.*;
import java.util.function.*;
import static server.Backend.*;

final class ClassroomApi {
  static final Map<String, String> ROLES = Map.of("72", "校长", "75", "教师", "76", "学生", "77", "家长");
  static final String[] LIVE = {"未开始", "直播中", "已结束", "点播"};
  final Backend b; final JsonObject c; final String base, root; // root: base without its "/", as callers append "/path"
  final Map<String, JsonObject> mem = new HashMap<>(), scores = new LinkedHashMap<>();
  final Map<String, String> faceTokens = new HashMap<>(), smsIds = new HashMap<>(), boards = new HashMap<>();
  final Map<String, long[]> watch = new HashMap<>();
  final List<JsonObject> schools, classes, courses, homework, exams, news, sliders, tbkt, cates, infos,
    comments = new ArrayList<>(), notes = new ArrayList<>(), feedback = new ArrayList<>(), wrongBook = new ArrayList<>(), im = new ArrayList<>();

  static void install(Backend b) { (b.classroom = new ClassroomApi(b)).routes(); }

  ClassroomApi(Backend b) {
    this.b = b; base = b.base; root = base.substring(0, base.length() - 1); c = b.cfg("classroom");
    for (JsonObject j : l("users")) { User u = G.fromJson(j, User.class); u.maskId = mask(u.phone); b.users.put(u.id, u); b.seq = Math.max(b.seq, Integer.parseInt(u.id) + 1); }
    for (JsonObject m : l("members")) mem.put(s(m, "user_id"), m);
    schools = l("schools"); classes = l("classes"); courses = l("courses"); homework = l("homework"); exams = l("exams");
    news = l("news"); sliders = l("sliders"); tbkt = l("tbkt"); cates = list(c.getAsJsonObject("yanxun"), "cates"); infos = list(c.getAsJsonObject("yanxun"), "infos");
    for (JsonObject x : l("comments")) comments.add(post(x)); for (JsonObject x : l("notes")) notes.add(post(x));
    for (JsonObject x : l("scores")) scores.put(s(x, "ze_id") + "|" + s(x, "no") + "|" + s(x, "user_id"), x);
  }

  List<JsonObject> l(String k) { return list(c, k); }
  static <T> JsonArray all(Collection<T> l, Predicate<T> f, Function<T, JsonElement> m) { JsonArray a = new JsonArray(); for (T x : l) if (f.test(x)) a.add(m.apply(x)); return a; }
  static <T> List<T> rev(List<T> l) { List<T> r = new ArrayList<>(l); Collections.reverse(r); return r; }
  static List<JsonObject> list(JsonObject j, String k) {
    List<JsonObject> l = new ArrayList<>();
    if (j != null && j.has(k)) for (JsonElement e : j.getAsJsonArray(k)) l.add(e.getAsJsonObject());
    return l;
  }
  JsonObject post(JsonObject x) { JsonObject j = x.deepCopy(); j.addProperty("create", ago(x)); j.remove("days_ago"); if (!j.has("pid")) j.addProperty("pid", "0");
    if (!j.has("good")) j.add("good", new JsonArray()); if (!j.has("key_type")) j.addProperty("key_type", s(crs(s(j, "key_id")), "type")); return j; }

  // --- routes

  /** Serves paths (space separated) for GET and POST, with a JSON body's plain values readable as parameters. */
  void on(String paths, H h) {
    for (String path : paths.split(" ")) for (String m : new String[]{"GET ", "POST "})
      b.routes.putIfAbsent(m + path, r -> { flat(r); return h.run(r); });
  }

  /** A path the Kotlin half serves too: requests that java picks go to mine, the rest to the Kotlin handler. */
  void wrap(String key, Predicate<Req> java, H mine) {
    H k = b.routes.get(key);
    b.routes.put(key, r -> { flat(r); return java.test(r) ? mine.run(r) : k.run(r); });
  }

  static void flat(Req r) {
    if (r.json != null) for (Map.Entry<String, JsonElement> e : r.json.entrySet())
      if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
  }

  void routes() {
    on("/index.php", r -> { // the AirClassApi's "vcode" query is its version code, never an SMS code
      H h = b.routes.get(r.method + " /" + p(r, "mod") + "/" + p(r, "action") + "/" + p(r, "do"));
      if (h == null) throw new Err(0, "接口不存在: " + p(r, "mod") + "/" + p(r, "action") + "/" + p(r, "do"), 404);
      r.p.remove("vcode");
      return h.run(r);
    });
    // shared with the Kotlin half
    wrap("POST /user/main/login", r -> r.p.containsKey("sm_id") || r.p.containsKey("vcode"), this::login);
    wrap("POST /user/main/edit", r -> r.json != null, this::edit);
    wrap("POST /user/main/reset_my_password", r -> r.json != null, this::changePwd);
    wrap("POST /user/main/get_role", r -> r.p.containsKey("mod"), this::identity); // the Kotlin half sends "for" too
    H up = b.routes.get("POST /upload/main/file"); // the older group sends its token as a form part
    wrap("POST /upload/main/file", r -> r.user == null && !p(r, "token").isEmpty(), r -> { me(r); return up.run(r); });
    on("/update /openapi/update/myjy.php", r -> b.cfg("app"));
    // AirClassApi: accounts
    on("/index/main/pre_domain", r -> o("uc", root));
    on("/user/main/reset_password", this::resetPwd);
    on("/user/main/detail", r -> { String id = b.tokens.get(p(r, "usid")); User u = id == null ? null : b.users.get(id);
      fail(u == null || u.deleted, "登录信息已失效，请重新登录"); return ok("登录成功", session(u)); });
    on("/openapi/wx/appauth.php", this::wx);
    on("/user/main/unbindwx", r -> { JsonObject m = mem(me(r)); fail(!m.has("openid"), "尚未绑定微信"); m.remove("openid"); return ok("已解除微信绑定", null); });
    on("/openapi/aliyun/cloudauth", this::face);
    on("/user/cert/set", r -> mem(me(r)).has("face") ? ok("已设置人脸信息", null) : env(200, 2, "未设置人脸信息", null));
    on("/school/main/index", r -> pg(r, all(schools, x -> s(x, "sm_name").contains(p(r, "keyword").trim()), x -> x), 1000));
    on("/class/main/join", this::join);
    on("/user/main/my_child", r -> o("info", all(kids(me(r)), k -> true, k -> userBean(k, childToken(k))))); // the parent acts as the child with its token
    on("/user/main/bind_child", this::bindChild);
    on("/user/main/unbind_child", r -> unlink(r, "child_user_id"));
    on("/ebag/bigdata/parent_homepage", this::parentHome);
    // AirClassApi: home, courses, live
    on("/index/main/home", this::home);
    on("/kzkt/zbkc/home", r -> { User u = me(r); return o("mod", mods("live"), "top_slider", slides("live"),
      "recommend_zbkt", titled("推荐直播", "", cs(u, x -> x.has("rec") && s(x, "type").equals("1")), 0),
      "best_zbkt", titled("精品课程", "观看最多", cs(u, x -> true), 6)); });
    on("/kzkt/zbkc/index", this::liveList);
    on("/index/main/app_kc_menu", r -> all(l("course_tabs"), t -> true, t -> o("name", s(t, "name"), "url", s(t, "url").isEmpty() ? "" : base + s(t, "url"))));
    on("/school/main/base_grade", this::baseGrade);
    on("/qy/course/list_tuijian /qy/course/list", r -> { User u = me(r); Set<Integer> g = grades(u);
      return pg(r, all(courses, x -> x.has(r.path.endsWith("tuijian") ? "rec" : "special") && (g.isEmpty() || g.contains(x.get("grade").getAsInt())), x -> course(x, u)), 10); });
    on("/kzkt/zbkc_kcdg/detail", this::play);
    on("/kzkt/xbkc_kcdg/detail", r -> { User u = me(r); JsonObject x = crs(req(r, "id", "课程"));
      return o("bean", o("id", s(x, "id"), "title", s(x, "name"), "uuid", boards.computeIfAbsent(s(x, "id"), k -> "wb" + hex(12)),
        "roomToken", "NETLESSROOM_" + hex(16), "master_user_id", s(x, "teacher"), "key_type", s(x, "type"), // the class chat and RTC channel too
        "jgim_roomid", "" + (10000 + Integer.parseInt(s(x, "id"))), "rtc_token", "rtc-" + hex(12), "starttime", start(x) / 1000)); });
    on("/comment/question/index", r -> { me(r); String key = req(r, "key_id", "课程");
      JsonArray a = all(rev(comments), x -> s(x, "key_id").equals(key) && s(x, "pid").equals("0"), x -> cmt(x, r.user)); return titled("评论", a.size() + "条", a, r); });
    on("/comment/question/setgood", r -> { User u = me(r); JsonObject x = one(comments, "id", req(r, "id", "评论")); fail(x == null, "评论不存在");
      JsonArray g = x.getAsJsonArray("good"); boolean on = !g.remove(new JsonPrimitive(u.id)); if (on) g.add(u.id);
      return ok(on ? "点赞成功" : "已取消点赞", o("good_num", "" + g.size(), "is_set_good", on ? "1" : "0")); });
    on("/comment/question/add", r -> { User u = me(r); JsonObject q = obj(r, "comment_question"), x = note(u, q);
      String pid = s(q, "pid").isEmpty() ? "0" : s(q, "pid"); JsonObject par = one(comments, "id", pid);
      fail(!pid.equals("0") && (par == null || !s(par, "key_id").equals(s(x, "key_id"))), "回复的评论不存在");
      x.addProperty("pid", par == null ? "0" : s(par, "pid").equals("0") ? pid : s(par, "pid")); comments.add(x);
      return ok(pid.equals("0") ? "评论成功" : "回复成功", o("id", s(x, "id"))); });
    on("/comment/question/danmu", r -> { me(r); String key = req(r, "key_id", "课程"); int from = num(r, "time", 0), lim = Math.max(1, num(r, "limit", 100));
      TreeMap<Integer, JsonArray> m = new TreeMap<>();
      comments.stream().filter(x -> s(x, "key_id").equals(key) && x.get("time").getAsInt() >= from).sorted(Comparator.comparingInt(x -> x.get("time").getAsInt()))
        .limit(lim).forEach(x -> m.computeIfAbsent(x.get("time").getAsInt(), k -> new JsonArray()).add(s(x, "content")));
      JsonObject j = new JsonObject(); m.forEach((k, v) -> j.add("" + k, v)); return o("page_data", j); }); // DanMuBean reads its map under "page_data"
    on("/comment/biji/index", r -> { User u = me(r); String key = req(r, "key_id", "课程");
      JsonArray a = all(rev(notes), x -> s(x, "key_id").equals(key) && s(x, "user_id").equals(u.id), x -> cmt(x, u)); return titled("笔记", a.size() + "条", a, r); });
    on("/comment/biji/add", r -> { JsonObject x = note(me(r), obj(r, "comment_biji")); notes.add(x); return ok("笔记已保存", o("id", s(x, "id"))); });
    on("/comment/biji/edit", r -> { User u = me(r); JsonObject x = mine(notes, req(r, "id", "笔记"), u), n = note(u, obj(r, "comment_biji"));
      x.add("content", n.get("content")); x.add("time", n.get("time")); return ok("笔记已修改", o("id", s(x, "id"))); });
    on("/comment/biji/delete", r -> { notes.remove(mine(notes, req(r, "id", "笔记"), me(r))); return ok("笔记已删除", null); });
    on("/kzkt/watched/watched", r -> { User u = me(r); crs(req(r, "data_id", "课程")); int d = c.get("watch_report_seconds").getAsInt();
      long[] w = watch.computeIfAbsent(u.id + "|" + p(r, "data_id"), k -> new long[2]); if (w[0] > 0) w[1] += Math.min(d, (System.currentTimeMillis() - w[0]) / 1000); w[0] = System.currentTimeMillis();
      return o("duration", d); });
    on("/openapi/jmessage/bozim/index.php", this::im);
    // AirClassApi: practice, homework, grading
    on("/yzy/main/home", r -> { User u = me(r); return o("top_slider", slides("yzy"), "mod", mods("yzy"), "stat_info", stats(u)); });
    on("/zyxt/index/exam_list", this::examList);
    on("/yzy/jspyrw/py_list", this::trials);
    on("/yzy/jspyrw/py_one", this::question);
    on("/yzy/jspyrw/py_score", this::score);
    on("/yzy/jspyrw/score_lock", r -> { User u = me(r); JsonObject e = exam(r); int n = 0;
      for (JsonObject x : scores.values()) if (s(x, "ze_id").equals(s(e, "ze_id")) && (isMaster(u) || s(x, "t").equals(u.id)) && !x.has("lock")) { x.addProperty("lock", 1); n++; }
      fail(n == 0, "没有可锁定的评分"); return ok("已锁定 " + n + " 份评分", null); });
    on("/yzy/jspyrw/yj_jd_timu", this::progress);
    on("/yzy/jspyrw/yj_jd_teacher", r -> { me(r); JsonObject e = exam(r); JsonArray a = new JsonArray();
      for (String t : graders(e)) a.add(teacher(t)); return o("teacher_list", a); });
    on("/yzy/jspyrw/yj_pyfztj", this::chart);
    // Stand-in for the outside text-recognition service (Config.ocrUrl), not a recogniser: it finds one line in any image,
    // with no text (the app skips a reply with no lines at all).
    on("/api/predict/ocr_general", r -> new Raw(200, null, bytes(o("success", true, "ret", G.toJsonTree(List.of(o("word", "")))))));
    on("/errors/book/add /zyxt/errors_book/add", r -> { /* the web page's wrong-question book sends the latter */ User u = me(r); JsonObject k = obj(r, "errors_book"); fail(k == null || s(k, "hq_content_img").isEmpty(), "请先上传题目图片");
      k = k.deepCopy(); k.addProperty("id", b.next()); k.addProperty("user_id", u.id); k.addProperty("create_dateline", now()); wrongBook.add(k); return ok("已加入错题本", o("id", s(k, "id"))); });
    // AirClassApi: tbkt, yanxun
    on("/site/slider/index", r -> pg(r, all(sliders, x -> true, this::slider), 100));
    on("/tbkt/course/index", r -> { me(r); String kw = p(r, "search").trim(); JsonObject cl = one(classes, "cm_id", p(r, "cm_id"));
      JsonObject pg = pg(r, all(tbkt, x -> (cl == null || x.get("grade").equals(cl.get("grade"))) && (s(x, "title") + s(x, "brief") + s(x, "teacher_name")).contains(kw), x -> {
        JsonObject j = x.deepCopy(); j.addProperty("img", img("tbkt-" + s(x, "id"))); j.addProperty("detail_url", base + "app/tbkt/detail.html?id=" + s(x, "id")); return j; }), 10); pg.add("list", pg.get("page_data")); return pg; });
    on("/content/cate/home", r -> pg(r, all(cates, x -> true, x -> x), 100));
    on("/content/info/homeslider", r -> pg(r, all(infos, x -> x.has("slide"), this::info), 10));
    on("/content/info/homeinfo", r -> { String cate = p(r, "info_cateid").trim(); return pg(r, all(infos, x -> cate.isEmpty() || s(x, "cate").equals(cate), this::info), 10); });
    on("/content/info/detail", r -> { JsonObject x = one(infos, "info_id", req(r, "id", "内容")); fail(x == null, "内容不存在"); return info(x); });
    // SmartApi (the older group)
    on("/news/info/index", r -> pg(r, all(rev(news), x -> true, this::news), 1000));
    on("/news/info/detail", r -> { JsonObject x = one(news, "ni_id", req(r, "ni_id", "资讯")); fail(x == null, "资讯不存在"); return o("one_info", news(x)); });
    on("/school/main/grade", r -> { String sm = req(r, "sm_id", "学校"), g = p(r, "grade").trim(); TreeMap<Integer, JsonArray> m = new TreeMap<>();
      for (JsonObject x : classes) if (s(x, "sm_id").equals(sm) && (g.isEmpty() || s(x, "grade").equals(g)))
        m.computeIfAbsent(x.get("grade").getAsInt(), k -> new JsonArray()).add(o("class_name", s(x, "cm_name"), "class_num", s(x, "cls"), "cm_id", s(x, "cm_id")));
      JsonArray a = new JsonArray(); m.forEach((k, v) -> a.add(o("grade", "" + k, "grade_name", gradeName(k), "classes", v))); return o("info", a); });
    on("/kzkt/course/getGrade", r -> o("grade_info", all(gradeList(), g -> true, g -> o("id", s(g, "grade_id"), "name", s(g, "grade_name")))));
    on("/sms/main/send", r -> { JsonObject sm = obj(r, "sms_main"); String ph = s(sm, "sms_phone").trim(); fail(!phoneOk(ph), "手机号格式不正确");
      String id = b.next(), code = b.issue(ph, b.live(ph) == null ? "bind" : "rstpwd"); smsIds.put(id, ph);
      return ok("发送成功", o("sms_id", id, "vcode", code, "msg", "验证码已发送", "Code", "OK", "Message", "OK", "RequestId", hex(8), "BizId", hex(6))); });
    on("/openapi/users/reg_student.php", this::regStudent);
    on("/user/main/self_bind", this::selfBind);
    on("/user/main/bind", this::bindByCard);
    on("/user/main/my_bind", r -> family(kids(me(r))));
    on("/user/main/bind_my", r -> { User u = me(r); List<User> l = new ArrayList<>();
      mem.forEach((id, m) -> { if (m.has("children") && m.getAsJsonArray("children").contains(new JsonPrimitive(u.id))) l.add(b.users.get(id)); }); return family(l); });
    on("/user/main/unbind", r -> unlink(r, "son_user_id"));
    on("/feedback/suggestion/add", r -> { User u = me(r); String pre = "feedback_suggestion[", txt = p(r, pre + "fs_content]").trim();
      fail(txt.isEmpty(), "请填写反馈内容"); fail(txt.length() > 500, "反馈内容不能超过500字");
      feedback.add(o("fs_id", b.next(), "user_id", u.id, "fs_name", p(r, pre + "fs_name]"), "fs_contact", p(r, pre + "fs_contact]"), "fs_content", txt,
        "mst_out_trade_no", p(r, pre + "mst_out_trade_no]"), "create_dateline", now())); return ok("感谢您的反馈", null); });
    on("/user/verification/edit", this::verify);
    on("/user/verification/detail", r -> o("one_info", basic(me(r))));
    on("/mall/shop_products/index", r -> pg(r, all(b.products, x -> true, x -> menu(x, opt(r))), 100));
    on("/mall/shop_products/detail", r -> { User u = me(r); JsonObject x = prod(req(r, "msp_id", "商品"));
      JsonObject pg = pg(r, all(b.products, y -> y != x && s(y, "type").equals(s(x, "type")), y -> menu(y, u)), 100); pg.add("one_info", menu(x, u)); return pg; });
    on("/source/module/mall/mstp_zffa.json", r -> o("mstp_zffa", all(l("plans"), x -> true, x -> o("n", s(x, "n"), "v", s(x, "v")))));
    on("/kzkt/shop_products/index", r -> { User u = me(r); String g = p(r, "grade_id").trim(); // the 空中课堂 subjects (type 4); grade_id "0": every grade
      return pg(r, all(b.products, x -> s(x, "type").equals("4") && (g.isEmpty() || g.equals("0") || s(x, "grade_id").equals("0") || s(x, "grade_id").equals(g)), x -> buy(x, u)), 10); });
    on("/kzkt/shop_products/detail", r -> buy(prod(req(r, "msp_id", "商品")), me(r)));
    on("/kzkt/shop_products/getPrice", this::price);
    on("/mall/shop_trade/add", this::order);
    on("/mall/shop_trade_products/my_index", r -> { User u = me(r); return pg(r, all(rev(b.orders), x -> s(x, "user_id").equals(u.id), this::trade), 100); });
    on("/mall/shop_trade/refund", r -> { User u = me(r); JsonObject x = b.myOrder(u, req(r, "mst_id", "订单"));
      fail(!s(x, "mst_trade_status").equals("TRADE_SUCCESS"), "该订单不能退款"); x.addProperty("mst_trade_status", "REFUNDING");
      x.addProperty("mst_trade_status_option_k", "REFUNDING"); x.addProperty("mst_trade_status_option_n", "退款中"); return ok("退款申请已提交", null); });
    on("/kzkt/course/getLunbo", r -> { User u = me(r); return o("lunbo", all(courses, x -> x.has("rec"), x -> { JsonObject k = old(x, u);
      return o("id", s(x, "id"), "name", s(x, "name"), "link", s(k, "img"), "status_code", s(k, "status_code"), "is_main", k.get("is_main"), "video_link_push", s(k, "video_link_push")); })); });
    on("/kzkt/course/index", r -> { User u = me(r); String t = p(r, "type").trim(); return pg(r, all(courses, x -> t.isEmpty() || t.equals("0") || s(x, "type").equals(t), x -> old(x, u)), 10); });
    on("/kzkt/course/detail", r -> { User u = me(r); JsonObject x = crs(req(r, "id", "课程")), k = old(x, u); x.addProperty("lll", x.get("lll").getAsInt() + 1);
      String id = s(x, "id"), hw = base + "app/kzkt/zuoye.html?id=" + id, talk = base + "app/kzkt/taolun.html?id=" + id;
      JsonObject work = o("name", "课后作业", "link", hw, "link_android", hw, "source", new JsonArray()),
        res = o("name", "课程资源", "link", "", "link_android", "", "source", G.toJsonTree(List.of(o("source_name", s(x, "name") + "·课件", "source_link", base + "app/kzkt/ppt-" + id + ".html"))));
      return o("course_info", o("title", s(x, "name"), "brief", s(x, "brief"), "teacher", s(k, "teacher"), "view_num", s(x, "lll"), "img", s(k, "img"),
        "start_date", s(k, "start_date"), "start_time", s(k, "start_time"), "video_link", src(x, "high")), // the app reads [资源, 作业] for 点播 (type 2), else [讨论, 资源, 作业]
        "click_info", G.toJsonTree(p(r, "type").equals("2") ? List.of(res, work) : List.of(o("name", "讨论", "link", talk, "link_android", talk, "source", new JsonArray()), res, work))); });
    on("/bottom/menu/all", r -> o("bottom_info", all(l("bottom_menu"), x -> true, x -> o("name", s(x, "name"), "url", base + s(x, "url")))));
    on("/zhkt/icon/all", r -> { me(r); return o("zhkt_icon", all(l("zhkt"), x -> true, x -> o("zi_id", s(x, "zi_id"), "zi_title", s(x, "zi_title"), "zi_icon", img("zhkt-" + s(x, "zi_id")), "zi_background", img("zhkt-bg-" + s(x, "zi_id")),
        "zi_url", base + s(x, "url") + "?token=" + p(r, "token"), "zi_tag", x.get("zi_tag")))); });
  }

  // --- people

  /** The logged-in user, by the query token or (the older group) a token sent as a field; code 10000 makes the app log out. */
  User me(Req r) {
    User u = opt(r);
    if (u == null) throw new Err(10000, p(r, "token").isEmpty() ? "请先登录" : "登录已失效，请重新登录", 200);
    return u;
  }

  User opt(Req r) {
    if (r.user == null) { String id = b.tokens.get(p(r, "token")); User u = id == null ? null : b.users.get(id); r.user = u == null || u.deleted ? null : u; }
    return r.user;
  }

  /** A user's place on the school platform; the Kotlin half's parents (role 5) are parents (77), anyone else without one a student (76). */
  JsonObject mem(User u) {
    return mem.computeIfAbsent(u.id, k -> o("user_id", k, "role", u.roleId.equals("5") ? "77" : "76", "sm_id", ""));
  }
  String role(User u) { return s(mem(u), "role"); }
  boolean isMaster(User u) { return role(u).equals("72"); }
  static List<String> strs(JsonObject j, String k) { List<String> l = new ArrayList<>(); if (j != null && j.has(k)) for (JsonElement e : j.getAsJsonArray(k)) l.add(e.getAsString()); return l; }
  static JsonArray push(JsonObject j, String k) { if (!j.has(k)) j.add(k, new JsonArray()); return j.getAsJsonArray(k); }
  List<JsonObject> cms(User u) { List<JsonObject> l = new ArrayList<>(); for (String id : strs(mem(u), "cm_ids")) l.add(one(classes, "cm_id", id)); return l; }
  Set<Integer> grades(User u) { Set<Integer> g = new TreeSet<>(); for (JsonObject x : cms(u)) g.add(x.get("grade").getAsInt()); for (User k : kids(u)) g.addAll(grades(k)); return g; }
  List<User> kids(User u) { List<User> l = new ArrayList<>(); for (String id : strs(mem(u), "children")) { User k = b.users.get(id); if (k != null && !k.deleted) l.add(k); } return l; }
  String img(String key) { return base + "img/" + key + ".png"; }
  String avatar(User u) { return u.avatar.isEmpty() ? img("avatar-" + u.id) : u.avatar; }
  static String gradeName(int g) { return g <= 6 ? "一二三四五六".charAt(g - 1) + "年级" : g <= 9 ? "七八九".charAt(g - 7) + "年级" : "高" + "一二三".charAt(g - 10); }

  JsonObject userBean(User u, String token) {
    JsonObject m = mem(u), sc = one(schools, "sm_id", s(m, "sm_id")); String role = role(u), av = avatar(u);
    JsonArray ci = new JsonArray(), tips = new JsonArray(), prods = new JsonArray(), rs = new JsonArray(); JsonObject h5 = new JsonObject();
    for (JsonObject x : cms(u)) { User bz = b.users.get(s(x, "bzr"));
      ci.add(o("cm_id", s(x, "cm_id"), "sm_id", s(x, "sm_id"), "cm_name", s(x, "cm_name"), "cm_grade", s(x, "grade"), "cm_class", s(x, "cls"),
        "cm_bzr_user_id", s(x, "bzr"), "cm_bzr_user_realname", bz == null ? "" : bz.realname)); }
    if (!phoneOk(u.phone)) tips.add("账号尚未绑定手机号，建议绑定以便找回密码");
    if (!m.has("face")) tips.add("尚未设置人脸信息，可在“账号与安全”中设置");
    for (JsonObject sv : active(l("services"), u)) prods.add(s(one(l("products"), "id", s(sv, "product")), "name")); // by the names the app checks
    for (String[] x : new String[][]{{"kzkt", "空中课堂"}, {"yzy", "作业系统"}, {"tbkt", "同步课堂"}}) rs.add(o("code", x[0], "name", x[1], "icon", img("sys-" + x[0]), "cate", "", "type", "1", "url", root));
    for (JsonElement k : c.getAsJsonArray("h5")) h5.addProperty(k.getAsString(), base + "app/h5/" + k.getAsString() + ".html");
    JsonObject first = cms(u).isEmpty() ? null : cms(u).get(0);
    StringBuilder rel = new StringBuilder(s(sc, "sm_name")); for (JsonObject x : cms(u)) rel.append(' ').append(s(x, "cm_name"));
    return o("token", token, "user_id", u.id, "user_name", u.name, "user_realname", u.realname, "user_phone", u.phone, "user_role_id", role,
      "user_role_name", ROLES.get(role), "gender", u.gender.matches("[12]") ? Integer.parseInt(u.gender) : 0, "gender_char", u.gender.equals("1") ? "男" : u.gender.equals("2") ? "女" : "",
      "user_avatar", o("big", av, "middle", av, "small", av), "user_email", u.email, "sm_id", s(m, "sm_id"), "cm_id", s(first, "cm_id"),
      "first_cm_id", s(first, "cm_id"), "first_cm_name", s(first, "cm_name"), "cm_info", ci, "sm_info", o("sm_id", s(m, "sm_id"), "sm_name", s(sc, "sm_name"), "sm_code", s(sc, "sm_code")),
      "related_desc", rel.toString().trim(), "idcard", s(m, "idcard"), "user_no", o("no_title", "学号", "no", s(m, "no")),
      "org_info", o("org", s(m, "org"), "telephone", s(m, "telephone"), "telephone_short", s(m, "telephone_short")),
      "bind3rd", o("wechat", m.has("openid") ? 1 : 0), "safe_tips", tips, "product", prods, "role_system", rs, "app_url", h5,
      "base_url", o("yxxt", root, "uc", root, "file", root, "aboutus", base + "aboutus", "startad", img("startad")), "update_center", root,
      "last_login", u.lastLogin == 0 ? "" : time(u.lastLogin), "create_dateline", u.regdate);
  }

  /** The class of a school by its grade and class number, or null. */
  JsonObject cls(String sm, String grade, String no) {
    for (JsonObject x : classes) if (s(x, "sm_id").equals(sm) && s(x, "grade").equals(grade) && s(x, "cls").equals(no)) return x;
    return null;
  }

  String childToken(User k) { for (Map.Entry<String, String> e : b.tokens.entrySet()) if (e.getValue().equals(k.id)) return e.getKey(); String t = hex(16); b.tokens.put(t, k.id); return t; }

  JsonObject session(User u) { String t = hex(16); b.tokens.put(t, u.id); u.lastLogin = System.currentTimeMillis(); return userBean(u, t); }

  Object login(Req r) {
    String name = p(r, "user_name").trim(), pwd = p(r, "user_password"), sm = p(r, "sm_id").trim();
    fail(name.isEmpty() || pwd.isEmpty(), "请输入账号和密码");
    User u = b.live(name);
    fail(u == null || !u.pwd.equals(pwd), "账号或密码错误");
    fail(!sm.isEmpty() && !sm.equals("0") && !sm.equals(s(mem(u), "sm_id")), "该账号不属于所选学校");
    if (!p(r, "openid").isBlank()) { for (JsonObject m : mem.values()) if (s(m, "openid").equals(p(r, "openid"))) m.remove("openid"); mem(u).addProperty("openid", p(r, "openid")); }
    return ok("登录成功", session(u));
  }

  /** WeChat sign-in is not rebuilt: the code stands for the openid. With a session it binds, without one it signs in a bound account. */
  Object wx(Req r) {
    String code = req(r, "code", "授权码"), openid = "wx-" + code; User u = opt(r);
    if (u != null) { fail(mem.values().stream().anyMatch(m -> s(m, "openid").equals(openid) && !s(m, "user_id").equals(u.id)), "该微信已绑定其他账号");
      mem(u).addProperty("openid", openid); return ok("绑定成功", userBean(u, null)); }
    for (JsonObject m : mem.values()) if (s(m, "openid").equals(openid)) { User w = b.users.get(s(m, "user_id")); if (w != null && !w.deleted) return ok("登录成功", session(w)); }
    return env(200, 401, "该微信尚未绑定账号，请用账号密码登录完成绑定", o("openid", openid, "appid", s(b.cfg("wechat"), "appId"), "unionid", "u" + openid));
  }

  /** Face verification is a cloud service not rebuilt here: a token is issued, but no result ever counts as passed. */
  Object face(Req r) {
    String type = req(r, "bizType", "业务类型"), vt = p(r, "verifyToken");
    User u = type.equals("qqyxtrz") ? b.live(p(r, "user_name").trim()) : me(r);
    fail(u == null, "该账号不存在");
    if (vt.isEmpty()) {
      fail(type.equals("qqyxtrz") && !mem(u).has("face"), "该账号未设置人脸信息，请使用密码登录");
      String t = hex(16), biz = b.next(); faceTokens.put(t, u.id + "|" + type);
      return ok("请完成人脸核验", o("body", o("verifyToken", t), "args", o("bizId", biz)));
    }
    fail(!(u.id + "|" + type).equals(faceTokens.remove(vt)), "核验凭证无效，请重新开始");
    throw err("人脸核验未通过");
  }

  Object identity(Req r) {
    User u = b.live(req(r, "username", "账号"));
    fail(u == null, "该账号不存在");
    String role = role(u); JsonObject j = o("user_role_id", role, "user_role_name", ROLES.get(role), "vcode", "", "desc", "");
    if (!role.equals("77") && phoneOk(u.phone)) { j.addProperty("vcode", b.issue(u.phone, "forgetpwd"));
      j.addProperty("desc", "验证码已发送至 " + u.phone.substring(0, 3) + "****" + u.phone.substring(7)); }
    return ok("请验证身份", j);
  }

  /** Uses up a live code made for phone+purpose (the app compares it itself and sends none). */
  boolean spend(String phone, String purpose) {
    Sms m = b.sms.get(phone + "|" + purpose);
    if (m == null || m.expires < System.currentTimeMillis()) return false;
    b.sms.remove(phone + "|" + purpose); return true;
  }

  void setPwd(User u, String pwd, String keep) { u.pwd = pwd; b.tokens.entrySet().removeIf(e -> e.getValue().equals(u.id) && !e.getKey().equals(keep)); }

  Object resetPwd(Req r) {
    JsonObject um = obj(r, "user_main"), sm = obj(r, "sms_main");
    fail(um == null, "参数错误: user_main");
    if (sm != null) { // the older group sends its code along
      String ph = smsIds.getOrDefault(s(sm, "sms_id"), s(sm, "sms_phone")); User u = b.live(ph); Sms m = b.sms.get(ph + "|rstpwd");
      fail(u == null, "该手机号未注册");
      fail(m == null || m.expires < System.currentTimeMillis() || !m.code.equals(s(sm, "sms_code")), "验证码错误或已过期");
      fail(s(um, "user_password").length() < 6, "新密码至少6位");
      b.sms.remove(ph + "|rstpwd"); setPwd(u, s(um, "user_password"), null);
      return ok("密码已重置", o("user_id", u.id, "user_name", u.name));
    }
    User u = b.live(s(um, "user_name").trim()); String real = s(um, "user_realname").trim(), sc = s(um, "sm_id");
    fail(u == null, "该账号不存在");
    fail(!real.equals(u.realname) && !real.equals(u.phone), "姓名与账号不符");
    fail(!sc.isEmpty() && !sc.equals("0") && !sc.equals(s(mem(u), "sm_id")), "学校与账号不符");
    fail(phoneOk(u.phone) && !spend(u.phone, "rstpwd") && !spend(u.phone, "forgetpwd"), "请先获取验证码");
    setPwd(u, u.name, null); // the app tells the user the new password is the account name
    return ok("密码已重置为账号名", null);
  }

  Object changePwd(Req r) {
    User u = me(r); JsonObject um = obj(r, "user_main");
    String old = s(um, "user_password_old"), np = s(um, "user_password_new");
    fail(!old.equals(u.pwd), "原密码错误");
    fail(np.length() < 6, "新密码至少6位");
    fail(np.equals(old), "新密码不能与原密码相同");
    setPwd(u, np, r.token != null && !r.token.isEmpty() ? r.token : p(r, "token"));
    return ok("密码修改成功", null);
  }

  Object edit(Req r) {
    User u = me(r); JsonObject um = obj(r, "user_main"), m = mem(u);
    fail(um == null || um.size() == 0, "没有要修改的内容");
    String name = s(um, "user_realname").trim(), av = s(um, "user_avatar").trim(), ph = s(um, "user_phone").trim();
    fail(name.length() > 20, "姓名不能超过20个字");
    fail(!av.isEmpty() && !av.startsWith("http") && !av.startsWith("/"), "头像地址无效");
    if (um.has("user_phone")) { fail(!phoneOk(ph), "手机号格式不正确"); fail(b.live(ph) != null, "该手机号已被使用"); fail(!spend(ph, "bind"), "请先获取验证码");
      u.phone = ph; u.maskId = mask(ph); }
    if (!name.isEmpty()) u.realname = name;
    if (!av.isEmpty()) u.avatar = av.startsWith("/") ? base + av.substring(1) : av;
    for (String k : "org telephone telephone_short".split(" ")) if (um.has(k)) m.addProperty(k, s(um, k).trim());
    return ok("修改成功", userBean(u, null));
  }

  Object join(Req r) {
    User u = me(r); String code = req(r, "invite_code", "班级邀请码").toUpperCase(Locale.ROOT);
    JsonObject x = one(classes, "invite", code), m = mem(u);
    fail(x == null, "邀请码无效");
    fail(role(u).equals("77"), "家长账号请通过绑定孩子关注班级");
    fail(strs(m, "cm_ids").contains(s(x, "cm_id")), "您已在该班级中");
    fail(!s(m, "sm_id").isEmpty() && !s(m, "sm_id").equals(s(x, "sm_id")), "该班级不属于您的学校");
    push(m, "cm_ids").add(s(x, "cm_id")); m.addProperty("sm_id", s(x, "sm_id"));
    return ok("已加入" + s(x, "cm_name"), o("one_info", o("cm_name", s(x, "cm_name"))));
  }

  Object bindChild(Req r) {
    User u = me(r); User k = b.live(req(r, "child_username", "孩子账号"));
    fail(!role(u).equals("77"), "只有家长账号可以绑定孩子");
    fail(k == null || !k.pwd.equals(p(r, "child_password")), "孩子账号或密码错误");
    return link(u, k);
  }

  Object link(User parent, User k) {
    fail(!role(k).equals("76"), "该账号不是学生账号");
    fail(strs(mem(parent), "children").contains(k.id), "已绑定该孩子");
    push(mem(parent), "children").add(k.id);
    return ok("绑定成功", o("user_id", k.id, "user_realname", k.realname));
  }

  Object unlink(Req r, String key) {
    JsonObject m = mem(me(r)); String k = req(r, key, "孩子");
    fail(!m.has("children") || !m.getAsJsonArray("children").remove(new JsonPrimitive(k)), "未绑定该孩子");
    return ok("解绑成功", null);
  }

  List<JsonObject> gradeList() { List<JsonObject> l = new ArrayList<>(); for (JsonObject gg : b.arr("grade_groups")) l.addAll(list(gg, "grade")); return l; }

  Object regStudent(Req r) {
    String ph = p(r, "phone").trim(), pwd = p(r, "password");
    fail(!phoneOk(ph), "手机号格式不正确");
    fail(pwd.length() < 6, "密码至少6位");
    fail(b.live(ph) != null || b.live(p(r, "username").trim()) != null, "该手机号已注册，请直接登录");
    fail(!spend(ph, "bind"), "请先获取验证码");
    User u = b.newUser(ph, ph, pwd, "学生" + ph.substring(7), o("role_id", "4", "role_name", "学生"), "0");
    mem(u);
    return ok("注册成功", o("user_id", u.id, "user_name", u.name, "token", null));
  }

  JsonObject byCard(String card) { for (JsonObject m : mem.values()) if (s(m, "idcard").equalsIgnoreCase(card)) return m; return null; }

  Object selfBind(Req r) {
    User u = me(r); String name = req(r, "realname", "孩子姓名"), card = req(r, "idcard", "身份证号").toUpperCase(Locale.ROOT);
    fail(!role(u).equals("77"), "只有家长账号可以添加孩子");
    fail(!idOk(card), "身份证号不正确");
    fail(byCard(card) != null, "该身份证号已有学生账号，请直接绑定");
    JsonObject info = obj(r, "student_base_info"); JsonObject cl = one(classes, "cm_id", s(info, "classId"));
    if (info == null) cl = cls(p(r, "sm_id"), p(r, "grade"), p(r, "class")); // the older group sends the school, grade and class number
    User k = b.newUser("s" + card.substring(12), "", card.substring(12), name, o("role_id", "4", "role_name", "学生"), "0");
    JsonObject m = mem(k); m.addProperty("idcard", card);
    if (cl != null) { m.addProperty("sm_id", s(cl, "sm_id")); push(m, "cm_ids").add(s(cl, "cm_id")); }
    link(u, k);
    return ok("已创建孩子账号 " + k.name + "，初始密码为身份证号后六位", null);
  }

  Object bindByCard(Req r) {
    User u = me(r); String card = req(r, "idcard", "身份证号");
    JsonObject m = byCard(card); User k = m == null ? null : b.users.get(s(m, "user_id"));
    fail(k == null || k.deleted, "未找到该身份证号对应的学生");
    JsonObject f = family(List.of(k));
    f.add("child_info", o("realname", k.realname, "idcard", card, "user_id", k.id, "schoolname", s(one(schools, "sm_id", s(m, "sm_id")), "sm_name"),
      "classinfo", cms(k).isEmpty() ? "" : s(cms(k).get(0), "cm_name")));
    if (!p(r, "submit").equals("1")) return f;
    link(u, k);
    return ok("绑定成功", f);
  }

  /** The older group's family list (bean.ChildBean): child holds bean.UserBean rows, with the token "切换用户" signs in with. */
  JsonObject family(List<User> l) {
    JsonArray a = new JsonArray();
    for (User k : l) { JsonObject j = userBean(k, childToken(k)); j.add("cm_info", cms(k).isEmpty() ? null : o("cm_name", s(cms(k).get(0), "cm_name"), "grade", s(cms(k).get(0), "grade")));
      j.addProperty("identityNo", s(mem(k), "idcard")); a.add(j); }
    return o("child_count", l.size(), "child", a);
  }

  Object verify(Req r) {
    User u = me(r); JsonObject m = mem(u), sb = obj(r, "student_base_info"), uv = obj(r, "user_verification"), um = obj(r, "user_main"), sm = obj(r, "sms_main");
    fail(sb == null && uv == null && um == null, "没有要提交的内容");
    if (sb != null) { JsonObject cl = cls(s(sb, "sm_id"), s(sb, "grade"), s(sb, "class")); // the app sends the school, grade and class number
      fail(cl == null, "请选择学校、年级和班级");
      m.addProperty("sm_id", s(cl, "sm_id")); m.add("cm_ids", new JsonArray()); push(m, "cm_ids").add(s(cl, "cm_id")); }
    if (uv != null) { fail(s(uv, "uv_idcard_front").isEmpty() || s(uv, "uv_idcard_back").isEmpty(), "请上传身份证正反面照片");
      fail(!s(uv, "uv_idcardno").isEmpty() && !idOk(s(uv, "uv_idcardno")), "身份证号不正确"); m.add("uv", uv.deepCopy()); }
    if (um != null) { String ph = s(um, "user_phone").trim(); Sms c = b.sms.get(ph + "|bind");
      fail(!phoneOk(ph), "手机号格式不正确"); fail(b.live(ph) != null, "该手机号已被使用");
      fail(c == null || c.expires < System.currentTimeMillis() || !c.code.equals(s(sm, "sms_code")), "验证码错误或已过期");
      b.sms.remove(ph + "|bind"); u.phone = ph; u.maskId = mask(ph); }
    return ok("提交成功", null);
  }

  JsonObject basic(User u) {
    JsonObject m = mem(u), uv = m.has("uv") ? m.getAsJsonObject("uv") : new JsonObject(), cl = cms(u).isEmpty() ? null : cms(u).get(0), sc = one(schools, "sm_id", s(m, "sm_id"));
    return o("user_id", u.id, "uv_id", u.id, "uv_realname", u.realname, "uv_idcardno", s(m, "idcard").isEmpty() ? s(uv, "uv_idcardno") : s(m, "idcard"),
      "uv_idcard_front", s(uv, "uv_idcard_front"), "uv_idcard_back", s(uv, "uv_idcard_back"), "uv_phone", u.phone, "sm_id", s(m, "sm_id"), "sm_id_name", s(sc, "sm_name"),
      "cm_id", s(cl, "cm_id"), "cm_id_name", s(cl, "cm_name"), "cm_id_info", cl == null ? null : o("class", s(cl, "cls"), "grade", s(cl, "grade"),
        "grade_char", gradeName(cl.get("grade").getAsInt()), "class_char", s(cl, "cls") + "班", "name", s(cl, "cm_name"), "sm_id", s(cl, "sm_id"), "sm_id_name", s(sc, "sm_name")));
  }

  // --- pages

  JsonArray mods(String k) {
    return all(list(c.getAsJsonObject("mods"), k), x -> true, x -> { JsonObject j = x.deepCopy();
      j.addProperty("icon", img("mod-" + Integer.toHexString(s(j, "name").hashCode()))); if (!s(j, "url").isEmpty()) j.addProperty("url", base + s(j, "url")); return j; });
  }
  JsonArray slides(String pos) { JsonArray a = new JsonArray(); for (JsonObject x : sliders) if (s(x, "ss_position").equals(pos)) a.add(o("img", img("slider-" + s(x, "ss_id")), "url", base + s(x, "ss_url"))); return a; }
  JsonObject slider(JsonObject x) { JsonObject j = b.rec(x, "ss_desc", "ss_id"); j.addProperty("ss_image", img("slider-" + s(x, "ss_id"))); j.addProperty("ss_url", base + s(x, "ss_url")); j.addProperty("ss_show", "1"); return j; }
  JsonObject info(JsonObject x) { return o("info_id", s(x, "info_id"), "info_cateid", s(x, "cate"), "title", s(x, "title"), "content", s(x, "content"), "info_img", img("info-" + s(x, "info_id")),
    "url", s(x, "url").isEmpty() ? "" : base + s(x, "url"), "create_dateline", today()); }
  JsonObject news(JsonObject x) { long t = ago(x); return o("ni_id", s(x, "ni_id"), "ni_title", s(x, "ni_title"), "ni_fbr", s(x, "ni_fbr"), "ni_content", s(x, "ni_content"),
    "ni_img", img("news-" + s(x, "ni_id")), "ni_detail_url", base + "app/news/" + s(x, "ni_id") + ".html", "create_dateline", t / 1000, "sm_id", "1"); }

  JsonObject pg(Req r, JsonArray a, int def) {
    for (String k : new String[]{"page", "limit"}) if (p(r, k).equals("0")) r.p.remove(k);
    return page(r, a, def);
  }

  /** A CourseListWithTitleBean: one page of a (when r is given) or the first n (0: all). */
  JsonObject titled(String title, String sub, JsonArray a, Object rOrN) {
    JsonArray d = rOrN instanceof Req ? pg((Req) rOrN, a, 10).getAsJsonArray("page_data") : new JsonArray();
    if (!(rOrN instanceof Req)) for (int i = 0; i < a.size() && ((int) rOrN == 0 || i < (int) rOrN); i++) d.add(a.get(i));
    return o("title", title, "subtitle", sub, "data", d);
  }

  JsonArray cs(User u, Predicate<JsonObject> f) {
    JsonArray a = new JsonArray(); List<JsonObject> l = new ArrayList<>(courses); l.sort(Comparator.comparingInt(x -> -x.get("lll").getAsInt()));
    for (JsonObject x : l) if (f.test(x)) a.add(course(x, u)); return a;
  }

  JsonObject crs(String id) { JsonObject x = one(courses, "id", id); fail(x == null, "课程不存在"); return x; }
  long start(JsonObject x) { return java.time.LocalDate.now().plusDays(x.get("day").getAsLong()).atTime(java.time.LocalTime.parse(s(x, "at"))).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(); }
  /** 0 not started, 1 live, 2 over (replay), 3 on demand. */
  int status(JsonObject x) { long st = start(x), now = System.currentTimeMillis(); return !s(x, "type").equals("1") ? 3 : now < st ? 0 : now < st + x.get("min").getAsLong() * 60_000 ? 1 : 2; }
  String tname(JsonObject x) { User t = b.users.get(s(x, "teacher")); return t == null ? "" : t.realname; }
  String src(JsonObject x, String q) { return status(x) == 1 || status(x) == 0 ? base + "live/" + s(x, "id") + "/" + q + ".m3u8" : base + "media/kzkt-" + s(x, "id") + "-" + q + ".mp4"; }

  JsonObject course(JsonObject x, User u) {
    String id = s(x, "id"); int st = status(x);
    return o("id", id, "name", s(x, "name"), "img", img("course-" + id), "url", base + "app/kzkt/course.html?id=" + id,
      "teacher_name", tname(x), "kcjj", s(x, "brief"), "kss", s(x, "kss"), "lll", s(x, "lll"), "class_hour", s(x, "kss") + "课时",
      "status_name", LIVE[st], "tag", st == 3 ? (s(x, "type").equals("3") ? "微课" : "点播") : LIVE[st], "time", time(start(x)), "key_id", id, "key_type", s(x, "type"));
  }

  /** The older group's course row (bean.CourseBean). */
  JsonObject old(JsonObject x, User u) {
    String id = s(x, "id"), t = time(start(x)); boolean main = u != null && s(x, "teacher").equals(u.id);
    return o("id", id, "title", s(x, "name"), "teacher", tname(x), "img", img("course-" + id), "start_date", t.substring(0, 10), "start_time", t.substring(11, 16),
      "view_num", s(x, "lll"), "click_str", s(x, "lll") + "人观看", "status_code", "" + status(x), "is_main", main ? 1 : 0,
      "video_link_push", main ? "rtmp://" + base.replaceAll("^https?://|:\\d+/$|/$", "") + "/live/" + id + "?key=" + hex(6) : "");
  }

  Object home(Req r) {
    User u = me(r); JsonArray teachers = new JsonArray(), top = new JsonArray(); String sm = s(mem(u), "sm_id");
    mem.forEach((id, m) -> { User t = b.users.get(id); if (s(m, "role").equals("75") && s(m, "sm_id").equals(sm) && t != null)
      teachers.add(o("a", avatar(t), "b", t.realname, "c", s(one(schools, "sm_id", sm), "sm_name"), "d", s(m, "org"), "name", t.realname, "url", base + "app/teacher.html?id=" + id)); });
    for (int i = news.size() - 1; i >= 0; i--) top.add(o("cate_name", "校园新闻", "name", s(news.get(i), "ni_title"), "url", base + "app/news/" + s(news.get(i), "ni_id") + ".html"));
    return o("top_slider", slides("home"), "mod", mods("home"), "top_news", top, "recommend_teacher", teachers,
      "recommend_course", cs(u, x -> x.has("rec")), "stat_info", stats(u), "url", base);
  }

  /** Three LetterBeans (title, value, subtitle, value) from the user's homework, marks and watching. */
  JsonArray stats(User u) {
    int all = 0, done = 0, n = 0; double sum = 0; long sec = 0, seen = 0;
    for (JsonObject h : homework) if (strs(mem(u), "cm_ids").contains(s(h, "cm_id"))) { all++; if (strs(h, "done").contains(u.id)) done++; }
    for (JsonObject x : scores.values()) if (s(x, "user_id").equals(u.id)) { n++; sum += Double.parseDouble(s(x, "pydf")); }
    for (Map.Entry<String, long[]> e : watch.entrySet()) if (e.getKey().startsWith(u.id + "|")) { seen++; sec += e.getValue()[1]; }
    JsonArray a = new JsonArray();
    a.add(o("a", "作业完成", "b", done + "/" + all, "c", "完成率", "d", (all == 0 ? 0 : done * 100 / all) + "%"));
    a.add(o("a", "主观题得分", "b", n == 0 ? "0" : f1(sum / n), "c", "已批阅", "d", n + "题"));
    a.add(o("a", "学习时长", "b", sec / 60 + "分钟", "c", "观看课程", "d", seen + "节"));
    return a;
  }

  Object liveList(Req r) {
    User u = me(r); boolean live = p(r, "live").equals("1"); List<JsonObject> l = new ArrayList<>();
    for (JsonObject x : courses) if (!live || s(x, "type").equals("1")) l.add(x);
    int[] rank = {1, 0, 3, 2}; l.sort(Comparator.comparingInt((JsonObject x) -> rank[status(x)]).thenComparingLong(this::start));
    JsonArray a = new JsonArray(); for (JsonObject x : l) a.add(course(x, u));
    return titled(live ? "全部直播" : "全部课程", a.size() + "节", a, r);
  }

  Object baseGrade(Req r) {
    User u = me(r); Set<Integer> mine = grades(u); boolean self = !p(r, "arround").isEmpty() && !mine.isEmpty(); JsonObject out = new JsonObject();
    for (JsonObject e : gradeList()) {
      int g = e.get("grade_id").getAsInt(); if (self && !mine.contains(g)) continue;
      out.add("" + g, o("grade", "" + g, "gradename", s(e, "grade_name"), "selected", 0, "subjects", all(b.subjects,
        sj -> sj.getAsJsonArray("grades").contains(new JsonPrimitive(g)), sj -> o("subject_id", s(sj, "subject_id"), "subject_name", s(sj, "subject_name")))));
    }
    String pick = mine.stream().map(String::valueOf).filter(out::has).findFirst().orElse(out.keySet().stream().findFirst().orElse(null));
    if (pick != null) out.getAsJsonObject(pick).addProperty("selected", 1);
    return out;
  }

  Object play(Req r) {
    User u = me(r); JsonObject x = crs(req(r, "id", "课程")); String id = s(x, "id"); int st = status(x);
    x.addProperty("lll", x.get("lll").getAsInt() + 1);
    JsonObject stu = new JsonObject(); // the player reads an RTMP "desktop" stream while live and an "mp4" when recorded (status 4)
    for (String q : new String[]{"high", "medium", "low"}) stu.add(q, o("desktop", src(x, q).replaceAll("^https?://(.*?)/?(live/.*)\\.m3u8$", "rtmp://$1/$2"), "mp4", src(x, q)));
    JsonArray rec = new JsonArray(); for (JsonObject y : courses) if (y != x && y.get("subject").equals(x.get("subject")) && rec.size() < 4) rec.add(course(y, u));
    boolean main = s(x, "teacher").equals(u.id);
    return o("bean", o("id", id, "title", s(x, "name"), "no", "第" + id + "期", "brief", s(x, "brief"), "img", img("course-" + id), "starttime", start(x) / 1000,
      "key_type", s(x, "type"), "master_user_id", s(x, "teacher"), "jgim_roomid", "" + (10000 + Integer.parseInt(id)), "rtc_token", main || st == 1 ? "rtc-" + hex(12) : "",
      "status", st == 3 ? 4 : st, "status_msg", LIVE[st], "app_zuoye_url", base + "app/kzkt/zuoye.html?id=" + id, "app_ziyuan_url", base + "app/kzkt/ziyuan.html?id=" + id,
      "uuid", boards.computeIfAbsent(id, k -> "wb" + hex(12)), "roomToken", "NETLESSROOM_" + hex(16), "recommend_course", rec,
      "live_src", o("student", stu, "teacher", o("desktop", main ? s(old(x, u), "video_link_push") : ""))));
  }

  JsonObject cmt(JsonObject x, User u) {
    User w = b.users.get(s(x, "user_id")); JsonArray g = x.getAsJsonArray("good"), replies = new JsonArray();
    if (s(x, "pid").equals("0")) for (JsonObject y : comments) if (s(y, "pid").equals(s(x, "id"))) replies.add(cmt(y, u));
    return o("id", s(x, "id"), "pid", s(x, "pid"), "content", s(x, "content"), "time", s(x, "time"), "key_id", s(x, "key_id"), "key_type", s(x, "key_type"),
      "user_realname", w == null ? "" : w.realname, "user_avatar", w == null ? "" : avatar(w), "good_num", "" + g.size(),
      "is_set_good", u != null && g.contains(new JsonPrimitive(u.id)) ? "1" : "0", "create_dateline_format", time(x.get("create").getAsLong()), "item_comment", replies);
  }

  /** A new comment or note from the app's CourseBean body. */
  JsonObject note(User u, JsonObject q) {
    fail(q == null, "参数错误");
    String txt = s(q, "content").trim(); fail(txt.isEmpty(), "请输入内容"); fail(txt.length() > 500, "内容不能超过500字");
    JsonObject x = crs(s(q, "key_id")); int t; try { t = (int) Double.parseDouble(s(q, "time").isEmpty() ? "0" : s(q, "time")); } catch (NumberFormatException e) { t = 0; }
    return post(o("id", b.next(), "key_id", s(x, "id"), "key_type", s(x, "type"), "user_id", u.id, "content", txt, "time", Math.max(0, t)));
  }

  JsonObject mine(List<JsonObject> l, String id, User u) { JsonObject x = one(l, "id", id); fail(x == null || !s(x, "user_id").equals(u.id), "笔记不存在"); return x; }

  Object im(Req r) {
    User u = me(r); String op = p(r, "op"), room = req(r, "roomid", "房间号"), key = room + "|" + p(r, "batch") + "|" + p(r, "source_id"), v = p(r, "data_value").trim();
    Predicate<String> did = o -> im.stream().anyMatch(x -> s(x, "op").equals(o) && s(x, "key").equals(key) && s(x, "user_id").equals(u.id));
    String msg;
    switch (op) {
      case "get_call_exam": { JsonObject q = one(l("quizzes"), "source_id", p(r, "source_id")); fail(q == null, "题目不存在");
        return o("exam_type", s(q, "type"), "exam_type_title", s(q, "title"), "exam_content", s(q, "content"), "exam_file", img("quiz-" + s(q, "source_id")),
          "exam_file_size", o("width", 320, "height", 200), "exam_option", q.get("options")); }
      case "set_call_exam": { fail(v.isEmpty(), "请选择答案"); fail(did.test(op), "已提交过答案"); JsonObject q = one(l("quizzes"), "source_id", p(r, "source_id"));
        StringBuilder want = new StringBuilder(); // the app sends the chosen options' titles ("B. 312"), one after another
        if (q != null) for (String t : strs(q, "options")) if (s(q, "answer").indexOf(t.charAt(0)) >= 0) want.append(t);
        msg = q == null ? "提交成功" : v.equals(s(q, "answer")) || v.equals(want.toString()) ? "回答正确" : "回答错误，正确答案是 " + s(q, "answer"); break; }
      case "set_call_vote": fail(!v.matches("[1-5]"), "请选择1到5星"); fail(did.test(op), "已评价过本节课"); msg = "感谢评价"; break;
      case "set_call_sign": fail(did.test(op), "已签到"); msg = "签到成功"; break;
      case "send_call_biubiu": v = p(r, "biubiu_text").trim(); fail(v.isEmpty(), "请输入内容"); msg = "发送成功";
        toRoom(room, u, o("alert_type", "biubiu", "roomid", room, "user_id", u.id, "biubiu_text", v)); break;
      case "send_call_handsup": msg = "已举手，请等待老师回应";
        toRoom(room, u, o("alert_type", "handsup", "roomid", room, "user_id", u.id, "user_name", u.phone, "realname", u.realname)); break;
      case "set_call_handsup": { fail(!s(crs("" + (Long.parseLong(room) - 10000)), "teacher").equals(u.id), "只有主讲老师可以连麦"); boolean yes = p(r, "agree").equals("1");
        toRoom(room, u, o("alert_type", "handsup_agree", "roomid", room, "user_id", p(r, "user_id"), "agree", yes ? 1 : 0, "type", p(r, "type"))); msg = yes ? "已同意连麦" : "已结束连麦"; break; }
      default: throw err("未知操作: " + op);
    }
    im.add(o("op", op, "key", key, "user_id", u.id, "value", v, "at", now()));
    return ok(msg, null);
  }

  /** The IM server (JMessage's REST API) carries the server's custom message into the class chat room: in the app's JVM its
   *  stand-in; the backend run by itself has no IM server, and the message goes nowhere. */
  static void toRoom(String room, User from, JsonObject msg) {
    try { cn.jpush.im.android.api.ChatRoomManager.sendMessage(Long.parseLong(room), from.phone, new cn.jpush.im.android.api.content.CustomContent(G.fromJson(msg, Map.class))); } catch (LinkageError | NumberFormatException e) { /* no IM server */ }
  }

  Object parentHome(Req r) {
    User u = me(r); JsonArray blocks = new JsonArray(); // asked with a child's token (the parent's tabs use it): that child's blocks
    for (User k : role(u).equals("77") ? kids(u) : List.of(u)) {
      JsonArray items = new JsonArray();
      for (JsonElement e : stats(k)) { JsonObject j = e.getAsJsonObject();
        items.add(o("tag", s(j, "a"), "tag_color", "#1E80FF", "left", s(j, "b"), "left_color", "#333333", "right", s(j, "c") + " " + s(j, "d"), "right_color", "#FF7D00",
          "url", base + "app/parent/report.html?user_id=" + k.id)); }
      blocks.add(o("title", k.realname, "title_desc", cms(k).isEmpty() ? "尚未加入班级" : s(cms(k).get(0), "cm_name"), "items", items));
    }
    return o("block", blocks);
  }

  Object examList(Req r) {
    User u = me(r); String uid = p(r, "user_id").trim(); User who = uid.isEmpty() ? u : b.users.get(uid);
    fail(who == null || who != u && !strs(mem(u), "children").contains(who.id) && !isMaster(u) && !role(u).equals("75"), "无权查看");
    JsonArray a = new JsonArray();
    for (int i = homework.size() - 1; i >= 0; i--) { JsonObject h = homework.get(i); if (!strs(mem(who), "cm_ids").contains(s(h, "cm_id"))) continue;
      boolean done = strs(h, "done").contains(who.id); JsonObject sj = one(b.subjects, "subject_id", s(h, "subject"));
      a.add(o("url", base + "app/yzy/zuoye.html?ze_id=" + s(h, "ze_id"), "date_app", day(ago(h)), "is_dati", done ? 1 : 0, "is_dati_name", done ? "已完成" : "未完成",
        "ze_name", s(h, "ze_name"), "ze_xueke", s(h, "subject"), "ze_xueke_name", s(sj, "subject_name"))); }
    return pg(r, a, 10).get("page_data");
  }

  // --- grading

  JsonObject exam(Req r) { JsonObject e = one(exams, "ze_id", req(r, "ze_id", "试卷")); fail(e == null, "试卷不存在"); return e; }
  List<String> graders(JsonObject e) { List<String> l = new ArrayList<>(); for (JsonObject q : list(e, "questions")) if (!l.contains(s(q, "t"))) l.add(s(q, "t")); return l; }
  List<String> students(JsonObject e) { List<String> l = new ArrayList<>(); for (JsonObject k : list(e, "rooms")) l.addAll(strs(k, "students")); return l; }
  List<JsonObject> qs(JsonObject e, String teacher) { List<JsonObject> l = new ArrayList<>(); for (JsonObject q : list(e, "questions")) if (teacher.isEmpty() || s(q, "t").equals(teacher)) l.add(q); return l; }
  JsonObject sc(JsonObject e, JsonObject q, String uid) { return scores.get(s(e, "ze_id") + "|" + s(q, "no") + "|" + uid); }
  JsonObject teacher(String id) { User t = b.users.get(id); return o("id", id, "name", t == null ? "" : t.realname, "img", t == null ? "" : avatar(t)); }

  /** Whose questions u may see: a master any grader's (or all), a teacher only their own. */
  String whose(User u, JsonObject e, String asked) {
    if (isMaster(u)) return asked;
    fail(!graders(e).contains(u.id), "您不是该试卷的阅卷老师");
    fail(!asked.isEmpty() && !asked.equals(u.id), "只能查看自己的阅卷任务");
    return u.id;
  }

  Object trials(Req r) {
    User u = me(r); String uid = p(r, "user_id").trim(); JsonArray a = new JsonArray();
    for (JsonObject e : exams) {
      if (!s(e, "sm_id").equals(s(mem(u), "sm_id")) || !isMaster(u) && !graders(e).contains(u.id)) continue;
      List<JsonObject> q = qs(e, isMaster(u) && uid.isEmpty() ? "" : uid.isEmpty() ? u.id : uid); int done = 0;
      for (JsonObject x : q) for (String k : students(e)) if (sc(e, x, k) != null) done++;
      a.add(o("ze_id", s(e, "ze_id"), "ze_name", s(e, "ze_name"), "is_py_wc", done == q.size() * students(e).size() ? 1 : 0));
    }
    return pg(r, a, 100);
  }

  Object question(Req r) {
    User u = me(r); JsonObject e = exam(r); String t = whose(u, e, p(r, "teacher_id").trim());
    Map<String, String> room = new HashMap<>(); JsonArray rooms = new JsonArray(); rooms.add(o("ykg_id", "", "ze_id", s(e, "ze_id"), "ykg_name", "全部考场"));
    for (JsonObject k : list(e, "rooms")) { rooms.add(o("ykg_id", s(k, "ykg_id"), "ze_id", s(e, "ze_id"), "ykg_name", s(k, "ykg_name"))); for (String id : strs(k, "students")) room.put(id, s(k, "ykg_id")); }
    LinkedHashMap<String, JsonObject> types = new LinkedHashMap<>(); JsonObject orig = new JsonObject();
    for (JsonObject q : qs(e, t)) {
      JsonArray stu = new JsonArray(); String next = "";
      for (String id : students(e)) { JsonObject x = sc(e, q, id);
        if (x == null && next.isEmpty()) next = id;
        stu.add(o("user_id", id, "student_no", s(mem(b.users.get(id)), "no"), "xs_number", s(mem(b.users.get(id)), "no"), "ykg_id", room.get(id),
          "ysdt_dtdatp", img("ans-" + s(e, "ze_id") + "-" + s(q, "no") + "-" + id), "ysdt_sfpy", x == null ? 0 : 1, "ysdt_pydf", s(x, "pydf"),
          "ysdt_pizhu_img", s(x, "pizhu"), "ysdt_lock", x != null && x.has("lock") ? 1 : 0)); }
      types.computeIfAbsent(s(q, "tno") + s(q, "type"), k -> o("type_number_name", s(q, "tno"), "hy_type_name", s(q, "type"), "sxbh_detail", new JsonArray()))
        .getAsJsonArray("sxbh_detail").add(o("hq_id", s(q, "hq_id"), "ysdt_stsxbh", s(q, "no"), "dpy_next_student", next, "kc_student_info", stu));
      orig.add(s(q, "hq_id"), o("hq_id", s(q, "hq_id"), "hq_content", s(q, "content"), "hq_score", q.get("score"), "hq_type", q.get("hq_type")));
    }
    fail(types.isEmpty(), "没有需要批阅的题目");
    return o("ze_id", s(e, "ze_id"), "ze_name", s(e, "ze_name"), "exam", o("ze_id", s(e, "ze_id"), "ze_name", s(e, "ze_name"), "shijuan_score", s(e, "total"), "shiti_number", s(e, "count")),
      "fp_info", o("hy_type_list", G.toJsonTree(types.values())), "kc_info", rooms, "zs_shiti_info", orig);
  }

  Object score(Req r) {
    User u = me(r); JsonObject e = exam(r), q = one(list(e, "questions"), "no", req(r, "ysdt_stsxbh", "题号")); String id = req(r, "user_id", "学生"), v = p(r, "ysdt_pydf").trim();
    fail(q == null, "题目不存在");
    fail(!isMaster(u) && !s(q, "t").equals(u.id), "该题不是您的阅卷任务");
    fail(!students(e).contains(id), "该学生不在本次考试中");
    fail(!v.matches("\\d+(\\.5|\\.0)?") || Double.parseDouble(v) > q.get("score").getAsDouble(), "分数无效");
    JsonObject x = sc(e, q, id);
    fail(x != null && x.has("lock") && !isMaster(u), "该评分已锁定");
    String pz = p(r, "ysdt_pizhu_img").trim();
    scores.put(s(e, "ze_id") + "|" + s(q, "no") + "|" + id, o("ze_id", s(e, "ze_id"), "no", s(q, "no"), "user_id", id, "pydf", v.replace(".0", ""), "t", u.id,
      "pizhu", pz.startsWith("/") ? base + pz.substring(1) : pz));
    return ok("评分已提交", null);
  }

  Object progress(Req r) {
    User u = me(r); JsonObject e = exam(r); String t = whose(u, e, p(r, "teacher_id").trim());
    JsonArray names = new JsonArray(), vals = new JsonArray(); int all = 0, done = 0; double pct = 0; List<JsonObject> q = qs(e, t);
    for (JsonObject x : q) { int d = 0; for (String k : students(e)) if (sc(e, x, k) != null) d++;
      all += students(e).size(); done += d; double p = students(e).isEmpty() ? 0 : d * 100.0 / students(e).size(); pct += p;
      names.add("第" + s(x, "no") + "题"); vals.add(f1(p)); }
    return o("teacher_info", t.isEmpty() ? null : teacher(t), "count", o("ze_name", s(e, "ze_name"), "pj_value", q.isEmpty() ? 0 : pct / q.size(), "tm_count_num", "" + all,
      "tm_py_num", "" + done, "tm_wc_pre", all == 0 ? 0 : Math.round(done * 1000.0 / all) / 10.0), "tm_list", o("name", names, "value", vals));
  }

  Object chart(Req r) {
    User u = me(r); JsonObject e = exam(r), out = new JsonObject(); String t = whose(u, e, p(r, "user_id").trim());
    for (JsonObject q : qs(e, t)) {
      TreeMap<Double, Integer> by = new TreeMap<>(); double sum = 0; int n = 0;
      for (String k : students(e)) { JsonObject x = sc(e, q, k); if (x != null) { double v = Double.parseDouble(s(x, "pydf")); by.merge(v, 1, Integer::sum); sum += v; n++; } }
      JsonObject sm = new JsonObject(); JsonArray xs = new JsonArray(), ys = new JsonArray(); int max = 0;
      for (Map.Entry<Double, Integer> en : by.entrySet()) { String k = en.getKey() % 1 == 0 ? "" + en.getKey().intValue() : "" + en.getKey();
        sm.addProperty(k + "分", "" + en.getValue()); xs.add(k + "分"); ys.add(en.getValue()); max = Math.max(max, en.getValue()); }
      out.add("第" + s(q, "no") + "题", o("score", sm, "average", n == 0 ? "0" : f1(sum / n), "count", "" + n, "x", xs, "y", ys, "maxValue", max + 1));
    }
    return o("chart", out);
  }

  // --- mall (Backend's products and orders)

  JsonObject prod(String id) { JsonObject x = one(b.products, "msp_id", id); fail(x == null, "商品不存在"); return x; }
  boolean owns(User u, JsonObject x) { return u != null && one(b.activeServices(u), "msp_id", s(x, "msp_id")) != null; }

  JsonObject menu(JsonObject x, User u) {
    String id = s(x, "msp_id"), im = img("product-" + id);
    return o("msp_id", id, "msp_name", s(x, "product"), "msp_code", "P" + id, "msp_price", s(x, "price"), "msp_img", im, "msp_imgs", G.toJsonTree(List.of(im)),
      "msp_brife", s(x, "introduction"), "msp_stock", "999", "msp_sales", "" + sold(id), "msp_checked", owns(u, x) ? "1" : "0", "msp_url", base + "app/vip/buy.html?msp_id=" + id);
  }

  JsonObject buy(JsonObject x, User u) {
    JsonObject j = menu(x, u); j.addProperty("msp_type", s(x, "type")); j.addProperty("msp_grade", s(x, "grade_id")); j.addProperty("msp_period", s(x, "unit"));
    j.addProperty("msp_sold_num", "" + sold(s(x, "msp_id"))); j.add("msp_tag", G.toJsonTree(List.of(s(x, "product1"), s(x, "product2")))); j.addProperty("create_dateline", 0L);
    return j;
  }

  long sold(String id) { return b.orders.stream().filter(o -> s(o, "mst_trade_status").equals("TRADE_SUCCESS") && o.toString().contains("\"msp_id\":\"" + id + "\"")).count(); }

  JsonObject plan(String v) { JsonObject pl = one(l("plans"), "v", v.isEmpty() ? "1" : v); fail(pl == null, "支付方案不存在"); return pl; }

  Object price(Req r) {
    me(r); JsonObject pl = plan(p(r, "mstp_zffa").trim()); double sum = 0; List<String> ids = new ArrayList<>();
    if (r.json != null && r.json.has("msp_ids") && r.json.get("msp_ids").isJsonArray()) for (JsonElement e : r.json.getAsJsonArray("msp_ids")) ids.add(e.getAsString());
    if (!p(r, "msp_id").isEmpty()) ids.add(p(r, "msp_id"));
    fail(ids.isEmpty(), "请选择商品");
    for (String id : new LinkedHashSet<>(ids)) sum += Double.parseDouble(s(prod(id.trim()), "price"));
    double before = sum * pl.get("years").getAsInt();
    return o("before_price", f2(before), "after_price", f2(before * pl.get("rate").getAsDouble()));
  }

  Object order(Req r) throws Exception {
    User u = me(r); String plan = p(r, "mstp_zffa").trim(); plan(plan); int n = b.orders.size();
    Raw raw = (Raw) b.payOrder(r);
    JsonObject env = JsonParser.parseString(new String(raw.body, U8)).getAsJsonObject();
    if (!s(env, "code").equals("1")) return raw;
    JsonObject x = b.orders.size() > n ? b.orders.get(b.orders.size() - 1) : b.myOrder(u, p(r, "mst_id")), d = env.getAsJsonObject("data"), first = x.getAsJsonArray("mall_shop_trade_products").get(0).getAsJsonObject();
    if (b.orders.size() > n) { JsonObject pl = plan(plan); // a new order costs what its plan says (years x rate)
      x.addProperty("mst_total_fee", f2(Double.parseDouble(s(x, "mst_total_fee")) * pl.get("years").getAsInt() * pl.get("rate").getAsDouble())); }
    x.addProperty("mstp_zffa", plan.isEmpty() ? "1" : plan);
    d.addProperty("mst_id", s(x, "mst_id")); d.addProperty("msp_name", names(x)); d.addProperty("msp_price", s(x, "mst_total_fee")); d.addProperty("msp_img", img("product-" + s(first, "msp_id")));
    return ok(s(env, "msg"), d);
  }

  static String names(JsonObject x) { StringJoiner j = new StringJoiner("、"); for (JsonElement e : x.getAsJsonArray("mall_shop_trade_products")) j.add(s(e.getAsJsonObject(), "msp_name")); return j.toString(); }

  /** One order as the older group's row (bean.ProductBean); status 0 unpaid, 1 paid, 2 refunding, 3 refunded, 4 closed. */
  JsonObject trade(JsonObject x) {
    String st = s(x, "mst_trade_status"); int k = List.of("WAIT_BUYER_PAY", "TRADE_SUCCESS", "REFUNDING", "REFUNDED", "TRADE_CLOSED").indexOf(st);
    String[][] t = {{"待支付", "去支付", "请在订单关闭前完成支付"}, {"已支付", "", ""}, {"退款中", "退款进度", "退款申请已提交，等待审核"}, {"已退款", "", ""}, {"已关闭", "删除", ""}};
    JsonObject first = x.getAsJsonArray("mall_shop_trade_products").get(0).getAsJsonObject(), pl = one(l("plans"), "v", s(x, "mstp_zffa").isEmpty() ? "1" : s(x, "mstp_zffa"));
    JsonObject sv = null; for (JsonObject v : b.services) if (s(v, "user_id").equals(s(x, "user_id")) && s(v, "msp_id").equals(s(first, "msp_id"))) sv = v;
    k = Math.max(k, 0);
    return o("mst_id", s(x, "mst_id"), "msp_id", s(first, "msp_id"), "msp_name", names(x), "msp_img", img("product-" + s(first, "msp_id")), "mss_time", sv == null ? "" : s(sv, "end"),
      "mst_total_fee", s(x, "mst_total_fee"), "mstp_zffa", s(pl, "v"), "mstp_zffa_name", s(pl, "n"), "mst_out_trade_no", s(x, "mst_out_trade_no"), "mstp_trade_name", names(x),
      "mstp_trade_total_fee", s(x, "mst_total_fee"), "mst_trade_status", k, "mst_trade_status_name", t[k][0], "mst_trade_botton_name", t[k][1], "mst_trade_status_tip", t[k][2]);
  }

  static JsonObject obj(Req r, String k) { return r.json != null && r.json.has(k) && r.json.get(k).isJsonObject() ? r.json.getAsJsonObject(k) : null; }
}
