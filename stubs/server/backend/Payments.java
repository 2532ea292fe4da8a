/*
 * Keeps every order, card, balance, wallet record and SMS code in memory. reset() clears them and
 * refills the top-up amounts, and register() calls reset() before it binds the endpoints. Unlike
 * the real payment services, no outside payment notice ever marks an order paid here; only
 * markPaid or a wallet balance that covers the order does.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's payments: the pay types a checkout offers (/api/yeepay/paytypelist), the orders
 * each order call creates (plans and services, priced and given by {@link Plans}; wallet top-ups;
 * terminals; YeePay card trades and aggregate orders, Ping++ charges, WeChat orders, balance
 * payments), bank cards bound through a
 * card-bin check, an SMS code and a confirm, the wallet, the verify endpoints answering from an
 * order's state, top-up amounts and records, order bills, and the account (or its company) a plan
 * is bought for.
 * Billing answers unpaid: no bank, Alipay, WeChat or Ping++ money arrives here, so an order is
 * paid only by a test's own call of {@link #markPaid}, or from a wallet balance (which only such
 * a paid top-up fills).
 */
public class Payments {

    /** One order; kind "plan" (plans and services), "terminal" or "money" (a top-up). */
    public static class Order {
        public final String orderNum;
        public final String mobile;
        public final String kind;
        public final String channel;
        public final double amount;
        public final String title;
        public final String payType;
        public final int number;
        public final String created;
        public String adminName;
        /** The plan or service order this pays, which Plans keeps and settles. */
        public Plans.Order plan;
        boolean paid;
        Date paidAt;
        String token;
        String bindId;

        Order(String orderNum, String mobile, String kind, String channel, double amount, String title,
              String payType, int number) {
            this.orderNum = orderNum;
            this.mobile = mobile;
            this.kind = kind;
            this.channel = channel;
            this.amount = amount;
            this.title = title;
            this.payType = payType;
            this.number = number;
            created = TIME.format(new Date());
        }

        public boolean isPaid() {
            return plan == null ? paid : plan.paid;
        }
    }

    /** A bank card bound (or, before its confirm, being bound) to an account. */
    public static class Card {
        public String bindId;
        public final String mobile;
        public final String cardNo;
        public final String bankName;
        public final String bankCardType;
        public final String phone;

        Card(String mobile, String cardNo, String[] bin, String phone) {
            this.mobile = mobile;
            this.cardNo = cardNo;
            this.bankName = bin[1];
            this.bankCardType = bin[2];
            this.phone = phone;
        }
    }

    private static final SimpleDateFormat TIME = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    /** Card bins the card-bin service knows: prefix, bank, card type. */
    private static final String[][] BINS = {{"622202", "中国工商银行", "DEBIT"}, {"621700", "中国建设银行", "DEBIT"},
            {"622848", "中国农业银行", "DEBIT"}, {"622588", "招商银行", "DEBIT"}, {"439188", "招商银行", "CREDIT"}};

    private final Accounts accounts;
    private final Plans plans;
    private final Terminals terminals;
    private final Profiles profiles;
    private final Random random = new Random();
    private int sequence;

    public final List<Order> orders = new ArrayList<>();
    public final List<Card> cards = new ArrayList<>();
    /** The top-up amounts the recharge screen offers. */
    public final List<String> amounts = new ArrayList<>();
    private final Map<String, Card> binding = new HashMap<>();
    private final Map<String, Double> balances = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> records = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sentTo = new HashMap<>();

    Payments(Accounts accounts, Plans plans, Terminals terminals, Profiles profiles) {
        this.accounts = accounts;
        this.plans = plans;
        this.terminals = terminals;
        this.profiles = profiles;
    }

    void reset() {
        orders.clear();
        cards.clear();
        binding.clear();
        balances.clear();
        records.clear();
        codes.clear();
        sentTo.clear();
        amounts.clear();
        amounts.addAll(List.of("50", "100", "200", "500"));
    }

    /** The order made last, else null. */
    public Order lastOrder() {
        return orders.isEmpty() ? null : orders.get(orders.size() - 1);
    }

    /** The SMS code last sent to a phone, else null. */
    public String smsCode(String phone) {
        return sentTo.get(phone);
    }

    /** The wallet balance of an account, in yuan. */
    public double balance(String mobile) {
        return balances.getOrDefault(mobile, 0.0);
    }

    /** A card bound to an account as the bind screens would bind it; returns its bind id. */
    public String addCard(String mobile, String cardNo, String phone) {
        Card card = new Card(mobile, cardNo, bin(cardNo), phone);
        card.bindId = "BD" + next();
        cards.add(card);
        return card.bindId;
    }

    /** For tests only: a top-up of the account, paid. */
    public void topUp(String mobile, double amount) {
        markPaid(place(new Order("M" + next(), mobile, "money", "card", amount, "余额充值", "", 1)).orderNum);
    }

    /**
     * For tests only: the payment of an order arrives (the bank, Alipay, WeChat or Ping++ telling
     * the server). A paid top-up fills its wallet.
     */
    public void markPaid(String orderNum) {
        for (Order order : orders) {
            if (order.orderNum.equals(orderNum) && !order.isPaid()) {
                settle(order);
                if ("money".equals(order.kind)) {
                    book(order.mobile, "余额充值", order.amount);
                }
            }
        }
    }

    void register(Backend backend) {
        reset();
        backend.route("/api/yeepay/paytypelist", this::payTypes);
        // plans and services
        backend.route("/api/yeepay/tradeorder", call -> trade(planOrder(call, "card")));
        backend.route("/api/yeepay/aggorder", call -> aggregate(planOrder(call, "alipay")));
        backend.route("/api/wechatplan/pingpay", call -> charge(planOrder(call, call.param("type"))));
        backend.route("/api/yeepay/yeeVerify", call -> verify(call, "plan", "orderNum"));
        backend.route("/api/wechatplan/pingVerify", call -> verify(call, "plan", "orderNum"));
        backend.route("/api/wechatplan/payVerify", call -> verify(call, "plan", "orderNum"));
        // terminals
        backend.route("/api/Wechatterminal/tradeorder", call -> trade(terminalOrder(call, "card")));
        backend.route("/api/Wechatterminal/aggorder", call -> aggregate(terminalOrder(call, "alipay")));
        backend.route("/api/Wechatterminal/pingPay", call -> charge(terminalOrder(call, call.param("type"))));
        backend.route("/api/Wechatterminal/appPay", call -> weChat(terminalOrder(call, "wx")));
        backend.route("/api/Wechatterminal/yeeverify", call -> verify(call, "terminal", "orderNum"));
        backend.route("/api/Wechatterminal/pingVerify", call -> verify(call, "terminal", "orderNum"));
        backend.route("/api/Wechatterminal/payVerify", call -> verify(call, "terminal", "orderNum"));
        // wallet top-ups
        backend.route("/api/money/tradeorder", call -> trade(moneyOrder(call, "card")));
        backend.route("/api/money/aggorder", call -> aggregate(moneyOrder(call, "alipay")));
        backend.route("/api/money/pingpay", call -> charge(moneyOrder(call, call.param("type"))));
        backend.route("/api/wallet/recharge", call -> weChat(moneyOrder(call, "wx")));
        backend.route("/api/money/yeeverify", call -> verify(call, "money", "orderNum"));
        backend.route("/api/money/pingVerify", call -> verify(call, "money", "orderNum"));
        // bank cards
        backend.route("/api/yeepay/getcardbin", call -> {
            accounts.caller(call);
            String cardNo = decrypt(call.param("bankcardno"));
            String[] bin = bin(cardNo);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("code", bin == null ? "NOP00001" : "NOP00000");
            result.put("message", bin == null ? "卡号有误或暂不支持该银行" : "成功");
            result.put("bankName", bin == null ? "" : bin[1]);
            result.put("bankCardType", bin == null ? "" : bin[2]);
            return Map.of("result", result);
        });
        backend.route("/api/yeepay/midbindcard", call -> {
            Accounts.User user = accounts.caller(call);
            String cardNo = required(call, "bankcardno", "请输入卡号").replace(" ", "");
            required(call, "username", "请输入持卡人姓名");
            required(call, "idcardno", "请输入身份证号");
            String[] bin = bin(cardNo);
            if (bin == null) {
                throw new Backend.Refused("卡号有误或暂不支持该银行");
            }
            for (Card card : cards) {
                if (card.mobile.equals(user.mobile) && card.cardNo.equals(cardNo)) {
                    throw new Backend.Refused("该银行卡已绑定");
                }
            }
            Card card = new Card(user.mobile, cardNo, bin, required(call, "phone", "请输入预留手机号"));
            String flowId = "MF" + next();
            binding.put(flowId, card);
            send(flowId, card.phone);
            return result("merchantFlowId", flowId, card);
        });
        backend.route("/api/yeepay/bindcardresendsms", call -> {
            String flowId = call.param("merchantflowid");
            Card card = pending(call, flowId);
            send(flowId, card.phone);
            return result("merchantFlowId", flowId, card);
        });
        backend.route("/api/yeepay/bindcardConfirm", call -> {
            String flowId = call.param("merchantflowid");
            Card card = pending(call, flowId);
            check(flowId, call.param("smscode"));
            binding.remove(flowId);
            codes.remove(flowId);
            card.bindId = "BD" + next();
            cards.add(card);
            return result("bindId", card.bindId, card);
        });
        backend.route("/api/yeepay/cardlist", call -> {
            Accounts.User user = accounts.caller(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card card : cards) {
                if (card.mobile.equals(user.mobile)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("bindId", card.bindId);
                    row.put("bankName", card.bankName);
                    row.put("bankCardType", card.bankCardType);
                    row.put("cardNo", "**** **** **** " + tail(card));
                    row.put("logo", "");
                    row.put("image", "");
                    list.add(row);
                }
            }
            return Map.of("list", list);
        });
        backend.route("/api/yeepay/unbindcard", call -> {
            cards.remove(card(accounts.caller(call), call.param("bindid")));
            return null;
        });
        backend.route("/api/yeepay/bindpay", call -> {
            Order order = tokenOrder(call, true);
            Card card = card(accounts.caller(call), call.param("bindid"));
            order.bindId = card.bindId;
            return result("bindId", card.bindId, card);
        });
        backend.route("/api/yeepay/bindpaysendsms", call -> {
            Order order = tokenOrder(call, true);
            Card card = card(accounts.caller(call), call.param("bindid"));
            order.bindId = card.bindId;
            send(order.token, card.phone);
            return result("bindId", card.bindId, card);
        });
        backend.route("/api/yeepay/bindpayconfirm", call -> {
            // The code confirms the card payment; the bank's money never arrives here, so the
            // order stays unpaid and the app's verify says so.
            Order order = tokenOrder(call, false);
            check(order.token, call.param("verifycode"));
            return result("bindId", order.bindId, card(accounts.caller(call), order.bindId));
        });
        // wallet
        backend.route("/api/wallet/myWallet", call -> {
            Accounts.User user = accounts.caller(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("wallet_id", user.uid);
            data.put("balance", money(balance(user.mobile)));
            return data;
        });
        backend.route("/api/wallet/walletRecord", call -> {
            Accounts.User user = accounts.caller(call);
            String walletId = call.param("wallet_id");
            if (walletId != null && !walletId.isEmpty() && !walletId.equals(user.uid)) {
                throw new Backend.Refused("钱包不存在");
            }
            List<Map<String, Object>> topUps = new ArrayList<>();
            for (Map<String, Object> record : records(user.mobile)) {
                if (!((String) record.get("money")).startsWith("-")) {
                    topUps.add(record);
                }
            }
            return topUps;
        });
        backend.route("/api/money/pinglist", call -> Map.of("list",
                page(records(accounts.caller(call).mobile), call)));
        backend.route("/api/wallet/rechargeAmount", call -> {
            accounts.caller(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String amount : amounts) {
                list.add(Map.of("amount", amount));
            }
            return list;
        });
        // bills
        backend.route("/api/wechatplan/buylist", call -> page(bills(call, "plan", this::planBill), call));
        backend.route("/api/plan/planrecord", call -> bills(call, "plan", this::bill));
        backend.route("/api/Terminal/myorder", call -> page(bills(call, "terminal", this::bill), call));
        backend.route("/api/money/getcompany", call -> {
            accounts.caller(call);
            Accounts.User user = accounts.users.get(call.param("mobile"));
            if (user == null) {
                throw new Backend.Refused("该手机号未注册");
            }
            // The company the account belongs to, else the account alone.
            String name = profiles.companies.get(user.companyId);
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("admin_id", user.uid);
            company.put("company_id", name == null ? "" : user.companyId);
            company.put("name", name != null ? name : user.nickname.isEmpty() ? user.mobile : user.nickname);
            return List.of(company);
        });
    }

    /**
     * The pay types of a checkout, type "1" (plans, services, terminals) or "2" (top-ups, which
     * the wallet can't pay): balance, each bound card, a new card, then the other channels. The
     * first row is the default (def 1).
     */
    private Object payTypes(Backend.Call call) {
        Accounts.User user = accounts.caller(call);
        List<Map<String, Object>> rows = new ArrayList<>();
        if ("1".equals(call.param("type"))) {
            rows.add(payType(1, "balance", "余额支付（￥" + money(balance(user.mobile)) + "）", 1, ""));
        }
        for (Card card : cards) {
            if (card.mobile.equals(user.mobile)) {
                rows.add(payType(100 + rows.size(), "card", card.bankName + "（尾号" + tail(card) + "）", 2, card.bindId));
            }
        }
        rows.add(payType(2, "card", "银行卡支付", 2, ""));
        rows.add(payType(3, "alipay", "支付宝支付", 3, ""));
        rows.add(payType(4, "wx", "微信支付", 3, ""));
        rows.add(payType(5, "upacp", "银联支付", 3, ""));
        rows.add(payType(6, "alipay_qr", "支付宝扫码支付", 4, ""));
        rows.add(payType(7, "wx_pub_qr", "微信扫码支付", 4, ""));
        rows.get(0).put("def", 1);
        return rows;
    }

    private static Map<String, Object> payType(int id, String name, String remark, int group, String bindId) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("name", name);
        row.put("remark", remark);
        row.put("bindId", bindId);
        row.put("icon", "");
        row.put("group", group);
        row.put("def", 2);
        return row;
    }

    // ---- orders

    /** A plan's or service's order as Plans prices it (these calls carry no quantity: one unit). */
    private Order planOrder(Backend.Call call, String channel) {
        Accounts.User user = accounts.caller(call);
        Plans.Order plan = plans.order(call.header("token"), call.param("distinct"), call.param("id"),
                call.param("payType"), "1", "0", call.param("company_id"), call.param("admin_id"));
        Plans.Plan bought = plans.plans.get(plan.id);
        Order order = new Order(plan.orderNum, user.mobile, "plan", channel, Double.parseDouble(plan.amount),
                "p".equals(plan.distinct) ? bought.name : "服务", plan.payType, plan.quantity);
        order.plan = plan;
        order.adminName = user.mobile;
        for (Accounts.User other : accounts.users.values()) {
            if (other.uid.equals(call.param("admin_id"))) {
                order.adminName = other.mobile;
            }
        }
        return place(order);
    }

    private Order terminalOrder(Backend.Call call, String channel) {
        Accounts.User user = accounts.caller(call);
        Terminals.Terminal terminal = terminals.find(call.param("id"));
        String payType = call.param("payType");
        int number = Integer.parseInt(call.param("number"));
        if (number < 1) {
            throw new Backend.Refused("购买数量至少为1");
        }
        return place(new Order("T" + next(), user.mobile, "terminal", channel,
                terminals.price(terminal, payType) * number, terminal.name, payType, number));
    }

    private Order moneyOrder(Backend.Call call, String channel) {
        Accounts.User user = accounts.caller(call);
        double amount;
        try {
            amount = Double.parseDouble(call.param("amount"));
        } catch (RuntimeException e) {
            amount = 0;
        }
        if (amount <= 0) {
            throw new Backend.Refused("请输入充值金额");
        }
        if ("balance".equals(channel)) {
            throw new Backend.Refused("余额不能用于充值");
        }
        return place(new Order("M" + next(), user.mobile, "money", channel, amount, "余额充值", "", 1));
    }

    /** Keeps a new order; one paid from the wallet is paid at once when the balance covers it. */
    private Order place(Order order) {
        if ("balance".equals(order.channel)) {
            if (balance(order.mobile) < order.amount) {
                if (order.plan != null) {
                    plans.orders.remove(order.orderNum);
                }
                throw new Backend.Refused("余额不足");
            }
            book(order.mobile, order.title, -order.amount);
            settle(order);
        }
        orders.add(order);
        return order;
    }

    private void settle(Order order) {
        order.paid = true;
        order.paidAt = new Date();
        if (order.plan != null) {
            plans.paid(order.orderNum);
        }
    }

    private void book(String mobile, String title, double amount) {
        balances.put(mobile, balance(mobile) + amount);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("title", title);
        record.put("money", (amount > 0 ? "+" : "-") + money(Math.abs(amount)));
        record.put("createtime", TIME.format(new Date()));
        records(mobile).add(0, record);
    }

    private List<Map<String, Object>> records(String mobile) {
        return records.computeIfAbsent(mobile, m -> new ArrayList<>());
    }

    /** A YeePay card trade: the order token the card payment goes on with. */
    private Object trade(Order order) {
        order.token = UUID.randomUUID().toString();
        return Map.of("result", Map.of("token", order.token, "orderNum", order.orderNum));
    }

    /** A YeePay aggregate (Alipay) order: the pay code the Alipay app opens. */
    private Object aggregate(Order order) {
        return Map.of("result", Map.of("orderNum", order.orderNum, "prePayTn", "YEE" + order.orderNum));
    }

    /** A Ping++ charge; scan channels carry the code to show. */
    private Object charge(Order order) {
        Map<String, Object> credential = new LinkedHashMap<>();
        credential.put("object", "credential");
        String id = "ch_" + order.orderNum;
        if ("wx_pub_qr".equals(order.channel)) {
            credential.put("wx_pub_qr", "weixin://wxpay/bizpayurl?pr=" + id);
        } else if ("alipay_qr".equals(order.channel)) {
            credential.put("alipay_qr", "https://qr.alipay.com/" + id);
        } else {
            credential.put(order.channel, Map.of("orderInfo", id));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("object", "charge");
        data.put("channel", order.channel);
        data.put("amount", Math.round(order.amount * 100));
        data.put("paid", order.isPaid());
        data.put("orderNum", order.orderNum);
        data.put("credential", credential);
        return data;
    }

    /** A WeChat order: what the app hands to the WeChat app with its pay request. */
    private Object weChat(Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNum", order.orderNum);
        // The appid and partnerid are fixed values here, whereas a real WeChat Pay prepay answer
        // carries the merchant's own ids.
        data.put("appid", "wx-app");
        data.put("partnerid", "mch-1");
        data.put("prepayid", "wx" + order.orderNum);
        data.put("package", "Sign=WXPay");
        data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign is a Java hashCode of the order number and nonce, printed in hex. It is not the
        // MD5, HMAC-SHA256 or RSA signature that WeChat Pay computes over the request fields, so
        // only code that never checks the signature can accept it.
        data.put("sign", Integer.toHexString((order.orderNum + data.get("noncestr")).hashCode()));
        return data;
    }

    /**
     * Whether an order of the caller is paid: its amount if so, else a refusal. Plans' own WeChat
     * orders are verified too.
     */
    private Object verify(Backend.Call call, String kind, String field) {
        Accounts.User user = accounts.caller(call);
        String orderNum = call.param(field);
        Boolean paid = null;
        String amount = null;
        for (Order order : orders) {
            if (order.orderNum.equals(orderNum) && order.kind.equals(kind) && order.mobile.equals(user.mobile)) {
                paid = order.isPaid();
                amount = money(order.amount);
            }
        }
        Plans.Order plan = plans.orders.get(orderNum);
        if (paid == null && "plan".equals(kind) && plan != null && plan.owner.equals(plans.owner(call.header("token"), ""))) {
            paid = plan.paid;
            amount = plan.amount;
        }
        if (paid == null) {
            throw new Backend.Refused("订单不存在");
        }
        if (!paid) {
            throw new Backend.Refused("订单未支付");
        }
        return Map.of("orderNum", orderNum, "money", amount);
    }

    /** The caller's order of a card trade's token; one to be paid must not be paid yet. */
    private Order tokenOrder(Backend.Call call, boolean toPay) {
        Accounts.User user = accounts.caller(call);
        for (Order order : orders) {
            if (order.token != null && order.token.equals(call.param("ordertoken")) && order.mobile.equals(user.mobile)) {
                if (toPay && order.isPaid()) {
                    throw new Backend.Refused("订单已支付");
                }
                return order;
            }
        }
        throw new Backend.Refused("订单不存在");
    }

    // ---- cards

    private Card card(Accounts.User user, String bindId) {
        for (Card card : cards) {
            if (card.mobile.equals(user.mobile) && card.bindId.equals(bindId)) {
                return card;
            }
        }
        throw new Backend.Refused("银行卡不存在");
    }

    private Card pending(Backend.Call call, String flowId) {
        Card card = binding.get(flowId);
        if (card == null || !card.mobile.equals(accounts.caller(call).mobile)) {
            throw new Backend.Refused("绑卡请求不存在");
        }
        return card;
    }

    private static Map<String, Object> result(String key, String value, Card card) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(key, value);
        result.put("phone", card.phone);
        return Map.of("result", result);
    }

    private static String tail(Card card) {
        return card.cardNo.substring(card.cardNo.length() - 4);
    }

    /** The bank of a card number with a valid check digit and a known bin, else null. */
    private static String[] bin(String cardNo) {
        // A real card-bin service knows far more banks. In this stub, only numbers that start with
        // one of the five prefixes in BINS are accepted, so any other number with a valid check
        // digit still comes back null and is refused.
        if (!cardNo.matches("\\d{16,19}")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int digit = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        for (String[] bin : BINS) {
            if (sum % 10 == 0 && cardNo.startsWith(bin[0])) {
                return bin;
            }
        }
        return null;
    }

    /** The card number the app sends AES-encrypted (its AESCBCUtil key and IV). */
    private static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("AES_IV_16_BYTES_".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new Backend.Refused("卡号有误");
        }
    }

    private void send(String key, String phone) {
        // No SMS is actually sent, unlike in a real bind or pay flow. The six-digit code is only
        // stored under the flow id or order token for check(), and under the phone number so that
        // smsCode() can read it back.
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        sentTo.put(phone, code);
    }

    private void check(String key, String code) {
        if (code == null || !code.equals(codes.get(key))) {
            throw new Backend.Refused("验证码错误");
        }
    }

    // ---- lists

    private interface Row {
        Map<String, Object> of(Order order);
    }

    private List<Map<String, Object>> bills(Backend.Call call, String kind, Row row) {
        Accounts.User user = accounts.caller(call);
        String status = call.param("payStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            String orderStatus = order.isPaid() ? "1" : "2";
            if (order.kind.equals(kind) && order.mobile.equals(user.mobile)
                    && (status == null || status.isEmpty() || status.equals(orderStatus))) {
                Map<String, Object> bill = row.of(order);
                bill.put("payStatus", orderStatus);
                list.add(bill);
            }
        }
        return list;
    }

    private Map<String, Object> bill(Order order) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("orderNum", order.orderNum);
        bill.put("name", order.title);
        bill.put("number", order.number);
        bill.put("payType", order.payType);
        bill.put("amount", money(order.amount));
        bill.put("createtime", order.created);
        return bill;
    }

    private Map<String, Object> planBill(Order order) {
        Map<String, Object> bill = new LinkedHashMap<>();
        bill.put("payImg", "");
        bill.put("planName", order.title);
        Plans.Plan plan = plans.plans.get(order.plan.id);
        boolean isPlan = "p".equals(order.plan.distinct);
        bill.put("description", isPlan ? plan.participant + "方会议，" + plan.conferenceRoom + "间会议室" : "");
        bill.put("admin_name", order.adminName);
        bill.put("orderNum", order.orderNum);
        bill.put("conferenceRoom", isPlan ? plan.conferenceRoom : 0);
        bill.put("participant", isPlan ? plan.participant : 0);
        bill.put("orderAmount", money(order.amount));
        bill.put("amount", money(order.isPaid() ? order.amount : 0));
        bill.put("payType", order.payType);
        String start = "";
        String end = "";
        if (order.isPaid()) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(order.paidAt == null ? new Date() : order.paidAt);
            start = DAY.format(calendar.getTime());
            calendar.add(Calendar.MONTH, "m".equals(order.payType) ? 1 : "q".equals(order.payType) ? 3 : 12);
            end = DAY.format(calendar.getTime());
        }
        bill.put("startTime", start);
        bill.put("endTime", end);
        return bill;
    }

    static <T> List<T> page(List<T> list, Backend.Call call) {
        int size = Integer.parseInt(call.param("size"));
        int from = Math.min(list.size(), (Integer.parseInt(call.param("page")) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private String next() {
        return String.format("%d%04d", System.currentTimeMillis() / 1000, ++sequence);
    }

    private static String money(double amount) {
        return String.format("%.2f", amount);
    }

    private static String required(Backend.Call call, String name, String refusal) {
        String value = call.param(name);
        if (value == null || value.isEmpty()) {
            throw new Backend.Refused(refusal);
        }
        return value;
    }
}
