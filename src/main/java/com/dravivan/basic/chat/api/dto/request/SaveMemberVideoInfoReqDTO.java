/*
 * Targets one member's video info by adding a required member id to the room-level request.
 */
package com.dravivan.basic.chat.api.dto.request;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 保存房间成员视频信息
 */
@Data
public class SaveMemberVideoInfoReqDTO extends SaveRoomVideoInfoReqDTO {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "成员id不允许为空")
    private String memberId;
}
