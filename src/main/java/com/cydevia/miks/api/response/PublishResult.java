/*
 * Holds an order id and a long created_at value; PublishResponse passes this class to Resp as its
 * type argument.
 */
package com.cydevia.miks.api.response;

public class PublishResult {
    private String order_id;
    private long created_at;

    public long getCreated_at() {
        return created_at;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
