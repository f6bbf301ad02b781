/*
 * Immutable pair of a message string and a goods id, set once in the constructor and only read
 * through getters.
 */
package com.example.administrator.yszsmanage.eventbus;

public class MessageEvent {
    private String message;
    private String goodsId;

    public MessageEvent(String message, String goodsId) {
        this.message = message;
        this.goodsId = goodsId;
    }

    public String getMessage() {
        return message;
    }

    public String getGoodsId() {
        return goodsId;
    }
}
