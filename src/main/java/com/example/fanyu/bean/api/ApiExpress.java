/*
 * Groups order and express numbers with a list of ApiExpressRecord entries.
 */
package com.example.fanyu.bean.api;

import java.util.List;

public class ApiExpress {

    public String name;
    public String order_sn;
    public String express_no;
    public List<ApiExpressRecord> list;
}
