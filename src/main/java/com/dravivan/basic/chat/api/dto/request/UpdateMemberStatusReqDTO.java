/*
 * Sets one member's status in one room. The status must be one of the enum values and is never
 * null.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.enums.MemberStatusEnums;

import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 更新成员状态
 */
@Data
public class UpdateMemberStatusReqDTO extends RoomMemberReqDTO {

    private static final long serialVersionUID = 1L;

    @NotNull(message = "成员状态不允许为空")
    private MemberStatusEnums memberStatus;
}
