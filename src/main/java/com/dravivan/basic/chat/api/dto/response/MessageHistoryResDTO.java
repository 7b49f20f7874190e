/*
 * Pairs a chat room's title with its list of messages as one serializable response, with accessors
 * generated by Lombok @Data.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MessageHistoryResDTO implements Serializable {

    private static final long serialVersionUID = 6883973004860500452L;
    /**
     * 聊天室名称
     */
    private String title;
    /**
     * 消息列表
     */
    private List<MessageResDTO> messageResDTOS;
}
