/*
 * Confirmation-dialog listener that, when the dialog reports "是", asks its order screen to move
 * the loaded order to state "3", cancelled.
 */
package com.example.administrator.yszsmanage.activity;

import com.example.administrator.yszsmanage.utils.TipsUtils;

class OrderCancelListener implements TipsUtils.OnclickListener {
    private final OrderGoodsDetailsActivity orderActivity;

    OrderCancelListener(OrderGoodsDetailsActivity orderActivity) {
        this.orderActivity= orderActivity;
    }

    @Override
    public void onClick(String number) {
        if ("是".equals(number)){
            orderActivity.updateOrderState(orderActivity.orderId, "3");
        }
    }
}
