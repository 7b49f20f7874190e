/*
 * Describes a member being removed from a room, with its room, video room, name and stream ids.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 房间成员详情
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class KickOutMemberResDTO implements Serializable {

    /**
     * Lombok's all-args constructor takes the fields in declaration order: roomId, realRoomId,
     * memberId, memberName, streamId.
     */
    private static final long serialVersionUID = 1L;

    private String roomId;

    /** 视频平台的房间id */
    private String realRoomId;

    private String memberId;

    private String memberName;

    private String streamId;
}
