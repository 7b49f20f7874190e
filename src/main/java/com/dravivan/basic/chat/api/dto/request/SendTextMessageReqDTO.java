/*
 * Text message request. ChatStore.sendText uses the content, the message type or TEXT when it is
 * null, and copies visiblePermission onto the stored message. The category is always TEXT.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.constants.ChatApiConstant;
import com.dravivan.basic.chat.api.enums.ChatMessageTypeEnums;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 发送文本消息
 */
@Data
public class SendTextMessageReqDTO extends SendMessageReqDTO {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "消息内容不允许为空")
    @Size(max = ChatApiConstant.MESSAGE_CONTENT_MAX_SIZE, message = "消息内容长度超出限制")
    private String content;

    /** 消息类型，为空时为TEXT；证据为EVIDENCE */
    private ChatMessageTypeEnums messageType;

    /** 可见权限 */
    private String visiblePermission;
}
