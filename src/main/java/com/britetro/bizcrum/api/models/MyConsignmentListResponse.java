/*
 * Response model holding a list of MyConsignmentsListBean rows as payload, on top of
 * BaseApiResponse; the accessors only return and replace the list reference.
 */
package com.britetro.bizcrum.api.models;

import java.util.List;

public class MyConsignmentListResponse extends BaseApiResponse {

    private List<MyConsignmentsListBean> payload;

    public List<MyConsignmentsListBean> getPayload() {
        return payload;
    }

    public void setPayload(List<MyConsignmentsListBean> payload) {
        this.payload = payload;
    }
}
