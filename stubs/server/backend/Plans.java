package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The backend's plans, services and conference modes: the plan catalogue (/api/plan/planlist,
 * /api/plan/detail with its month, quarter and year tiers), what each owner has now (a user, or
 * the company a call names): the current plan (/api/plan/currentplan), a time plan opened and
 * closed (/api/wallet/dredgeTimePlan, /api/wallet/closeTimePlan), the free trial
 * (/api/plan/freeplan); services bought by quantity and option (/api/plan/servicelist,
 * /api/plan/servicedetail, /api/plan/currentservice, /api/wallet/closeTimeService); conference
 * modes (/api/advanced/modelist, /api/advanced/modeinfo). Orders (/api/wechatplan/appPay,
 * /api/advanced/modeorder, and order() for the other checkouts) stay unpaid: only a test's call
 * of paid(orderNum) settles one, which gives its owner what it bought.
 */
public class Plans {

    /** A plan. orderType: 1, 2 bought through the order overview, 3 a time plan charged from
     * the wallet, 4 the wallet, 5 contact us, 6 the free trial. */
    public static class Plan {
        public final int id;
        public final String name;
        public final int orderType;
        public final int participant;
        public final int conferenceRoom;
        public final double monthPrice;
        public boolean onSale = true;

        Plan(int id, String name, int orderType, int participant, int conferenceRoom, double monthPrice) {
            this.id = id;
            this.name = name;
            this.orderType = orderType;
            this.participant = participant;
            this.conferenceRoom = conferenceRoom;
            this.monthPrice = monthPrice;
        }
    }

    /** A service, priced per unit and month; serviceType 2 is bought by quantity, 3 also by
     * option (each option a price factor). main is the quantity its tiers are priced for. */
    public static class Service {
        final int id;
        final String name;
        final int serviceType;
        final String unit;
        final int main;
        final double unitMonthPrice;
        final String[] options;
        final double[] factors;

        Service(int id, String name, int serviceType, String unit, int main, double unitMonthPrice, String[] options, double[] factors) {
            this.id = id;
            this.name = name;
            this.serviceType = serviceType;
            this.unit = unit;
            this.main = main;
            this.unitMonthPrice = unitMonthPrice;
            this.options = options;
            this.factors = factors;
        }
    }

    /** A package of a conference mode (1 vote, 2 sign-in, 3 election, 4 scoring, 5 survey, 6 live), by the year. */
    public static class Mode {
        final int id;
        final int mode;
        final String name;
        final double price;

        Mode(int id, int mode, String name, double price) {
            this.id = id;
            this.mode = mode;
            this.name = name;
            this.price = price;
        }
    }

    /** An owner's plan now; planType 2 is a time plan, 1 a bought one (with its end), 0 the free one. */
    public static class Current {
        public String planName;
        public int planType;
        public String endTime = "";
        public int participant;
        public int main = 1;
    }

    /** An order: a plan ("p"), a service ("s") or a mode ("mode"), with what it costs. */
    public static class Order {
        public String orderNum;
        public String owner;
        public String distinct;
        public int id;
        public String payType;
        public int quantity;
        public int index;
        public String amount;
        public boolean paid;
    }

    private static final String[] PAY_TYPES = {"m", "q", "y"};
    private static final int[] MONTHS = {1, 3, 12};
    private static final double[] RATES = {1, 0.95, 0.85};
    private static final String[] MODE_NAMES = {"表决", "签到", "选举", "打分", "问卷", "直播"};

    private final Accounts accounts;
    public final Map<Integer, Plan> plans = new LinkedHashMap<>();
    private final Map<Integer, Service> services = new LinkedHashMap<>();
    private final Map<Integer, Mode> modes = new LinkedHashMap<>();
    private final Map<String, Current> current = new HashMap<>();
    private final Map<String, Map<Integer, String>> currentServices = new HashMap<>();
    private final Set<String> trialsUsed = new HashSet<>();
    private final Set<String> modesBought = new HashSet<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Services are sold by the month alone (one tier), as a test sets. */
    public boolean servicesByMonthOnly;

    Plans(Accounts accounts) {
        this.accounts = accounts;
    }

    void reset() {
        servicesByMonthOnly = false;
        plans.clear();
        for (Plan plan : new Plan[]{new Plan(1, "标准版", 1, 50, 1, 99), new Plan(2, "企业版", 2, 200, 5, 399),
                new Plan(3, "按时计费", 3, 100, 1, 0), new Plan(4, "钱包充值", 4, 0, 0, 0),
                new Plan(5, "定制方案", 5, 0, 0, 0), new Plan(6, "免费试用", 6, 25, 1, 0)}) {
            plans.put(plan.id, plan);
        }
        services.clear();
        services.put(11, new Service(11, "云录制", 2, "小时", 10, 5, null, null));
        services.put(12, new Service(12, "大型会议", 3, "场", 2, 100,
                new String[]{"100方 标准会场", "500方 大型会场"}, new double[]{1, 4}));
        modes.clear();
        for (int mode = 1; mode <= MODE_NAMES.length; mode++) {
            modes.put(100 + mode, new Mode(100 + mode, mode, MODE_NAMES[mode - 1] + "模式", 100 * mode));
        }
        current.clear();
        currentServices.clear();
        trialsUsed.clear();
        modesBought.clear();
        orders.clear();
    }

    void register(Backend backend) {
        reset();
        backend.route("/api/plan/planlist", call -> {
            String owner = owner(call);
            List<Object> list = new ArrayList<>();
            for (Plan plan : plans.values()) {
                boolean open = plan.onSale && !(plan.orderType == 3 && currentPlan(owner).planType == 2)
                        && !(plan.orderType == 6 && trialsUsed.contains(owner));
                list.add(map("id", plan.id, "name", plan.name, "description", plan.participant > 0 ? plan.participant + "方会议，"
                                + plan.conferenceRoom + "间会议室" : "", "price", plan.monthPrice > 0 ? "¥" + money(plan.monthPrice) + "/月" : "",
                        "image", "", "contact_url", plan.orderType == 5 ? backend.url() + "/contact" : "",
                        "isClick", open ? 1 : 0, "orderType", plan.orderType));
            }
            return list;
        });
        backend.route("/api/plan/detail", call -> {
            owner(call);
            Plan plan = boughtPlan(call.param("id"));
            List<Object> tiers = new ArrayList<>();
            for (int t = 0; t < PAY_TYPES.length; t++) {
                tiers.add(tier(plan.monthPrice, t));
            }
            return map("name", plan.name, "description", plan.participant + "方会议，" + plan.conferenceRoom + "间会议室",
                    "image", "", "price_unit", "元", "time_unit", "月", "participant", plan.participant,
                    "conferenceRoom", plan.conferenceRoom, "main", 1, "info_array", tiers);
        });
        backend.route("/api/plan/currentplan", call -> {
            Current plan = currentPlan(owner(call));
            return map("planName", plan.planName, "endTime", plan.endTime, "plan_type", plan.planType,
                    "participant", plan.participant, "main", plan.main);
        });
        backend.route("/api/wallet/dredgeTimePlan", call -> {
            String owner = owner(call);
            Plan plan = plans.get(number(call.param("id")));
            if (!"p".equals(call.param("distinct")) || plan == null || plan.orderType != 3 || !plan.onSale) {
                throw new Backend.Refused("该计划不能开通");
            }
            if (currentPlan(owner).planType == 2) {
                throw new Backend.Refused("已开通" + plan.name);
            }
            Current time = new Current();
            time.planName = plan.name;
            time.planType = 2;
            time.participant = plan.participant;
            current.put(owner, time);
            return map();
        });
        backend.route("/api/wallet/closeTimePlan", call -> {
            String owner = owner(call);
            if (currentPlan(owner).planType != 2) {
                throw new Backend.Refused("当前没有按时计费的计划");
            }
            current.remove(owner);
            return null;
        });
        backend.route("/api/plan/freeplan", call -> {
            String owner = owner(call);
            Plan plan = plans.get(6);
            if (!trialsUsed.add(owner)) {
                throw new Backend.Refused("您已使用过免费试用");
            }
            Current trial = new Current();
            trial.planName = plan.name;
            trial.planType = 1;
            trial.endTime = LocalDate.now().plusDays(7).toString();
            trial.participant = plan.participant;
            current.put(owner, trial);
            Map<String, Object> button = map("button_type", "plan", "button_text", "查看计划");
            return map("entery_data", map("prompt_title", "免费试用已开通", "prompt_text", "您可免费使用" + plan.participant
                    + "方会议至" + trial.endTime, "illustration", "", "buttons", List.of(button)));
        });
        backend.route("/api/plan/servicelist", call -> {
            owner(call);
            List<Object> list = new ArrayList<>();
            for (Service service : services.values()) {
                list.add(map("id", service.id, "name", service.name, "description", "按" + service.unit + "计费",
                        "price", "¥" + money(service.unitMonthPrice) + "/" + service.unit + "/月", "isClick", 1, "orderType", 1));
            }
            return list;
        });
        backend.route("/api/plan/servicedetail", call -> {
            owner(call);
            Service service = service(call.param("id"));
            List<Object> options = new ArrayList<>();
            for (int i = 0; service.options != null && i < service.options.length; i++) {
                options.add(map("index", i, "optionKey", service.options[i], "discountsPrice", discount(service, i),
                        "info", serviceTiers(service, i)));
            }
            return map("name", service.name, "description", service.name + "，按" + service.unit + "计费",
                    "detail", "默认num" + service.unit + "&按月或按年购买", "serviceType", service.serviceType,
                    "price_unit", service.unit, "time_unit", "月", "main", service.main, "participant", service.main,
                    "conferenceRoom", 1, "discountsPrice", discount(service, 0), "info", serviceTiers(service, 0),
                    "index", 0, "optionKey", service.options == null ? "" : service.options[0], "optionList", options,
                    "special_remark", "支付后立即生效");
        });
        backend.route("/api/plan/currentservice", call -> {
            List<Object> list = new ArrayList<>();
            currentServices.getOrDefault(owner(call), Map.of()).forEach((id, endTime) ->
                    list.add(map("id", id, "name", services.get(id).name, "endTime", endTime)));
            return list;
        });
        backend.route("/api/wallet/closeTimeService", call -> {
            Map<Integer, String> mine = currentServices.getOrDefault(owner(call), new HashMap<>());
            if (mine.remove(number(call.param("id"))) == null) {
                throw new Backend.Refused("没有开通该服务");
            }
            return null;
        });
        backend.route("/api/wechatplan/appPay", call -> wechatPay(order(call.header("token"), call.param("distinct"),
                call.param("id"), call.param("payType"), call.param("main"), call.param("index"), call.param("company_id"),
                call.param("admin_id"))));
        backend.route("/api/advanced/modelist", call -> {
            String owner = owner(call);
            List<Object> list = new ArrayList<>();
            for (Mode mode : modes.values()) {
                if (String.valueOf(mode.mode).equals(call.param("mode"))) {
                    list.add(mode(owner, mode));
                }
            }
            return list;
        });
        backend.route("/api/advanced/modeinfo", call -> mode(owner(call), mode(call.param("id"))));
        backend.route("/api/advanced/modeorder", call -> {
            String owner = owner(call);
            Mode mode = mode(call.param("id"));
            if (modesBought.contains(owner + "/" + mode.id)) {
                throw new Backend.Refused("已开通" + mode.name);
            }
            return wechatPay(newOrder(owner, "mode", mode.id, "y", 1, 0, money(mode.price)));
        });
    }

    public Order order(String token, String distinct, String id, String payType, String quantity, String index, String companyId) {
        return order(token, distinct, id, payType, quantity, index, companyId, null);
    }

    /**
     * An unpaid order of a plan ("p") or service ("s") for the token's user, or for the company
     * or account named (the token's user only pays): checks what is bought and prices it (a
     * service by its quantity and option).
     */
    public Order order(String token, String distinct, String id, String payType, String quantity, String index, String companyId,
                       String adminId) {
        String owner = owner(token, companyId);
        if (owner.startsWith("u") && adminId != null && !adminId.isEmpty()) {
            owner = "u" + adminId;
        }
        int tier = List.of(PAY_TYPES).indexOf(payType);
        if ("p".equals(distinct)) {
            Plan plan = boughtPlan(id);
            if (tier < 0) {
                throw new Backend.Refused("请选择购买时长");
            }
            return newOrder(owner, distinct, plan.id, payType, 1, 0, (String) tier(plan.monthPrice, tier).get("payMoney"));
        }
        Service service = service(id);
        int count = number(quantity);
        int option = index == null || index.isEmpty() ? 0 : number(index);
        if (tier != 0 && tier != 2 || count < 1 || option < 0 || option >= (service.options == null ? 1 : service.options.length)) {
            throw new Backend.Refused("请选择数量和时长");
        }
        double pay = Double.parseDouble((String) serviceTiers(service, option).get(tier / 2).get("payMoney"));
        return newOrder(owner, "s", service.id, payType, count, option, money(pay / service.main * count));
    }

    /** Settles an order (a test's call: billing answers unpaid otherwise) and gives its owner what it bought. */
    public void paid(String orderNum) {
        Order order = orders.get(orderNum);
        order.paid = true;
        String end = LocalDate.now().plusMonths(MONTHS[List.of(PAY_TYPES).indexOf(order.payType)]).toString();
        if ("p".equals(order.distinct)) {
            Plan plan = plans.get(order.id);
            Current bought = new Current();
            bought.planName = plan.name;
            bought.planType = 1;
            bought.endTime = end;
            bought.participant = plan.participant;
            current.put(order.owner, bought);
        } else if ("s".equals(order.distinct)) {
            currentServices.computeIfAbsent(order.owner, k -> new LinkedHashMap<>()).put(order.id, end);
        } else {
            modesBought.add(order.owner + "/" + order.id);
        }
    }

    /** The user's own owner key; a company named by a call owns what is bought for it. */
    public String owner(String token, String companyId) {
        Accounts.User user = accounts.userOf(token);
        if (user == null) {
            throw new Backend.Refused("登录已失效，请重新登录");
        }
        return companyId == null || companyId.isEmpty() ? "u" + user.uid : "c" + companyId;
    }

    private String owner(Backend.Call call) {
        return owner(call.header("token"), call.param("company_id"));
    }

    /** What an owner ("u" and a user's uid, "c" and a company id) has now. */
    public Current currentPlan(String owner) {
        Current plan = current.get(owner);
        if (plan == null || !plan.endTime.isEmpty() && plan.endTime.compareTo(LocalDate.now().toString()) < 0) {
            plan = new Current();
            plan.planName = "免费版";
            plan.participant = 10;
        }
        return plan;
    }

    private Plan boughtPlan(String id) {
        Plan plan = plans.get(number(id));
        if (plan == null || plan.orderType > 2 || !plan.onSale) {
            throw new Backend.Refused("该计划不能购买");
        }
        return plan;
    }

    private Service service(String id) {
        Service service = services.get(number(id));
        if (service == null) {
            throw new Backend.Refused("服务不存在");
        }
        return service;
    }

    private Mode mode(String id) {
        Mode mode = modes.get(number(id));
        if (mode == null) {
            throw new Backend.Refused("模式不存在");
        }
        return mode;
    }

    private Map<String, Object> mode(String owner, Mode mode) {
        return map("id", mode.id, "name", mode.name, "description", "会议中使用" + MODE_NAMES[mode.mode - 1] + "功能",
                "price", "¥" + money(mode.price) + "/年", "isBuy", modesBought.contains(owner + "/" + mode.id) ? 1 : 0);
    }

    /** Tier t (month, quarter, year) of a monthly price: the full total, what is paid after the discount, per month. */
    private static Map<String, Object> tier(double monthPrice, int t) {
        double total = monthPrice * MONTHS[t];
        double pay = total * RATES[t];
        return map("totalMoney", money(total), "payMoney", money(pay), "price", money(pay / MONTHS[t]),
                "startTime", LocalDate.now().toString(), "endTime", LocalDate.now().plusMonths(MONTHS[t]).toString());
    }

    /** A service's month and year tiers (or month alone) for its main quantity, at an option's price. */
    private List<Map<String, Object>> serviceTiers(Service service, int option) {
        double monthPrice = service.unitMonthPrice * service.main * (service.factors == null ? 1 : service.factors[option]);
        return servicesByMonthOnly ? List.of(tier(monthPrice, 0)) : List.of(tier(monthPrice, 0), tier(monthPrice, 2));
    }

    /** What the longest tier saves, for the main quantity. */
    private String discount(Service service, int option) {
        List<Map<String, Object>> tiers = serviceTiers(service, option);
        Map<String, Object> year = tiers.get(tiers.size() - 1);
        return money(Double.parseDouble((String) year.get("totalMoney")) - Double.parseDouble((String) year.get("payMoney")));
    }

    private Order newOrder(String owner, String distinct, int id, String payType, int quantity, int index, String amount) {
        Order order = new Order();
        order.orderNum = "KHB" + System.nanoTime();
        order.owner = owner;
        order.distinct = distinct;
        order.id = id;
        order.payType = payType;
        order.quantity = quantity;
        order.index = index;
        order.amount = amount;
        orders.put(order.orderNum, order);
        return order;
    }

    /** The WeChat app-pay request of an order (WeChat itself can't be had here: it never settles). */
    private static Map<String, Object> wechatPay(Order order) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        // Unlike real WeChat Pay, this stub takes prepayid from the order number instead of a
        // unified-order response. Its sign is only the hex of Java's String.hashCode over order
        // number, amount and nonce, not WeChat's signature over the request parameters with the
        // merchant key. Its appid and partnerid are fixed strings, so a real WeChat client cannot
        // accept this request.
        return map("orderNum", order.orderNum, "appid", "wx-stand-in", "partnerid", "1900000000",
                "prepayid", "wx" + order.orderNum, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                "sign", Integer.toHexString((order.orderNum + order.amount + nonce).hashCode()));
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String money(double value) {
        return String.format("%.2f", value);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
