/*
 * MediationChatRoomApiImpl.updateRoomMember copies both fields onto the member as given, nulls
 * included.
 */
package com.dravivan.basic.chat.api.dto.request;

import lombok.Data;

/**
 * 更新房间成员信息
 */
@Data
public class UpdateMemberUserReqDTO extends RoomMemberReqDTO {

    private static final long serialVersionUID = 1L;

    private String memberName;

    private String memberType;
}
