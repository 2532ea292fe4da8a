package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The backend's meeting rooms: each room's owner, lock, password, waiting-room flag, free-meeting
 * limits, real-name requirement and prompt, and the meeting server address handed out to join it
 * (/api/conference/config, /verify, /info, /api/index/isreal); the users' real-name records
 * (/api/faceauth/idmatch); the IM group members a join adds (/api/txim/add_group_member); the
 * live streams (/api/conference/livepushlist) and the shorthand records of meetings
 * (/api/shorthand/record); scheduling a conference and editing a room (/api/conference/create,
 * /edit).
 */
public class Rooms {

    /** One meeting room. */
    public static class Room {
        public final String cid;
        public final String ownerUid;
        public String name;
        public boolean locked;
        public String password = "";
        /** 0 or 2: no waiting room; else others wait until the host lets them in. */
        public int iswait;
        public boolean free;
        public long freeSeconds;
        public String freeTip = "";
        /** When the room was first entered (seconds; 0: not yet): the free time counts from it. */
        public long enterTime;
        public boolean needsRealName;
        public int participantVideo = 1;
        public String vrurl = "";
        /** A prompt the server shows before entering (entery_data), else null. */
        public Map<String, Object> prompt;
        public final Set<String> groupMembers = new HashSet<>();
        public String detail = "";
        public String mainPassword = "";
        public String confMode = "";
        /** The rest of the schedule as posted: startTime, stopTime, repeat and the audio/video switches. */
        public final Map<String, String> schedule = new HashMap<>();

        Room(String cid, String ownerUid, String name) {
            this.cid = cid;
            this.ownerUid = ownerUid;
            this.name = name;
        }
    }

    private Backend backend;
    public final Map<String, Room> rooms = new HashMap<>();
    /** Real-name records: user id to {name, id card number}. */
    public final Map<String, String[]> realNames = new HashMap<>();
    /** Live streams: {title, rtmp}. */
    public final List<Map<String, String>> streams = new ArrayList<>();
    public final List<Map<String, String>> shorthands = new ArrayList<>();
    /** The meeting server address that the room config hands out (set by a test). */
    public String meetingServer;

    void reset() {
        rooms.clear();
        realNames.clear();
        streams.clear();
        shorthands.clear();
        meetingServer = null;
    }

    /** A room owned by the user (null: nobody's); it becomes the user's own room. */
    public Room addRoom(String cid, Accounts.User owner) {
        Room room = new Room(cid, owner == null ? "" : owner.uid, "会议室" + cid);
        rooms.put(cid, room);
        if (owner != null) {
            owner.selfConf = cid;
        }
        return room;
    }

    /** The user's live room (intercom: intercom room), which the login hands on as live_conf (intercom_conf). */
    public Room addLiveRoom(String cid, Accounts.User owner, boolean intercom) {
        Room room = new Room(cid, owner.uid, (intercom ? "对讲室" : "直播间") + cid);
        rooms.put(cid, room);
        if (intercom) {
            owner.intercomConf = cid;
            owner.intercomConfName = room.name;
        } else {
            owner.liveConf = cid;
            owner.liveConfName = room.name;
        }
        return room;
    }

    public void addStream(String title, String rtmp) {
        Map<String, String> stream = new LinkedHashMap<>();
        stream.put("title", title);
        stream.put("rtmp", rtmp);
        streams.add(stream);
    }

    void register(Backend backend) {
        this.backend = backend;
        reset();
        backend.route("/api/index/isreal", call -> {
            Room room = rooms.get(call.param("conf_id"));
            Accounts.User user = backend.accounts.userOf(call.header("token"));
            Map<String, Object> data = new LinkedHashMap<>();
            boolean real = room == null || !room.needsRealName || user != null && realNames.containsKey(user.uid);
            data.put("realname", real ? "1" : "0");
            data.put("title", "实名认证");
            data.put("remark", "本会议要求实名认证后才能加入");
            return data;
        });
        backend.route("/api/faceauth/idmatch", call -> {
            Accounts.User user = user(call);
            String name = call.param("username");
            String idcard = call.param("idcardno");
            if (name == null || name.isEmpty() || !validIdCard(idcard)) {
                throw new Backend.Refused("姓名或身份证号码有误");
            }
            realNames.put(user.uid, new String[]{name, idcard});
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("realname", "1");
            return data;
        });
        backend.route("/api/conference/config", call -> {
            Room room = room(call.param("conf_id"));
            Accounts.User user = backend.accounts.userOf(call.header("token"));
            boolean creator = user != null && user.uid.equals(room.ownerUid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("address", meetingServer);
            data.put("name", room.name);
            data.put("entery_msg", room.prompt == null ? "entry" : "prompt");
            data.put("entery_data", room.prompt);
            data.put("vrurl", room.vrurl);
            data.put("webUrl", backend.url());
            data.put("participantVideo", room.participantVideo);
            data.put("iswait", room.iswait);
            data.put("isCreateUser", creator ? 1 : 0);
            data.put("lock", room.locked ? 1 : 0);
            data.put("neednormalPassword", room.password.isEmpty() || creator ? 0 : 1);
            data.put("isfree", room.free);
            data.put("freemeetingduration", room.free ? room.freeSeconds : 0);
            data.put("freemeetingtip", room.free ? room.freeTip : "");
            if (room.enterTime == 0) room.enterTime = System.currentTimeMillis() / 1000;
            data.put("enter_time", String.valueOf(room.enterTime));
            data.put("sharetype", 1);
            return data;
        });
        backend.route("/api/conference/verify", call -> {
            if (!room(call.param("conf_id")).password.equals(call.param("password"))) {
                throw new Backend.Refused("会议密码错误");
            }
            return null;
        });
        backend.route("/api/conference/info", call -> {
            Accounts.User user = user(call);
            Room room = room(call.param("cid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cid", room.cid);
            data.put("name", room.name);
            data.put("vrurl", room.vrurl);
            data.put("roomUrl", backend.url() + "/room/" + room.cid);
            data.put("normalPassword", user.uid.equals(room.ownerUid) ? room.password : "");
            data.put("mainPassword", user.uid.equals(room.ownerUid) ? room.mainPassword : "");
            data.put("detail", room.detail);
            return data;
        });
        backend.route("/api/txim/add_group_member", call -> {
            user(call);
            room(call.param("confSerial")).groupMembers.add(call.param("username"));
            return null;
        });
        backend.route("/api/conference/livepushlist", call -> {
            user(call);
            int size = Integer.parseInt(call.param("size"));
            int from = Math.max(0, (Integer.parseInt(call.param("page")) - 1) * size);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("info", streams.subList(Math.min(from, streams.size()), Math.min(from + size, streams.size())));
            return data;
        });
        backend.route("/api/shorthand/record", call -> {
            user(call);
            room(call.param("conf_id"));
            Map<String, String> record = new LinkedHashMap<>();
            for (String name : new String[]{"conf_id", "record_user_id", "record_user_name", "src_text",
                    "src_lan_code", "tar_text", "tar_lan_code", "time"}) {
                record.put(name, call.param(name));
            }
            shorthands.add(record);
            return null;
        });
        registerSchedule(backend);
    }

    /** A scheduled conference becomes a room of its creator under a new number; its owner edits it. */
    private void registerSchedule(Backend backend) {
        Random random = new Random();
        backend.route("/api/conference/create", call -> {
            Accounts.User user = user(call);
            String cid;
            do {
                cid = String.valueOf(100_000_000 + random.nextInt(900_000_000));
            } while (rooms.containsKey(cid));
            Room room = new Room(cid, user.uid, call.param("name"));
            room.detail = call.param("detail");
            room.password = call.param("normalPassword");
            room.mainPassword = call.param("mainPassword");
            room.participantVideo = Integer.parseInt(call.param("participantVideo"));
            room.confMode = call.param("confMode");
            for (String name : new String[]{"startTime", "stopTime", "repeat", "mainAudio", "mainVideo", "participantAudio"}) {
                room.schedule.put(name, call.param(name));
            }
            rooms.put(cid, room);
            return Map.of("cid", cid);
        });
        backend.route("/api/conference/edit", call -> {
            Accounts.User user = user(call);
            Room room = room(call.param("cid"));
            if (!user.uid.equals(room.ownerUid)) {
                throw new Backend.Refused("只有会议的创建者可以编辑");
            }
            room.name = call.param("name");
            room.detail = call.param("detail");
            room.password = call.param("normalPassword");
            room.mainPassword = call.param("mainPassword");
            return null;
        });
    }

    private Accounts.User user(Backend.Call call) {
        Accounts.User user = backend.accounts.userOf(call.header("token"));
        if (user == null) {
            throw new Backend.Refused("登录已失效，请重新登录");
        }
        return user;
    }

    private Room room(String cid) {
        Room room = rooms.get(cid);
        if (room == null) {
            throw new Backend.Refused("会议不存在");
        }
        return room;
    }

    /** An 18-character resident id card number whose last character is its check digit. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }
}
