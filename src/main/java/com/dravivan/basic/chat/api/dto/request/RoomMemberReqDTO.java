/*
 * Identifies one member of one room, with both ids required. StreamInfo, UpdateMemberStatusReqDTO
 * and UpdateMemberUserReqDTO extend it.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 房间成员
 */
@Data
public class RoomMemberReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    @NotBlank(message = "成员id不允许为空")
    private String memberId;
}
