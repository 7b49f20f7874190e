package com.dravivan.basic.chat.api.enums;

/**
 * 房间成员状态
 */
public enum MemberStatusEnums {
    /** 在线 */
    ONLINE,
    /** 离线 */
    OFFLINE,
    /** 已退出 */
    QUIT;
}
