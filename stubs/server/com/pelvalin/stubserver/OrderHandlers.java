// Replacement for the app's backend (cannot be had here): checkout (totals = goods + shipping - coupon),
// coupon check, placing orders, the billing stand-ins (card pay, Checkout.com token, Google Pay, H5 pages:
// all answer unpaid), orders (list, detail, address, cancel, confirm, buy again, returns, tracking,
// reviews), tickets, image upload and style-gallery submission (api.md sections I, J, K1-K4).
package com.pelvalin.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelvalin.stubserver.Store.Address;
import com.pelvalin.stubserver.Store.CartLine;
import com.pelvalin.stubserver.Store.Checkout;
import com.pelvalin.stubserver.Store.CouponDef;
import com.pelvalin.stubserver.Store.Gallery;
import com.pelvalin.stubserver.Store.Order;
import com.pelvalin.stubserver.Store.OrderLine;
import com.pelvalin.stubserver.Store.PaymentDef;
import com.pelvalin.stubserver.Store.Pkg;
import com.pelvalin.stubserver.Store.Product;
import com.pelvalin.stubserver.Store.Reason;
import com.pelvalin.stubserver.Store.Review;
import com.pelvalin.stubserver.Store.Shipping;
import com.pelvalin.stubserver.Store.Ticket;
import com.pelvalin.stubserver.Store.Upload;
import com.pelvalin.stubserver.Store.User;
import com.pelvalin.stubserver.Store.UserCoupon;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.pelvalin.stubserver.Store.list;
import static com.pelvalin.stubserver.Store.m;
import static com.pelvalin.stubserver.StubServer.Out;
import static com.pelvalin.stubserver.StubServer.Req;
import static com.pelvalin.stubserver.StubServer.env;
import static com.pelvalin.stubserver.StubServer.esc;
import static com.pelvalin.stubserver.StubServer.fail;
import static com.pelvalin.stubserver.StubServer.html;
import static com.pelvalin.stubserver.StubServer.json;
import static com.pelvalin.stubserver.StubServer.ok;
import static com.pelvalin.stubserver.StubServer.status;

final class OrderHandlers {
    static final long PAY_WITHIN = Store.DAY;
    private static final String[] STATUS = {"", "Unpaid", "Cancelled", "Shipped", "Processing", "Completed"};
    private static final String[] STATUS_MSG = {"", "You have not paid yet.", "Your order has been cancelled.", "Your order has been shipped.",
            "Your order is being processed.", "Your order has been completed."};
    private final Store s;

    OrderHandlers(Store store) {
        s = store;
    }

    void register(StubServer srv) {
        srv.on("api/v1/c0/user/iniUserPreOrderSn", this::initCheckout);
        srv.on("api/v1/c0/payment/checkout", this::checkout);
        srv.on("ajax.php", r -> r.str("act").equals("check_coupon_code") ? checkCoupon(r) : submitGallery(r));
        srv.on("api/v1/c0/payment/placeOrder", this::placeOrder);
        srv.on("api/v1/c0/payment/preOrderSn", r -> r.session.lastOrderSn.isEmpty() ? fail(1, "There is no new order.") : ok(m("orderSn", r.session.lastOrderSn)));
        srv.on("api/v1/c0/payment/initCreditPay", this::initCreditPay);
        srv.on("api/v1/c0/payment/getCreditPayResult", this::creditPayResult);
        srv.on("tokens", this::checkoutComToken);
        srv.on("api/v1/c0/payment/tokenPaymentResult", this::tokenPaymentResult);
        srv.on("api/v1/c0/payment/paymentStatus", r -> withOrder(r, "order_sn", o -> ok(m("payStatus", paid(o) ? 0 : 2))));
        srv.on("api/v1/c0/payment/checkoutSuccessInfo", r -> withOrder(r, "order_sn", o -> ok(m("orderDetail", payDetail(o)))));
        srv.on("api/v1/c0/order/payment", r -> withOrder(r, "orderSn", o -> o.status != 1 ? fail(1, "This order does not need payment.") : ok(m("payments", payments(o)))));
        srv.on("api/v1/c0/order/updateOrderPayment", this::updatePayment);
        srv.on("api/v1/c0/order/getOrderList", this::orderList);
        srv.on("api/v1/c0/order/getOrderInfo", r -> withOrder(r, "orderSn", o -> ok(r.str("isNewVersion").equals("1") ? multiDetail(r, o) : legacyDetail(r, o))));
        srv.on("api/v1/c0/order/orderAddress", r -> withOrder(r, "orderSn", o -> ok(s.addressBean(o.userId, 0, false, o.address, o.email))));
        srv.on("api/v1/c0/order/updateOrderAddress", this::updateOrderAddress);
        srv.on("api/v1/c0/order/cancelReason", r -> ok(m("paid", s.cat.cancelReasons.get("paid"), "unpaid", s.cat.cancelReasons.get("unpaid"))));
        srv.on("api/v1/c0/order/cancelOrderByOrderSn", this::cancelUnpaid);
        srv.on("api/v1/c0/order/cancelOrderByErp", this::cancelPaid);
        srv.on("api/v1/c0/order/recordOrderCancelLog", r -> withOrder(r, "orderSn", o -> ok(m("result", true, "orderSn", o.sn))));
        srv.on("api/v1/c0/order/orderComplete", this::confirmReceipt);
        srv.on("api/v1/c0/order/buyOrderItemAgain", this::buyAgain);
        srv.on("api/v1/c0/order/getReturnList", this::returnList);
        srv.on("api/v1/c0/order/getReviewOrder", this::reviewOrder);
        srv.on("api/v1/c0/logistics/getList", this::tracking);
        srv.on("api/v1/c0/logistics/review", this::rateDelivery);
        srv.on("order/getOrderStatus", r -> s.user(r.session) == null ? fail(4, ShopHandlers.NEED_LOGIN) : ok(m("status", s.user(r.session).orderDot ? 1 : 0)));
        srv.on("order/flushOrderStatus", r -> {
            User u = s.user(r.session);
            if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
            u.orderDot = false;
            return ok(null);
        });
        srv.on("api/v1/c0/account/getTicketList", this::tickets);
        srv.on("account/email.php", this::submitTicket);
        srv.on("uploadImages.php", this::upload);
        srv.on("checkout_pay.php", this::payPage);
        srv.on("checkout_success.php", r -> {
            Order o = s.orders.get(r.str("order_sn"));
            return o == null ? html("Order not found", "") : html("Order " + o.sn, "<p>" + esc(STATUS_MSG[o.status]) + "</p>");
        });
        srv.on("order_comment.php", this::reviewPage);
        srv.on("account/return.php", this::returnPage);
        srv.on("account/ticket.php", r -> {
            User u = s.user(r.session);
            if (u != null) for (Ticket t : u.tickets) {
                if (!String.valueOf(t.id).equals(r.str("ticket_id"))) continue;
                StringBuilder body = new StringBuilder("<p>" + esc(t.message) + "</p>");
                for (String file : t.files) body.append("<img src=\"/").append(r.lang).append("/upload/").append(esc(file)).append("\">");
                return html("Ticket " + t.id + ": " + t.subject, body.toString());
            }
            return html("Ticket not found", "");
        });
    }

    interface OrderAction {
        Out run(Order o) throws Exception;
    }

    /** Runs the action on the signed-in user's order named by the parameter; errors are code 1, which BaseResponse.isSuccess() reads as failure. */
    private Out withOrder(Req r, String param, OrderAction action) throws Exception {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        Order o = s.orderOf(r.str(param));
        if (o == null || o.userId != u.id) return fail(1, "This order does not exist.");
        expire(o);
        return action.run(o);
    }

    /** An unpaid order past its payment deadline is cancelled. */
    private void expire(Order o) {
        if (o.status == 1 && System.currentTimeMillis() > o.deadline) cancel(o, "Payment time expired.");
    }

    private static boolean paid(Order o) {
        return o.status == 3 || o.status == 4 || o.status == 5;
    }

    private String now() {
        return Store.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm");
    }

    // ---------------------------------------------------------------- coupons

    static Map<String, Object> couponInfo(Store s, CouponDef d, long expires, int status, int isSelect) {
        boolean percent = d.type.equals("percent");
        String amount = percent ? Math.round(d.value * 100) + "%" : s.money(d.value);
        String display = amount + " OFF";
        return m("code", d.code, "discountMessage", list(m("key", "Discount", "value", display),
                        m("key", "Condition", "value", d.minMum > 0 ? "Orders over " + s.money(d.minMum) : "No minimum spend")),
                "expireDate", Store.date(expires, "yyyy-MM-dd"), "status", status, "is_select", isSelect,
                // the app's coupon rows add their own "OFF" after a percent value
                "valueDisplay", percent ? amount : display,
                "type", d.type, "minMum", d.minMum, "value", d.value);
    }

    static double discount(CouponDef d, double goods) {
        return Store.r2(d.type.equals("percent") ? goods * d.value : Math.min(d.value, goods));
    }

    /** Null when the user may use the code on goods worth the amount, else the reason. */
    private String couponError(User u, String code, double goods) {
        UserCoupon uc = s.coupon(u, code);
        CouponDef d = uc != null ? uc.def : s.couponDef(code);
        if (d == null) return "The coupon code is invalid.";
        if (uc == null && d.collectable) return "Please collect this coupon first.";
        if (uc != null && !uc.usedOn.isEmpty()) return "This coupon has already been used.";
        if (uc != null && uc.expires <= System.currentTimeMillis()) return "This coupon has expired.";
        if (d.newUser && !s.isNewUser(u)) return "This coupon is for new customers only.";
        if (d.minMum > 0 && d.minMum >= goods) return "This coupon needs an order over " + s.money(d.minMum) + ".";
        return null;
    }

    // ---------------------------------------------------------------- checkout and placing orders

    private Out initCheckout(Req r) {
        if (s.user(r.session) == null) return fail(4, ShopHandlers.NEED_LOGIN);
        boolean any = false;
        for (CartLine l : s.cart(r.session)) any |= s.product(l.goodsId) != null && s.stock(s.product(l.goodsId), l.colour, l.size) > 0;
        if (!any) return fail(16, "Your bag is empty.");
        r.session.checkouts.clear();
        r.session.lastCheckout = null;
        return ok(null);
    }

    private double shippingCost(Shipping sh, double goods) {
        return sh.freeOver && goods >= s.cat.freeShippingOver ? 0 : sh.cost;
    }

    private Out checkout(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        Checkout co = new Checkout();
        co.trackId = s.token(16);
        Order pre = null;
        if (!r.str("pre_order_sn").isEmpty()) {
            pre = s.orders.get(r.str("pre_order_sn"));
            if (pre == null || pre.userId != u.id) return fail(1, "This order does not exist.");
            expire(pre);
            if (pre.status != 1) return fail(1, "This order does not need payment.");
            co.preOrderSn = pre.sn;
            for (OrderLine ol : pre.lines) co.lines.add(copy(ol.goodsId, ol.colour, ol.size, ol.qty, ol.unit, 0));
        } else {
            List<CartLine> cart = s.cart(r.session);
            for (CartLine l : cart) {
                Product p = s.product(l.goodsId);
                int n = p == null ? 0 : s.stock(p, l.colour, l.size);
                if (n <= 0) continue;
                if (l.qty > n) return fail(34, "Some items in your bag exceed the stock left, please update your bag.");
                co.lines.add(copy(p.id, l.colour, l.size, l.qty, s.unitPrice(p, l.colour, l.size), l.recId));
            }
            if (co.lines.isEmpty()) return fail(cart.isEmpty() ? 16 : 24, cart.isEmpty() ? "Your bag is empty." : "The items in your bag are out of stock.");
        }
        Address a = null;
        for (Address x : u.addresses) if (String.valueOf(x.id).equals(r.str("address_id"))) a = x;
        if (a == null) return fail(1, "Please choose a shipping address.");
        co.addressId = a.id;
        int count = 0;
        List<Object> goodsInfo = new ArrayList<>();
        for (CartLine l : co.lines) {
            Product p = s.product(l.goodsId);
            co.goods += l.unit * l.qty;
            count += l.qty;
            goodsInfo.add(m("display_market_price_amount_exchange", s.num(p.market * l.qty), "display_shop_price_amount_exchange", s.num(l.unit * l.qty),
                    "goods_name", p.name, "goods_number", l.qty, "goods_sn", p.id, "goods_thumb", Store.imgUrl(r, "s330", Store.img(p, s.colourName(l.colour), 1)),
                    "show24hLabel", false, "styles", m("Color", s.colourName(l.colour), "Size", s.sizeName(l.size))));
        }
        co.goods = Store.r2(co.goods);
        List<Object> shipping = new ArrayList<>();
        for (Shipping sh : s.cat.shipping) {
            double cost = shippingCost(sh, co.goods);
            shipping.add(m("off", cost == 0 && sh.cost > 0 ? "100" : "", "shipping_cost", s.num(cost), "shipping_orig", s.num(sh.cost), "sm_id", sh.sm_id,
                    "sml_desc", sh.desc, "sml_title", sh.title, "currency_unit", s.currency.symbol + " ", "process_time", sh.process_time,
                    "shipping_time", sh.shipping_time, "is_select", pre != null ? (pre.smId == sh.sm_id ? 1 : 0) : (shipping.isEmpty() ? 1 : 0)));
        }
        String lastPay = pre != null ? pre.pay.payment_id : "";
        for (Order o : s.orders.values()) if (pre == null && o.userId == u.id) lastPay = o.pay.payment_id;
        if (lastPay.isEmpty()) lastPay = s.cat.payments.get(0).payment_id;
        List<Object> payments = new ArrayList<>();
        for (PaymentDef p : s.cat.payments) {
            payments.add(m("payment_code", p.payment_code, "payment_desc", "", "payment_id", p.payment_id, "payment_name", p.payment_name,
                    "payment_desc_img", list(), "is_select", p.payment_id.equals(lastPay) ? 1 : 0));
        }
        List<Object> valid = new ArrayList<>(), greyed = new ArrayList<>(), used = new ArrayList<>(), expired = new ArrayList<>();
        List<UserCoupon> usable = new ArrayList<>();
        for (UserCoupon c : u.coupons) {
            if (!c.usedOn.isEmpty()) used.add(couponInfo(s, c.def, c.expires, 1, 0));
            else if (c.expires <= System.currentTimeMillis()) expired.add(couponInfo(s, c.def, c.expires, 2, 0));
            else if (couponError(u, c.def.code, co.goods) == null) usable.add(c);
            else greyed.add(couponInfo(s, c.def, c.expires, 1, -1));
        }
        double goods = co.goods;
        usable.sort(Comparator.comparingDouble((UserCoupon c) -> -discount(c.def, goods)));
        for (UserCoupon c : usable) valid.add(couponInfo(s, c.def, c.expires, 0, valid.isEmpty() ? 1 : -1));
        valid.addAll(greyed);
        r.session.checkouts.put(co.trackId, co);
        r.session.lastCheckout = co;
        return ok(m("shippingAddress", s.addressBean(u.id, a.id, a.isDefault, a.info, u.email),
                "orderInfo", m("display_goods_amount_exchange", s.num(co.goods), "email", u.email, "goods_number", count,
                        "order_time", Store.date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"), "order_track_id", co.trackId,
                        "coupon_exchange", pre != null && pre.coupon > 0 ? s.num(pre.coupon) : "", "coupon_code", pre != null ? pre.couponCode : ""),
                "deliveryShipment", shipping, "validPayment", payments,
                "newCoupon", m("validCoupons", valid, "usedCoupons", used, "expireCoupons", expired),
                "currencyFormateRules", s.currencyRules(), "couponInfo", list(), "orderGoodsInfo", goodsInfo));
    }

    private static CartLine copy(String goodsId, int colour, int size, int qty, double unit, int recId) {
        CartLine c = new CartLine();
        c.goodsId = goodsId;
        c.colour = colour;
        c.size = size;
        c.qty = qty;
        c.unit = unit;
        c.recId = recId;
        return c;
    }

    private Out checkCoupon(Req r) {
        User u = s.user(r.session);
        Map<String, Object> out = m("bonus", "0.0", "ccat", "", "ccct", "", "code", 1, "msg", "", "selectCouponCode", "", "selectCouponName", "");
        String code = r.str("coupon_code");
        Checkout co = r.session.lastCheckout;
        String error = u == null ? ShopHandlers.NEED_LOGIN : code.isEmpty() ? "Please enter a coupon code."
                : co == null ? "Please reload the checkout page." : couponError(u, code, co.goods);
        if (u == null) out.put("code", 4);
        if (error != null) {
            out.put("msg", error);
            return json(out);
        }
        UserCoupon uc = s.coupon(u, code);
        CouponDef d = uc != null ? uc.def : s.couponDef(code);
        out.put("code", 0);
        out.put("bonus", s.num(discount(d, co.goods)));
        out.put("selectCouponCode", d.code);
        out.put("selectCouponName", couponInfo(s, d, 0, 0, 0).get("valueDisplay"));
        return json(out);
    }

    private Out placeOrder(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        Checkout co = r.session.checkouts.get(r.str("order_track_id"));
        if (co == null) return fail(1, "Your checkout has expired, please review your order again.");
        if (!co.orderSn.isEmpty()) {
            Order done = s.orders.get(co.orderSn);
            return done.status == 1 ? ok(commitResult(r, done)) : fail(23, "This order has already been paid.");
        }
        Address a = null;
        for (Address x : u.addresses) if (String.valueOf(x.id).equals(r.str("address_id"))) a = x;
        if (a == null) return fail(1, "Please choose a shipping address.");
        Shipping sh = null;
        for (Shipping x : s.cat.shipping) if (String.valueOf(x.sm_id).equals(r.str("shipping"))) sh = x;
        if (sh == null) return fail(1, "Please choose a shipping method.");
        PaymentDef pay = s.payment(r.str("payment_id"));
        if (pay == null) return fail(1, "Please choose a payment method.");
        if (!co.preOrderSn.isEmpty()) {
            Order o = s.orders.get(co.preOrderSn);
            expire(o);
            if (o.status != 1) return fail(23, "This order has already been paid.");
            o.address = new java.util.LinkedHashMap<>(a.info);
            o.smId = sh.sm_id;
            o.shippingTitle = sh.title;
            o.pay = pay;
            o.shipping = shippingCost(sh, o.goods);
            o.total = Store.r2(Math.max(0, o.goods + o.shipping - o.coupon));
            o.history.add(new String[]{now(), "Order details updated."});
            co.orderSn = o.sn;
            r.session.lastOrderSn = o.sn;
            return ok(commitResult(r, o));
        }
        List<CartLine> cart = s.cart(r.session);
        boolean any = false;
        for (CartLine l : cart) any |= s.product(l.goodsId) != null && s.stock(s.product(l.goodsId), l.colour, l.size) > 0;
        if (!any) return fail(14, "Your bag is empty.");
        List<CartLine> taken = new ArrayList<>();
        for (CartLine want : co.lines) {
            CartLine l = Store.findLine(cart, want.goodsId, want.colour, want.size);
            Product p = s.product(want.goodsId);
            if (p == null || s.stock(p, want.colour, want.size) < want.qty) return fail(24, "Some items in your bag are out of stock now.");
            if (l == null || l.qty != want.qty || s.unitPrice(p, want.colour, want.size) != want.unit) {
                return fail(1, "Your bag has changed, please review your order again.");
            }
            taken.add(l);
        }
        String code = r.str("coupon_code");
        double couponValue = 0;
        if (!code.isEmpty()) {
            String error = couponError(u, code, co.goods);
            if (error != null) return fail(1, error);
            UserCoupon uc = s.coupon(u, code);
            couponValue = discount(uc != null ? uc.def : s.couponDef(code), co.goods);
        }
        boolean firstOrder = s.isNewUser(u);
        Order o = new Order();
        o.sn = s.orderSn();
        o.userId = u.id;
        o.email = u.email;
        o.address = new java.util.LinkedHashMap<>(a.info);
        o.smId = sh.sm_id;
        o.shippingTitle = sh.title;
        o.pay = pay;
        o.couponCode = code;
        o.goods = co.goods;
        o.shipping = shippingCost(sh, co.goods);
        o.coupon = couponValue;
        o.total = Store.r2(Math.max(0, o.goods + o.shipping - o.coupon));
        o.created = System.currentTimeMillis();
        o.deadline = o.created + PAY_WITHIN;
        o.history.add(new String[]{now(), "Your order is placed."});
        for (CartLine l : co.lines) {
            Product p = s.product(l.goodsId);
            OrderLine ol = new OrderLine();
            ol.goodsId = p.id;
            ol.name = p.name;
            ol.colour = l.colour;
            ol.size = l.size;
            ol.qty = l.qty;
            ol.unit = l.unit;
            o.lines.add(ol);
            p.sku.merge(l.colour + "_" + l.size, -l.qty, Integer::sum);
        }
        cart.removeAll(taken);
        if (!code.isEmpty()) {
            UserCoupon uc = s.coupon(u, code);
            if (uc == null) {
                uc = new UserCoupon();
                uc.def = s.couponDef(code);
                uc.expires = o.created + uc.def.days * Store.DAY;
                u.coupons.add(uc);
            }
            uc.usedOn = o.sn;
        }
        s.orders.put(o.sn, o);
        u.orderDot = true;
        if (firstOrder) u.couponFlush = System.currentTimeMillis() / 1000;
        s.message(u, 1, 101, "Complete your payment", "Order " + o.sn + " (" + s.money(o.total) + ") is waiting for payment.", 2, "", o.sn, "");
        co.orderSn = o.sn;
        r.session.lastOrderSn = o.sn;
        return ok(commitResult(r, o));
    }

    private Map<String, Object> commitResult(Req r, Order o) {
        return m("type", o.pay.placeType, "api_data", m("requestParams", m("order_sn", o.sn)),
                "h5_data", m("url", Store.webUrl(r, "checkout_pay.php"), "requestMethod", "POST",
                        "requestParams", list("address_id", "shipping", "payment_id", "coupon_code", "order_track_id", "pre_order_sn")));
    }

    // ---------------------------------------------------------------- billing stand-ins (always unpaid; see StubServer.markPaid)

    private Map<String, Object> bank(Order o) {
        boolean transfer = o.pay.payType == 3;
        Map<String, Object> b = m();
        for (String k : new String[]{"BankAccountNumber", "SwiftCode", "accountHolder", "bank", "city", "iban"}) {
            b.put(k, transfer ? s.cat.bankTransfer.getOrDefault(k, "") : "");
        }
        b.put("paymentReference", transfer ? o.sn : "");
        b.put("bankAccountNumber", b.get("BankAccountNumber"));
        b.put("swiftCode", b.get("SwiftCode"));
        return b;
    }

    /** OrderPayInfo: type 0 (no pay button) once the order is no longer unpaid. */
    private Map<String, Object> payInfo(Req r, Order o) {
        boolean open = o.status == 1;
        PaymentDef p = o.pay;
        String page = open ? Store.webUrl(r, "checkout_pay.php?order_sn=" + o.sn) : "";
        return m("bankTransferPayParams", bank(o), "creditCardParams", m("type", p.placeType == 7 ? 7 : 0, "api", "", "url", page),
                "isBankTransferPay", p.payType == 3, "isBoleto", p.payType == 1, "isCreditCard", p.payType == 4, "isOxxo", p.payType == 2,
                "isPay", open, "payHtml", page, "type", open ? p.payType : 0, "paymentId", p.payment_id);
    }

    private Map<String, Object> payDetail(Order o) {
        return m("bankTransferPayParams", bank(o), "goodsTotalNum", count(o), "isBankTransfer", o.pay.payType == 3, "orderAmount", s.money(o.total),
                "orderSn", o.sn, "paymentMethod", o.pay.payment_name, "shippingFee", s.money(o.shipping), "shippingMethod", o.shippingTitle, "email", o.email);
    }

    private List<Object> payments(Order o) {
        List<Object> out = new ArrayList<>();
        for (PaymentDef p : s.cat.payments) {
            out.add(m("discount", 0, "is_select", p == o.pay ? 1 : 0, "payment_code", p.payment_code, "payment_id", p.payment_id, "payment_name", p.payment_name));
        }
        return out;
    }

    private Out initCreditPay(Req r) throws Exception {
        return withOrder(r, "order_sn", o -> {
            if (o.status != 1) return fail(23, "This order has already been paid.");
            Store.Country c = s.country(o.address.get("country"));
            return ok(m("acceptOpus", list("visa", "mastercard", "amex", "discover"),
                    "billingAddress", list(s.addressBean(o.userId, 0, false, o.address, o.email)),
                    "h5_data", m("url", Store.webUrl(r, "checkout_pay.php?order_sn=" + o.sn), "requestMethod", "GET", "requestParams", list()),
                    "order_info", m("bonusExchange", s.money(-o.coupon), "goodsAmountExchange", s.money(o.goods), "orderAmountExchange", s.money(o.total),
                            "orderSn", o.sn, "shippingFeeExchange", s.money(o.shipping), "originOrderAmountExchange", s.exchange(o.total),
                            "currencyName", s.currency.code, "countryIsoCode", c == null ? "" : c.code)));
        });
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return sum % 10 == 0;
    }

    private Out creditPayResult(Req r) throws Exception {
        return withOrder(r, "order_sn", o -> {
            String number = r.str("credit_number").replaceAll("[\\s-]", "");
            int mm = r.integer("expirydate_mm", 0), yy = r.integer("expirydate_yy", -1);
            if (yy >= 0 && yy < 100) yy += 2000;
            Calendar now = Calendar.getInstance();
            int thisMonth = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
            boolean valid = number.matches("\\d{13,19}") && luhn(number) && r.str("security_code").matches("\\d{3,4}")
                    && mm >= 1 && mm <= 12 && yy * 12 + mm >= thisMonth;
            String contact = Store.webUrl(r, "about/contact_us.php?order_sn=" + o.sn);
            if (!valid) return ok(m("paymentCode", 1, "message", "The card details are not valid. Please check them or ##contact us##.", "url", contact));
            if (paid(o)) return ok(m("paymentCode", 0, "message", "", "url", Store.webUrl(r, "checkout_success.php?action=orderconfirm&order_sn=" + o.sn)));
            return ok(m("paymentCode", 2, "message", "Your payment could not be completed and the order is still unpaid. Please try again later or ##contact us##.",
                    "url", contact));
        });
    }

    /** Stand-in for Checkout.com's token service (https://api.checkout.com/tokens). */
    private Out checkoutComToken(Req r) {
        String requestId = "req_" + s.token(8);
        // Any non-empty Authorization header is accepted here, whereas Checkout.com answers 401
        // when the key itself is not valid for the account, so a wrong or placeholder key still
        // gets a token from this stub.
        if (r.header("Authorization") == null || r.header("Authorization").trim().isEmpty()) {
            return status(401, m("request_id", requestId, "error_type", "unauthorised"));
        }
        JsonObject tokenData = null;
        try {
            tokenData = new JsonParser().parse(r.str("token_data")).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // reported below
        }
        // Only the presence of signature, signedMessage and protocolVersion is checked; the Google
        // Pay payload is never verified or decrypted, unlike Checkout.com, which rejects token
        // data whose signature or encryption does not check out.
        if (!r.post() || !r.str("type").equalsIgnoreCase("googlepay") || tokenData == null || !tokenData.has("signature")
                || !tokenData.has("signedMessage") || !tokenData.has("protocolVersion")) {
            return status(422, m("request_id", requestId, "error_type", "request_invalid", "error_codes", list("token_data_invalid")));
        }
        String token = "tok_" + s.token(13);
        long expires = System.currentTimeMillis() + 15 * 60_000L;
        s.paymentTokens.put(token, expires);
        Calendar c = Calendar.getInstance();
        // The card details are fixed values (last4 4242, bin 424242, expiry in the current month
        // three years ahead) rather than read from the Google Pay payload as Checkout.com does, so
        // every token looks like the same card whatever was sent.
        return json(m("type", "googlepay", "token", token, "expires_on", Store.date(expires, "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                "expiry_month", c.get(Calendar.MONTH) + 1, "expiry_year", c.get(Calendar.YEAR) + 3, "last4", "4242", "bin", "424242"));
    }

    private Out tokenPaymentResult(Req r) throws Exception {
        return withOrder(r, "order_sn", o -> {
            Long expires = s.paymentTokens.get(r.str("token"));
            if (expires == null || expires < System.currentTimeMillis()) return ok(m("status", 0));
            return ok(m("status", paid(o) ? 1 : 0));
        });
    }

    private Out updatePayment(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            if (o.status != 1) return fail(1, "This order does not need payment.");
            PaymentDef p = s.payment(r.str("paymentId"));
            if (p == null) return fail(1, "Please choose a payment method.");
            o.pay = p;
            o.history.add(new String[]{now(), "Payment method changed to " + p.payment_name + "."});
            return ok(m("payment", payInfo(r, o)));
        });
    }

    private Out payPage(Req r) {
        Order o = s.orders.get(r.str("order_sn"));
        for (Store.Session other : s.sessions.values()) { // the web view may not share the app's cookie
            Checkout co = other.checkouts.get(r.str("order_track_id"));
            if (o == null && co != null) o = s.orders.get(co.orderSn);
        }
        if (o == null) return html("Order not found", "<p>Please open the order from your order list.</p>");
        return html("Pay for order " + o.sn, "<p>Amount: " + esc(s.money(o.total)) + "</p><p>Payment method: " + esc(o.pay.payment_name) + "</p><p>"
                + (o.status == 1 ? "The payment service is not available here, so the order stays unpaid." : esc(STATUS_MSG[o.status]))
                + "</p><p><a href=\"/" + r.lang + "/account/orders.php\">My orders</a></p>");
    }

    // ---------------------------------------------------------------- orders

    private static int count(Order o) {
        int n = 0;
        for (OrderLine l : o.lines) n += l.qty;
        return n;
    }

    private boolean returnable(Order o) {
        return (o.status == 3 || o.status == 5) && o.lines.stream().anyMatch(l -> !l.returned);
    }

    /** The packages of a split order, or the whole order as its single package. */
    private static List<Pkg> parts(Order o) {
        if (!o.packages.isEmpty()) return o.packages;
        Pkg p = new Pkg();
        p.sn = o.sn;
        p.status = o.status;
        p.tracking = o.tracking;
        p.lines.addAll(o.lines);
        return List.of(p);
    }

    private Map<String, Object> detail(Order o) {
        return m("couponAmount", s.money(-o.coupon), "email", o.email, "goodsAmount", s.money(o.goods), "goodsTotalNum", count(o),
                "isBuyAgain", o.status == 2 || o.status == 5, "isPreview", (o.status == 3 || o.status == 5) && !o.reviewed,
                "orderAmount", s.money(o.total), "orderDate", Store.date(o.created, "yyyy-MM-dd HH:mm:ss"), "orderSn", o.sn,
                "orderStatus", STATUS[o.status], "orderStatusMessage", list(STATUS_MSG[o.status]), "paymentMethod", o.pay.payment_name,
                "shippingFee", s.money(o.shipping), "shippingMethod", o.shippingTitle, "orderStatusNumber", o.status,
                "isCanReturnProduct", returnable(o), "isDisassemble", !o.packages.isEmpty(), "packageNumber", parts(o).size(), "isReview", o.reviewed,
                "countdown", o.status == 1 ? (int) Math.max(0, (o.deadline - System.currentTimeMillis()) / 1000) : 0, "orderCancelStatus", o.cancelStatus);
    }

    private Map<String, Object> orderGood(Req r, Order o, OrderLine l) {
        Product p = s.product(l.goodsId);
        String colour = s.colourName(l.colour);
        return m("goodsId", l.goodsId, "goodsName", l.name, "goodsNum", l.qty, "goodsPrice", s.money(l.unit),
                "goodsThumb", Store.imgUrl(r, "s330", p == null ? "" : Store.img(p, colour, 1)), "isRectanglePic", p == null ? 1 : p.rect,
                "styles", list(m("id", String.valueOf(l.colour), "name", "Color", "value", colour), m("id", String.valueOf(l.size), "name", "Size", "value", s.sizeName(l.size))),
                "isReturned", l.returned, "returnFlowJumpUrl", "account/return.php?order_sn=" + o.sn + "&goods_id=" + l.goodsId,
                "goodsProductStatus", 0, "pop", l.returned ? "Your return request is being processed." : "", "productStatus", l.returned ? 10 : 0,
                "productStatusMsg", l.returned ? "Return requested" : "", "outOfStock", false);
    }

    private List<Object> history(Order o) {
        List<Object> out = new ArrayList<>();
        for (int i = o.history.size() - 1; i >= 0; i--) out.add(m("dateTime", o.history.get(i)[0], "statusDisplay", o.history.get(i)[1]));
        return out;
    }

    private Map<String, Object> address1(Order o) {
        Map<String, Object> a = s.addressBean(o.userId, 0, false, o.address, o.email);
        return m("address", a.get("address"), "cityName", a.get("city_name"), "cityText", a.get("city_text"), "consignee", a.get("consignee"),
                "countryName", a.get("country_name"), "houseNo", a.get("house_no"), "provinceStr", a.get("province_text"),
                "signBuilding", a.get("sign_building"), "tel", a.get("tel"), "zipcode", a.get("zipcode"));
    }

    private Map<String, Object> multiDetail(Req r, Order o) {
        List<Object> packages = new ArrayList<>(), returned = new ArrayList<>();
        for (OrderLine l : o.lines) if (l.returned) returned.add(orderGood(r, o, l));
        List<Pkg> parts = parts(o);
        for (Pkg p : parts) {
            List<Object> goods = new ArrayList<>();
            for (OrderLine l : p.lines) goods.add(orderGood(r, o, l));
            packages.add(m("goods", goods, "orderHistory", history(o), "orderStatus", STATUS[p.status], "orderStatusNumber", p.status,
                    "packageName", "Package " + (packages.size() + 1), "orderSn", p.sn, "trackingNumber", p.tracking,
                    "isCanReturnProduct", returnable(o) && (p.status == 3 || p.status == 5), "isConfirm", p.status == 3));
        }
        return m("contactJumpUrl", "about/contact_us.php?order_sn=" + o.sn, "isShowExchangeButton", returnable(o), "isShowReturnButton", returnable(o),
                "orderDetail", detail(o),
                "orderGoods", packages,
                "orderHistory", history(o), "orderPayInfo", payInfo(r, o), "policyJumpUrl", "about/help.php?page_id=84",
                "returnJumpUrl", "account/return.php?order_sn=" + o.sn, "shippingAddress", address1(o),
                "returnGoods", m("goods", returned.isEmpty() ? list() : list(m("flowId", returned, "returnFlowJumpUrl", "account/return.php?order_sn=" + o.sn))),
                "bannerMsg", o.status == 1 ? "Please complete the payment within 24 hours, or the order is cancelled." : "");
    }

    private Map<String, Object> legacyDetail(Req r, Order o) {
        List<Object> goods = new ArrayList<>();
        for (OrderLine l : o.lines) goods.add(orderGood(r, o, l));
        return m("orderDetail", detail(o), "orderGoods", goods, "orderHistory", history(o), "orderPayInfo", payInfo(r, o), "shippingAddress", address1(o),
                "isShowExchangeButton", returnable(o), "isShowReturnButton", returnable(o), "returnJumpUrl", "account/return.php?order_sn=" + o.sn,
                "contactJumpUrl", "about/contact_us.php?order_sn=" + o.sn, "policyJumpUrl", "about/help.php?page_id=84");
    }

    private List<Order> ordersOf(User u) {
        List<Order> out = new ArrayList<>();
        for (Order o : s.orders.values()) {
            if (o.userId != u.id) continue;
            expire(o);
            out.add(0, o);
        }
        return out;
    }

    private Out orderList(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        int status = r.integer("status", 0), size = Math.max(1, r.integer("pageSize", 10)), page = Math.max(1, r.integer("page", 1));
        List<Order> mine = new ArrayList<>();
        for (Order o : ordersOf(u)) if (status == 0 || o.status == status) mine.add(o);
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            Order o = mine.get(i);
            List<Object> packages = new ArrayList<>();
            for (Pkg pk : parts(o)) {
                List<Object> goods = new ArrayList<>();
                for (OrderLine l : pk.lines) {
                    Product p = s.product(l.goodsId);
                    goods.add(m("goodsNum", l.qty, "goodsThumb", Store.imgUrl(r, "s330", p == null ? "" : Store.img(p, s.colourName(l.colour), 1)),
                            "isRectanglePic", p == null ? 1 : p.rect, "goodsId", l.goodsId));
                }
                packages.add(m("orderStatus", STATUS[pk.status], "goods", goods, "packageName", "Package " + (packages.size() + 1), "orderSn", pk.sn,
                        "orderStatusNumber", pk.status, "isConfirm", pk.status == 3));
            }
            rows.add(m("orderDetail", detail(o), "orderPayInfo", payInfo(r, o), "orderProducts", packages));
        }
        return ok(rows);
    }

    private Out updateOrderAddress(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            if (o.status != 1) return fail(1, "The address can only be changed before payment.");
            Map<String, String> info = ShopHandlers.addressInfo(r, "address");
            String error = ShopHandlers.checkAddress(s, info);
            if (error != null) return fail(1, error);
            o.address = info;
            o.history.add(new String[]{now(), "Shipping address changed."});
            return ok(m("payments", payments(o)));
        });
    }

    /** Cancels: restocks the goods and gives a used coupon back. */
    private void cancel(Order o, String why) {
        o.status = 2;
        o.cancelReason = why;
        for (OrderLine l : o.lines) {
            Product p = s.product(l.goodsId);
            if (p != null) p.sku.merge(l.colour + "_" + l.size, l.qty, Integer::sum);
        }
        User u = s.users.get(o.userId);
        for (UserCoupon c : u.coupons) if (c.usedOn.equals(o.sn)) c.usedOn = "";
        u.coupons.removeIf(c -> !c.def.collectable && c.usedOn.isEmpty()); // a typed public code is only recorded once used
        o.history.add(new String[]{now(), "Your order has been cancelled: " + why});
        u.orderDot = true;
        s.message(u, 1, 3, "Order cancelled", "Order " + o.sn + " has been cancelled.", 2, "", o.sn, "");
    }

    private static Reason reason(List<Reason> reasons, String key) {
        for (Reason x : reasons) if (String.valueOf(x.key).equals(key.trim())) return x;
        return null;
    }

    private Out cancelUnpaid(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            if (o.status != 1) return fail(1, "Only unpaid orders can be cancelled directly.");
            Reason why = reason(s.cat.cancelReasons.get("unpaid"), r.str("reasonId"));
            if (why == null) return fail(1, "Please choose a reason.");
            cancel(o, why.value);
            return ok(m("status", 1));
        });
    }

    private Out cancelPaid(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            if (o.status != 4 || o.cancelStatus != 0) return fail(1, "This order can no longer be cancelled.");
            Reason why = reason(s.cat.cancelReasons.get("paid"), r.str("reasonId"));
            if (why == null || why.key != 1) return fail(1, "Please contact customer service for this reason.");
            if (o.pay.payType == 3 && r.str("bankParams").length() < 3) return fail(1, "Please enter your bank details for the refund.");
            cancel(o, why.value);
            o.cancelStatus = 2;
            o.history.add(new String[]{now(), "Your refund of " + s.money(o.total) + " is on its way."});
            return ok(m("status", 1));
        });
    }

    private Out confirmReceipt(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            String sn = r.str("orderSn");
            Pkg one = r.integer("isMainOrder", 1) == 0 ? Store.pkg(o, sn) : null;
            if (one != null ? one.status != 3 : o.status != 3) return fail(1, "Only shipped orders can be confirmed.");
            if (one != null) one.status = 5;
            else for (Pkg p : o.packages) if (p.status == 3) p.status = 5;
            if (o.packages.isEmpty()) o.status = 5;
            Store.settle(o);
            o.history.add(new String[]{now(), "You confirmed the receipt of " + (one != null ? "package " + sn : "your order") + "."});
            return ok(m("result", true, "orderSn", sn));
        });
    }

    private Out buyAgain(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            List<Object> recIds = new ArrayList<>(), outOfStock = new ArrayList<>();
            List<CartLine> cart = s.cart(r.session);
            for (OrderLine l : o.lines) {
                Product p = s.product(l.goodsId);
                int n = p == null ? 0 : s.stock(p, l.colour, l.size);
                CartLine c = Store.findLine(cart, l.goodsId, l.colour, l.size);
                int have = c == null ? 0 : c.qty;
                if (n <= have) {
                    outOfStock.add(l.goodsId);
                    continue;
                }
                if (c == null) {
                    c = copy(l.goodsId, l.colour, l.size, 0, 0, ++s.nextRec);
                    cart.add(0, c);
                }
                c.qty = Math.min(n, have + l.qty);
                recIds.add(c.recId);
            }
            int status = outOfStock.isEmpty() ? 0 : recIds.isEmpty() ? 1 : 2;
            return ok(m("outSaleItems", list(), "outStockItems", outOfStock, "recId", recIds, "status", status));
        });
    }

    private Out returnList(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        List<Object> rows = new ArrayList<>();
        for (Order o : ordersOf(u)) for (OrderLine l : o.lines) if (l.returned) rows.add(orderGood(r, o, l));
        return ok(rows);
    }

    private Out reviewOrder(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        for (Order o : ordersOf(u)) {
            if (o.status == 5 && !o.reviewed) return ok(m("can_review", true, "order_sn", o.sn, "isDisassemble", !o.packages.isEmpty()));
        }
        return ok(m("can_review", false, "order_sn", "", "isDisassemble", false));
    }

    private Out tracking(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            Pkg one = Store.pkg(o, r.str("orderSn"));
            String tracking = one != null ? one.tracking : o.tracking;
            boolean shipped = !tracking.isEmpty();
            return ok(m("contactUsURL", "about/contact_us.php?support=1&return_order_sn=" + o.sn,
                    "goodsComment", m("canGoodsReview", o.status == 5 && !o.reviewed, "description", list("Review your order and get 15% off coupon")),
                    "canLogisticsReview", shipped && o.rating == 0 && o.status != 2, "orderHistory", history(o),
                    "shippingInfo", m("carrier", m("name", shipped ? "UPS" : "", "url", shipped ? Store.webUrl(r, "track.php?nums=" + tracking) : ""),
                            "trackingNumber", tracking)));
        });
    }

    private Out rateDelivery(Req r) throws Exception {
        return withOrder(r, "orderSn", o -> {
            int rating = r.integer("rating", 0);
            if (o.tracking.isEmpty() || o.rating != 0 || rating < 1 || rating > 5) return fail(1, "This delivery cannot be rated.");
            o.rating = rating;
            return ok(m("result", true));
        });
    }

    // ---------------------------------------------------------------- tickets, uploads, gallery submission

    private Out tickets(Req r) {
        User u = s.user(r.session);
        if (u == null) return json(env(4, ShopHandlers.NEED_LOGIN, list()));
        int size = Math.max(1, r.integer("pageSize", 15)), page = Math.max(1, r.integer("page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(u.tickets.size(), page * size); i++) {
            Ticket t = u.tickets.get(i);
            rows.add(m("ticketId", String.valueOf(t.id), "ticketInfoId", String.valueOf(t.id), "subject", t.subject,
                    "status", t.statusNumber == 1 ? "In process" : "Closed", "updated", Store.date(t.updated, "yyyy-MM-dd HH:mm"),
                    "orderSn", t.orderSn, "statusNumber", t.statusNumber));
        }
        return json(env(0, "", rows));
    }

    private Out submitTicket(Req r) {
        User u = s.user(r.session);
        String email = r.str("email").isEmpty() ? r.str("user_name") : r.str("email");
        String error = r.str("message").isEmpty() ? "Please describe your request." : !ShopHandlers.EMAIL.matcher(email).matches() ? "Please enter a valid e-mail address." : null;
        Order o = s.orders.get(r.str("order_sn"));
        if (error == null && !r.str("order_sn").isEmpty() && (o == null || u == null || o.userId != u.id)) error = "This order does not exist.";
        for (String id : r.str("fileListId").split(",")) if (error == null && !id.trim().isEmpty() && !s.uploads.containsKey(id.trim())) error = "Please upload the images again.";
        if (error != null) return json(m("datas", m("message", ""), "error", 1, "msg", error, "msgUrl", ""));
        Ticket t = new Ticket();
        t.id = s.nextTicket++;
        t.email = email;
        t.message = r.str("message");
        t.orderSn = o == null ? "" : o.sn;
        t.subject = !r.str("cancel_reason").isEmpty() ? "Cancel order " + t.orderSn : o != null ? "After-sales request for order " + o.sn : "After-sales request";
        t.updated = System.currentTimeMillis();
        for (String id : r.str("fileListId").split(",")) if (!id.trim().isEmpty()) t.files.add(id.trim());
        if (u != null) u.tickets.add(0, t);
        if (o != null && !r.str("cancel_reason").isEmpty() && o.status == 4 && o.cancelStatus == 0) {
            o.cancelStatus = 1;
            o.history.add(new String[]{now(), "Cancellation requested (ticket " + t.id + ")."});
        }
        return json(m("datas", m("message", "Your request has been submitted. Ticket number: " + t.id), "error", 0, "msg", "",
                "msgUrl", "account/ticket.php?ticket_id=" + t.id));
    }

    private static String imageType(byte[] b) {
        if (b.length > 8 && (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return "jpg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[8] == 'W' && b[9] == 'E') return "webp";
        return null;
    }

    private Out upload(Req r) {
        List<String> ids = new ArrayList<>(), sizes = new ArrayList<>(), types = new ArrayList<>();
        List<Upload> made = new ArrayList<>();
        for (List<byte[]> parts : r.files.values()) {
            for (byte[] data : parts) {
                String type = imageType(data);
                if (type == null) return json(m("datas", m("data_str", "", "size_str", "", "filetype_str", ""), "error", 1, "msg", "Only images can be uploaded."));
                Upload up = new Upload();
                up.type = "image/" + (type.equals("jpg") ? "jpeg" : type);
                up.data = data;
                made.add(up);
                ids.add("u" + s.nextUpload++ + "." + type);
                sizes.add(String.valueOf(data.length));
                types.add(up.type);
            }
        }
        if (made.isEmpty()) return json(m("datas", m("data_str", "", "size_str", "", "filetype_str", ""), "error", 1, "msg", "Please choose an image."));
        for (int i = 0; i < made.size(); i++) s.uploads.put(ids.get(i), made.get(i));
        return json(m("datas", m("data_str", String.join(",", ids), "size_str", String.join(",", sizes), "filetype_str", String.join(",", types)),
                "error", 0, "msg", ""));
    }

    private Out submitGallery(Req r) {
        User u = s.user(r.session);
        if (u == null) return fail(4, ShopHandlers.NEED_LOGIN);
        List<String> files = new ArrayList<>();
        for (String id : r.str("fileListId").split(",")) if (!id.trim().isEmpty()) files.add(id.trim());
        if (files.isEmpty() || !s.uploads.keySet().containsAll(files)) return fail(1, "Please upload a photo first.");
        int max = 0;
        for (String id : s.gallery.keySet()) max = Math.max(max, Integer.parseInt(id));
        Gallery g = new Gallery();
        g.galleryId = String.valueOf(max + 1);
        g.catId = s.cat.galleryCategories.get(0).catId;
        g.img = files.get(0); // the app puts gallery images under upload/ (URLManager.getTicketImageUrl)
        g.moreImgs.addAll(files.subList(1, files.size()));
        g.nick = u.name;
        g.postTime = Store.date(System.currentTimeMillis(), "yyyy-MM-dd");
        g.comment = r.str("comment");
        s.gallery.put(g.galleryId, g);
        return ok(m("status", 1));
    }

    // ---------------------------------------------------------------- web pages: order review and returns

    private Order pageOrder(Req r) {
        User u = s.user(r.session);
        Order o = s.orders.get(r.str("order_sn"));
        return o != null && u != null && o.userId == u.id ? o : null;
    }

    private Out reviewPage(Req r) {
        Order o = pageOrder(r);
        if (o == null) return html("Order not found", "<p>Please sign in and open the order again.</p>");
        if (!r.post()) {
            return html("Review order " + o.sn, "<form method=\"post\"><input type=\"hidden\" name=\"order_sn\" value=\"" + esc(o.sn) + "\">"
                    + "<select name=\"rating\"><option>5</option><option>4</option><option>3</option><option>2</option><option>1</option></select>"
                    + "<textarea name=\"content\"></textarea><button type=\"submit\">Submit</button></form>");
        }
        int rating = r.integer("rating", 0);
        if ((o.status != 3 && o.status != 5) || o.reviewed || rating < 1 || rating > 5 || r.str("content").isEmpty()) {
            Out out = html("Review not accepted", "<p>Only delivered orders can be reviewed once, with a rating and a comment.</p>");
            out.status = 400;
            return out;
        }
        User u = s.users.get(o.userId);
        for (OrderLine l : o.lines) {
            Review x = new Review();
            x.goodsId = l.goodsId;
            x.userName = u.name;
            x.score = rating;
            x.addTime = Store.date(System.currentTimeMillis(), "dd MMM, yyyy");
            x.size = s.sizeName(l.size);
            x.content = r.str("content");
            s.reviews.add(x);
        }
        o.reviewed = true;
        return html("Thank you for your review", "<p>Order " + esc(o.sn) + "</p>");
    }

    private Out returnPage(Req r) {
        Order o = pageOrder(r);
        if (o == null) return html("Order not found", "<p>Please sign in and open the order again.</p>");
        if (!r.post()) {
            StringBuilder b = new StringBuilder("<form method=\"post\"><input type=\"hidden\" name=\"order_sn\" value=\"" + esc(o.sn) + "\">");
            for (OrderLine l : o.lines) {
                b.append("<label><input type=\"checkbox\" name=\"goods_id\" value=\"").append(esc(l.goodsId)).append("\"")
                        .append(l.goodsId.equals(r.str("goods_id")) ? " checked" : "").append(l.returned ? " disabled" : "").append(">")
                        .append(esc(l.name)).append("</label>");
            }
            return html("Return items of order " + o.sn, b.append("<button type=\"submit\">Request return</button></form>").toString());
        }
        if (!returnable(o)) {
            Out out = html("Return not possible", "<p>Only delivered items can be returned.</p>");
            out.status = 400;
            return out;
        }
        int n = 0;
        for (String id : r.str("goods_id").split(",")) {
            for (OrderLine l : o.lines) {
                if (l.goodsId.equals(id.trim()) && !l.returned) {
                    l.returned = true;
                    n++;
                }
            }
        }
        if (n > 0) o.history.add(new String[]{now(), "Return requested for " + n + " item(s)."});
        return html(n > 0 ? "Return requested" : "No items chosen", "<p>Order " + esc(o.sn) + "</p>");
    }
}
