package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in server: the users' carts ("carts": cart_id, user_id, goods_id, sku_id, num) and the
 * order preview (MAKE_ONE_ORDER, MAKE_MORE_ORDER), which ORDER builds again when it creates the
 * order. A line costs the SKU's shop price, or its member price when a VIP buys VIP goods; VIP
 * goods are refused to other users, and no line may ask for more than the SKU's stock. Delivery
 * is free.
 */
class Carts {
    static void register(ApiServer server) {
        server.on(Constants.ADD_CART, request -> {
            JsonObject user = server.user(request);
            JsonObject good = Goods.good(server, request.get("goods_id"));
            JsonObject sku = Goods.sku(good, request.get("sku_id"));
            JsonObject row = null;
            for (JsonObject cart : rows(server, user)) {
                if (cart.get("sku_id").equals(sku.get("sku_id"))) {
                    row = cart;
                }
            }
            int num = request.getInt("num", 0) + (row == null ? 0 : row.get("num").getAsInt());
            check(user, good, sku, request.getInt("num", 0), num);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("cart_id", ApiServer.nextId(server.list("carts"), "cart_id"));
                row.add("user_id", user.get("user_id"));
                row.add("goods_id", good.get("id"));
                row.add("sku_id", sku.get("sku_id"));
                server.list("carts").add(row);
            }
            row.addProperty("num", num);
            JsonArray added = new JsonArray();
            added.add(view(server, user, row));
            return added;
        });
        server.on(Constants.CART_LIST, request -> {
            JsonObject user = server.user(request);
            List<JsonObject> lines = new ArrayList<>();
            for (JsonObject row : rows(server, user)) {
                lines.add(0, view(server, user, row));
            }
            return Goods.page(lines, request, 20);
        });
        server.on(Constants.SET_GOOD, request -> {
            JsonObject user = server.user(request);
            JsonObject row = own(server, user, request.get("cart_id"));
            JsonObject good = Goods.good(server, row.get("goods_id").getAsString());
            JsonObject sku = Goods.sku(good, request.get("sku_id").isEmpty() ? row.get("sku_id").getAsString() : request.get("sku_id"));
            int num = request.getInt("num", 0);
            check(user, good, sku, num, num);
            row.add("sku_id", sku.get("sku_id"));
            row.addProperty("num", num);
            return null;
        });
        server.on(Constants.DEL_CART, request -> {
            JsonObject user = server.user(request);
            List<JsonObject> removed = new ArrayList<>();
            for (String id : request.require("cart_ids", "商品").split(",")) {
                removed.add(own(server, user, id.trim()));
            }
            for (JsonObject row : removed) {
                server.list("carts").remove(row);
            }
            return null;
        });
        server.on(Constants.MAKE_ONE_ORDER, request -> {
            JsonObject user = server.user(request);
            List<String[]> items = new ArrayList<>();
            items.add(new String[]{request.get("goods_id"), request.get("sku_id"), request.get("number"), null});
            return preview(server, request, user, request.get("address_id"), items);
        });
        server.on(Constants.MAKE_MORE_ORDER, request -> {
            JsonObject user = server.user(request);
            List<String[]> items = new ArrayList<>();
            for (String id : request.require("cart_ids", "商品").split(",")) {
                JsonObject row = own(server, user, id.trim());
                items.add(new String[]{row.get("goods_id").getAsString(), row.get("sku_id").getAsString(),
                        row.get("num").getAsString(), row.get("cart_id").getAsString()});
            }
            return preview(server, request, user, request.get("address_id"), items);
        });
    }

    /**
     * The preview of an order of items ({goods_id, sku_id, number, cart_id or null}) to the user's
     * address: address, goods lines (ApiOrderParam.GoodsBean), goods_price, express_price,
     * payable_money and order_type.
     */
    static JsonObject preview(ApiServer server, ApiServer.Request request, JsonObject user, String addressId, List<String[]> items)
            throws ApiServer.ApiError {
        JsonObject address = Addresses.own(server, request, addressId);
        JsonArray lines = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String[] item : items) {
            JsonObject good = Goods.good(server, item[0]);
            JsonObject sku = Goods.sku(good, item[1]);
            int number;
            try {
                number = Integer.parseInt(item[2]);
            } catch (NumberFormatException e) {
                number = 0;
            }
            check(user, good, sku, number, number);
            JsonObject line = new JsonObject();
            for (String key : new String[]{"id", "cid", "name", "thumb", "market_price", "is_vip", "freight_name", "freight_explain"}) {
                line.add(key, good.get(key));
            }
            line.add("sku_id", sku.get("sku_id"));
            line.addProperty("key_name", Goods.skuName(good, sku));
            line.add("shop_price", sku.get("shop_price"));
            line.add("member_price", sku.get(good.get("is_vip").getAsInt() == 1 ? "member_price" : "shop_price"));
            line.add("stock", sku.get("stock"));
            line.addProperty("number", String.valueOf(number));
            if (item[3] != null) {
                line.addProperty("cart_id", Integer.parseInt(item[3]));
            }
            lines.add(line);
            total = total.add(new BigDecimal(price(user, line)).multiply(BigDecimal.valueOf(number)));
        }
        JsonObject preview = new JsonObject();
        preview.add("address", address.deepCopy());
        preview.add("goods", lines);
        preview.addProperty("goods_price", total.setScale(2).toPlainString());
        preview.addProperty("express_price", "0.00");
        preview.addProperty("payable_money", total.setScale(2).toPlainString());
        preview.addProperty("order_type", Orders.GOODS);
        return preview;
    }

    /** What the user pays for one piece of a preview line: a VIP pays its member price. */
    static String price(JsonObject user, JsonObject line) {
        return line.get(user.get("user_vip").getAsInt() == 1 ? "member_price" : "shop_price").getAsString();
    }

    /** Refuses VIP goods to a non-VIP, a quantity below 1 and a total above the SKU's stock. */
    private static void check(JsonObject user, JsonObject good, JsonObject sku, int num, int total) throws ApiServer.ApiError {
        if (good.get("is_vip").getAsInt() == 1 && user.get("user_vip").getAsInt() != 1) {
            throw new ApiServer.ApiError(0, "会员商品需要开通会员才能购买");
        }
        if (num < 1) {
            throw new ApiServer.ApiError(0, "请选择购买数量");
        }
        if (total > sku.get("stock").getAsInt()) {
            throw new ApiServer.ApiError(0, good.get("name").getAsString() + "库存不足");
        }
    }

    /** A cart row as the cart shows it (ApiCart), priced for the user. */
    private static JsonObject view(ApiServer server, JsonObject user, JsonObject row) throws ApiServer.ApiError {
        JsonObject good = Goods.good(server, row.get("goods_id").getAsString());
        JsonObject sku = Goods.sku(good, row.get("sku_id").getAsString());
        JsonObject line = new JsonObject();
        line.add("id", row.get("cart_id"));
        line.add("sku_id", sku.get("sku_id"));
        line.add("goods_name", good.get("name"));
        line.add("goods_thumb", good.get("thumb"));
        line.addProperty("sku_name", Goods.skuName(good, sku));
        boolean member = good.get("is_vip").getAsInt() == 1 && user.get("user_vip").getAsInt() == 1;
        line.add("shop_price", sku.get(member ? "member_price" : "shop_price"));
        line.add("market_price", good.get("market_price"));
        line.add("stock", sku.get("stock"));
        line.add("num", row.get("num"));
        return line;
    }

    private static List<JsonObject> rows(ApiServer server, JsonObject user) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : server.list("carts")) {
            if (element.getAsJsonObject().get("user_id").equals(user.get("user_id"))) {
                rows.add(element.getAsJsonObject());
            }
        }
        return rows;
    }

    /** The user's cart row with that id; refused when it is someone else's or gone. */
    static JsonObject own(ApiServer server, JsonObject user, String id) throws ApiServer.ApiError {
        JsonObject row = ApiServer.find(server.list("carts"), "cart_id", id);
        if (row == null || !row.get("user_id").equals(user.get("user_id"))) {
            throw new ApiServer.ApiError(0, "购物车商品不存在");
        }
        return row;
    }
}
