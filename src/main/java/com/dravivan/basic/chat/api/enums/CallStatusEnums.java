/*
 * Defines the call-record states, each pairing an operation label with the message text shown for
 * that state, both read through getters.
 */
package com.dravivan.basic.chat.api.enums;

/**
 * 通话记录 状态编码
 */
public enum CallStatusEnums {
    START("发起语音通话", "发起语音通话"),
    CANCEL("取消通话", "已取消"),
    RECEIVE("接听通话", "已接听"),
    REJECT("拒绝通话", "已拒绝"),
    END("挂断通话通话", "通话结束");


    /**
     * 动作
     */
    private String operation;

    /**
     * 信息
     */
    private String msg;

    public String getOperation() {
        return operation;
    }

    public String getMsg() {
        return msg;
    }

    CallStatusEnums() {
    }

    /**
     * Every constant above is built through this constructor, so both getters return non-null text
     * for them.
     */
    CallStatusEnums(String operation, String msg) {
        this.operation = operation;
        this.msg = msg;
    }
}
