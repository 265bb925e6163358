package server;

import com.example.fanyu.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in server: the mall's catalog. Brands ("mall_types"), the category tree ("shop_categories"
 * by pid) and the goods ("goods": cid, brand_id, star_ids, is_hot, sales_sum, spec_list and a
 * sku_list whose key is the spec value ids joined with "_"). The detail adds the goods' stars, its
 * buyers from paid orders and whether the user collects it ("collects", type 1).
 */
class Goods {
    static void register(ApiServer server) {
        server.on(Constants.GET_MALL_TYPE, request -> {
            String cid = request.get("cid").isEmpty() ? "0" : request.get("cid");
            JsonArray types = new JsonArray();
            for (JsonElement type : server.list("mall_types")) {
                if (type.getAsJsonObject().get("cid").getAsString().equals(cid)) {
                    types.add(type);
                }
            }
            return types;
        });
        server.on(Constants.GET_SHOP_CATEGORY, request -> children(server, 0));
        server.on(Constants.GET_SALE, request -> {
            int cid = request.getInt("cid", 0);
            Set<Integer> cids = cid > 0 ? family(server, cid, new HashSet<>()) : null;
            String brand = request.get("brand_id");
            int star = request.getInt("star_id", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : server.list("goods")) {
                JsonObject good = element.getAsJsonObject();
                if (("1".equals(request.get("is_hot")) && good.get("is_hot").getAsInt() != 1)
                        || (cids != null && !cids.contains(good.get("cid").getAsInt()))
                        || (!brand.isEmpty() && !good.get("brand_id").getAsString().equals(brand))
                        || (star > 0 && !good.getAsJsonArray("star_ids").contains(new JsonPrimitive(star)))
                        || !good.get("name").getAsString().contains(request.get("keyword").trim())) {
                    continue;
                }
                found.add(good);
            }
            int sort = request.getInt("sort", 1);
            if (sort == 2 || sort == 3) {
                Comparator<JsonObject> by = Comparator.comparingDouble(good -> good.get(sort == 2 ? "sales_sum" : "shop_price").getAsDouble());
                found.sort("desc".equals(request.get("order")) ? by.reversed() : by);
            }
            JsonObject wrapper = new JsonObject();
            wrapper.add("data", page(found, request, 10));
            return wrapper;
        });
        server.on(Constants.GET_GOOD_DETAIL, request -> {
            JsonObject good = good(server, request.get("goods_id"));
            JsonObject detail = good.deepCopy();
            JsonArray stars = new JsonArray();
            for (JsonElement id : good.getAsJsonArray("star_ids")) {
                JsonObject found = ApiServer.find(server.list("stars"), "id", id.getAsString());
                if (found != null) {
                    stars.add(found);
                }
            }
            detail.add("star_list", stars);
            JsonArray buyers = new JsonArray();
            JsonArray orders = server.list("orders");
            for (int i = orders.size() - 1; i >= 0; i--) {
                JsonObject order = orders.get(i).getAsJsonObject();
                if (order.get("status").getAsInt() < 1 || !order.has("goods")) {
                    continue;
                }
                JsonObject buyer = ApiServer.find(server.list("users"), "user_id", order.get("user_id").getAsString());
                for (JsonElement line : order.getAsJsonArray("goods")) {
                    if (line.getAsJsonObject().get("goods_id").equals(good.get("id"))) {
                        JsonObject row = new JsonObject();
                        row.add("user_nickname", buyer.get("user_nickname"));
                        row.add("head_img", buyer.get("head_img"));
                        row.addProperty("num", line.getAsJsonObject().get("num").getAsString());
                        buyers.add(row);
                    }
                }
            }
            detail.add("buy_list", buyers);
            int collect = 0;
            for (JsonElement element : server.list("collects")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("user_id").getAsString().equals(request.get("user_id")) && item.get("type").getAsString().equals("1")
                        && item.get("collect_id").getAsString().equals(good.get("id").getAsString())) {
                    collect = 1;
                }
            }
            detail.addProperty("is_collect", collect);
            return detail;
        });
    }

    static JsonObject good(ApiServer server, String id) throws ApiServer.ApiError {
        JsonObject good = ApiServer.find(server.list("goods"), "id", id);
        if (good == null) {
            throw new ApiServer.ApiError(0, "商品不存在");
        }
        return good;
    }

    /** The goods' SKU with that id, refused when the goods has none such. */
    static JsonObject sku(JsonObject good, String id) throws ApiServer.ApiError {
        JsonObject sku = ApiServer.find(good.getAsJsonArray("sku_list"), "sku_id", id);
        if (sku == null) {
            throw new ApiServer.ApiError(0, "请完善商品规格");
        }
        return sku;
    }

    /** The SKU's spec values by name, e.g. "A3" or "A3 白". */
    static String skuName(JsonObject good, JsonObject sku) {
        StringBuilder name = new StringBuilder();
        for (String id : sku.get("key").getAsString().split("_")) {
            for (JsonElement spec : good.getAsJsonArray("spec_list")) {
                JsonObject value = ApiServer.find(spec.getAsJsonObject().getAsJsonArray("spec_value"), "id", id);
                if (value != null) {
                    name.append(name.length() == 0 ? "" : " ").append(value.get("item").getAsString());
                }
            }
        }
        return name.toString();
    }

    /** The page of items that the request asks for (page from 1, list_rows or rows a page). */
    static JsonArray page(List<JsonObject> items, ApiServer.Request request, int rows) {
        int size = Math.max(1, request.getInt("list_rows", rows));
        int from = (Math.max(1, request.getInt("page", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            page.add(items.get(i));
        }
        return page;
    }

    private static JsonArray children(ApiServer server, int pid) {
        JsonArray list = new JsonArray();
        for (JsonElement element : server.list("shop_categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("pid").getAsInt() == pid) {
                JsonObject node = category.deepCopy();
                node.add("child", children(server, category.get("id").getAsInt()));
                list.add(node);
            }
        }
        return list;
    }

    /** The category and all categories below it. */
    private static Set<Integer> family(ApiServer server, int cid, Set<Integer> found) {
        found.add(cid);
        for (JsonElement element : server.list("shop_categories")) {
            JsonObject category = element.getAsJsonObject();
            if (category.get("pid").getAsInt() == cid) {
                family(server, category.get("id").getAsInt(), found);
            }
        }
        return found;
    }
}
