package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in server: orders ("orders"). ORDER creates one, unpaid, for goods (from an order preview),
 * a star recharge ("StarRechargeProduct" + rule id, type 2) or VIP ("RechargeVip" + level id,
 * type 16). Paying is billing: WECHAT_ORDER and ALI_ORDER hand out the payment request, and no
 * payment ever reaches this server, so orders stay unpaid.
 */
class Orders {
    static final int STAR_RECHARGE = 2;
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
                JsonObject preview = JsonParser.parseString(param).getAsJsonObject();
                order.addProperty("payable_money", preview.get("payable_money").getAsString());
                order.add("address", preview.get("address"));
                order.add("goods", preview.get("goods"));
                order.addProperty("remark", preview.has("remark") ? preview.get("remark").getAsString() : "");
            }
            long now = System.currentTimeMillis() / 1000;
            order.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (server.list("orders").size() + 1));
            order.addProperty("user_id", user.get("user_id").getAsInt());
            order.addProperty("order_type", type);
            order.addProperty("status", 0);
            order.addProperty("create_time", now);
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
            pay.addProperty("sign", "unsigned");
            return pay;
        });
        server.on(Constants.ALI_ORDER, request -> {
            JsonObject order = unpaid(server, request);
            JsonObject pay = new JsonObject();
            pay.addProperty("order_info", "out_trade_no=" + order.get("order_sn").getAsString()
                    + "&total_amount=" + order.get("payable_money").getAsString());
            return pay;
        });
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
        JsonObject order = ApiServer.find(server.list("orders"), "order_sn", orderSn);
        if (order == null || !order.get("user_id").equals(userId)) {
            throw new ApiServer.ApiError(0, "订单不存在");
        }
        return order;
    }
}
