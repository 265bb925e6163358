package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Stand-in server: orders ("orders"; status 0 unpaid, 1 to ship, 2 shipped, 3 done, -1 cancelled)
 * and their shipments ("express", one per shipped order). ORDER creates one, unpaid, for goods
 * (type 3, from an order preview: priced again, its SKU stock taken and its cart rows removed), a
 * star recharge ("StarRechargeProduct" + rule id, type 2) or VIP ("RechargeVip" + level id, type
 * 16). Paying is billing: WECHAT_ORDER and ALI_ORDER hand out the payment request, and no payment
 * ever reaches this server, so orders stay unpaid; one unpaid past its cancel_time, or cancelled,
 * gives its stock back. Orders pass from paid to shipped only by data.
 */
class Orders {
    static final int STAR_RECHARGE = 2;
    static final int GOODS = 3;
    static final int VIP = 16;
    /** Seconds an unpaid order waits for payment. */
    static final long PAY_WINDOW = 30 * 60;

    static void register(ApiServer server) {
        server.on(Constants.ORDER, request -> {
            JsonObject user = server.user(request);
            int type = request.getInt("order_type", -1);
            String param = request.require("order_param", "订单");
            JsonObject order = new JsonObject();
            if (type == STAR_RECHARGE || type == VIP) {
                String prefix = type == VIP ? "RechargeVip" : "StarRechargeProduct";
                JsonObject product = param.startsWith(prefix)
                        ? ApiServer.find(server.list(type == VIP ? "vip_levels" : "recharge_rules"), "id", param.substring(prefix.length()))
                        : null;
                if (product == null) {
                    throw new ApiServer.ApiError(0, "商品不存在");
                }
                order.addProperty("product_id", product.get("id").getAsInt());
                order.addProperty("payable_money", product.get(type == VIP ? "price" : "money").getAsString());
            } else {
                goods(server, request, user, JsonParser.parseString(param).getAsJsonObject(), order);
            }
            long now = System.currentTimeMillis() / 1000;
            order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (server.list("orders").size() + 1));
            order.addProperty("user_id", user.get("user_id").getAsInt());
            order.addProperty("order_type", type);
            order.addProperty("status", 0);
            order.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("cancel_time", now + PAY_WINDOW);
            server.list("orders").add(order);
            JsonObject result = new JsonObject();
            result.add("order_sn", order.get("order_sn"));
            return result;
        });
        server.on(Constants.WECHAT_ORDER, request -> {
            JsonObject order = unpaid(server, request);
            JsonObject pay = new JsonObject();
            pay.addProperty("partnerid", "stand-in");
            pay.addProperty("prepayid", "prepay-" + order.get("order_sn").getAsString());
            pay.addProperty("package", "Sign=WXPay");
            pay.addProperty("noncestr", Long.toHexString(System.nanoTime()));
            pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign is fixed text in this stub, while WeChat Pay's app payment needs a sign
            // computed over the other fields with the merchant's key, so the WeChat SDK would not
            // accept this request as a real payment.
            pay.addProperty("sign", "unsigned");
            return pay;
        });
        server.on(Constants.ALI_ORDER, request -> {
            JsonObject order = unpaid(server, request);
            JsonObject pay = new JsonObject();
            // This stub's order_info carries only the order number and amount, while an Alipay app
            // payment string must also hold the app id, method and a signature, so the Alipay SDK
            // would not accept it as a real payment.
            pay.addProperty("order_info", "out_trade_no=" + order.get("order_sn").getAsString()
                    + "&total_amount=" + order.get("payable_money").getAsString());
            return pay;
        });
        server.on(Constants.MY_ORDER, request -> {
            JsonElement userId = server.user(request).get("user_id");
            expire(server);
            int status = List.of("unpay", "unship", "unreceive", "finish", "cancel").indexOf(request.get("type"));
            String search = request.get("search_name").trim();
            List<JsonObject> found = new ArrayList<>();
            JsonArray orders = server.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("user_id").equals(userId) && order.get("order_type").getAsInt() == request.getInt("order_type", GOODS)
                        && (status < 0 || order.get("status").getAsInt() == (status == 4 ? -1 : status))
                        && (order.get("order_sn").getAsString().contains(search) || names(order).contains(search))) {
                    found.add(order);
                }
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("list", Goods.page(found, request, 15));
            return wrapper;
        });
        server.on(Constants.ORDER_DETAIL, request -> {
            JsonObject order = own(server, request, request.require("order_sn", "订单号"));
            if (order.get("order_type").getAsInt() != request.getInt("order_type", GOODS)) {
                throw new ApiServer.ApiError(0, "订单不存在");
            }
            JsonObject detail = order.deepCopy();
            detail.add("real_money", order.get("payable_money"));
            detail.add("order_goods_list", order.get("goods"));
            return detail;
        });
        server.on(Constants.CANCLE_ORDER, request -> {
            cancel(server, unpaid(server, request));
            return null;
        });
        server.on(Constants.SURE_RECEIVE, request -> {
            JsonObject order = own(server, request, request.require("order_sn", "订单号"));
            if (order.get("status").getAsInt() != 2) {
                throw new ApiServer.ApiError(0, "订单不是待收货状态");
            }
            order.addProperty("status", 3);
            return null;
        });
        server.on(Constants.DELETE_ORDER, request -> {
            JsonObject order = own(server, request, request.require("order_sn", "订单号"));
            if (order.get("status").getAsInt() != 3 && order.get("status").getAsInt() != -1) {
                throw new ApiServer.ApiError(0, "只能删除已完成或已取消的订单");
            }
            server.list("orders").remove(order);
            return null;
        });
        server.on(Constants.EXPRESS_DETAIL, request -> {
            String orderSn = own(server, request, request.require("order_sn", "订单号")).get("order_sn").getAsString();
            JsonObject express = ApiServer.find(server.list("express"), "order_sn", orderSn);
            if (express == null) {
                throw new ApiServer.ApiError(0, "暂无物流信息");
            }
            return express;
        });
    }

    /**
     * Fills a goods order from the preview the app hands back: the lines priced again for its
     * address, the SKUs' stock taken and the ordered cart rows removed.
     */
    private static void goods(ApiServer server, ApiServer.Request request, JsonObject user, JsonObject param, JsonObject order)
            throws ApiServer.ApiError {
        List<String[]> items = new ArrayList<>();
        for (JsonElement element : param.getAsJsonArray("goods")) {
            JsonObject line = element.getAsJsonObject();
            items.add(new String[]{line.get("id").getAsString(), line.get("sku_id").getAsString(), line.get("number").getAsString(),
                    line.has("cart_id") && !line.get("cart_id").isJsonNull() ? line.get("cart_id").getAsString() : null});
        }
        JsonObject address = param.getAsJsonObject("address");
        JsonObject preview = Carts.preview(server, request, user, address.get("address_id").getAsString(), items);
        address = preview.getAsJsonObject("address");
        JsonArray lines = new JsonArray();
        for (JsonElement element : preview.getAsJsonArray("goods")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("goods_id", item.get("id"));
            line.add("sku_id", item.get("sku_id"));
            line.add("goods_name", item.get("name"));
            line.add("goods_thumb", item.get("thumb"));
            line.add("sku_name", item.get("key_name"));
            line.addProperty("shop_price", Carts.price(user, item));
            line.addProperty("num", item.get("number").getAsInt());
            lines.add(line);
            stock(server, line, -1);
            JsonObject row = item.has("cart_id") ? ApiServer.find(server.list("carts"), "cart_id", item.get("cart_id").getAsString()) : null;
            if (row != null && row.get("user_id").equals(user.get("user_id"))) {
                server.list("carts").remove(row);
            }
        }
        JsonObject info = new JsonObject();
        info.add("receiver_name", address.get("name"));
        info.add("receiver_mobile", address.get("mobile"));
        for (String key : new String[]{"province", "city", "district"}) {
            info.add(key, address.get(key));
        }
        info.add("receiver_address", address.get("address"));
        info.add("express_price", preview.get("express_price"));
        info.addProperty("remark", param.has("remark") && !param.get("remark").isJsonNull() ? param.get("remark").getAsString() : "");
        order.add("order_info", info);
        order.add("goods", lines);
        order.add("goods_total_price", preview.get("goods_price"));
        order.add("payable_money", preview.get("payable_money"));
        order.addProperty("pay_type", "");
        order.addProperty("pay_time", "");
    }

    private static String names(JsonObject order) {
        StringBuilder names = new StringBuilder();
        for (JsonElement line : order.getAsJsonArray("goods")) {
            names.append(line.getAsJsonObject().get("goods_name").getAsString()).append('\n');
        }
        return names.toString();
    }

    /** Takes (sign -1) or gives back (sign 1) an order line's pieces from its SKU and goods. */
    private static void stock(ApiServer server, JsonObject line, int sign) {
        JsonObject good = ApiServer.find(server.list("goods"), "id", line.get("goods_id").getAsString());
        JsonObject sku = ApiServer.find(good.getAsJsonArray("sku_list"), "sku_id", line.get("sku_id").getAsString());
        int num = sign * line.get("num").getAsInt();
        sku.addProperty("stock", sku.get("stock").getAsInt() + num);
        good.addProperty("stock", good.get("stock").getAsInt() + num);
        good.addProperty("sales_sum", good.get("sales_sum").getAsInt() - num);
    }

    private static void cancel(ApiServer server, JsonObject order) {
        order.addProperty("status", -1);
        if (order.has("goods")) {
            for (JsonElement line : order.getAsJsonArray("goods")) {
                stock(server, line.getAsJsonObject(), 1);
            }
        }
    }

    /** Cancels the unpaid orders whose time to pay is over. */
    private static void expire(ApiServer server) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("status").getAsInt() == 0 && order.get("cancel_time").getAsLong() < now) {
                cancel(server, order);
            }
        }
    }

    /** The request user's order named by order_sn, which must still wait for payment. */
    static JsonObject unpaid(ApiServer server, ApiServer.Request request) throws ApiServer.ApiError {
        JsonObject order = own(server, request, request.require("order_sn", "订单号"));
        if (order.get("status").getAsInt() != 0) {
            throw new ApiServer.ApiError(0, "订单不是待支付状态");
        }
        return order;
    }

    static JsonObject own(ApiServer server, ApiServer.Request request, String orderSn) throws ApiServer.ApiError {
        JsonElement userId = server.user(request).get("user_id");
        expire(server);
        JsonObject order = ApiServer.find(server.list("orders"), "order_sn", orderSn);
        if (order == null || !order.get("user_id").equals(userId)) {
            throw new ApiServer.ApiError(0, "订单不存在");
        }
        return order;
    }
}
