package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend's cloud configuration (/api/index/cloudversion): per app type, the version name,
 * explanations, ads, home and service entries, and the feature switches the app stores.
 */
public class CloudConfig {

    private static final String[] SWITCHES = {"join_meeting", "online_experience", "register",
            "captcha_login", "third_login", "forget_password", "change_company", "im", "start_meeting",
            "arrange_meeting", "map_position", "plan", "address_book", "about", "shareDocument",
            "start_img", "find", "shorthand", "password_login", "many_languages", "cloud_server",
            "nickname_show", "nickname_update", "avatar_show", "avatar_update", "companyname_show",
            "companyname_update", "update_password", "cloud_space", "feedback", "recommend_show",
            "homeurl_show", "special_note", "teaching_model", "telemedicine", "field_operation",
            "video_home", "video_playback", "android_index", "android_mail", "android_my",
            "android_process", "learning_center", "android_pay"};
    private static final String[] MODES = {"freeCamera", "mainBroadcast", "mainCamera", "intercom",
            "EHSfieldOperation", "voiceSeminar", "trainingConference", "multilingualTranslation",
            "videomarketing", "live"};

    /** The configuration of each app type ("1" the app, "2" its second flavour). */
    public final Map<String, Map<String, Object>> types = new HashMap<>();

    void reset() {
        types.clear();
        types.put("1", defaults());
    }

    /** The configuration the app of type "1" gets. */
    public Map<String, Object> app() {
        return types.get("1");
    }

    /** The switches of type "1". */
    @SuppressWarnings("unchecked")
    public Map<String, Object> switches() {
        return (Map<String, Object>) app().get("switches");
    }

    private static Map<String, Object> defaults() {
        Map<String, Object> switches = new LinkedHashMap<>();
        for (String name : SWITCHES) {
            // Every switch and conference mode starts on as a fixed default, which tests change
            // through types or switches(). After reset() only type "1" exists, so any other type
            // is refused.
            switches.put(name, true);
        }
        switches.put("ads_time", 3);
        switches.put("username_prompt", "mobile");
        switches.put("defaultConfMode", "freeCamera");
        Map<String, Object> addressbook = new LinkedHashMap<>();
        addressbook.put("contacts", true);
        addressbook.put("invite", true);
        addressbook.put("myfriend", true);
        switches.put("addressbook_show", addressbook);
        Map<String, Object> invitation = new LinkedHashMap<>();
        invitation.put("wechat", true);
        invitation.put("email", true);
        invitation.put("message", true);
        invitation.put("copy", true);
        switches.put("invitation", invitation);
        Map<String, Object> modes = new LinkedHashMap<>();
        for (String name : MODES) {
            modes.put(name, true);
        }
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("version", "public");
        config.put("recharge_explain", "");
        config.put("open_explain", "");
        config.put("webFileUrl", "");
        config.put("ads", 0);
        config.put("index_conf", new ArrayList<Map<String, Object>>());
        config.put("service_conf", new ArrayList<Map<String, Object>>());
        config.put("switches", switches);
        config.put("confModeSwitches", modes);
        return config;
    }

    void register(Backend backend) {
        reset();
        backend.route("/api/index/cloudversion", call -> {
            Map<String, Object> config = types.get(call.param("type"));
            if (config == null) {
                throw new Backend.Refused("没有此应用的配置");
            }
            return config;
        });
    }
}
