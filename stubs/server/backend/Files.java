package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's files: each user's conference documents and recordings, listed by conference
 * (/api/Confdoc/conferencesdoc, /api/Confrecord/index_list) and within one
 * (/api/Confdoc/confdocdetail?ids=, /api/Confrecord/index?conf_id=), the user's cloud disk of both
 * (/api/Confdoc/cloud_disk), and the cloud space: its classes (/api/cloudspace/spaceclass) and
 * their items (/api/cloudspace/spacelist). Lists that take a page answer that page.
 */
public class Files {

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private final Accounts accounts;
    /** Per mobile: the documents, each {app_id, conf_name, name, url, createtime}. */
    private final Map<String, List<Map<String, String>>> docs = new HashMap<>();
    /** Per mobile: the recordings, as the documents. */
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private final List<Map<String, String>> spaceClasses = new ArrayList<>();
    /** The cloud space's items, each {spaceclass_id, name, url}. */
    private final List<Map<String, String>> spaceItems = new ArrayList<>();

    Files(Accounts accounts) {
        this.accounts = accounts;
    }

    void reset() {
        docs.clear();
        records.clear();
        spaceClasses.clear();
        spaceItems.clear();
    }

    /** A document of a conference, uploaded by the user with this mobile. */
    public void addDoc(String mobile, String confId, String confName, String name, String url) {
        add(docs, mobile, confId, confName, name, url);
    }

    /** A recording of a conference, made for the user with this mobile. */
    public void addRecording(String mobile, String confId, String confName, String name, String url) {
        add(records, mobile, confId, confName, name, url);
    }

    /** A class of the cloud space; returns its id. */
    public String addSpaceClass(String name) {
        String id = String.valueOf(spaceClasses.size() + 1);
        spaceClasses.add(Map.of("id", id, "name", name));
        return id;
    }

    public void addSpaceItem(String spaceclassId, String name, String url) {
        spaceItems.add(Map.of("spaceclass_id", spaceclassId, "name", name, "url", url));
    }

    private static void add(Map<String, List<Map<String, String>>> files, String mobile, String confId, String confName, String name, String url) {
        Map<String, String> file = new LinkedHashMap<>();
        file.put("app_id", confId);
        file.put("conf_name", confName);
        file.put("name", name);
        file.put("url", url);
        file.put("createtime", TIME.format(new Date()));
        files.computeIfAbsent(mobile, m -> new ArrayList<>()).add(file);
    }

    private List<Map<String, String>> of(Map<String, List<Map<String, String>>> files, Backend.Call call) {
        return files.getOrDefault(accounts.caller(call).mobile, List.of());
    }

    /** The conferences the caller's files belong to, each once: {app_id, name}. */
    private List<Map<String, String>> conferences(List<Map<String, String>> files) {
        Map<String, Map<String, String>> found = new LinkedHashMap<>();
        for (Map<String, String> file : files) {
            found.putIfAbsent(file.get("app_id"), Map.of("app_id", file.get("app_id"), "name", file.get("conf_name")));
        }
        return new ArrayList<>(found.values());
    }

    private static List<Map<String, String>> ofConference(List<Map<String, String>> files, String confId) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> file : files) {
            if (file.get("app_id").equals(confId)) {
                found.add(file);
            }
        }
        return found;
    }

    void register(Backend backend) {
        reset();
        backend.route("/api/Confdoc/conferencesdoc", call -> Payments.page(conferences(of(docs, call)), call));
        backend.route("/api/Confdoc/confdocdetail", call -> Payments.page(ofConference(of(docs, call), call.param("ids")), call));
        backend.route("/api/Confrecord/index_list", call -> Payments.page(conferences(of(records, call)), call));
        backend.route("/api/Confrecord/index", call -> Payments.page(ofConference(of(records, call), call.param("conf_id")), call));
        backend.route("/api/Confdoc/cloud_disk", call -> {
            List<Map<String, String>> files = new ArrayList<>(of(docs, call));
            files.addAll(of(records, call));
            return Payments.page(files, call);
        });
        backend.route("/api/cloudspace/spaceclass", call -> {
            accounts.caller(call);
            return spaceClasses;
        });
        backend.route("/api/cloudspace/spacelist", call -> {
            accounts.caller(call);
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> item : spaceItems) {
                if (item.get("spaceclass_id").equals(call.param("spaceclass_id"))) {
                    found.add(item);
                }
            }
            return found;
        });
    }
}
