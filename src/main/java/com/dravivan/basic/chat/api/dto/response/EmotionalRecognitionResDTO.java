/*
 * Carries one emotion recognition result for a room member: a BigDecimal score for each of seven
 * emotions, the dominant emotion as an enum, the analysed character length, a timestamp and a raw
 * system response string. The no-argument constructor leaves every field null, while the
 * five-argument one fills identity and dominant-emotion data and zeroes the scores.
 */
package com.dravivan.basic.chat.api.dto.response;

import com.dravivan.basic.chat.api.enums.EmotionalEnums;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EmotionalRecognitionResDTO implements Serializable {

    private static final long serialVersionUID = -754237199045743553L;
    /**
     * 房间ID
     */
    private Long roomId;

    /**
     * 发送人ID
     */
    private Long memberId;

    /**
     * 用户名称
     */
    private String memberName;

    /**
     * 中立
     */
    private BigDecimal neutral;

    /**
     * 悲伤
     */
    private BigDecimal sadness;

    /**
     * 厌恶
     */
    private BigDecimal disgust;

    /**
     * 愤怒
     */
    private BigDecimal anger;

    /**
     * 惊讶
     */
    private BigDecimal surprise;

    /**
     * 害怕
     */
    private BigDecimal fear;

    /**
     * 开心
     */
    private BigDecimal happiness;

    /**
     * 最大情绪
     */
    private EmotionalEnums maxEmotional;

    /**
     * 分析字符长度
     */
    private Integer twinkle;

    /**
     * 当前时间戳
     */
    private Date secTime;

    /**
     * 各系统返回值
     */
    private String sys;

    /**
     * Sets all seven scores to BigDecimal.ZERO so they are non-null even when no analysis filled
     * them; secTime and sys stay null until their setters are called.
     */
    public EmotionalRecognitionResDTO(final Long roomId, final Long memberId, final String memberName, final EmotionalEnums maxEmotional, final Integer twinkle) {
        this.neutral = BigDecimal.ZERO;
        this.sadness = BigDecimal.ZERO;
        this.disgust = BigDecimal.ZERO;
        this.anger = BigDecimal.ZERO;
        this.surprise = BigDecimal.ZERO;
        this.fear = BigDecimal.ZERO;
        this.happiness = BigDecimal.ZERO;
        this.roomId = roomId;
        this.memberId = memberId;
        this.memberName = memberName;
        this.maxEmotional = maxEmotional;
        this.twinkle = twinkle;
    }
}
