// Replacement for the app's backend (cannot be had here): start page, side bar, home, categories,
// product lists with sort/filter/paging, search, product detail, reviews, share, style gallery, version,
// and the outside geocoder and test hosts (api.md sections A-D, L, M, H8).
package com.pelvalin.stubserver;

import com.pelvalin.stubserver.Store.Category;
import com.pelvalin.stubserver.Store.Country;
import com.pelvalin.stubserver.Store.CouponDef;
import com.pelvalin.stubserver.Store.Currency;
import com.pelvalin.stubserver.Store.Gallery;
import com.pelvalin.stubserver.Store.Lang;
import com.pelvalin.stubserver.Store.Place;
import com.pelvalin.stubserver.Store.Product;
import com.pelvalin.stubserver.Store.Review;
import com.pelvalin.stubserver.Store.User;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.pelvalin.stubserver.Store.list;
import static com.pelvalin.stubserver.Store.m;
import static com.pelvalin.stubserver.Store.nativeList;
import static com.pelvalin.stubserver.StubServer.Out;
import static com.pelvalin.stubserver.StubServer.Req;
import static com.pelvalin.stubserver.StubServer.fail;
import static com.pelvalin.stubserver.StubServer.json;
import static com.pelvalin.stubserver.StubServer.ok;

final class CatalogueHandlers {
    static final int PAGE_SIZE = 6;
    private final Store s;

    CatalogueHandlers(Store store) {
        s = store;
    }

    void register(StubServer srv) {
        srv.on("api/v1/c0/common/getBootPageImg", r -> ok(m("img_url", Store.imgUrl(r, "o600", "start/boot.jpg"), "version_id", String.valueOf(s.startedAt / 1000))));
        srv.prefix("api/v1/c0/common/siderBar", r -> r.arg(0).equals("2") ? categoryTree(r) : sideBar(r));
        srv.on("api/v1/c0/index/index", this::home);
        srv.on("api/v1/c0/index/popBanner", r -> ok(m("height", "600", "image", Store.imgUrl(r, "o600", "banner/pop.jpg"), "type", 1,
                "url", "account/register.php", "width", "500", "isLogin", s.user(r.session) != null ? 1 : 0)));
        srv.on("api/v1/c0/index/bestSell", this::bestSell);
        srv.prefix("api/v1/c0/list/indexShopByCat", this::bannerData);
        srv.prefix("api/v1/c0/list/specialSubject", this::bannerData);
        srv.prefix("api/v1/c0/list/common", this::productList);
        srv.prefix("api/v1/c0/common/search", this::search);
        srv.on("api/v1/c0/common/getDefaultSearch", r -> ok(m("searchTetx", s.cat.defaultSearch)));
        srv.on("api/v1/c0/common/getHotSearch", r -> ok(m("list", s.cat.hotSearch)));
        srv.on("api/v1/c0/product/history", this::history);
        srv.prefix("api/v1/c0/product/index", r -> detail(r, r.arg(0), r.arg(1)));
        srv.on("api/v1/c0/cart/getGoodsStyleConfig", r -> detail(r, r.str("goods_id"), "0"));
        srv.prefix("api/v1/c0/review/index", this::reviews);
        srv.prefix("api/v1/c0/product/relatedAndBestSell", this::related);
        srv.prefix("api/v1/c0/product/share", this::share);
        srv.prefix("api/v1/c0/product/isFavorited", this::isFavorited);
        srv.on("api/v1/c0/styleGallery/category", r -> ok(s.cat.galleryCategories));
        srv.on("api/v1/c0/styleGallery/galleryList", this::galleryList);
        srv.on("api/v1/c0/styleGallery/galleryInfo", this::galleryInfo);
        srv.on("api/v1/c0/styleGallery/updateGalleryLike", this::galleryLike);
        srv.on("api/v1/c0/common/getVersion", r -> json(m("code", 0, "msg", "",
                "data", m("android", System.getProperty("vv.stub.androidVersion", s.cat.version.android), "ios", s.cat.version.ios))));
        srv.on("api/v1/c0/common/functionUrl", r -> ok(m("checkoutUrl", "checkout.php", "forgetPwUrl", "account/forgot_password.php",
                "searchUrl", "search.php", "termsUrl", "about/terms.php")));
        srv.on("geocode/v1/json", this::geocode);
        srv.on("api/store/svm/location/searchKeywords.ctrl", this::testKeywords);
    }

    // ---------------------------------------------------------------- side bar, categories, home

    private Out sideBar(Req r) {
        String currency = s.currency.code;
        Country selected = s.country(r.str("ucid"));
        if (selected == null) selected = s.cat.countries.get(0);
        String ucid = String.valueOf(selected.id);
        String langName = "";
        List<Object> langs = new ArrayList<>();
        for (Lang l : s.cat.languages) {
            if (l.code.equals(r.lang)) langName = l.name;
            langs.add(m("code", l.code, "name", l.name, "jump", m("currency", currency, "lang", l.code, "ucid", ucid)));
        }
        List<Country> sorted = new ArrayList<>(s.cat.countries);
        sorted.sort(Comparator.comparing(c -> c.name));
        List<Object> all = new ArrayList<>(), prior = new ArrayList<>();
        for (Country c : sorted) {
            Map<String, Object> row = m("id", c.id, "jump", m("currency", currency, "lang", r.lang, "ucid", String.valueOf(c.id)), "name", c.name,
                    "head", c.name.substring(0, 1).toUpperCase(), "type", 0, "noUnderLine", false);
            all.add(row);
            if (c.prior) prior.add(row);
        }
        List<Object> nav = new ArrayList<>();
        for (Category top : s.children(0)) {
            List<Object> sub = new ArrayList<>();
            for (Category c : s.children(top.catId)) sub.add(m("class", "", "name", c.name, "url", "category.php?cat_id=" + c.catId));
            nav.add(m("cat_icon", "", "cat_id", top.catId, "class", "", "name", top.name, "subnav", sub, "url", "category.php?cat_id=" + top.catId));
        }
        List<Object> currencies = new ArrayList<>();
        for (Currency c : s.cat.currencies) {
            currencies.add(m("base", c == s.cat.currencies.get(0) ? "1" : "0", "descEn", c.code, "disabled", "0", "exchange", String.valueOf(c.rate),
                    "id", String.valueOf(currencies.size() + 1), "jump", m("currency", c.code, "lang", r.lang, "ucid", ucid), "localSymbol", c.symbol,
                    "name", c.code, "symbol", c.symbol));
        }
        return ok(m("languages", m("selectCode", r.lang, "selectLangName", langName, "showLanguages", langs),
                "currencies", m("currencySymbol", currency, "currencies", currencies),
                "countries", m("selectCountry", selected.name, "selectCountryId", ucid, "allCountries", all, "priorCountries", prior,
                        "priorCountriesDivide", prior.size()),
                "nav", nav));
    }

    private Out categoryTree(Req r) {
        List<Object> data = new ArrayList<>();
        for (Category top : s.children(0)) {
            List<Object> children = new ArrayList<>();
            for (Category c : s.children(top.catId)) {
                children.add(m("img", Store.imgUrl(r, "s237", firstImage(c.catId)), "name", c.name, "url", "category.php?cat_id=" + c.catId,
                        "nativeConfig", nativeList(c.catId, 1)));
            }
            data.add(m("banner", Store.imgUrl(r, "o600", firstImage(top.catId)), "cat_id", String.valueOf(top.catId), "name", top.name,
                    "url", "category.php?cat_id=" + top.catId, "nativeConfig", nativeList(top.catId, 2),
                    "subnav", list(m("name", top.name, "url", "category.php?cat_id=" + top.catId, "nativeConfig", nativeList(top.catId, 2),
                            "children", children))));
        }
        return ok(m("data", data));
    }

    private String firstImage(int catId) {
        for (Product p : s.products.values()) if (s.inCategory(p, catId)) return Store.mainImg(p);
        return "category/" + catId + ".jpg";
    }

    private Out home(Req r) {
        List<Object> carousel = new ArrayList<>(), grid = new ArrayList<>(), fresh = new ArrayList<>(), cats = new ArrayList<>();
        for (Category top : s.children(0)) {
            carousel.add(config(Store.imgUrl(r, "o600", firstImage(top.catId)), "category.php?cat_id=" + top.catId, nativeList(top.catId, 2), null));
            cats.add(m("catId", top.catId, "catName", top.name));
            for (Category c : s.children(top.catId)) {
                grid.add(config(Store.imgUrl(r, "s237", firstImage(c.catId)), "category.php?cat_id=" + c.catId, nativeList(c.catId, 1), null));
            }
        }
        for (Product p : s.products.values()) {
            if (p.isNew == 1) fresh.add(config(Store.imgUrl(r, "s330", Store.mainImg(p)), Store.slug(p), null, p));
        }
        Map<String, Object> newList = m("filter", "sort-new/", "nativeUrl", "api/v1/c1/list/common/0", "type", 2);
        List<Object> galleryStrip = new ArrayList<>();
        for (Gallery g : s.gallery.values()) if (galleryStrip.size() < 4) galleryStrip.add(galleryBean(r, g));
        List<Object> banners = list(
                banner(3, carousel, 1, "", "", null, List.of()),
                banner(4, list(config(Store.imgUrl(r, "o600", "banner/new_user.jpg"), "coupon.php", null, null)), 1, "", "", null, List.of()),
                banner(2, grid, 3, "", "", null, List.of()),
                banner(5, fresh, 1, "New In", "new.php", newList, List.of()),
                banner(13, List.of(), 1, "Style Gallery", "style-gallery.php", null, galleryStrip));
        String text = "Free shipping on orders over " + s.money(s.cat.freeShippingOver);
        return ok(m("activityLabel", m("image", Store.imgUrl(r, "s100", "label/sale.png"), "width", 40.0, "height", 20.0),
                "banners", banners,
                "slogan", m("content", list(m("image", Store.imgUrl(r, "o600", "banner/slogan.jpg"), "text", text, "url", "about/shipping.php",
                        "nativeConfig", newList)), "hasBanner", false, "showTimer", true,
                        "styleConf", m("background", "#f36563", "height", 40, "textColor", "#ffffff", "width", 750)),
                "bestSellCats", cats));
    }

    private Map<String, Object> config(String image, String url, Map<String, Object> nativeConfig, Product p) {
        return m("image", image, "url", url, "nativeConfig", nativeConfig, "showActivityLabel", p != null && !p.sale.isEmpty() ? 1 : 0,
                "goodsImg", p == null ? "" : Store.mainImg(p), "isRectangle", p == null ? 0 : p.rect, "goodsId", p == null ? "" : p.id,
                "shopPrice", p == null ? "" : s.money(p.price));
    }

    private static Map<String, Object> banner(int type, List<Object> config, int columns, String title, String allUrl,
                                              Map<String, Object> nativeConfig, List<Object> gallery) {
        return m("type", type, "config", config, "columnNum", columns, "title", title, "allUrl", allUrl, "nativeConfig", nativeConfig,
                "galleryConfig", gallery);
    }

    private Out bestSell(Req r) {
        int catId = r.integer("catId", 0);
        List<Product> ps = new ArrayList<>();
        for (Product p : s.products.values()) if (s.inCategory(p, catId)) ps.add(p);
        ps.sort(Comparator.comparingInt((Product p) -> -p.sales));
        List<Object> out = new ArrayList<>();
        for (Product p : page(ps, r.integer("page", 1))) out.add(s.bestSellProduct(r, p));
        return ok(m("num", 2, "products", out, "text", "Best Sellers"));
    }

    private Out bannerData(Req r) {
        int catId = 0;
        for (String a : r.args) if (a.matches("\\d+") && s.category(Integer.parseInt(a)) != null) catId = Integer.parseInt(a);
        Category c = s.category(catId);
        List<Object> banners = new ArrayList<>(), sub = new ArrayList<>();
        for (Category k : catId == 0 ? s.children(0) : List.of(c)) {
            banners.add(m("height", 300, "image", Store.imgUrl(r, "o600", firstImage(k.catId)), "width", 750, "nativeConfig", bannerNative(k.catId)));
            List<Object> children = new ArrayList<>();
            for (Category ch : s.children(k.catId)) children.add(m("title", ch.name, "nativeConfig", nativeList(ch.catId, 1)));
            sub.add(m("title", k.name, "nativeConfig", bannerNative(k.catId), "children", children));
        }
        return ok(m("title", c == null ? "Shop by Category" : c.name, "banners", banners, "subCat", sub));
    }

    private static Map<String, Object> bannerNative(int catId) {
        return m("filter", "", "from", "", "gid", "", "nativeUrl", "api/v1/c1/list/common/" + catId, "type", 2);
    }

    // ---------------------------------------------------------------- product lists and search

    private Out productList(Req r) {
        int catId = r.argInt(0, -1);
        Category c = s.category(catId);
        if (catId != 0 && c == null) return fail(1, "This category does not exist.");
        boolean newOnly = !r.arg(2).isEmpty();
        List<Product> base = new ArrayList<>();
        for (Product p : s.products.values()) if (s.inCategory(p, catId) && (!newOnly || p.isNew == 1)) base.add(p);
        return ok(listBean(r, base, c == null ? "All Products" : c.name, catId, r.argInt(1, 1), r.str("filter"), true));
    }

    private Out search(Req r) {
        int page = r.argInt(r.args.size() - 1, 1);
        String key = String.join("/", r.args.subList(0, Math.max(0, r.args.size() - 1))).trim();
        if (key.isEmpty()) key = s.cat.defaultSearch;
        String lower = key.toLowerCase();
        for (Category c : s.categories.values()) {
            if (c.name.toLowerCase().equals(lower) || (c.name.toLowerCase() + "s").equals(lower) || c.name.toLowerCase().equals(lower + "s")) {
                List<Product> base = new ArrayList<>();
                for (Product p : s.products.values()) if (s.inCategory(p, c.catId)) base.add(p);
                Map<String, Object> bean = listBean(r, base, key, c.catId, page, "", true);
                bean.put("subCat", List.of()); // no sub-category tabs on a search: the app would rebuild them on its next page
                return ok(bean);
            }
        }
        List<Product> hits = new ArrayList<>();
        for (Product p : s.products.values()) {
            StringBuilder text = new StringBuilder(p.name).append(' ').append(String.join(" ", p.colours));
            for (Category c = s.category(p.cat); c != null; c = s.category(c.parent)) text.append(' ').append(c.name);
            for (Map<String, String> d : p.details) text.append(' ').append(d.get("value"));
            String t = text.toString().toLowerCase();
            boolean all = true;
            for (String word : lower.split("\\s+")) {
                String stem = word.length() > 3 && word.endsWith("s") ? word.substring(0, word.length() - 1) : word;
                if (!t.contains(stem)) all = false;
            }
            if (all) hits.add(p);
        }
        hits.sort(Comparator.comparingInt((Product p) -> -p.sales));
        return ok(listBean(r, hits, key, 0, page, "", false));
    }

    /** ProductListBean: sort (single), filters (OR inside a group, AND across groups), paging; the active choices echo isSelected = 1. */
    private Map<String, Object> listBean(Req r, List<Product> base, String title, int catId, int page, String filter, boolean withFilters) {
        Set<String> tokens = new LinkedHashSet<>();
        for (String t : filter.split("/")) if (!t.trim().isEmpty()) tokens.add(t.trim().toLowerCase());
        String[][] sortDefs = {{"1", "Recommended", "sort-recommend"}, {"2", "New Arrivals", "sort-new"}, {"3", "Price: Low to High", "sort-price_asc"},
                {"4", "Price: High to Low", "sort-price_desc"}, {"5", "Best Selling", "sort-popular"}};
        List<Object> sorts = new ArrayList<>();
        String sort = "";
        for (String[] d : sortDefs) {
            boolean on = sort.isEmpty() && tokens.contains(d[2]);
            if (on) sort = d[2];
            if (withFilters) sorts.add(m("id", Integer.parseInt(d[0]), "name", d[1], "url", d[2], "isSelected", on ? 1 : 0));
        }
        Set<String> colours = new LinkedHashSet<>(), sizes = new LinkedHashSet<>(), prices = new LinkedHashSet<>();
        List<Object> colourRows = new ArrayList<>(), sizeRows = new ArrayList<>(), priceRows = new ArrayList<>();
        for (String c : s.cat.colours.keySet()) {
            if (base.stream().noneMatch(p -> p.colours.contains(c))) continue;
            String url = "color-" + c.toLowerCase();
            if (tokens.contains(url)) colours.add(c.toLowerCase());
            colourRows.add(m("id", s.colourId(c), "name", c, "url", url, "isSelected", tokens.contains(url) ? 1 : 0));
        }
        for (String z : s.cat.sizes.keySet()) {
            if (base.stream().noneMatch(p -> p.sizes.contains(z))) continue;
            String url = "size-" + z.toLowerCase().replace(' ', '_');
            if (tokens.contains(url)) sizes.add(z);
            sizeRows.add(m("id", s.sizeId(z), "name", z, "url", url, "isSelected", tokens.contains(url) ? 1 : 0));
        }
        double[][] bands = {{0, 20}, {20, 40}, {40, Double.MAX_VALUE}};
        for (int i = 0; i < bands.length; i++) {
            double lo = bands[i][0], hi = bands[i][1];
            if (base.stream().noneMatch(p -> p.price >= lo && p.price < hi)) continue;
            String url = "price-" + (int) lo + "-" + (hi == Double.MAX_VALUE ? "up" : String.valueOf((int) hi));
            String name = lo == 0 ? "Under " + s.money(hi) : hi == Double.MAX_VALUE ? "Over " + s.money(lo) : s.money(lo) + " - " + s.money(hi);
            if (tokens.contains(url)) prices.add(url);
            priceRows.add(m("id", 31 + i, "name", name, "url", url, "isSelected", tokens.contains(url) ? 1 : 0));
        }
        List<Product> hits = new ArrayList<>();
        for (Product p : base) {
            if (!colours.isEmpty() && p.colours.stream().noneMatch(c -> colours.contains(c.toLowerCase()))) continue;
            if (!sizes.isEmpty() && p.sizes.stream().noneMatch(sizes::contains)) continue;
            if (!prices.isEmpty()) {
                boolean in = false;
                for (int i = 0; i < bands.length; i++) {
                    String url = "price-" + (int) bands[i][0] + "-" + (bands[i][1] == Double.MAX_VALUE ? "up" : String.valueOf((int) bands[i][1]));
                    if (prices.contains(url) && p.price >= bands[i][0] && p.price < bands[i][1]) in = true;
                }
                if (!in) continue;
            }
            hits.add(p);
        }
        switch (sort) {
            case "sort-new": hits.sort(Comparator.comparingInt((Product p) -> -p.isNew)); break;
            case "sort-price_asc": hits.sort(Comparator.comparingDouble(p -> p.price)); break;
            case "sort-price_desc": hits.sort(Comparator.comparingDouble((Product p) -> -p.price)); break;
            case "sort-popular": hits.sort(Comparator.comparingInt((Product p) -> -p.sales)); break;
            default: break;
        }
        List<Object> filters = new ArrayList<>(), popular = new ArrayList<>();
        if (withFilters) {
            if (!colourRows.isEmpty()) filters.add(m("id", 1, "name", "Color", "isOpen", 0, "children", colourRows));
            if (!sizeRows.isEmpty()) filters.add(m("id", 2, "name", "Size", "isOpen", 0, "children", sizeRows));
            if (!priceRows.isEmpty()) filters.add(m("id", 3, "name", "Price", "isOpen", 0, "children", priceRows));
            if (!colourRows.isEmpty()) popular.add(1);
            if (!priceRows.isEmpty()) popular.add(3);
        }
        List<Object> products = new ArrayList<>();
        for (Product p : page(hits, page)) products.add(s.productBean(r, p, colours));
        List<Object> subCat = new ArrayList<>();
        Category c = s.category(catId);
        Category parent = c == null ? null : c.parent == 0 ? c : s.category(c.parent);
        if (withFilters && parent != null) {
            for (Category ch : s.children(parent.catId)) {
                subCat.add(m("catId", ch.catId, "id", ch.catId, "filter", "", "name", ch.name, "orderBy", "", "type", 1,
                        "nativeConfig", nativeList(ch.catId, 1), "active", ch.catId == catId, "catName", ch.name));
            }
        }
        return m("title", title, "totalNum", hits.size(), "currentPage", page, "type", c != null && c.parent == 0 ? 2 : 1, "isActivity", 0,
                "catId", catId, "filters", filters, "mostPopularFilter", popular, "orderBySort", sorts, "products", products, "subCat", subCat,
                "refreshUrl", "api/v1/c1/list/common/" + (parent == null ? catId : parent.catId));
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    private Out history(Req r) {
        List<Object> items = new ArrayList<>();
        for (String id : r.str("historyIds").split("[_,]")) {
            Product p = s.product(id);
            if (p != null) items.add(s.productItem(p));
        }
        return ok(m("products", items, "title", "Recently Viewed"));
    }

    // ---------------------------------------------------------------- product detail

    private Out detail(Req r, String goodsId, String colour) {
        Product p = s.product(goodsId);
        if (p == null) return fail(1, "This product is no longer available.");
        String sel = null;
        for (String c : p.colours) if (c.equalsIgnoreCase(colour.trim())) sel = c;
        if (sel == null) {
            for (String c : p.colours) if (sel == null && hasStock(p, c)) sel = c;
            if (sel == null) sel = p.colours.get(0);
        }
        List<Object> colourRows = new ArrayList<>(), sizeRows = new ArrayList<>(), images = new ArrayList<>();
        List<Object> stock = new ArrayList<>(), saleSku = new ArrayList<>(), plusPrice = new ArrayList<>();
        Map<String, Object> styleConfig = m();
        for (String c : p.colours) {
            int cid = s.colourId(c);
            double price = s.unitPrice(p, cid, 0);
            colourRows.add(m("id", cid, "name", c, "nameEn", c, "color", s.cat.colours.get(c).hex, "styleImg", Store.imgUrl(r, "s100", Store.img(p, c, 1)),
                    "isSelected", c.equals(sel) ? 1 : 0, "hasStock", hasStock(p, c), "isSale", p.sale.containsKey(c) ? 1 : 0, "minShopPrice", price,
                    "off", String.valueOf(Store.off(price, p.market))));
            List<String> inStock = new ArrayList<>();
            for (String z : p.sizes) {
                int sid = s.sizeId(z);
                int n = s.stock(p, cid, sid);
                if (n > 0) inStock.add(String.valueOf(sid));
                stock.add(m("filterStyles", list(String.valueOf(cid), String.valueOf(sid)), "stock", n));
                if (p.sale.containsKey(c)) saleSku.add(m("filterStyles", list(String.valueOf(cid), String.valueOf(sid)), "shopPrice", p.sale.get(c)));
            }
            styleConfig.put(String.valueOf(cid), inStock);
            for (int i = 1; i <= 2; i++) {
                images.add(m("colorEn", c, "isColorDefault", i == 1 ? 1 : 0, "isDefault", c.equals(sel) && i == 1 ? 1 : 0, "url", Store.img(p, c, i)));
            }
        }
        Map<String, Object> chart = m();
        for (String z : p.sizes) {
            int sid = s.sizeId(z);
            boolean any = false;
            for (String c : p.colours) any |= s.stock(p, s.colourId(c), sid) > 0;
            sizeRows.add(m("id", sid, "name", z, "nameEn", z, "color", "", "styleImg", "", "isSelected", 0, "hasStock", any, "isSale", 0,
                    "minShopPrice", s.unitPrice(p, s.colourId(sel), sid), "off", ""));
            if (p.plus.containsKey(z)) plusPrice.add(m("filterStyles", list(String.valueOf(sid)), "plusPrice", p.plus.get(z)));
            if (s.cat.sizeChart.containsKey(z)) chart.put(z, s.cat.sizeChart.get(z));
        }
        List<Object> styles = list(
                m("id", "1", "name", "Color", "nameEn", "Color", "type", 2,
                        "guideDeatil", m("name", "", "nativeConfig", m("filter", "", "nativeUrl", "", "type", 4)), "children", colourRows),
                m("id", "2", "name", "Size", "nameEn", "Size", "type", 2,
                        "guideDeatil", m("name", "Size Guide", "nativeConfig", m("filter", "", "nativeUrl", "about/size_guide.php?goods_id=" + p.id, "type", 4)),
                        "children", sizeRows));
        List<Object> details = list(m("name", "Product Code", "value", "#" + p.id), m("name", "Category", "value", s.category(p.cat).name),
                m("name", "Color", "value", String.join(", ", p.colours)));
        details.addAll(p.details);
        List<Review> rs = reviewsOf(p.id);
        double avg = rs.stream().mapToDouble(x -> x.score).average().orElse(0);
        boolean sale = !p.sale.isEmpty();
        return ok(m("goodsId", p.id, "goodsName", p.name, "details", details,
                "tailoringTips", "Ships in <span style=\"color:#f36563\">" + (sale ? "24hrs" : "5-7 days") + "</span>",
                "freeReturnTip", sale ? "Final sale: this item cannot be returned or exchanged."
                        : "We accept return or exchange within 14 days of the item(s) arrival to you if you are not 100% satisfied.",
                "freeShippingDesc", "Free shipping on orders over " + s.money(s.cat.freeShippingOver),
                "isActivity", 0, "isRectangle", p.rect, "goodsImgs", images, "curSmallImage", Store.img(p, sel, 1),
                "commentAvgRating", Store.r2(avg), "commentCounts", rs.size(), "commentTotal", rs.size(),
                "shopPrice", p.price, "marketPrice", p.market, "off", Store.off(p.price, p.market), "priceExchange", s.currency.rate, "priceDecimlRz", 0,
                "currencyFormatRules", s.currencyRules(), "customFee", 0, "largeSizeFee", 0, "wrapFee", 0,
                "isSales", sale ? 1 : 0, "isOnSale", s.totalStock(p) > 0 ? 1 : 0, "isNew", p.isNew,
                "styles", styles, "goodsStyleConfig", styleConfig, "skuStockMap", stock, "goodsSaleSku", saleSku, "goodsStylePrice", plusPrice,
                "styleDelivery", list(), "deliveryMinNum", 3, "defaultMakeTimeMin", 5, "defaultMakeTimeMax", 7,
                "sizeChartJson", chart, "defaultDimension", "inch", "sizeChartType", p.chart,
                "curMaxStock", 999, "showSaleProvision", sale ? 1 : 0, "isSelectSalesTip", 0,
                "maxGoodsVisitNum", 3, "maxMixGoodsPageNum", 2, "selectedColor", sel.toLowerCase(), "shopTotalPrice", ""));
    }

    private boolean hasStock(Product p, String colour) {
        for (String z : p.sizes) if (s.stock(p, s.colourId(colour), s.sizeId(z)) > 0) return true;
        return false;
    }

    private List<Review> reviewsOf(String goodsId) {
        List<Review> out = new ArrayList<>();
        for (Review x : s.reviews) if (x.goodsId.equals(goodsId)) out.add(x);
        return out;
    }

    private Out reviews(Req r) {
        if (s.product(r.arg(0)) == null) return fail(1, "This product is no longer available.");
        List<Review> rs = reviewsOf(r.arg(0));
        Collections.reverse(rs); // newest first (later entries were added later)
        int sortBy = r.integer("sortBy", 1);
        if (sortBy == 2) rs.sort(Comparator.comparingDouble((Review x) -> -x.score));
        if (sortBy == 3) rs.sort(Comparator.comparingInt((Review x) -> -x.images.size()));
        int size = Math.max(1, r.integer("pageSize", 10)), page = Math.max(1, r.argInt(1, 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(rs.size(), page * size); i++) {
            Review x = rs.get(i);
            List<Object> imgs = new ArrayList<>();
            for (String path : x.images) imgs.add(Store.imgUrl(r, "s330", path));
            rows.add(m("content", x.content, "images", imgs, "userName", x.userName, "score", x.score, "addTime", x.addTime,
                    "size_info", list(m("key", "Size", "value", x.size)), "investigation", list(m("key", "Fit", "value", x.fit)),
                    "recommend", x.score >= 4 ? "Yes" : "No"));
        }
        List<Object> panel = new ArrayList<>();
        long rated = rs.stream().filter(x -> !x.fit.isEmpty()).count();
        for (String fit : new String[]{"Small", "True to Size", "Large"}) {
            long n = rs.stream().filter(x -> x.fit.equals(fit)).count();
            panel.add(m("key", fit, "value", (rated == 0 ? 0 : Math.round(100.0 * n / rated)) + "%"));
        }
        return ok(m("currentPage", page, "reviewList", rows, "statistics", m("respondents", String.valueOf(rated), "size_panel", panel)));
    }

    private Out related(Req r) {
        Product p = s.product(r.arg(0));
        if (p == null) return fail(1, "This product is no longer available.");
        Category top = s.category(p.cat);
        int topId = top.parent == 0 ? top.catId : top.parent;
        List<Product> related = new ArrayList<>(), best = new ArrayList<>();
        for (Product x : s.products.values()) {
            if (x == p) continue;
            if (s.inCategory(x, topId)) related.add(x);
            best.add(x);
        }
        if (!related.isEmpty()) Collections.rotate(related, -((Math.max(1, r.argInt(1, 1)) - 1) % related.size()));
        best.sort(Comparator.comparingInt((Product x) -> -x.sales));
        int mixed = Math.max(1, r.argInt(2, 1));
        List<Object> rel = new ArrayList<>(), bs = new ArrayList<>();
        for (Product x : related) rel.add(s.productItem(x));
        for (Product x : page(best, (mixed - 1) % Math.max(1, (best.size() + PAGE_SIZE - 1) / PAGE_SIZE) + 1)) bs.add(s.productItem(x));
        return ok(m("related", m("num", rel.size(), "title", "You May Also Like", "products", rel),
                "bestSell", m("num", bs.size(), "title", "Best Sellers", "products", bs),
                "recent", m("num", 0, "title", "Recently Viewed", "products", list())));
    }

    private Out share(Req r) {
        Product p = s.product(r.arg(0));
        if (p == null) return fail(1, "This product is no longer available.");
        String url = Store.webUrl(r, Store.slug(p)), img = Store.imgUrl(r, "o600", Store.mainImg(p));
        return ok(m("fbUrl", "https://www.facebook.com/sharer/sharer.php?u=" + enc(url), "imgUrl", img,
                "mailBody", "I found this and thought of you: " + p.name + " " + url, "mailSubject", p.name,
                "pinUrl", "https://www.pinterest.com/pin/create/button/?url=" + enc(url) + "&media=" + enc(img) + "&description=" + enc(p.name),
                "twText", p.name, "twUrl", "https://twitter.com/intent/tweet?url=" + enc(url) + "&text=" + enc(p.name), "url", url));
    }

    private static String enc(String v) {
        return URLEncoder.encode(v, StandardCharsets.UTF_8);
    }

    private Out isFavorited(Req r) {
        Product p = s.product(r.arg(0));
        if (p == null) return fail(1, "This product is no longer available.");
        User u = s.user(r.session);
        List<Object> coupons = new ArrayList<>();
        String bestCode = "";
        double bestValue = 0;
        for (CouponDef d : s.cat.coupons) {
            if (!d.collectable) continue;
            coupons.add(OrderHandlers.couponInfo(s, d, System.currentTimeMillis() + d.days * Store.DAY, 0, 0));
            double v = d.type.equals("percent") ? Store.r2(d.value * p.price) : d.minMum < p.price ? d.value : 0;
            if (v > bestValue) {
                bestValue = v;
                bestCode = d.code;
            }
        }
        return ok(m("isFavorited", u != null && u.favs.contains(p.id) ? 1 : 0,
                "newUserCouponDiscount", s.isNewUser(u) ? (double) s.cat.newUserDiscount : 0.0, "couponList", coupons,
                "MaxCouponCode", bestCode, "MaxDiscountValue", bestValue, "maxCouponCode", bestCode, "maxDiscountValue", bestValue));
    }

    // ---------------------------------------------------------------- style gallery

    private Set<String> likes(Req r) {
        User u = s.user(r.session);
        return u != null ? u.likes : r.session.likes;
    }

    private Map<String, Object> galleryBean(Req r, Gallery g) {
        return m("favourite", g.favourite, "galleryId", g.galleryId, "img", g.img, "isFavourite", likes(r).contains(g.galleryId));
    }

    private Out galleryList(Req r) {
        String catId = r.str("catId");
        int size = Math.max(1, r.integer("pageSize", 12)), page = Math.max(1, r.integer("page", 1));
        List<Gallery> all = new ArrayList<>();
        for (Gallery g : s.gallery.values()) if (catId.isEmpty() || catId.equals("0") || g.catId.equals(catId)) all.add(g);
        Collections.reverse(all); // newest first
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) rows.add(galleryBean(r, all.get(i)));
        return ok(m("list", rows, "page", page, "pageSize", size));
    }

    private Out galleryInfo(Req r) {
        Gallery g = s.gallery.get(r.str("galleryId"));
        if (g == null) return fail(1, "This photo does not exist.");
        List<Object> goods = new ArrayList<>();
        for (String id : g.goods) {
            Product p = s.product(id);
            if (p != null) goods.add(m("goodsId", p.id, "name", p.name, "img", Store.mainImg(p), "shopPrice", s.money(p.price), "marketPrice", s.money(p.market)));
        }
        List<Object> imgs = list(m("url", g.img, "imgType", "1"));
        for (String img : g.moreImgs) imgs.add(m("url", img, "imgType", "1"));
        return ok(m("imgInfo", imgs,
                "baseInfo", m("galleryId", g.galleryId, "nick", g.nick, "postTime", g.postTime, "shareUrl", Store.webUrl(r, "style-gallery.php?id=" + g.galleryId),
                        "comment", g.comment, "favourite", g.favourite, "isFavourite", likes(r).contains(g.galleryId)),
                "goodsInfo", goods));
    }

    private Out galleryLike(Req r) {
        Set<String> mine = likes(r);
        int liked = 0, disliked = 0;
        for (String id : r.str("likeGalleryIds").split(",")) {
            Gallery g = s.gallery.get(id.trim());
            if (g != null && mine.add(g.galleryId)) {
                g.favourite++;
                liked++;
            }
        }
        for (String id : r.str("dislikeGalleryIds").split(",")) {
            Gallery g = s.gallery.get(id.trim());
            if (g != null && mine.remove(g.galleryId)) {
                g.favourite = Math.max(0, g.favourite - 1);
                disliked++;
            }
        }
        return ok(m("likeGalleryIdsNum", String.valueOf(liked), "dislikeGalleryIdsNum", String.valueOf(disliked)));
    }

    // ---------------------------------------------------------------- outside hosts: geocoder, test API

    private Out geocode(Req r) {
        String[] q = r.str("q").replace('+', ',').split("[,\\s]+");
        long now = System.currentTimeMillis() / 1000;
        // The rate block is fixed in this stub: remaining always reads 2499 and limit 2500 however
        // many calls arrive, whereas the OpenCage service counts the caller's quota down with each
        // request.
        Map<String, Object> base = m("documentation", "https://opencagedata.com/api", "licenses", list(m("name", "see attribution guide", "url", "https://opencagedata.com/credits")),
                "rate", m("limit", 2500, "remaining", 2499, "reset", now + 86400),
                "stay_informed", m("blog", "https://blog.opencagedata.com", "twitter", "https://twitter.com/opencagedata"),
                "thanks", "For using an OpenCage API", "timestamp", m("created_http", date(now), "created_unix", now));
        double lat, lng;
        try {
            lat = Double.parseDouble(q[0]);
            lng = Double.parseDouble(q[1]);
        } catch (RuntimeException e) {
            base.put("results", list());
            base.put("status", m("code", 400, "message", "invalid coordinates"));
            base.put("total_results", 0);
            return json(base);
        }
        List<Object> results = new ArrayList<>();
        Place best = null;
        double bestD = 1.0; // degrees: only places close by
        // Unlike the OpenCage service, which reverse-geocodes points from worldwide map data, this
        // stub answers only from its own place list. It gives an empty result list with status 200
        // when no listed place lies less than one degree, measured as straight-line distance in
        // degrees, from the query.
        for (Place p : s.cat.places) {
            double d = Math.hypot(p.lat - lat, p.lng - lng);
            if (d < bestD) {
                bestD = d;
                best = p;
            }
        }
        if (best != null) {
            // Continent and political union come only from whether the matched place's country
            // code is fr, pl or de. Any other match is reported as North America with no union,
            // where the OpenCage service would give the place's real continent.
            boolean eu = List.of("fr", "pl", "de").contains(best.country_code);
            // The geometry and the bounds box of plus or minus 0.001 degrees echo the queried
            // point rather than the matched place's own coordinates, as the OpenCage service would
            // give. Confidence is fixed at 9, and county, suburb, district and house number are
            // always empty.
            results.add(m("bounds", m("northeast", m("lat", lat + 0.001, "lng", lng + 0.001), "southwest", m("lat", lat - 0.001, "lng", lng - 0.001)),
                    "components", m("_type", "building", "city", best.city, "city_district", "", "continent", eu ? "Europe" : "North America",
                            "country", best.country, "country_code", best.country_code, "county", "", "county_code", "", "house_number", "",
                            "political_union", eu ? "European Union" : "", "postcode", best.postcode, "road", best.road, "state", best.state, "suburb", ""),
                    "confidence", 9, "formatted", best.road + ", " + best.postcode + " " + best.city + ", " + best.country,
                    "geometry", m("lat", lat, "lng", lng)));
        }
        base.put("results", results);
        base.put("status", m("code", 200, "message", "OK"));
        base.put("total_results", results.size());
        return json(base);
    }

    private static String date(long unix) {
        return Store.date(unix * 1000, "EEE, dd MMM yyyy HH:mm:ss 'GMT'");
    }

    private Out testKeywords(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Place p : s.cat.places) rows.add(m("lat", p.lat, "lon", p.lng, "province", p.state, "svmPromotion", list()));
        return json(m("Response", m("data", m("searchKeywords", rows))));
    }
}
