/*
 * Holds the full detail of one goods item. Its spec groups, SKUs, related stars and recent buyers
 * are nested lists. A choice of one value per spec group gives the ids that make up an SKU key, so
 * spec_list and sku_list have to be read together to find a price and stock for the selection.
 */
package com.example.fanyu.bean.api;

import java.util.List;

/**
 * Goods with prices as strings, its images, specs and SKUs, related stars and recent buyers.
 */
public class ApiGood {
    public Integer id;
    public String name;
    public String description;
    public String thumb;
    public List<String> images;
    public String body;
    public String shop_price;
    public String member_price;
    public String market_price;
    /**
     * Primitive int. A missing value reads as 0.
     */
    public int is_vip;
    public int stock;
    public String freight_name;
    public String freight_explain;
    /**
     * Stored as an int flag, not a boolean. It has no getter, so it is read directly.
     */
    public int is_collect;
    /**
     * Its order matters: SkuBean.key joins value ids in this same order.
     */
    public List<SpecListBean> spec_list;
    public List<SkuBean> sku_list;
    public List<ApiStar> star_list;
    public List<BuyerBean> buy_list;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getThumb() {
        return thumb;
    }

    public List<String> getImages() {
        return images;
    }

    public String getBody() {
        return body;
    }

    public String getShop_price() {
        return shop_price;
    }

    public String getMember_price() {
        return member_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public int getStock() {
        return stock;
    }

    public String getFreight_name() {
        return freight_name;
    }

    public String getFreight_explain() {
        return freight_explain;
    }

    public List<SpecListBean> getSpec_list() {
        return spec_list;
    }

    public List<SkuBean> getSku_list() {
        return sku_list;
    }

    public List<ApiStar> getStar_list() {
        return star_list;
    }

    public List<BuyerBean> getBuy_list() {
        return buy_list;
    }

    /**
     * One spec group (e.g. colour) with its values; selected is set on the client only.
     */
    public static class SpecListBean {
        public String name;
        public List<SpecValueBean> spec_value;

        public String getName() {
            return name;
        }

        public List<SpecValueBean> getSpec_value() {
            return spec_value;
        }

        /**
         * The selected flag starts false on parse and is set only by client code. A value's id is
         * what goes into an SKU key. For example, picking ids 3 and 7 from two groups gives "3_7".
         */
        public static class SpecValueBean {
            public Integer id;
            public String item;
            public boolean selected;

            public Integer getId() {
                return id;
            }

            public String getItem() {
                return item;
            }
        }
    }

    /**
     * One SKU; key is its spec value ids joined with "_" in spec-list order.
     */
    public static class SkuBean {
        public Integer sku_id;
        public String key;
        /**
         * Prices and stock here belong to one SKU and can differ from the goods-level values
         * above.
         */
        public String shop_price;
        public String member_price;
        public int stock;

        public Integer getSku_id() {
            return sku_id;
        }

        public String getKey() {
            return key;
        }

        public String getShop_price() {
            return shop_price;
        }

        public String getMember_price() {
            return member_price;
        }

        public int getStock() {
            return stock;
        }
    }

    /**
     * A recent buyer; num is the bought quantity as text.
     */
    public static class BuyerBean {
        public String user_nickname;
        public String head_img;
        /**
         * Text, not a number, so it can be shown directly.
         */
        public String num;

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getHead_img() {
            return head_img;
        }

        public String getNum() {
            return num;
        }
    }
}
