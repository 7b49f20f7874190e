/*
 * Identifies the member whose rooms are listed. CountRoomReqDTO and ListRoomReqDTO build on it.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 列出成员当前所在房间
 */
@Data
public class ListUserRoomReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "成员id不允许为空")
    private String memberId;
}
