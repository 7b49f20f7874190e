/*
 * System message request. ChatStore.sendSystem stores it with no sender, so it is not revocable.
 * userIds is copied as is onto the message.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.enums.ChatMessageTypeEnums;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

/**
 * 发送系统消息
 */
@Data
public class SendSystemMessageReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    /**
     * The content must not be blank, but unlike text messages it has no length cap.
     */
    @NotBlank(message = "消息内容不允许为空")
    private String content;

    /** 消息类型，为空时为SYS_MSG */
    private ChatMessageTypeEnums messageType;

    /** 可见用户id，逗号分隔，为空时房间所有人可见 */
    private String userIds;
}
