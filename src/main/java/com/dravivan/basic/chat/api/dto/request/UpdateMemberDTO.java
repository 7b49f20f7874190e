/*
 * Request to rename a member. Both the member id and the new name must not be blank.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 更新成员名称
 */
@Data
public class UpdateMemberDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "成员id不允许为空")
    private String memberId;

    @NotBlank(message = "成员名称不允许为空")
    private String memberName;
}
