/*
 * Carries a request to change one chat message's evidence-material permission; validation rejects
 * a null message ID or a blank permission.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Lombok generates accessors, equality and both constructors, so frameworks can build it empty and
 * fill fields.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class EditEvidencePermissionDTO implements Serializable {

    private static final long serialVersionUID = -8993247181003076788L;

    /**
     * 消息ID
     */
    @NotNull(message = "消息ID不能为空")
    private Long chatInfoId;

    /**
     * 证据材料权限
     */
    @NotBlank(message = "证据材料权限不能为空")
    private String dataPermission;

}
