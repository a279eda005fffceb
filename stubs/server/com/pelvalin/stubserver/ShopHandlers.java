// Replacement for the app's backend (cannot be had here): users and sessions, account page, favourites,
// the bag (cart) with add-on lists, back-in-stock notices, the address book, coupons and the message
// centre (api.md sections E, F, G, H, I6-I8, K5-K7, M4).
package com.pelvalin.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvalin.stubserver.Store.Address;
import com.pelvalin.stubserver.Store.CartLine;
import com.pelvalin.stubserver.Store.Category;
import com.pelvalin.stubserver.Store.CouponDef;
import com.pelvalin.stubserver.Store.Country;
import com.pelvalin.stubserver.Store.Message;
import com.pelvalin.stubserver.Store.Product;
import com.pelvalin.stubserver.Store.Province;
import com.pelvalin.stubserver.Store.User;
import com.pelvalin.stubserver.Store.UserCoupon;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import static com.pelvalin.stubserver.Store.list;
import static com.pelvalin.stubserver.Store.m;
import static com.pelvalin.stubserver.StubServer.Out;
import static com.pelvalin.stubserver.StubServer.Req;
import static com.pelvalin.stubserver.StubServer.env;
import static com.pelvalin.stubserver.StubServer.fail;
import static com.pelvalin.stubserver.StubServer.json;
import static com.pelvalin.stubserver.StubServer.ok;
import static com.pelvalin.stubserver.StubServer.status;

final class ShopHandlers {
    /** The e-mail check of the app's sign-up screen. */
    static final Pattern EMAIL = Pattern.compile("^[\\w\\.\\-\\+]+@[\\w\\-]+(\\.[\\w\\-]+)+$", Pattern.CASE_INSENSITIVE);
    static final String NEED_LOGIN = "Please sign in first.";
    private final Store s;

    ShopHandlers(Store store) {
        s = store;
    }

    void register(StubServer srv) {
        srv.on("api/v1/c0/user/register", this::registerUser);
        srv.on("api/v1/c0/user/login", this::login);
        srv.on("api/v1/c0/user/logout", r -> {
            s.logout(r.session);
            return ok(s.userInfo(r));
        });
        srv.on("api/v1/c0/user/getUserInfo", r -> ok(s.userInfo(r)));
        srv.on("api/v1/c0/user/changePassword", this::changePassword);
        srv.on("apis/app/fcmtoken", this::fcmToken);
        srv.on("api/v1/c0/account/index", this::accountInfo);
        srv.on("api/v1/c0/user/addFavorites", this::addFavorite);
        srv.on("api/v1/c0/user/delFavorites", this::delFavorite);
        srv.prefix("api/v1/c0/user/favoritesList", this::favorites);
        srv.on("api/v1/c0/cart/getList", r -> ok(cartBean(r)));
        srv.on("api/v1/c0/cart/addCart", this::addCart);
        srv.on("api/v1/c0/cart/updateCartItem", this::updateCart);
        srv.on("api/v1/c0/cart/delCartItem", this::deleteCart);
        srv.on("api/v1/c0/cart/saveAllItems", this::saveAll);
        srv.on("api/v1/c0/cart/getBanner", r -> ok(m("url", Store.imgUrl(r, "o600", "banner/cart.jpg"))));
        srv.on("api/v1/c0/cart/getRecommendItems", this::recommend);
        srv.on("api/v1/c0/cart/getFreeShippingInfo", r -> ok(s.freeShipping(cartGoods(r))));
        srv.on("api/v1/c0/cart/getAddOnTab", this::addOnTabs);
        srv.on("api/v1/c0/cart/getAddOnList", this::addOnList);
        srv.on("messagePush/arrivalPush", this::arrivalPush);
        srv.on("api/v1/c0/user/getAddressList", r -> s.user(r.session) == null ? fail(4, NEED_LOGIN) : ok(addressData(s.user(r.session))));
        srv.on("api/v1/c0/user/updateAddress", this::updateAddress);
        srv.on("api/v1/c0/user/setAddressDefault", this::setDefaultAddress);
        srv.on("api/v1/c0/user/deleteAddress", this::deleteAddress);
        srv.on("api/v1/c0/user/getProvinceByCountryId", this::provinces);
        srv.on("api/v1/c0/account/getCouponList", this::couponList);
        srv.on("api/v1/c0/coupon/indexList", this::availableCoupons);
        srv.on("api/v1/c0/coupon/collect", this::collectCoupons);
        srv.on("messageInfo/messageList", this::messages);
        srv.on("messageInfo/isHasUnReadMessage", this::hasUnread);
        srv.on("messageInfo/updateMessageReadStatus", this::readMessage);
    }

    // ---------------------------------------------------------------- users

    private Out registerUser(Req r) {
        String from = r.str("from"), email = r.str("email");
        if (from.equalsIgnoreCase("facebook") || from.equalsIgnoreCase("google")) {
            String token = r.str("fbToken");
            boolean google = from.equalsIgnoreCase("google");
            if (google) email = s.googleEmails.getOrDefault(token, ""); // Google's side tells the account's e-mail
            if (token.isEmpty() || google && email.isEmpty()) return fail(1, "Signing in with " + from + " failed, please try again.");
            String key = from.toLowerCase() + ":" + token;
            for (User u : s.users.values()) {
                if (u.social.contains(key)) {
                    s.login(r.session, u);
                    return ok(s.userInfo(r));
                }
            }
            if (email.isEmpty()) return fail(5, "Please add your e-mail address to finish signing in.");
            if (!EMAIL.matcher(email).matches()) return fail(1, "Please enter a valid e-mail address.");
            if (s.userByEmail(email) != null) return fail(4, "This e-mail address is already registered, please sign in.");
            User u = s.register(email, null, "");
            u.social.add(key);
            collect(u);
            s.login(r.session, u);
            return ok(s.userInfo(r));
        }
        if (!EMAIL.matcher(email).matches()) return fail(1, "Please enter a valid e-mail address.");
        if (s.userByEmail(email) != null) return fail(4, "This e-mail address is already registered, please sign in.");
        if (r.integer("checkemail", 0) == 1) return ok(null);
        String password = r.str("password");
        if (password.length() < 5) return fail(1, "The password must have at least 5 characters.");
        if (!password.equals(r.str("password_again"))) return fail(1, "The two passwords do not match.");
        User u = s.register(email, password, "");
        collect(u);
        s.login(r.session, u);
        return ok(s.userInfo(r));
    }

    private Out login(Req r) {
        String email = r.str("email"), password = r.str("password");
        User current = s.user(r.session);
        if (current != null && current.email.equalsIgnoreCase(email)) return json(env(999, "You are already signed in.", s.userInfo(r)));
        if (!EMAIL.matcher(email).matches() || password.isEmpty()) return fail(1, "Please enter your e-mail address and password.");
        User u = s.userByEmail(email);
        if (u == null || u.password == null || !u.password.equals(password)) return fail(1, "The e-mail address or password is incorrect.");
        if (current != null) s.logout(r.session);
        s.login(r.session, u);
        return ok(s.userInfo(r));
    }

    private Out changePassword(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        if (u.password == null || !u.password.equals(r.str("old_password"))) return fail(999, "The old password is incorrect.");
        String p = r.str("new_password");
        if (p.length() < 5) return fail(1, "The new password must have at least 5 characters.");
        if (!p.equals(r.str("new_password_again"))) return fail(1, "The two passwords do not match.");
        u.password = p;
        return ok(m("msg", "Your password has been changed."));
    }

    private Out fcmToken(Req r) {
        String expected = "Basic " + Store.md5(r.str("device_id") + "FCM_AUTH_SALT_PLACEHOLDER" + r.str("time_stamp"));
        String auth = r.header("Authorization");
        if (auth == null || !auth.trim().equalsIgnoreCase(expected) || r.str("fcm_token").isEmpty()) {
            return status(401, env(1, "unauthorized", null));
        }
        s.fcmTokens.put(r.str("device_id"), r.str("fcm_token"));
        User u = s.user(r.session);
        if (u != null) u.fcmToken = r.str("fcm_token");
        return ok(null);
    }

    private Out accountInfo(Req r) {
        User u = s.user(r.session);
        Map<String, Object> help = m("estimate", "about/help.php?page_id=81", "payment", "about/help.php?page_id=82", "pricacy", "about/privacy.php",
                "return_policy", "about/help.php?page_id=84", "shipping", "about/help.php?page_id=83", "terms", "about/terms.php",
                "user_safety", "about/help.php?page_id=85");
        return ok(m("FaqUrl", "about/faq.php", "faqUrl", "about/faq.php", "HelpUrl", help, "helpUrl", help,
                "ContanctUrl", "about/about_us.php", "contanctUrl", "about/about_us.php", "contactUrl", "about/contact_us.php",
                "TrackOrderUrl", "account/track_order.php", "addressUrl", "account/address.php", "background", Store.imgUrl(r, "o600", "account/background.jpg"),
                "couponsUrl", "account/coupons.php", "liveChatUrl", "about/live_chat.php", "messageUrl", "account/messages.php",
                "orderUrl", "account/orders.php", "userName", u == null ? "" : u.name));
    }

    // ---------------------------------------------------------------- favourites

    private Map<String, Object> favoritesBean(Req r, User u, Product last) {
        double[] t = totals(r);
        return m("favoriteCount", u.favs.size(), "favoriteGoodsTotal", u.favs.size(),
                "favoriteProductView", m("goods_name", last.name, "goods_thumb_url", Store.imgUrl(r, "s237", Store.mainImg(last)),
                        "shop_price", s.money(last.price), "url", Store.slug(last)),
                "item_total", s.cartCount(r.session), "saved_all", s.money(t[1] - t[0]), "total_amount", s.money(t[0]), "total_market_amount", s.money(t[1]));
    }

    private Out addFavorite(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        Product p = s.product(r.str("goods_id"));
        if (p == null) return fail(1, "This product is no longer available.");
        if (r.str("isDel").equals("1")) {
            CartLine line = line(r, r.str("recId"));
            if (line == null) return fail(1, "This item is no longer in your bag.");
            u.cart.remove(line);
        }
        u.favs.remove(p.id);
        u.favs.add(p.id);
        return ok(favoritesBean(r, u, p));
    }

    private Out delFavorite(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        Product p = s.product(r.str("goods_id"));
        if (p == null || !u.favs.remove(p.id)) return fail(1, "This product is not in your wishlist.");
        return ok(favoritesBean(r, u, p));
    }

    private Out favorites(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        List<Product> all = new ArrayList<>();
        for (String id : u.favs) if (s.product(id) != null) all.add(0, s.product(id));
        List<Object> rows = new ArrayList<>();
        for (Product p : CatalogueHandlers.page(all, r.argInt(0, 1))) rows.add(s.productItem(p));
        return ok(m("totalNum", all.size(), "products", rows));
    }

    // ---------------------------------------------------------------- bag

    private CartLine line(Req r, String recId) {
        for (CartLine l : s.cart(r.session)) if (String.valueOf(l.recId).equals(recId.trim())) return l;
        return null;
    }

    /** {goods, market} of the in-stock lines. */
    private double[] totals(Req r) {
        double goods = 0, market = 0;
        for (CartLine l : s.cart(r.session)) {
            Product p = s.product(l.goodsId);
            if (p == null || s.stock(p, l.colour, l.size) <= 0) continue;
            goods += s.unitPrice(p, l.colour, l.size) * l.qty;
            market += marketPrice(p, l.size) * l.qty;
        }
        return new double[]{Store.r2(goods), Store.r2(market)};
    }

    double cartGoods(Req r) {
        return totals(r)[0];
    }

    private double marketPrice(Product p, int size) {
        Double plus = p.plus.get(s.sizeName(size));
        return p.market + (plus != null ? plus : 0);
    }

    private Map<String, Object> shopBean(Req r, CartLine l, Product p) {
        int n = s.stock(p, l.colour, l.size);
        double unit = s.unitPrice(p, l.colour, l.size), market = marketPrice(p, l.size);
        int off = Store.off(unit, market);
        String colour = s.colourName(l.colour);
        return m("rec_id", String.valueOf(l.recId), "goods_id", p.id, "goods_thumb", Store.imgUrl(r, "s330", Store.img(p, colour, 1)),
                "goods_url", Store.slug(p) + "/color__" + colour.toLowerCase(), "name", p.name,
                "styles", list(m("id", String.valueOf(l.colour), "name", "Color", "value", colour),
                        m("id", String.valueOf(l.size), "name", "Size", "value", s.sizeName(l.size))),
                "shopPrice", s.money(unit), "marketPrice", s.money(market), "savedPrice", s.money((market - unit) * l.qty),
                "totalPrice", s.money(unit * l.qty), "off", off > 0 ? String.valueOf(off) : "", "is_new", p.isNew == 1,
                "origin_goods_number", l.qty, "max_num", Math.max(0, Math.min(n, 99)), "isSales", p.sale.containsKey(colour) ? 1 : 0,
                "goodAllStock", s.totalStock(p), "show24hLabel", p.sale.containsKey(colour), "type", n > 0 ? 3 : 4);
    }

    private Map<String, Object> cartBean(Req r) {
        User u = s.user(r.session);
        List<Object> shop = new ArrayList<>(), out = new ArrayList<>(), track = new ArrayList<>(), favs = new ArrayList<>();
        s.cart(r.session).removeIf(l -> s.product(l.goodsId) == null);
        for (CartLine l : s.cart(r.session)) {
            Product p = s.product(l.goodsId);
            (s.stock(p, l.colour, l.size) > 0 ? shop : out).add(shopBean(r, l, p));
            track.add(m("id", Integer.parseInt(p.id), "price", s.exchange(s.unitPrice(p, l.colour, l.size)), "brand", "", "name", p.name,
                    "category", s.category(p.cat).name, "position", track.size(), "quantity", l.qty));
        }
        if (u != null) {
            for (String id : u.favs) {
                Product p = s.product(id);
                if (p != null) favs.add(0, m("goods_thumb", Store.imgUrl(r, "s237", Store.mainImg(p)), "goods_url", Store.slug(p), "name", p.name, "price", s.money(p.price)));
            }
        }
        double[] t = totals(r);
        return m("favorite_all_total", favs.size(), "favorite_list", favs, "shop_list", shop, "outStockList", out,
                "total_market_price", s.money(t[1]), "total_num", s.cartCount(r.session), "total_shop_price", s.money(t[0]),
                "user_id", u == null ? 0 : u.id, "ecommerceData", m("currencyCode", s.currency.code, "cartProducts", track),
                "isActivity", 0, "discountedPrice", "", "discountMessage", "", "extraPinkageFee", "", "freeShipping", s.freeShipping(t[0]));
    }

    /** Reads the styles JSON {"freestyle":false,"select":{"Color":"<id>","Size":"<id>"}}: {colour, size}, or null. */
    int[] parseStyles(Product p, String json) {
        try {
            JsonElement e = new JsonParser().parse(json);
            JsonObject select = e.getAsJsonObject().getAsJsonObject("select");
            int colour = 0, size = 0;
            for (String k : select.keySet()) {
                int id = Integer.parseInt(select.get(k).getAsString().trim());
                if (k.equalsIgnoreCase("color")) colour = id;
                if (k.equalsIgnoreCase("size")) size = id;
            }
            if (!p.colours.contains(s.colourName(colour)) || !p.sizes.contains(s.sizeName(size))) return null;
            return new int[]{colour, size};
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private Out addCart(Req r) {
        Product p = s.product(r.str("goods_id"));
        if (p == null) return fail(1, "This product is no longer available.");
        int[] st = parseStyles(p, r.str("styles"));
        if (st == null) return fail(1, "Please select a color and a size.");
        int qty = Math.max(1, r.integer("goods_number", 1));
        int n = s.stock(p, st[0], st[1]);
        if (n <= 0) return fail(1, "Sorry, this item is out of stock.");
        List<CartLine> cart = s.cart(r.session);
        CartLine l = Store.findLine(cart, p.id, st[0], st[1]);
        int want = (l == null ? 0 : l.qty) + qty;
        if (want > n) return fail(1, "Sorry, only " + n + " left in stock.");
        if (l == null) {
            l = new CartLine();
            l.recId = ++s.nextRec;
            l.goodsId = p.id;
            l.colour = st[0];
            l.size = st[1];
            cart.add(0, l);
        }
        l.qty = want;
        return ok(m("recId", l.recId, "freeShipping", s.freeShipping(cartGoods(r))));
    }

    private Out updateCart(Req r) {
        CartLine l = line(r, r.str("recId"));
        if (l == null) return fail(1, "This item is no longer in your bag.");
        Product p = s.product(l.goodsId);
        int num = r.integer("goods_number", 0);
        if (!r.str("styles").isEmpty()) {
            int[] st = parseStyles(p, r.str("styles"));
            if (st == null) return fail(1, "Please select a color and a size.");
            CartLine same = Store.findLine(s.cart(r.session), p.id, st[0], st[1]);
            if (same != null && same != l) {
                same.qty += num > 0 ? num : l.qty;
                s.cart(r.session).remove(l);
                l = same;
            } else {
                l.colour = st[0];
                l.size = st[1];
                if (num > 0) l.qty = num;
            }
        } else {
            if (num < 1) return fail(1, "The quantity must be at least 1.");
            l.qty = num;
        }
        String toast = "";
        int n = s.stock(p, l.colour, l.size);
        if (n > 0 && l.qty > n) {
            l.qty = n;
            toast = "Sorry, only " + n + " left in stock.";
        }
        return ok(updateBean(r, l, toast));
    }

    private Map<String, Object> updateBean(Req r, CartLine l, String toast) {
        double[] t = totals(r);
        Product p = l == null ? null : s.product(l.goodsId);
        return m("item_total", s.cartCount(r.session), "saved_all", s.money(t[1] - t[0]), "total_amount", s.money(t[0]),
                "total_market_amount", s.money(t[1]), "total_price", p == null ? s.money(0) : s.money(s.unitPrice(p, l.colour, l.size) * l.qty),
                "max_num", p == null ? 0 : s.stock(p, l.colour, l.size), "toast", toast);
    }

    private Out deleteCart(Req r) {
        CartLine l = line(r, r.str("recId"));
        if (l == null) return fail(1, "This item is no longer in your bag.");
        s.cart(r.session).remove(l);
        return ok(updateBean(r, null, ""));
    }

    private Out saveAll(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        List<String> goods = new ArrayList<>(), recs = new ArrayList<>();
        for (String rec : r.str("recId").split(",")) {
            CartLine l = line(r, rec);
            if (l == null) continue;
            u.cart.remove(l);
            u.favs.remove(l.goodsId);
            u.favs.add(l.goodsId);
            goods.add(l.goodsId);
            recs.add(String.valueOf(l.recId));
        }
        if (recs.isEmpty()) return fail(1, "These items are no longer in your bag.");
        return ok(m("goodsId", String.join(",", goods), "recId", String.join(",", recs)));
    }

    private Out recommend(Req r) {
        List<Product> ps = new ArrayList<>();
        for (Product p : s.products.values()) {
            boolean inCart = s.cart(r.session).stream().anyMatch(l -> l.goodsId.equals(p.id));
            if (!inCart && s.totalStock(p) > 0) ps.add(p);
        }
        ps.sort(Comparator.comparingInt((Product p) -> -p.sales));
        List<Object> out = new ArrayList<>();
        for (Product p : CatalogueHandlers.page(ps, r.integer("page", 1))) out.add(s.bestSellProduct(r, p));
        return ok(m("num", 2, "products", out, "text", "You May Also Like"));
    }

    // ---------------------------------------------------------------- add-on ("CouDan") lists

    private static final String[][] BANDS = {{"h15", "0", "15"}, {"l15h20", "15", "20"}, {"l20h25", "20", "25"}, {"l25", "25", ""}};

    private boolean inBand(Product p, String[] band) {
        double lo = Double.parseDouble(band[1]);
        return p.price >= lo && (band[2].isEmpty() || p.price < Double.parseDouble(band[2])) && s.totalStock(p) > 0;
    }

    private Out addOnTabs(Req r) {
        double rest;
        try {
            rest = Double.parseDouble(r.str("restFee"));
        } catch (NumberFormatException e) {
            rest = Math.max(0, s.cat.freeShippingOver - cartGoods(r));
        }
        List<Object> tabs = new ArrayList<>();
        for (String[] b : BANDS) {
            List<Object> cats = new ArrayList<>();
            for (Category top : s.children(0)) {
                boolean any = false;
                for (Product p : s.products.values()) any |= s.inCategory(p, top.catId) && inBand(p, b);
                if (any) cats.add(m("active", cats.isEmpty(), "catId", top.catId, "catName", top.name));
            }
            if (cats.isEmpty()) continue;
            double lo = Double.parseDouble(b[1]), hi = b[2].isEmpty() ? 0 : Double.parseDouble(b[2]);
            boolean active = rest >= lo && (b[2].isEmpty() || rest < hi);
            String name = lo == 0 ? "Under " + s.money(hi) : hi == 0 ? "Over " + s.money(lo) : s.money(lo) + " - " + s.money(hi);
            tabs.add(m("code", b[0], "name", name, "active", active, "pricePoints", m("min", lo, "max", hi), "catsInfo", cats));
        }
        return ok(tabs);
    }

    private Out addOnList(Req r) {
        String[] band = null;
        for (String[] b : BANDS) if (b[0].equals(r.str("code"))) band = b;
        if (band == null) return fail(1, "Unknown price range.");
        int catId = r.integer("catId", 0);
        List<Product> ps = new ArrayList<>();
        for (Product p : s.products.values()) if (s.inCategory(p, catId) && inBand(p, band)) ps.add(p);
        ps.sort(Comparator.comparingDouble(p -> p.price));
        List<Object> rows = new ArrayList<>();
        int page = r.integer("page", 1);
        for (Product p : CatalogueHandlers.page(ps, page)) rows.add(s.productBean(r, p, Set.of()));
        Category c = s.category(catId);
        return ok(m("title", c == null ? "Add-on Items" : c.name, "totalNum", ps.size(), "currentPage", page, "type", 1, "isActivity", 0,
                "catId", catId, "filters", list(), "mostPopularFilter", list(), "orderBySort", list(), "products", rows, "subCat", list(),
                "refreshUrl", "api/v1/c1/list/common/" + catId));
    }

    private Out arrivalPush(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        Product p = s.product(r.str("goodsId"));
        if (p == null) return fail(1, "This product is no longer available.");
        int[] st = parseStyles(p, r.str("styles"));
        if (st == null) return fail(1, "Please select a color and a size.");
        if (s.stock(p, st[0], st[1]) > 0) return fail(1, "This item is in stock, you can add it to your bag now.");
        u.arrival.add(p.id + ":" + st[0] + ":" + st[1]);
        return ok(m("status", 1));
    }

    // ---------------------------------------------------------------- addresses

    Map<String, Object> addressData(User u) {
        List<Object> rows = new ArrayList<>();
        for (Address a : u.addresses) {
            Map<String, Object> row = s.addressBean(u.id, a.id, a.isDefault, a.info, u.email);
            if (a.isDefault) rows.add(0, row);
            else rows.add(row);
        }
        return m("shipAddress", rows, "billAddress", rows);
    }

    static final String[] ADDRESS_KEYS = {"country", "first_name", "last_name", "phone", "province", "province_text", "city_text", "zip",
            "address_1", "address_2", "house_no", "tax_code_type", "tax_code_value"};

    /** The AddAddressInfo fields: from the "address" JSON, else "addAddressInfo", else flat parameters. */
    static Map<String, String> addressInfo(Req r, String param) {
        Map<String, String> info = new LinkedHashMap<>();
        JsonObject o = null;
        for (String name : new String[]{param, "addAddressInfo"}) {
            try {
                if (o == null && !r.str(name).isEmpty()) o = new JsonParser().parse(r.str(name)).getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: fall through to the flat parameters
            }
        }
        for (String k : ADDRESS_KEYS) {
            JsonElement v = o == null ? null : o.get(k);
            info.put(k, v != null && !v.isJsonNull() ? v.getAsString().trim() : r.str(k));
        }
        return info;
    }

    /** The server's own address checks; null when valid. */
    static String checkAddress(Store s, Map<String, String> a) {
        Country c = s.country(a.get("country"));
        if (c == null) return "Please choose a country.";
        a.put("country", String.valueOf(c.id));
        if (a.get("first_name").isEmpty() || a.get("last_name").isEmpty()) return "Please enter your first and last name.";
        if (!a.get("phone").replaceAll("[\\s()+-]", "").matches("\\d{6,20}")) return "Please enter a valid phone number.";
        if (a.get("address_1").isEmpty()) return "Please enter your address.";
        if (a.get("city_text").isEmpty()) return "Please enter your city.";
        if (a.get("zip").isEmpty()) return "Please enter your ZIP / postal code.";
        if (!c.provinces.isEmpty()) {
            boolean found = false;
            for (Province p : c.provinces) if (String.valueOf(p.id).equals(a.get("province"))) found = true;
            if (!found) return "Please choose a state / province.";
        }
        if (c.code.equals("BR")) {
            String digits = a.get("tax_code_value").replaceAll("\\D", "");
            if (!(a.get("tax_code_type").equals("1") && digits.length() == 11) && !(a.get("tax_code_type").equals("2") && digits.length() == 14)) {
                return "Please enter a valid CPF (11 digits) or CNPJ (14 digits).";
            }
        }
        return null;
    }

    private Out updateAddress(Req r) {
        User u = s.user(r.session);
        if (u == null) return status(401, env(4, NEED_LOGIN, null));
        Map<String, String> info = addressInfo(r, "address");
        String error = checkAddress(s, info);
        if (error != null) return status(400, env(1, error, null));
        Address a = null;
        for (Address x : u.addresses) if (String.valueOf(x.id).equals(r.str("address_id"))) a = x;
        if (a == null) {
            if (!r.str("address_id").isEmpty() && !r.str("address_id").equals("0")) return status(404, env(1, "This address does not exist.", null));
            a = new Address();
            a.id = ++s.nextAddress;
            u.addresses.add(a);
        }
        a.info = info;
        if (r.integer("is_default", 0) == 1 || u.addresses.size() == 1) makeDefault(u, a);
        return ok(m("addressId", String.valueOf(a.id), "address_id", String.valueOf(a.id)));
    }

    private static void makeDefault(User u, Address a) {
        for (Address x : u.addresses) x.isDefault = x == a;
    }

    private Address address(User u, String id) {
        for (Address x : u.addresses) if (String.valueOf(x.id).equals(id)) return x;
        return null;
    }

    private Out setDefaultAddress(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        Address a = address(u, r.str("address_id"));
        if (a == null) return fail(1, "This address does not exist.");
        makeDefault(u, a);
        return ok(addressData(u));
    }

    private Out deleteAddress(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        Address a = address(u, r.str("address_id"));
        if (a == null) return fail(1, "This address does not exist.");
        u.addresses.remove(a);
        if (a.isDefault && !u.addresses.isEmpty()) makeDefault(u, u.addresses.get(0));
        return ok(addressData(u));
    }

    private Out provinces(Req r) {
        Country c = s.country(r.str("country_id"));
        List<Object> rows = new ArrayList<>();
        if (c != null) for (Province p : c.provinces) rows.add(m("id", p.id, "name", p.name));
        return ok(m("province", rows));
    }

    // ---------------------------------------------------------------- coupons

    private Out couponList(Req r) {
        User u = s.user(r.session);
        List<Object> valid = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
        if (u == null) return json(env(4, NEED_LOGIN, m("expireCoupons", expired, "usedCoupons", used, "validCoupons", valid)));
        long now = System.currentTimeMillis();
        for (UserCoupon c : u.coupons) {
            if (!c.usedOn.isEmpty()) used.add(OrderHandlers.couponInfo(s, c.def, c.expires, 1, 0));
            else if (c.expires <= now) expired.add(OrderHandlers.couponInfo(s, c.def, c.expires, 2, 0));
            else valid.add(OrderHandlers.couponInfo(s, c.def, c.expires, 0, 0));
        }
        return ok(m("expireCoupons", expired, "usedCoupons", used, "validCoupons", valid));
    }

    private Out availableCoupons(Req r) {
        User u = s.user(r.session);
        List<Object> rows = new ArrayList<>();
        boolean all = true;
        for (CouponDef d : s.cat.coupons) {
            if (!d.collectable) continue;
            if (u == null || s.coupon(u, d.code) == null) all = false;
            rows.add(OrderHandlers.couponInfo(s, d, System.currentTimeMillis() + d.days * Store.DAY, 0, 0));
        }
        return ok(m("coupons", rows, "iscollected", u != null && all ? 1 : 0));
    }

    private Out collectCoupons(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        List<Object> codes = collect(u);
        if (codes.isEmpty()) return fail(1, "You have already collected these coupons.");
        return ok(m("collected", codes.size(), "coupons", codes));
    }

    /** Gives the user every collectable coupon not held yet (Collect, and a new user at registration): the codes given. */
    private List<Object> collect(User u) {
        List<Object> codes = new ArrayList<>();
        for (CouponDef d : s.cat.coupons) {
            if (!d.collectable || s.coupon(u, d.code) != null) continue;
            UserCoupon c = new UserCoupon();
            c.def = d;
            c.expires = System.currentTimeMillis() + d.days * Store.DAY;
            u.coupons.add(c);
            codes.add(d.code);
        }
        if (!codes.isEmpty()) u.couponFlush = System.currentTimeMillis() / 1000;
        return codes;
    }

    // ---------------------------------------------------------------- message centre

    private Out messages(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        int tab = r.integer("type", 1), page = Math.max(1, r.integer("page", 1)), size = 10;
        List<Message> mine = new ArrayList<>();
        for (Message x : u.messages) if (x.tab == tab) mine.add(x);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Message x = mine.get(i);
            rows.add(m("id", String.valueOf(x.id), "title", x.title, "content", x.content, "created_time", x.created, "is_read", x.read,
                    "message_type", x.type, "type", x.tab, "img", x.img.isEmpty() ? list() : list(m("url", x.img, "type", "1")),
                    "direct_info", m("type", x.directType, "path", x.path, "message_type", x.type,
                            "params", m("order_sn", x.orderSn, "is_disassemble", 0, "goods_id", x.goodsId))));
        }
        return ok(m("list", rows));
    }

    private Out hasUnread(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        return ok(m("status", u.messages.stream().anyMatch(x -> x.read == 0) ? 1 : 0));
    }

    private Out readMessage(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, NEED_LOGIN);
        for (Message x : u.messages) {
            if (String.valueOf(x.id).equals(r.str("message_id"))) {
                x.read = 1;
                return ok(m("status", 1));
            }
        }
        return fail(1, "This message does not exist.");
    }
}
