/*
 * Has no fields of its own. ChatStore.roomMember builds this type instead of a plain
 * MediationRoomMemberDTO when newRoomInfo is true.
 */
package com.dravivan.basic.chat.api.dto.response;

import lombok.NoArgsConstructor;

/**
 * 成员所在房间：最后一条消息、未读消息数和房间人数
 */
@NoArgsConstructor
public class MemberRoomsNewResDTO extends MediationRoomMemberDTO {

    private static final long serialVersionUID = 1L;

    /**
     * Passes the member, its last visible message and its unread count straight to the parent
     * constructor.
     */
    public MemberRoomsNewResDTO(MemberResDTO memberResDTO, MessageResDTO messageResDTO, Integer unreadMeeageCount) {
        super(memberResDTO, messageResDTO, unreadMeeageCount);
    }
}
