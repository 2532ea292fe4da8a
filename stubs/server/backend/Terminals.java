package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend's terminal shop (api/Terminal/index): the terminals on sale as data, each sold
 * either by month, quarter or year (sale type 2, meeting plans) or for life (sale type 1,
 * expanding services). Orders for them are made in {@link Payments}.
 */
public class Terminals {

    /** One terminal on sale; prices in yuan as the app shows them. */
    public static class Terminal {
        public final String id;
        public final int saleType;
        public final String name;
        public String introduction;
        public String price;
        public String monthPrice = "";
        public String quarterPrice = "";
        public String yearPrice = "";
        public String image;
        public String detail;

        Terminal(String id, int saleType, String name) {
            this.id = id;
            this.saleType = saleType;
            this.name = name;
            image = "/uploads/terminal/" + id + ".png";
            detail = "/uploads/terminal/" + id + "_1.png,/uploads/terminal/" + id + "_2.png";
        }
    }

    private final Accounts accounts;
    public final List<Terminal> list = new ArrayList<>();

    Terminals(Accounts accounts) {
        this.accounts = accounts;
    }

    void reset() {
        list.clear();
        Terminal box = new Terminal("1", 2, "会议终端 M1");
        box.introduction = "高清视频会议一体机，含云会议服务";
        box.price = "3999.00";
        box.monthPrice = "199.00";
        box.quarterPrice = "569.00";
        box.yearPrice = "1999.00";
        list.add(box);
        Terminal camera = new Terminal("2", 2, "会议摄像头 C2");
        camera.introduction = "4K摄像头，含云会议服务";
        camera.price = "1999.00";
        camera.monthPrice = "99.00";
        camera.quarterPrice = "279.00";
        camera.yearPrice = "999.00";
        list.add(camera);
        Terminal record = new Terminal("3", 1, "云录播服务 R1");
        record.introduction = "会议录制与回放，终身使用";
        record.price = "2999.00";
        list.add(record);
    }

    /** The terminal with this id, else a refusal. */
    Terminal find(String id) {
        for (Terminal terminal : list) {
            if (terminal.id.equals(id)) {
                return terminal;
            }
        }
        throw new Backend.Refused("终端不存在");
    }

    /** The unit price of a terminal for a pay type: m, q, y for sale type 2, life for sale type 1. */
    double price(Terminal terminal, String payType) {
        String price = null;
        if (terminal.saleType == 2) {
            price = "m".equals(payType) ? terminal.monthPrice : "q".equals(payType) ? terminal.quarterPrice
                    : "y".equals(payType) ? terminal.yearPrice : null;
        } else if ("life".equals(payType)) {
            price = terminal.price;
        }
        if (price == null || price.isEmpty()) {
            throw new Backend.Refused("该终端不支持此购买方式");
        }
        return Double.parseDouble(price);
    }

    void register(Backend backend) {
        reset();
        backend.route("/api/Terminal/index", call -> {
            accounts.caller(call);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Terminal terminal : list) {
                if (String.valueOf(terminal.saleType).equals(call.param("sale_type"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", terminal.id);
                    row.put("name", terminal.name);
                    row.put("image", terminal.image);
                    row.put("detail", terminal.detail);
                    row.put("introduction", terminal.introduction);
                    row.put("price", terminal.price);
                    row.put("monthPrice", terminal.monthPrice);
                    row.put("quarterPrice", terminal.quarterPrice);
                    row.put("yearPrice", terminal.yearPrice);
                    rows.add(row);
                }
            }
            return Map.of("list", rows);
        });
    }
}
