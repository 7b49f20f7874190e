package com.dravivan.basic.chat.api.enums;

/**
 * 用作于大类型 语音 视频 文字 文档 其他 图片 动作
 */
public enum CategoryBigEnums {
    /**
     * If ordinals are persisted, add new categories only at the end.
     */
    VOICE,
    VIDEO,
    TEXT,
    DOCUMENT,
    OTHER,
    IMG,
    ACTION;
}
