/*
 * Stand-in for the app's server (the .example hosts in its URLs), which can't be had here.
 * It answers GET /api/account/<call>?... with JSON computed from a small in-memory seed and what was sent,
 * POST /api/account/upload_photo, and the images at /media/uploads/<file>. The app reaches it unchanged
 * through the JVM's proxy settings (http.proxyHost, http.proxyPort): see proxy().
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreServer {

    public static final String[] DEPARTMENTS = {"Procurement", "Property", "IT", "HR", "Merchandising",
            "Retail Process", "Administration", "Maintenance", "Store Planning"};
    static final String[] CHECKLISTS = {"NSO Dashboard", "NDO Dashboard", "SNAG List", "Critical Checklist"};

    static class User {
        String uid, username, password, name, type;
        List<String> sites;
    }

    static class Answer {
        String answer = "", date = "", response = "", comment = "";
    }

    final List<User> users = new ArrayList<>();
    final Map<String, JSONObject> sites = new LinkedHashMap<>(); // by site_id
    final List<String[]> questions = new ArrayList<>(); // id, checklist, department, question
    final Map<String, Answer> answers = new HashMap<>(); // by site_id + "/" + question id
    public final List<String[]> chat = new ArrayList<>(); // site_id, uid, name, message, date
    public final Map<String, byte[]> files = new HashMap<>(); // /media/uploads/<file>
    public final Map<String, List<String>> photos = new HashMap<>(); // by site_id
    private final HttpServer http;

    public StoreServer() throws IOException, JSONException {
        user("1", "owner", "owner123", "Priya Shah", "Process Owner", "S101", "S102");
        user("2", "manager", "manager123", "Rahul Mehta", "Process Owner Manager", "S101", "S102", "S103");
        user("3", "hod", "hod123", "Anita Rao", "HOD", "S101", "S103");
        user("4", "nso", "nso123", "Vikram Singh", "NSO Manager", "S101", "S102", "S103");
        site("1", "S101", "Andheri", "2026-11-02", "2026-11-20", "2027-01-10", new Color(0x2E7D32));
        site("2", "S102", "Pune Camp", "2026-11-15", "2026-12-01", "2027-01-24", new Color(0x6A1B9A));
        site("3", "S103", "Koramangala", "2026-12-01", "2026-12-18", "2027-02-07", new Color(0xEF6C00));
        String[][] seed = {
                {"NSO Dashboard", "Property", "Store signage installed"},
                {"NSO Dashboard", "IT", "POS terminals configured"},
                {"NSO Dashboard", "HR", "Staff hired and trained"},
                {"NDO Dashboard", "Merchandising", "Opening stock received"},
                {"NDO Dashboard", "Procurement", "Vendor contracts signed"},
                {"NDO Dashboard", "Retail Process", "Launch event planned"},
                {"SNAG List", "Maintenance", "Air conditioning works in every zone"},
                {"SNAG List", "Store Planning", "Floor tiles without cracks"},
                {"Critical Checklist", "Administration", "Trade licence obtained"},
                {"Critical Checklist", "IT", "CCTV recording"}};
        for (int i = 0; i < seed.length; i++) {
            questions.add(new String[]{String.valueOf(i + 1), seed[i][0], seed[i][1], seed[i][2]});
        }
        answer("S101", "1", "done", "2026-12-10", "approved");
        answer("S101", "2", "pending", "2026-12-11", "");
        answer("S101", "3", "n/a", "2026-12-12", "");
        chat.add(new String[]{"S101", "2", "Rahul Mehta", "Signage arrives on Monday", "2026-12-14 10:30"});
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Points the JVM's HTTP proxy at this stand-in, so the app's own URLs reach it. */
    public StoreServer proxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        return this;
    }

    public void stop() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        http.stop(0);
    }

    private void user(String uid, String username, String password, String name, String type, String... sites) {
        User u = new User();
        u.uid = uid;
        u.username = username;
        u.password = password;
        u.name = name;
        u.type = type;
        u.sites = List.of(sites);
        users.add(u);
    }

    private void site(String id, String siteId, String name, String projectHoto, String itHoto, String opening, Color colour)
            throws IOException, JSONException {
        BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB); // a plain placeholder
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                picture.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", png);
        files.put(siteId + ".png", png.toByteArray());
        sites.put(siteId, new JSONObject().put("id", id).put("site_id", siteId).put("site_name", name)
                .put("project_hoto_date", projectHoto).put("it_hoto_date", itHoto)
                .put("store_opening_date", opening).put("image", siteId + ".png"));
    }

    private void answer(String siteId, String id, String value, String date, String response) {
        Answer a = answer(siteId, id);
        a.answer = value;
        a.date = date;
        a.response = response;
    }

    private Answer answer(String siteId, String id) {
        return answers.computeIfAbsent(siteId + "/" + id, k -> new Answer());
    }

    private User user(String uid) {
        for (User u : users) {
            if (u.uid.equals(uid)) {
                return u;
            }
        }
        return null;
    }

    private static String status(Answer a) { // the NSO status that the app shows as a question's details
        if (a.response.equals("approved")) {
            return "Approved";
        }
        return a.response.equals("rejected") ? "Rejected: " + a.comment : "Pending review";
    }

    private static Map<String, String> params(String query) {
        Map<String, String> p = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    p.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json";
        if (path.startsWith("/media/uploads/")) {
            body = files.get(path.substring("/media/uploads/".length()));
            type = "image/png";
        } else {
            String query = exchange.getRequestMethod().equals("POST")
                    ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    : exchange.getRequestURI().getRawQuery();
            try {
                JSONArray answer = call(path.substring(path.lastIndexOf('/') + 1), params(query));
                body = answer == null ? null : answer.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) {
                out.write(body);
            }
        }
    }

    private JSONArray call(String name, Map<String, String> p) throws JSONException {
        JSONArray rows = new JSONArray();
        User user = user(p.get("id"));
        String siteId = p.get("site_id");
        switch (name) {
            case "login":
                for (User u : users) {
                    if (u.username.equals(p.get("username")) && u.password.equals(p.get("password"))) {
                        rows.put(new JSONObject().put("uid", u.uid).put("name", u.name).put("user_type", u.type)
                                .put("mobile", "98200" + u.uid + "0000").put("address", "Mumbai").put("district", "Mumbai"));
                    }
                }
                return rows;
            case "change_password":
                boolean right = user != null && user.password.equals(p.get("old"));
                if (right) {
                    user.password = p.get("new");
                }
                return rows.put(new JSONObject().put("status", right ? "success" : "failed"));
            case "get_sites":
                if ("1".equals(p.get("select"))) {
                    rows.put(new JSONObject().put("id", "").put("site_id", "").put("site_name", "Select"));
                }
                for (String site : user == null ? List.<String>of() : user.sites) {
                    rows.put(sites.get(site));
                }
                return rows;
            case "get_checklist":
                rows.put(new JSONObject().put("name", "Select"));
                for (String checklist : CHECKLISTS) {
                    rows.put(new JSONObject().put("name", checklist));
                }
                return rows;
            case "all_department":
                rows.put(new JSONObject().put("name", "Select Department").put("val", ""));
                for (int i = 0; i < DEPARTMENTS.length; i++) {
                    rows.put(new JSONObject().put("name", DEPARTMENTS[i]).put("val", String.valueOf(i + 1)));
                }
                return rows;
            case "get_questions":
            case "get_question":
                for (String[] q : questions) {
                    Answer a = answer(siteId, q[0]);
                    if (name.equals("get_question") ? q[0].equals(p.get("id")) : q[1].equalsIgnoreCase(p.get("checklist"))
                            && (p.get("department") == null || q[2].equalsIgnoreCase(p.get("department")))) {
                        rows.put(new JSONObject().put("id", q[0]).put("question", q[3]).put("answer", a.answer)
                                .put("details", status(a)).put("date_of_observation", a.date));
                    }
                }
                return rows;
            case "save_answer":
                Answer saved = answer(siteId, p.get("id"));
                saved.answer = p.get("answer");
                saved.date = LocalDate.now().toString();
                saved.response = ""; // a changed answer is reviewed again
                return rows.put(new JSONObject().put("status", "success"));
            case "nso_response":
                Answer reviewed = answer(siteId, p.get("id"));
                reviewed.response = p.get("response");
                reviewed.comment = p.getOrDefault("comment", "");
                return rows.put(new JSONObject().put("status", status(reviewed)));
            case "completion":
                for (String department : DEPARTMENTS) {
                    int[] counts = new int[3];
                    for (String[] q : questions) {
                        if (q[1].equalsIgnoreCase(p.get("checklist")) && q[2].equals(department)) {
                            int at = List.of("done", "pending", "n/a").indexOf(answer(siteId, q[0]).answer);
                            if (at >= 0) {
                                counts[at]++;
                            }
                        }
                    }
                    rows.put(new JSONObject().put("department", department).put("done", counts[0])
                            .put("pending", counts[1]).put("n_a", counts[2]));
                }
                return rows;
            case "get_chat":
                for (String[] m : chat) {
                    if (m[0].equals(siteId)) {
                        rows.put(new JSONObject().put("name", m[2]).put("message", m[3]).put("date", m[4]));
                    }
                }
                return rows;
            case "send_chat":
                chat.add(new String[]{siteId, user.uid, user.name, p.get("message"), LocalDate.now().toString()});
                return rows.put(new JSONObject().put("status", "success"));
            case "notifications":
                for (String site : user == null ? List.<String>of() : user.sites) {
                    String[] latest = null;
                    for (String[] m : chat) {
                        latest = m[0].equals(site) ? m : latest;
                    }
                    if (latest != null) {
                        rows.put(new JSONObject().put("site_id", site).put("site_name", sites.get(site).optString("site_name"))
                                .put("name", latest[2]).put("message", latest[3]).put("date", latest[4]));
                    }
                }
                return rows;
            case "get_photos":
                for (String file : photos.getOrDefault(siteId, List.of())) {
                    rows.put(new JSONObject().put("image", file));
                }
                return rows;
            case "upload_photo":
                List<String> list = photos.computeIfAbsent(siteId, k -> new ArrayList<>());
                String file = siteId + "-" + (list.size() + 1);
                files.put(file, Base64.getDecoder().decode(p.get("image")));
                list.add(file);
                return rows.put(new JSONObject().put("status", "success").put("image", file));
            default:
                return null;
        }
    }
}
