// Stands in for the app's HTTP backend (see BackendStandIn): the lucky wheel (幸运转盘, FragmentforTurntableMain) and
// the live room's activity switches. The operator's wheel is in the store's catalog (BackendStore.wheelPrizes,
// wheelButtons, wheelRules; the coupon gift 幸运星, marked "100zhongjiang", is on sale with the other gifts). Sending
// 幸运星 (ChatArea.sendGift) gives the sender as many 幸运券 (User.coupons); a draw of button number n takes n of them
// on the common wheel and 10n on the exalted one, picks n prizes by their weight into the caller's bag (User.bag) and
// keeps the draw (BackendStore.wheelDraws). The bag is the gift list's 背包 page; a send from it takes the gifts from
// the bag, not coins. The draw's result goes out AES-encrypted as the stand-in's other encrypted answers do.
package com.mm.backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class WheelArea implements BackendStandIn.Area {

    /** The coupon gift's mark (FragmentforTurntableMain's gift; MiChatActivity offers the wheel after it is sent). */
    static final String COUPON_MARK = "100zhongjiang";
    static final String RULES_PATH = "/activity/lucky_wheel_rules.php"; // served by ProfileArea.page
    /** Rows of the lists, a page (FragmentforTurntableMain counts 10 a page from page 0), and of the marquee. */
    private static final int PAGE = 10;
    /** The rounds the wheel turns before it stops on the first prize (DrawData.turn). */
    private static final int TURNS = 5;
    private static final String[] WHEELS = {"common", "普通转盘", "exalted", "高级转盘"};

    /** One draw: who, on which wheel, when (seconds), and its prizes (slot of the wheel's prize list -> times won). */
    static class Draw {
        final String userid;
        final String wheel;
        final long time;
        final Map<Integer, Integer> prizes = new LinkedHashMap<Integer, Integer>();

        Draw(String userid, String wheel, long time) {
            this.userid = userid;
            this.wheel = wheel;
            this.time = time;
        }
    }

    private final BackendStandIn server;
    private final SecureRandom random = new SecureRandom();

    WheelArea(BackendStandIn server) {
        this.server = server;
    }

    @Override
    public JsonObject route(String path, BackendStandIn.Call c) throws BackendStandIn.Answer {
        if (path.equals("/activity/lucky_wheel_api.php")) return wheel(c);
        if (path.equals("/livecase/get_activity_info.php")) return activityInfo(c);
        return null;
    }

    /** lucky_wheel_api.php (AnchorVerifyManager.luckyWheelApi): by "source". */
    private JsonObject wheel(BackendStandIn.Call c) throws BackendStandIn.Answer {
        BackendStore.User me = c.user(true);
        String source = c.param("source");
        synchronized (server.store) {
            if (source.equals("show_page")) return showPage(me);
            if (source.equals("lottery_draw")) return draw(c, me);
            if (source.equals("get_list")) return BackendStandIn.ok("", roll(PAGE * 2));
            if (source.equals("luck_list")) return luckList((int) BackendStandIn.parseLong(c.param("page")));
            if (source.equals("my_list")) return myList(me, (int) BackendStandIn.parseLong(c.param("page")));
        }
        throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "不支持的操作 " + source);
    }

    /** show_page (LuckWheelResponse): the caller's 幸运券 and coins, the coupon gift, both wheels, the latest draws, the rules. */
    private JsonObject showPage(BackendStore.User me) {
        Map<String, String> coupon = couponGift(server.store);
        JsonObject d = BackendStandIn.obj("have_num", String.valueOf(me.coupons), "gold", String.valueOf(me.coins),
                "goldname", "金币", "help_content", BackendStandIn.site() + RULES_PATH);
        if (coupon != null) {
            d.add("gift", BackendStandIn.obj("id", coupon.get("id"), "name", coupon.get("name"), "price", coupon.get("price"),
                    "image", coupon.get("url"), "describe", coupon.get("desc"), "anim_type", "0"));
        }
        for (int w = 0; w < WHEELS.length; w += 2) {
            JsonObject wheel = new JsonObject();
            JsonArray gifts = new JsonArray();
            for (Map<String, String> prize : server.store.wheelPrizes.get(WHEELS[w])) {
                Map<String, String> gift = gift(server.store, prize.get("giftid"));
                gifts.add(BackendStandIn.obj("img", gift.get("url"), "num", prize.get("num"), "name", gift.get("name")));
            }
            wheel.add("gift", gifts);
            JsonArray buttons = new JsonArray();
            for (Map<String, String> b : server.store.wheelButtons.get(WHEELS[w])) {
                JsonObject button = BackendStandIn.obj("title_1", b.get("title_1"), "title_2", b.get("title_2"));
                button.addProperty("number", Integer.parseInt(b.get("number")));
                buttons.add(button);
            }
            wheel.add("button", buttons);
            d.add(WHEELS[w], wheel);
        }
        d.add("roll", roll(PAGE));
        return BackendStandIn.ok("", d);
    }

    /**
     * lottery_draw (WheelResponse): draw_type is the button's number n, wheel_type the wheel; n 幸运券 (10n on the
     * exalted wheel) are taken and n prizes picked by weight into the bag. data: the encrypted DrawData.
     */
    private JsonObject draw(BackendStandIn.Call c, BackendStore.User me) throws BackendStandIn.Answer {
        String wheel = c.param("wheel_type");
        List<Map<String, String>> prizes = server.store.wheelPrizes.get(wheel);
        int n = (int) BackendStandIn.parseLong(c.param("draw_type"));
        long cost = wheel.equals("exalted") ? 10L * n : n;
        if (me.coupons < cost) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "幸运券不足，需要" + cost + "张幸运券");
        }
        me.coupons -= cost;
        Draw draw = new Draw(me.userid, wheel, System.currentTimeMillis() / 1000);
        long total = 0;
        for (Map<String, String> prize : prizes) {
            total += BackendStandIn.parseLong(prize.get("weight"));
        }
        for (int i = 0; i < n; i++) {
            long pick = (long) (random.nextDouble() * total);
            int slot = 0;
            while (pick >= BackendStandIn.parseLong(prizes.get(slot).get("weight"))) {
                pick -= BackendStandIn.parseLong(prizes.get(slot++).get("weight"));
            }
            Integer won = draw.prizes.get(slot);
            draw.prizes.put(slot, won == null ? 1 : won + 1);
        }
        JsonArray rewards = new JsonArray();
        for (Map.Entry<Integer, Integer> won : draw.prizes.entrySet()) {
            Map<String, String> prize = prizes.get(won.getKey());
            Map<String, String> gift = gift(server.store, prize.get("giftid"));
            long num = BackendStandIn.parseLong(prize.get("num")) * won.getValue();
            Long had = me.bag.get(gift.get("id"));
            me.bag.put(gift.get("id"), (had == null ? 0 : had) + num);
            rewards.add(BackendStandIn.obj("num", String.valueOf(num), "image", gift.get("url"), "name", gift.get("name")));
        }
        server.store.wheelDraws.add(draw);
        // FragmentforTurntablePage.startSpin turns product_key 1 to the first slot, else 2 + slots - key to that slot
        int first = draw.prizes.keySet().iterator().next() + 1;
        JsonObject result = new JsonObject();
        result.addProperty("number", me.coupons);
        result.addProperty("product_key", first == 1 ? 1 : 2 + prizes.size() - first);
        result.addProperty("turn", TURNS);
        result.add("reword_list", rewards);
        JsonObject o = BackendStandIn.ok("", null);
        o.addProperty("data", BackendStandIn.aesEncrypt(result.toString(), c.session().aesKey));
        return o;
    }

    /** The newest draws first, at most max (LuckWheelPageRollEntity: name, type "在…抽中", product, time). */
    private JsonArray roll(int max) {
        JsonArray list = new JsonArray();
        for (int i = server.store.wheelDraws.size() - 1; i >= 0 && list.size() < max; i--) {
            Draw draw = server.store.wheelDraws.get(i);
            BackendStore.User u = server.store.users.get(draw.userid);
            StringBuilder product = new StringBuilder();
            for (Map.Entry<Integer, Integer> won : draw.prizes.entrySet()) {
                Map<String, String> prize = server.store.wheelPrizes.get(draw.wheel).get(won.getKey());
                product.append(product.length() == 0 ? "" : "，").append(gift(server.store, prize.get("giftid")).get("name"))
                        .append("x").append(BackendStandIn.parseLong(prize.get("num")) * won.getValue());
            }
            list.add(BackendStandIn.obj("name", u == null ? "" : u.get("nickname"), "type", "在" + wheelName(draw.wheel) + "抽中",
                    "product", product.toString(), "time", time(draw.time)));
        }
        return list;
    }

    /** luck_list (GiftRecordResponse): everyone's draws, newest first, a page of them with their prizes. */
    private JsonObject luckList(int page) {
        JsonArray list = new JsonArray();
        List<Draw> draws = server.store.wheelDraws;
        for (int i = draws.size() - 1 - page * PAGE; i >= 0 && list.size() < PAGE; i--) {
            Draw draw = draws.get(i);
            BackendStore.User u = server.store.users.get(draw.userid);
            JsonArray gifts = new JsonArray();
            for (Map.Entry<Integer, Integer> won : draw.prizes.entrySet()) {
                Map<String, String> prize = server.store.wheelPrizes.get(draw.wheel).get(won.getKey());
                Map<String, String> gift = gift(server.store, prize.get("giftid"));
                long num = BackendStandIn.parseLong(prize.get("num")) * won.getValue();
                gifts.add(BackendStandIn.obj("img", gift.get("url"), "prize_num", String.valueOf(num)));
            }
            JsonObject row = BackendStandIn.obj("name", u == null ? "" : u.get("nickname"),
                    "smallheadpho", u == null ? "" : u.get("smallheadpho"));
            row.add("gift", gifts);
            list.add(row);
        }
        return BackendStandIn.ok("", list);
    }

    /** my_list (WheelRecordResponse): the caller's prizes, newest draw first, a page of them. */
    private JsonObject myList(BackendStore.User me, int page) {
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (int i = server.store.wheelDraws.size() - 1; i >= 0; i--) {
            Draw draw = server.store.wheelDraws.get(i);
            if (!draw.userid.equals(me.userid)) {
                continue;
            }
            for (Map.Entry<Integer, Integer> won : draw.prizes.entrySet()) {
                Map<String, String> prize = server.store.wheelPrizes.get(draw.wheel).get(won.getKey());
                Map<String, String> gift = gift(server.store, prize.get("giftid"));
                rows.add(BackendStandIn.obj("wheel_type", wheelName(draw.wheel), "prize_name", gift.get("name"),
                        "prize_num", String.valueOf(BackendStandIn.parseLong(prize.get("num")) * won.getValue()),
                        "add_time", time(draw.time), "img", gift.get("url")));
            }
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, page) * PAGE; i < rows.size() && list.size() < PAGE; i++) {
            list.add(rows.get(i));
        }
        return BackendStandIn.ok("", list);
    }

    /** get_activity_info.php (LiveActivityEntity): the operator runs the app's own wheel (menu and local on), nothing else. */
    private JsonObject activityInfo(BackendStandIn.Call c) throws BackendStandIn.Answer {
        c.user(true);
        JsonObject d = BackendStandIn.obj("lunck_whell", "", "treasure_chest_url", "");
        d.addProperty("is_emoticon", 0);
        d.addProperty("is_luck_menu", 1);
        d.addProperty("is_luck_local", 1);
        d.addProperty("luck_nums", 0);
        d.add("treasure_chest_mark", new JsonArray());
        d.add("float_window", new JsonArray());
        JsonObject o = BackendStandIn.ok("", d);
        o.add("first_punch_list", new JsonArray());
        return o;
    }

    // ---------------------------------------------------------------- the gift list and send_gift (ChatArea)

    /** Adds the caller's bag to the gift list's tabs as the last, 背包, each gift with its number. Store locked. */
    static void bag(BackendStore store, BackendStore.User me, JsonObject tabs) {
        JsonArray bag = new JsonArray();
        for (Map.Entry<String, Long> had : me.bag.entrySet()) {
            Map<String, String> gift = gift(store, had.getKey());
            JsonObject item = BackendStandIn.obj("id", gift.get("id"), "name", gift.get("name"), "price", gift.get("price"),
                    "url", gift.get("url"), "num", String.valueOf(had.getValue()), "column", "knapsack");
            item.addProperty("is_show", 1); // seen: no prop-bag or fan-bag dialog on opening the page
            item.addProperty("fans_is_show", 1);
            bag.add(item);
        }
        if (bag.size() > 0) {
            tabs.add("背包", bag);
        }
    }

    /** Whether a send_gift.php is from the caller's bag (immode "…knapsack", as GivingGifDialog and the chat's panel send). */
    static boolean fromBag(BackendStandIn.Call c) {
        return c.param("immode").endsWith("knapsack");
    }

    /**
     * A send of count pieces of gift, paid: from the bag it takes them from the bag (too few there answers the error);
     * 幸运星 gives the sender as many 幸运券. Store locked.
     */
    static void sent(BackendStandIn.Call c, BackendStore.User me, Map<String, String> gift, long count) throws BackendStandIn.Answer {
        Long had = me.bag.get(gift.get("id"));
        if (fromBag(c) && (had == null || had < count)) {
            throw new BackendStandIn.Answer(BackendStandIn.ERR_FIELD, "背包里的" + gift.get("name") + "不足");
        }
        if (fromBag(c) && had == count) {
            me.bag.remove(gift.get("id"));
        } else if (fromBag(c)) {
            me.bag.put(gift.get("id"), had - count);
        }
        if (COUPON_MARK.equals(gift.get("mark"))) {
            me.coupons += count;
        }
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, String> couponGift(BackendStore store) {
        for (Map<String, String> g : store.giftCatalog) {
            if (COUPON_MARK.equals(g.get("mark"))) {
                return g;
            }
        }
        return null;
    }

    private static Map<String, String> gift(BackendStore store, String id) {
        for (Map<String, String> g : store.giftCatalog) {
            if (id.equals(g.get("id"))) {
                return g;
            }
        }
        throw new IllegalStateException("no gift " + id + " on sale");
    }

    private static String wheelName(String wheel) {
        return wheel.equals("exalted") ? WHEELS[3] : WHEELS[1];
    }

    private static String time(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }
}
