/*
 * Base of the text and file message requests. ChatStore.send requires both the sender and any
 * receiver to be members of the room, and it rejects a closed room.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 发送消息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class SendMessageReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    /**
     * The sender must match a member id in the room; otherwise the send fails with the
     * member-not-found message.
     */
    @NotBlank(message = "发送人id不允许为空")
    private String senderId;

    /** 接收人id，为空时发给房间所有人 */
    private String receiverId;
}
