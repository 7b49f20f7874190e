/*
 * Selects a member's rooms for MediationChatRoomApiImpl. The member id is required, and a null
 * room id keeps every room the member is in.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 成员房间查询
 */
@Data
public class MemberUserReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "成员id不允许为空")
    private String memberId;

    /** 房间id，为空时查成员所有房间 */
    private String roomId;
}
