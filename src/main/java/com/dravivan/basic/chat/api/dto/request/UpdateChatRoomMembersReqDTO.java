/*
 * Same fields and checks as AppendMemberDTO, under its own type.
 */
package com.dravivan.basic.chat.api.dto.request;

/**
 * 更新房间成员，字段同添加成员
 */
public class UpdateChatRoomMembersReqDTO extends AppendMemberDTO {

    private static final long serialVersionUID = 1L;
}
