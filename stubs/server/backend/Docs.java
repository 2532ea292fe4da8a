package backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The document server's part (the room config's webUrl is this backend): the screen-share limit
 * of a room (/api/Confblock/index), the notice shown before a screen share (/api/index/sharetips),
 * and the whiteboard page (/whiteboard?type=&local=&conf_id=) the room's whiteboard and document
 * views load, a canvas whose strokes go to the app's "khb" bridge and whose receive() draws the
 * room's strokes.
 */
public class Docs {

    static final String PAGE = "/whiteboard";
    private static final byte[] HTML = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head>"
            + "<body style=\"margin:0\"><canvas id=\"c\"></canvas><script>\n"
            + "var c = document.getElementById('c'), g = c.getContext('2d'), last = null;\n"
            + "c.width = innerWidth; c.height = innerHeight;\n"
            + "document.title = new URLSearchParams(location.search).get('type');\n"
            + "function line(d) { g.beginPath(); g.moveTo(d.x0, d.y0); g.lineTo(d.x1, d.y1); g.stroke(); }\n"
            + "function receive(body) { line(JSON.parse(body)); }\n"
            + "c.onpointerdown = function (e) { last = e; };\n"
            + "c.onpointerup = function () { last = null; };\n"
            + "c.onpointermove = function (e) {\n"
            + "  if (!last) return;\n"
            + "  var d = {x0: last.offsetX, y0: last.offsetY, x1: e.offsetX, y1: e.offsetY};\n"
            + "  line(d); khb.draw(JSON.stringify(d)); last = e;\n"
            + "};\n"
            + "khb.loaded();\n"
            + "</script></body></html>").getBytes(StandardCharsets.UTF_8);

    /** Rooms whose screen share is limited: isswitch, ispay, time (seconds left), downtime, msg, buttons. */
    private final Map<String, Map<String, Object>> limits = new HashMap<>();
    /** The notice per room: open, title, content, contentred. */
    private final Map<String, Map<String, Object>> tips = new HashMap<>();
    private Backend backend;

    void reset() {
        limits.clear();
        tips.clear();
        backend.uploads.put(PAGE, HTML);
    }

    /** Limits a room's screen share (a paid feature): seconds of it left, then downtime until it is free again. */
    public void limitScreenShare(String cid, int secondsLeft, int downtime, String msg, String... buttons) {
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("isswitch", true);
        limit.put("ispay", 1);
        limit.put("time", secondsLeft);
        limit.put("downtime", downtime);
        limit.put("msg", msg);
        List<Map<String, String>> list = new ArrayList<>();
        for (String text : buttons) list.add(Map.of("button_text", text, "button_type", "button" + list.size()));
        limit.put("buttons", list);
        limits.put(cid, limit);
    }

    /** A notice the room's sharers read before a screen share. */
    public void shareTips(String cid, String title, String content, String contentred) {
        tips.put(cid, new LinkedHashMap<>(Map.of("open", 1, "title", title, "content", content, "contentred", contentred)));
    }

    void register(Backend backend) {
        this.backend = backend;
        reset();
        backend.route("/api/Confblock/index", call -> limits.getOrDefault(call.param("conf_id"),
                Map.of("isswitch", false, "ispay", 0, "time", 0, "downtime", 0, "msg", "", "buttons", List.of())));
        backend.route("/api/index/sharetips", call -> tips.getOrDefault(call.param("conf_id"), Map.of("open", 0)));
    }
}
