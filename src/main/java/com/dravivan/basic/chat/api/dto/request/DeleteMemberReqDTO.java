/*
 * Request to remove members from a room by id. The room id must not be blank.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;

import lombok.Data;

/**
 * 删除房间成员
 */
@Data
public class DeleteMemberReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    @NotEmpty(message = "成员id不允许为空")
    private List<String> memberIds;
}
