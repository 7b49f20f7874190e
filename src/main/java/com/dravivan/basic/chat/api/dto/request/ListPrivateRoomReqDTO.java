/*
 * Identifies a member and a case, with an optional meeting, for listing private rooms; the
 * all-args constructor takes caseId, meetingId and memberId in that order. caseId and memberId are
 * required. A null meetingId passes its @Digits check because Bean Validation treats null as valid
 * there.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ListPrivateRoomReqDTO implements Serializable {

    /**
     * 调解室ID
     */
    @NotNull(message = "业务id不允许为空")
    @Digits(integer = 60, fraction = 0, message = "调解室ID长度超出限制")
    protected Long caseId;

    @Digits(integer = 60, fraction = 0, message = "在线庭审ID长度超出限制")
    protected Long meetingId;

    /**
     * 登录的成员ID
     */
    @NotBlank(message = "成员id不允许为空")
    protected String memberId;
}
