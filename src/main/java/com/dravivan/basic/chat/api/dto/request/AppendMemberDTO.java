/*
 * Request to add members to an existing room: a required room id plus a non-empty member list.
 * UpdateChatRoomMembersReqDTO reuses it unchanged.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * 房间添加成员
 */
@Data
public class AppendMemberDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    @NotEmpty(message = "房间成员不允许为空")
    @Valid
    private List<MemberReqDTO> members;
}
