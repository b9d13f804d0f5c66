// Stands in for the app's HTTP backend (see BackendStandIn): the endpoints of recharge, orders, VIP and mount orders.
// The products on sale are what the operator stored (BackendStore.payProducts, vipProducts, vipPrices). Beside them a
// recharge of a typed amount (the custom product, CUSTOM_ID, at CUSTOM_RATE coins a yuan), the guard products
// (BackendStore.guardProducts, bought for a host) and the mounts are sold. An order (get_order_info.php,
// get_vip_order_info.php, get_mounts_order_info.php) is stored unpaid and stays unpaid: the stand-in
// talks to no payment service, so what it hands the app for WeChat Pay or Alipay can be paid nowhere. Only a test's
// own call, markPaid (standing in for the payment service's notice to the backend), marks an order paid; that, and
// nothing else, adds the product's coins to the buyer's balance, lengthens the buyer's VIP or sets when a guard
// order's days end (kept in the order as its "until"); the order keeps when it was paid ("paid").
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class PayArea implements BackendStandIn.Area {

    public static final String UNPAID = "unpaid";
    public static final String PAID = "paid";
    /** The recharge of a typed amount (PayMoneyActivity's custom product): its product id and the coins a yuan buys. */
    static final String CUSTOM_ID = "custom";
    static final long CUSTOM_RATE = 10;

    private final BackendStandIn server;

    PayArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/pay/get_pay_list.php")) return payList(c);
        if (path.equals("/pay/get_order_info.php")) return coinOrder(c);
        if (path.equals("/pay/get_vip_pay_list.php")) return vipList(c);
        if (path.equals("/pay/get_vip_order_info.php")) return vipOrder(c);
        if (path.equals("/pay/query_order.php")) return queryOrder(c);
        if (path.equals("/mounts/get_mounts_order_info.php")) return mountOrder(c);
        return null;
    }

    /**
     * The payment service's notice that the order out_trade_no was paid, as only a test gives it: the order becomes
     * paid and its coins or VIP days go to its buyer, once. False when there is no such order or it was paid already.
     */
    public static boolean markPaid(String outTradeNo) {
        BackendStore store = BackendStandIn.store();
        synchronized (store) {
            Map<String, String> order = store.orders.get(outTradeNo);
            BackendStore.User buyer = order == null ? null : store.users.get(order.get("userid"));
            if (buyer == null || !UNPAID.equals(order.get("status"))) {
                return false;
            }
            long now = System.currentTimeMillis() / 1000;
            order.put("status", PAID);
            order.put("paid", String.valueOf(now)); // when (a mount's days run from it; LiveArea)
            if (order.get("kind").equals("vip")) {
                buyer.vipUntil = Math.max(buyer.vipUntil, now) + BackendStandIn.parseLong(nz(order.get("days"))) * 86400L;
            } else if (order.get("kind").equals("coins")) { // a mount's is its "for" user's (LiveArea)
                buyer.coins += BackendStandIn.parseLong(nz(order.get("coins")));
            } else if (order.get("kind").equals("guard")) { // guarding ends its days after it is paid
                order.put("until", String.valueOf(now + BackendStandIn.parseLong(nz(order.get("days"))) * 86400L));
            }
            return true;
        }
    }

    /** get_pay_list.php (PaymentApi.loadPayList): the caller's balance and the recharge products. */
    private JsonObject payList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        JsonArray products = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> p : server.store.payProducts) {
                products.add(BackendStandIn.obj("productid", p.get("productid"), "maintitle", p.get("maintitle"),
                        "subtitle", p.get("subtitle"), "money", p.get("money"), "url", p.get("url")));
            }
            JsonObject o = BackendStandIn.ok("", BackendStandIn.obj("money", String.valueOf(me.coins), "moneydesc", ""));
            o.add("products", products);
            o.add("customdata", BackendStandIn.obj("othermoneyid", CUSTOM_ID, "otherrate", String.valueOf(CUSTOM_RATE)));
            return o;
        }
    }

    /** get_vip_pay_list.php (PaymentApi.loadVipProducts): the VIP products with their prices, and the caller's VIP. */
    private JsonObject vipList(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String validity = me.vipUntil > System.currentTimeMillis() / 1000
                ? "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(me.vipUntil * 1000)) : "";
        JsonArray products = new JsonArray();
        synchronized (server.store) {
            for (Map<String, String> p : server.store.vipProducts) {
                JsonObject item = BackendStandIn.obj("productid", p.get("productid"), "name", p.get("name"),
                        "hint", p.get("hint"), "url", p.get("url"), "validity", validity);
                JsonArray prices = new JsonArray();
                for (Map<String, String> price : server.store.vipPrices) {
                    if (p.get("productid").equals(price.get("productid"))) {
                        JsonObject option = BackendStandIn.obj("priceid", price.get("priceid"), "name", price.get("name"),
                                "name_color", price.get("name_color"), "money", price.get("money"),
                                "title", price.get("name") + " ￥" + price.get("money"), "modes", price.get("modes"));
                        JsonArray modes = new JsonArray(); // the pay modes its "modes" names (VipPayActivity's list)
                        for (Map<String, String> mode : server.store.payModes) {
                            if (Arrays.asList(nz(price.get("modes")).split(",")).contains(mode.get("chong_type"))) {
                                modes.add(server.gson.toJsonTree(mode));
                            }
                        }
                        option.add("modeschong", modes);
                        prices.add(option);
                    }
                }
                item.add("prices", prices);
                products.add(item);
            }
        }
        JsonObject o = BackendStandIn.ok("", BackendStandIn.obj("statutext", validity.isEmpty() ? "未开通" : validity));
        o.add("products", products);
        return o;
    }

    /**
     * get_order_info.php (PaymentApi.createAlipayOrder / createOrderWithMoney): an unpaid order for a recharge product,
     * or for the custom product: the typed whole yuan ("money") at CUSTOM_RATE coins each.
     */
    private JsonObject coinOrder(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String productid = c.require("productid");
        String mode = c.require("mode");
        synchronized (server.store) {
            if (productid.equals(CUSTOM_ID)) {
                long yuan = c.param("money").matches("\\d{1,6}") ? BackendStandIn.parseLong(c.param("money")) : 0;
                if (yuan <= 0) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "请输入充值金额");
                }
                Map<String, String> order = newOrder(me, "coins", mode, String.valueOf(yuan), yuan * CUSTOM_RATE + "金币");
                order.put("productid", productid);
                order.put("coins", String.valueOf(yuan * CUSTOM_RATE));
                return payInfo(order);
            }
            Map<String, String> product = find(server.store.payProducts, "productid", productid);
            if (product == null) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "商品不存在");
            }
            Map<String, String> order = newOrder(me, "coins", mode, product.get("money"), product.get("maintitle"));
            order.put("productid", productid);
            order.put("coins", product.get("coins"));
            return payInfo(order);
        }
    }

    /**
     * get_vip_order_info.php (PaymentApi.createPriceOrder / createOrderWithPrices): an unpaid order for a VIP price, or,
     * with "anotherid" (PayGuardDialog: the host to guard), for a guard product's price.
     */
    private JsonObject vipOrder(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String productid = c.require("productid");
        String priceid = c.require("pricesid");
        String mode = c.require("mode");
        String anotherid = c.param("anotherid");
        synchronized (server.store) {
            if (!anotherid.isEmpty()) {
                Map<String, String> guard = find(server.store.guardProducts, "priceid", priceid);
                if (guard == null || !productid.equals(guard.get("productid"))) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "商品不存在");
                }
                if (!server.store.users.containsKey(anotherid)) {
                    throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
                }
                Map<String, String> order = newOrder(me, "guard", mode, guard.get("money"), guard.get("name"));
                order.put("productid", productid);
                order.put("priceid", priceid);
                order.put("anotherid", anotherid);
                order.put("days", guard.get("validity"));
                return payInfo(order);
            }
            Map<String, String> price = find(server.store.vipPrices, "priceid", priceid);
            if (price == null || !productid.equals(price.get("productid"))) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "商品不存在");
            }
            Map<String, String> order = newOrder(me, "vip", mode, price.get("money"), price.get("name"));
            order.put("productid", productid);
            order.put("priceid", priceid);
            order.put("days", price.get("days"));
            return payInfo(order);
        }
    }

    /**
     * get_mounts_order_info.php (AnchorVerifyManager.getMountsOrderInfo, BuyMountsActivity's pay dialog): an unpaid
     * order for a mount's price option, for the caller or for the user "anotherid".
     */
    private JsonObject mountOrder(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String productid = c.require("productid");
        String priceid = c.require("pricesid");
        String mode = c.require("mode");
        String forUser = c.param("anotherid").isEmpty() ? me.userid : c.param("anotherid");
        synchronized (server.store) {
            Map<String, String> mount = find(server.store.mounts, "productid", productid);
            if (mount == null || !priceid.equals(mount.get("priceid"))) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "商品不存在");
            }
            if (!server.store.users.containsKey(forUser)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "用户不存在");
            }
            Map<String, String> order = newOrder(me, "mount", mode, mount.get("money"), mount.get("name"));
            order.put("productid", productid);
            order.put("priceid", priceid);
            order.put("for", forUser);
            return payInfo(order);
        }
    }

    /** query_order.php: the state of one of the caller's orders (orderid is its out_trade_no in Base64). */
    private JsonObject queryOrder(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String orderid;
        try {
            orderid = new String(Base64.getMimeDecoder().decode(c.require("orderid")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "订单号无法识别");
        }
        synchronized (server.store) {
            Map<String, String> order = server.store.orders.get(orderid);
            if (order == null || !order.get("userid").equals(me.userid)) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "订单不存在");
            }
            if (!PAID.equals(order.get("status"))) {
                throw new BackendStandIn.Answer(BackendStandIn.ERR_NOT_FOUND, "订单未支付");
            }
            return BackendStandIn.ok("支付成功", BackendStandIn.obj("out_trade_no", orderid, "status", order.get("status")));
        }
    }

    private Map<String, String> newOrder(BackendStore.User me, String kind, String mode, String money, String subject)
            throws BackendStandIn.Answer {
        if (!mode.equals("wxpay") && !mode.equals("wxpay1") && !mode.equals("alipay") && !mode.equals("huabei")) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "暂不支持该支付方式");
        }
        Map<String, String> order = new LinkedHashMap<String, String>();
        String no = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + server.store.randomHex(4);
        order.put("out_trade_no", no);
        order.put("userid", me.userid);
        order.put("kind", kind);
        order.put("mode", mode);
        order.put("money", money == null ? "" : money);
        order.put("subject", subject == null ? "" : subject);
        order.put("status", UNPAID);
        server.store.orders.put(no, order);
        return order;
    }

    /**
     * What the app hands the payment SDK for the order (PaymentApi reads price, paymode and out_trade_no beside "data"):
     * for Alipay "data" is the order string in Base64, for WeChat the prepay fields, the prepay id being the order
     * number and the sign a digest of the fields.
     */
    private JsonObject payInfo(Map<String, String> order) {
        String no = order.get("out_trade_no");
        String mode = order.get("mode");
        JsonObject o;
        if (mode.equals("alipay") || mode.equals("huabei")) {
            String orderString = "out_trade_no=\"" + no + "\"&subject=\"" + order.get("subject") + "\"&total_fee=\""
                    + order.get("money") + "\"";
            o = BackendStandIn.ok("", new JsonPrimitive(Base64.getEncoder().encodeToString(orderString.getBytes(StandardCharsets.UTF_8))));
            o.addProperty("paymode", "alipay");
        } else {
            String nonce = server.store.randomHex(8);
            long timestamp = System.currentTimeMillis() / 1000;
            JsonObject d = BackendStandIn.obj("prepayid", no, "noncestr", nonce, "packagevalue", "Sign=WXPay",
                    "sign", digest(no + nonce + timestamp), "out_trade_no", no);
            d.addProperty("timestamp", timestamp);
            o = BackendStandIn.ok("", d);
        }
        o.addProperty("price", order.get("money"));
        o.addProperty("out_trade_no", no);
        return o;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static Map<String, String> find(Iterable<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    private static String digest(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
