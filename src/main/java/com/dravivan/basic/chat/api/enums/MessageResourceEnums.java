package com.dravivan.basic.chat.api.enums;

/**
 * 消息资源枚举
 */
public enum MessageResourceEnums {
    /**
     * 邀请进入视频会议
     */
    INVITATION_VIDEO,
    /**
     * 处理人输入
     */
    HANDLER_INPUT,
    /**
     * 语音识别输入
     */
    VOICE_DISCERN,
    /**
     * 语音通话结束生成消息
     */
    VOICE_CALL,
    /**
     * 系统自动输入
     */
    SYSTEM_AUTO_INPUT,
    /**
     * 案件流通自动输入
     */
    CASE_CIRCULATION_AUTO_INPUT;


    }
