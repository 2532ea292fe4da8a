package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's side of a user's own profile: editing it (/api/user/profile: type "1" the
 * nickname, "2" the password against the old one), completing it (/api/user/perfectuser:
 * nickname, company name, position), the avatar (/api/user/changeavatar: the uploaded file kept
 * and served at the path it answers), the companies (/api/user/changecompany, which the app calls
 * both to find companies by name, type "1", and with its loginEquipment to join one, type "1"),
 * the members of the caller's company (/api/member/list, none for a user in no company),
 * and logging out (/api/user/logout: the token no longer names its user).
 */
public class Profiles {

    /** The companies by id: their names. */
    public final Map<String, String> companies = new LinkedHashMap<>();
    private final Accounts accounts;
    private int uploads;

    Profiles(Accounts accounts) {
        this.accounts = accounts;
    }

    void reset() {
        companies.clear();
    }

    /** A company anyone may find and join; returns its id. */
    public String addCompany(String name) {
        String id = String.valueOf(100 + companies.size());
        companies.put(id, name);
        return id;
    }

    void register(Backend backend) {
        reset();
        backend.route("/api/user/profile", call -> {
            Accounts.User user = accounts.caller(call);
            if ("1".equals(call.param("type"))) {
                user.nickname = Accounts.required(call, "nickname", "请输入姓名");
            } else if ("2".equals(call.param("type"))) {
                if (!user.password.equals(call.param("old_password"))) {
                    throw new Backend.Refused("旧密码错误");
                }
                String password = Accounts.required(call, "new_password", "请输入新密码");
                if (!password.equals(call.param("confirm_password"))) {
                    throw new Backend.Refused("两次输入的密码不一致");
                }
                user.password = password;
            } else {
                throw new Backend.Refused("不支持的修改");
            }
            return null;
        });
        backend.route("/api/user/perfectuser", call -> {
            Accounts.User user = accounts.caller(call);
            user.nickname = Accounts.required(call, "nickname", "请输入姓名");
            user.companyName = Accounts.required(call, "company_name", "请输入公司名称");
            user.position = call.param("position") == null ? "" : call.param("position");
            return null;
        });
        backend.route("/api/user/changeavatar", call -> {
            Accounts.User user = accounts.caller(call);
            byte[] image = call.files.get("file");
            if (image == null || image.length == 0) {
                throw new Backend.Refused("请选择图片");
            }
            user.avatar = "/uploads/avatar/" + user.uid + "-" + ++uploads + ".jpg";
            backend.uploads.put(user.avatar, image);
            return Map.of("url", user.avatar);
        });
        backend.route("/api/user/changecompany", call -> {
            Accounts.User user = accounts.caller(call);
            if (!"1".equals(call.param("type"))) {
                throw new Backend.Refused("不支持的操作");
            }
            String companyId = Accounts.required(call, "company_id", "请输入企业名称");
            if (call.param("loginEquipment") == null) {
                List<Map<String, Object>> found = new ArrayList<>();
                companies.forEach((id, name) -> {
                    if (name.contains(companyId)) {
                        found.add(Map.of("company_id", id, "company_name", name));
                    }
                });
                return found;
            }
            if (!companies.containsKey(companyId)) {
                throw new Backend.Refused("企业不存在");
            }
            user.companyId = companyId;
            user.companyName = companies.get(companyId);
            return Accounts.loginData(user, call.header("token"));
        });
        backend.route("/api/member/list", call -> {
            Accounts.User user = accounts.caller(call);
            List<Map<String, Object>> members = new ArrayList<>();
            for (Accounts.User member : accounts.users.values()) {
                if (!user.companyId.isEmpty() && member.companyId.equals(user.companyId)) {
                    members.add(Map.of("nickname", member.nickname, "mobile", member.mobile));
                }
            }
            members.sort(Comparator.comparing(member -> (String) member.get("mobile")));
            return members;
        });
        backend.route("/api/user/logout", call -> {
            accounts.caller(call);
            accounts.logout(call.header("token"));
            return null;
        });
    }
}
