package signal;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Stand-in for the meeting signalling server (the real one can't be had): a WebSocket relay on
 * 127.0.0.1 (Java-WebSocket) with in-memory rooms, one per room id. Every frame, both ways, is
 * {"event": name, "data": {...}} (a request may add "tag").
 * <ul>
 * <li>join {roomId, peerId, nickname, ow, wait}: answered with joined {peers, waiting, host}; the
 * others get new-peer. A closed connection leaves the room: the others get peer-closed.</li>
 * <li>produce {id, kind, source, deviceName, paused} and producer-state {id, paused, closed}: the
 * others get new-producer / producer-state with the peerId.</li>
 * <li>set-peer-data, set-producer-data, pub-msg, del-msg: relayed to their "to" (_all_,
 * _all_and_sender_, a peer id) as peer-data-changed, producer-data-changed, pub-msg, del-msg,
 * with "from". Taking host (data.host) needs the owner (ow) or the room's host password, else the
 * sender gets reply {tag, error}.</li>
 * <li>pub-msg with save 1 is kept under its id until a del-msg of that id; server-history answers
 * {msgs} with those kept. remove-peer (to _server_) hands the message to its target and closes
 * it; end-conf closes the room.</li>
 * <li>record {peerId, start}: the peers whose video the room records.</li>
 * </ul>
 */
public class SignalServer extends WebSocketServer {

    /** A connected participant; wait while it is in the waiting room. */
    public static class Peer {
        public final String id;
        final String nickname;
        final boolean ow;
        final boolean wait;
        final WebSocket conn;
        final String roomId;
        public final Map<String, JsonObject> producers = new LinkedHashMap<>();

        Peer(JsonObject join, WebSocket conn) {
            id = join.get("peerId").getAsString();
            nickname = join.get("nickname").getAsString();
            ow = join.has("ow") && join.get("ow").getAsBoolean();
            wait = join.has("wait") && join.get("wait").getAsBoolean();
            roomId = join.get("roomId").getAsString();
            this.conn = conn;
        }

        JsonObject describe() {
            JsonObject o = new JsonObject();
            o.addProperty("peerId", id);
            o.addProperty("nickname", nickname);
            o.addProperty("wait", wait);
            JsonArray list = new JsonArray();
            producers.values().forEach(list::add);
            o.add("producers", list);
            return o;
        }
    }

    /** A room: its peers, its host, the messages it keeps and the peers it records. */
    public static class Room {
        public final Map<String, Peer> peers = new LinkedHashMap<>();
        public final Map<String, JsonObject> saved = new LinkedHashMap<>();
        public final Set<String> recording = new HashSet<>();
        public volatile String host;
        /** The host password (the meeting's main password); null: only the owner may take host. */
        public volatile String hostPassword;
    }

    private static SignalServer instance;

    private final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);

    private SignalServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** The one signalling server of this JVM, started on first use. */
    public static synchronized SignalServer get() {
        if (instance == null) {
            instance = new SignalServer();
            instance.start();
            try {
                instance.started.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        return instance;
    }

    /** The address the room config names (the client turns http into ws). */
    public String url() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void reset() {
        for (Room room : rooms.values()) {
            for (Peer p : new ArrayList<>(room.peers.values())) p.conn.close();
        }
        rooms.clear();
    }

    public Room room(String id) {
        return rooms.computeIfAbsent(id, k -> new Room());
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public synchronized void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Peer me = conn.getAttachment();
        if (me == null) return;
        Room room = rooms.get(me.roomId);
        if (room == null || room.peers.get(me.id) != me) return;
        room.peers.remove(me.id);
        if (me.id.equals(room.host)) room.host = null;
        JsonObject data = new JsonObject();
        data.addProperty("peerId", me.id);
        relay(room, me, "_all_", "peer-closed", data);
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public synchronized void onMessage(WebSocket conn, String text) {
        JsonObject frame = JsonParser.parseString(text).getAsJsonObject();
        String event = frame.get("event").getAsString();
        JsonElement d = frame.get("data");
        JsonObject data = d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject();
        if ("join".equals(event)) {
            join(conn, data);
            return;
        }
        Peer me = conn.getAttachment();
        Room room = me == null ? null : rooms.get(me.roomId);
        if (room == null) return;
        switch (event) {
            case "produce":
            case "producer-state":
                String id = data.get("id").getAsString();
                if ("produce".equals(event)) {
                    me.producers.put(id, data);
                } else if (data.has("closed") && data.get("closed").getAsBoolean()) {
                    me.producers.remove(id);
                } else if (me.producers.containsKey(id)) {
                    me.producers.get(id).add("paused", data.get("paused"));
                }
                JsonObject out = data.deepCopy();
                out.addProperty("peerId", me.id);
                relay(room, me, "_all_", "produce".equals(event) ? "new-producer" : event, out);
                break;
            case "set-peer-data":
                setPeerData(room, me, data, frame.has("tag") ? frame.get("tag").getAsString() : "");
                break;
            case "set-producer-data":
                relay(room, me, to(data), "producer-data-changed", from(me, data));
                break;
            case "pub-msg":
                pubMsg(room, me, from(me, data));
                break;
            case "del-msg":
                room.saved.remove(data.get("id").getAsString());
                relay(room, me, to(data), "del-msg", from(me, data));
                break;
            case "server-history":
                JsonObject history = new JsonObject();
                JsonArray msgs = new JsonArray();
                room.saved.values().forEach(msgs::add);
                history.add("msgs", msgs);
                send(conn, "server-history", history);
                break;
            case "record":
                String peerId = data.get("peerId").getAsString();
                if (data.get("start").getAsBoolean()) room.recording.add(peerId); else room.recording.remove(peerId);
                break;
            default:
        }
    }

    private void join(WebSocket conn, JsonObject data) {
        Peer me = new Peer(data, conn);
        conn.setAttachment(me);
        Room room = room(me.roomId);
        JsonArray peers = new JsonArray();
        JsonArray waiting = new JsonArray();
        for (Peer p : room.peers.values()) {
            if (!p.id.equals(me.id)) (p.wait ? waiting : peers).add(p.describe());
        }
        room.peers.put(me.id, me);
        JsonObject joined = new JsonObject();
        joined.add("peers", peers);
        joined.add("waiting", waiting);
        joined.addProperty("host", room.host == null ? "" : room.host);
        send(conn, "joined", joined);
        relay(room, me, "_all_", "new-peer", me.describe());
    }

    private void setPeerData(Room room, Peer me, JsonObject data, String tag) {
        String target = data.get("target").getAsString();
        JsonObject peerData = data.has("data") ? data.getAsJsonObject("data") : null;
        if (peerData != null && peerData.has("host") && !peerData.get("host").getAsString().isEmpty()) {
            JsonObject extra = data.has("extra") ? data.getAsJsonObject("extra") : new JsonObject();
            String password = extra.has("password") ? extra.get("password").getAsString() : "";
            if (!me.ow && (room.hostPassword == null || !room.hostPassword.equals(password))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("tag", tag);
                reply.addProperty("error", "主持人密码错误");
                send(me.conn, "reply", reply);
                return;
            }
            room.host = target;
        }
        JsonObject out = from(me, data);
        out.remove("extra");
        out.addProperty("peerId", target);
        relay(room, me, to(data), "peer-data-changed", out);
    }

    private void pubMsg(Room room, Peer me, JsonObject msg) {
        String name = msg.has("name") ? msg.get("name").getAsString() : "";
        String to = to(msg);
        if ("_server_".equals(to)) {
            if ("remove-peer".equals(name)) {
                Peer target = room.peers.get(msg.getAsJsonObject("body").get("target").getAsString());
                if (target != null) {
                    send(target.conn, "pub-msg", msg);
                    target.conn.close();
                }
            }
            return;
        }
        if (msg.has("save") && msg.get("save").getAsInt() == 1) room.saved.put(msg.get("id").getAsString(), msg);
        relay(room, me, to, "pub-msg", msg);
        if ("end-conf".equals(name)) {
            rooms.remove(me.roomId);
            for (Peer p : room.peers.values()) p.conn.close();
        }
    }

    private static String to(JsonObject data) {
        return data.has("to") ? data.get("to").getAsString() : "_all_";
    }

    private static JsonObject from(Peer me, JsonObject data) {
        JsonObject out = data.deepCopy();
        out.addProperty("from", me.id);
        out.addProperty("ts", System.currentTimeMillis());
        return out;
    }

    /** Sends to the addressees: the others, everyone, or one peer (waiting peers only by id). */
    private void relay(Room room, Peer me, String to, String event, JsonObject data) {
        for (Peer p : room.peers.values()) {
            boolean hit = "_all_".equals(to) ? p != me && !p.wait
                    : "_all_and_sender_".equals(to) ? p == me || !p.wait
                    : p.id.equals(to);
            if (hit) send(p.conn, event, data);
        }
    }

    private static void send(WebSocket conn, String event, JsonObject data) {
        JsonObject frame = new JsonObject();
        frame.addProperty("event", event);
        frame.add("data", data);
        if (conn.isOpen()) conn.send(frame.toString());
    }
}
