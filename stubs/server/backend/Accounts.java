/*
 * Accounts, login tokens, captcha tokens and SMS codes live only in these in-memory maps. They are
 * cleared by reset(), which register() also runs, so nothing outlasts the JVM.
 */
package backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * The backend's accounts: users with their passwords and login tokens, the captcha tokens a
 * passed captcha gets (/captcha/token), the SMS codes sent per mobile and purpose
 * (/api/sms/send), registering in three steps, logging in by password, by SMS code or by token,
 * resetting a password, the profile, and the app's latest version (/api/version/update). Profiles
 * edits the profile.
 */
public class Accounts {

    /** One account. */
    public static class User {
        public final String uid;
        public final String mobile;
        public final String countrycode;
        public String password;
        public String nickname = "";
        public int isOwner;
        public String selfConf = "";
        public String liveConf = "";
        public String liveConfName = "";
        public String intercomConf = "";
        public String intercomConfName = "";
        public String avatar = "";
        public String position = "";
        public String companyId = "";
        public String companyName = "";

        User(String uid, String mobile, String countrycode, String password) {
            this.uid = uid;
            this.mobile = mobile;
            this.countrycode = countrycode;
            this.password = password;
        }
    }

    /** The app's latest version, which /api/version/update compares the caller's with. */
    public static class Version {
        public int versionCode;
        public String downloadurl = "";
        public String content = "";
        public int enforce;
    }

    public final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> captchaTokens = new HashSet<>();
    private final Random random = new Random();
    public Version version = new Version();

    void reset() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        captchaTokens.clear();
        version = new Version();
    }

    /** A user as the register screens would make one; returns its login token. */
    public String addUser(String mobile, String password) {
        User user = new User(String.valueOf(1000 + users.size()), mobile, "+86", password);
        users.put(mobile, user);
        return login(user);
    }

    /** The SMS code last sent to a mobile for a purpose ("register", "login", "resetpwd"), else null. */
    public String smsCode(String event, String mobile) {
        return smsCodes.get(event + "/" + mobile);
    }

    /** The user a login token names, else null. */
    public User userOf(String token) {
        String mobile = token == null ? null : tokens.get(token);
        return mobile == null ? null : users.get(mobile);
    }

    /** The user the call's token header names, else a refusal. */
    public User caller(Backend.Call call) {
        User user = userOf(call.header("token"));
        if (user == null) {
            throw new Backend.Refused("登录已失效，请重新登录");
        }
        return user;
    }

    void register(Backend backend) {
        reset();
        backend.route("/captcha/token", call -> {
            // Any call gets a token, and no captcha is checked before one is issued, so a test can
            // send SMS codes by first asking here.
            String token = UUID.randomUUID().toString();
            captchaTokens.add(token);
            return Map.of("token", token);
        });
        backend.route("/api/sms/send", call -> {
            String mobile = required(call, "mobile", "请输入手机号");
            String event = call.param("event");
            if (!captchaTokens.remove(call.param("captchatoken"))) {
                throw new Backend.Refused("请先完成验证");
            }
            boolean known = users.containsKey(mobile);
            if ("register".equals(event) && known) {
                throw new Backend.Refused("该手机号已注册");
            }
            if ("resetpwd".equals(event) && !known) {
                throw new Backend.Refused("该手机号未注册");
            }
            // The four-digit code (0000 to 9999, zero-padded by %04d) is only stored for smsCode()
            // to read back. Nothing is texted to the mobile.
            smsCodes.put(event + "/" + mobile, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        backend.route("/api/user/register", call -> {
            String mobile = required(call, "mobile", "请输入手机号");
            if (users.containsKey(mobile)) {
                throw new Backend.Refused("该手机号已注册");
            }
            String step = call.param("step");
            if ("1".equals(step)) {
                return null;
            }
            checkCode(call, "register", mobile, "3".equals(step));
            if ("2".equals(step)) {
                return null;
            }
            User user = new User(String.valueOf(1000 + users.size()), mobile, call.param("countrycode"),
                    required(call, "password", "请输入密码"));
            users.put(mobile, user);
            return loginData(user, login(user));
        });
        backend.route("/api/user/login", call -> {
            User user = users.get(call.param("username"));
            if (user == null || !user.password.equals(call.param("password"))) {
                throw new Backend.Refused("账号或密码错误");
            }
            return loginData(user, login(user));
        });
        backend.route("/api/user/auto_login", call -> {
            User user = userOf(call.param("token"));
            if (user == null) {
                throw new Backend.Refused("登录已失效，请重新登录");
            }
            return loginData(user, call.param("token"));
        });
        backend.route("/api/user/captchalogin", call -> {
            String mobile = required(call, "mobile", "请输入手机号");
            if ("1".equals(call.param("step"))) {
                return Map.of("login_type", users.containsKey(mobile) ? "login" : "register");
            }
            checkCode(call, "login", mobile, true);
            User user = users.get(mobile);
            if (user == null) {
                user = new User(String.valueOf(1000 + users.size()), mobile, call.param("countrycode"), call.param("password"));
                users.put(mobile, user);
            }
            return loginData(user, login(user));
        });
        backend.route("/api/user/resetpwd", call -> {
            String mobile = required(call, "mobile", "请输入手机号");
            User user = users.get(mobile);
            if (user == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            checkCode(call, "resetpwd", mobile, true);
            user.password = required(call, "new_password", "请输入新密码");
            return null;
        });
        backend.route("/api/user/index", call -> {
            User user = userOf(call.header("token"));
            if (user == null) {
                throw new Backend.Refused("登录已失效，请重新登录");
            }
            return userInfo(user);
        });
        backend.route("/api/version/update", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("needUpdate", version.versionCode > Integer.parseInt(call.param("versionCode")) ? 1 : 0);
            data.put("downloadurl", version.downloadurl);
            data.put("content", version.content);
            data.put("enforce", version.enforce);
            return data;
        });
    }

    static String required(Backend.Call call, String name, String refusal) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new Backend.Refused(refusal);
        }
        return value;
    }

    /** The SMS code (field "captcha") must be the one last sent; used up when it completes a step. */
    private void checkCode(Backend.Call call, String event, String mobile, boolean useUp) {
        String code = smsCodes.get(event + "/" + mobile);
        if (code == null || !code.equals(call.param("captcha"))) {
            throw new Backend.Refused("验证码错误");
        }
        if (useUp) {
            smsCodes.remove(event + "/" + mobile);
        }
    }

    /** The token no longer names its user. */
    void logout(String token) {
        tokens.remove(token);
    }

    private String login(User user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.mobile);
        return token;
    }

    private static Map<String, Object> userInfo(User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("mobile", user.mobile);
        info.put("nickname", user.nickname);
        info.put("avatar", user.avatar);
        info.put("position", user.position);
        info.put("username", user.mobile);
        info.put("userSig", "sig-" + user.uid);
        info.put("self_conf", user.selfConf);
        info.put("live_conf", user.liveConf);
        info.put("live_conf_name", user.liveConfName);
        info.put("intercom_conf", user.intercomConf);
        info.put("intercom_conf_name", user.intercomConfName);
        info.put("company_list", company(user));
        return info;
    }

    private static Map<String, Object> company(User user) {
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("company_id", user.companyId);
        company.put("company_name", user.companyName);
        company.put("is_owner", user.isOwner);
        return company;
    }

    static Map<String, Object> loginData(User user, String token) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("user_info", userInfo(user));
        data.put("token", token);
        data.put("company_info", company(user));
        return data;
    }
}
