package backend;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend's part for the main screen: the prompt a user gets on entering the app
 * (/api/index/ads; none unless one is set for that user) and completing an owner's profile
 * (/api/user/perfectuser).
 */
public class MainScreen {

    private final Accounts accounts;
    /** The entry prompt per mobile: prompt_title, prompt_text, illustration, buttons. */
    private final Map<String, Map<String, Object>> prompts = new HashMap<>();

    MainScreen(Accounts accounts) {
        this.accounts = accounts;
    }

    void reset() {
        prompts.clear();
    }

    /** Gives a user a prompt on entering; each button a {button_type, button_text} pair. */
    public void prompt(String mobile, String title, String text, String illustration, String[]... buttons) {
        Map<String, Object> prompt = new LinkedHashMap<>();
        prompt.put("prompt_title", title);
        prompt.put("prompt_text", text);
        prompt.put("illustration", illustration);
        prompt.put("buttons", Arrays.stream(buttons)
                .map(b -> Map.of("button_type", b[0], "button_text", b[1])).toArray());
        prompts.put(mobile, prompt);
    }

    void register(Backend backend) {
        backend.route("/api/index/ads", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> prompt = prompts.get(user(call.param("token")).mobile);
            data.put("entery_msg", prompt == null ? "entry" : "prompt");
            data.put("entery_data", prompt);
            return data;
        });
        backend.route("/api/user/perfectuser", call -> {
            Accounts.User user = user(call.header("token"));
            String nickname = call.param("nickname");
            if (nickname == null || nickname.isEmpty()) {
                throw new Backend.Refused("请输入姓名");
            }
            user.nickname = nickname;
            return null;
        });
    }

    private Accounts.User user(String token) {
        Accounts.User user = accounts.userOf(token);
        if (user == null) {
            throw new Backend.Refused("登录已失效，请重新登录");
        }
        return user;
    }
}
