/*
 * Holds one party's evidence message with that provider's name, id, meeting user type, time and
 * count, side by side with the same data for the accused party. Every value, including times and
 * counts, is a String, so whoever fills it decides the format.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class MessageMoreResDTO implements Serializable {
    private static final long serialVersionUID = 6883973004860500452L;
    /**提供证据内容*/
    private String proofMsgContent;
    /**原告名称*/
    private String providerName;
    /**原告id*/
    private String providerId;
    /**原告会议用户类型*/
    private String providerMeetingUserType;
    /**原告提供证据时间*/
    private String providerTime;
    /**原告证据数*/
    private String providerNum;
    /**被告人消息内容*/
    private String suspectMsgContent;
    /**被告人名称*/
    private String suspectName;
    /**被告人id*/
    private String suspectId;
    /**被告人会议用户类型*/
    private String suspectMeetingUserType;
    /**被告人提供证据时间*/
    private String suspectTime;
    /**被告人证据数*/
    private String suspectNum;

}
