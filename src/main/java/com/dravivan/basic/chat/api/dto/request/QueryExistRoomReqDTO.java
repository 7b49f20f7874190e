/*
 * Describes the room to look up by its business subject and its two members. subjectType and
 * subjectId must be non-blank and no longer than the limits in ChatApiConstant. userId and
 * meditorId must both be non-null and report the same message when either is missing.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.constants.ChatApiConstant;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class QueryExistRoomReqDTO implements Serializable {

    private static final long serialVersionUID = -4429081618094911317L;

    /**
     * 业务类型
     */
    @NotBlank(message = "业务类型不允许为空")
    @Size(max = ChatApiConstant.SUBJECT_TYPE_MAX_SIZE, message = "业务类型长度超过限制")
    protected String subjectType;

    /**
     * 业务id
     */
    @NotBlank(message = "业务id不允许为空")
    @Size(max = ChatApiConstant.SUBJECT_ID_MAX_SIZE, message = "业务类型ID超过限制")
    protected String subjectId;

    @NotNull(message = "房间成员不允许为空")
    protected Long userId;

    @NotNull(message = "房间成员不允许为空")
    protected Long meditorId;

    /**
     * Takes meditorId before userId, the reverse of the field order, so the meditorId value goes
     * third and the userId value last.
     */
    public QueryExistRoomReqDTO(String subjectType, String subjectId, Long meditorId, Long userId) {
        this.subjectType = subjectType;
        this.subjectId = subjectId;
        this.meditorId = meditorId;
        this.userId = userId;
    }

}
