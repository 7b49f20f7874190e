package com.dravivan.basic.chat.api.enums;

/**
 * 情绪类型，对应情绪识别的七项分值
 */
public enum EmotionalEnums {
    /** 中立 */
    NEUTRAL,
    /** 悲伤 */
    SADNESS,
    /** 厌恶 */
    DISGUST,
    /** 愤怒 */
    ANGER,
    /** 惊讶 */
    SURPRISE,
    /** 害怕 */
    FEAR,
    /** 开心 */
    HAPPINESS;
}
