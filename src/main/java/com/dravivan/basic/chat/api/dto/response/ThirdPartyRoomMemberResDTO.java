/*
 * A member's room as returned to third-party queries: the room ids, the member id and the member
 * name.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 第三方查询的成员房间
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class ThirdPartyRoomMemberResDTO implements Serializable {

    /**
     * The all-args constructor order is roomId, realRoomId, memberId, memberName.
     */
    private static final long serialVersionUID = 1L;

    private String roomId;

    /** 视频平台的房间id */
    private String realRoomId;

    private String memberId;

    private String memberName;
}
