/*
 * Carries one emotion-recognition sample for a room member: room and member ids, the member's
 * name, seven BigDecimal scores, the sample time as both a Date and a Long, and prefix and sys
 * strings. Lombok generates accessors, equals/hashCode/toString, and both an empty and an
 * all-fields constructor in declaration order.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class EmotionalRecognitionReqDTO implements Serializable {

    private static final long serialVersionUID = 4291449205793493618L;

    @NotNull(message = "房间号不能为空")
    private Long roomId;

    @NotNull(message = "成员id不能为空")
    private Long memberId;

    @NotNull(message = "成员名称不能为空")
    private String memberName;

    /**
     * The scores are only checked for null, not for any range.
     */
    @NotNull(message = "平静值不能为空")
    private BigDecimal neutral;

    @NotNull(message = "悲伤值不能为空")
    private BigDecimal sadness;

    @NotNull(message = "厌恶值不能为空")
    private BigDecimal disgust;

    @NotNull(message = "愤怒值不能为空")
    private BigDecimal anger;

    @NotNull(message = "惊奇值不能为空")
    private BigDecimal surprise;

    @NotNull(message = "恐惧值不能为空")
    private BigDecimal fear;

    @NotNull(message = "高兴值不能为空")
    private BigDecimal happiness;

    @NotNull(message = "发生时间不能为空")
    private Date secTime;

    /**
     * Shares its message with secTime, so a violation message does not say which time field
     * failed.
     */
    @NotNull(message = "发生时间不能为空")
    private Long secTimeMillis;

    @NotBlank(message = "prefix不能为空")
    private String prefix;

    /**
     * Has no constraint and may be null.
     */
    private String sys;
}
