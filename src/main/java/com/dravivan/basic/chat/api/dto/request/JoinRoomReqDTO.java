/*
 * Joins a member to a room: the member fields and their limits come from MemberReqDTO, and a room
 * id is added and required.
 */
package com.dravivan.basic.chat.api.dto.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 加入房间
 */
@Data
public class JoinRoomReqDTO extends MemberReqDTO {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;
}
