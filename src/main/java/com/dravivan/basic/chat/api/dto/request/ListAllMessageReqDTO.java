/*
 * Carries the filters for fetching a room's chat messages without paging. roomId and receiverId
 * are required by the @NotBlank checks, which run only when the caller validates the object.
 * Message type, sender, start id, start time, categories, keyword and evidence type are optional
 * and stay null unless set. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.enums.ChatMessageTypeEnums;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ListAllMessageReqDTO implements Serializable {

    private static final long serialVersionUID = -8275151074964279508L;

    /**
     * 房间ID
     */
    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    /**
     * 登录的成员ID
     */
    @NotBlank(message = "成员id不允许为空")
    private String receiverId;

    /**
     * 消息类型
     */
    private ChatMessageTypeEnums messageType;

    /**
     * 发送人
     */
    private String senderId;

    /**
     * 最新消息ID
     */
    private Long startId;

    /**
     * 创建时间
     */
    private Date startTime;

    /**
     * 消息分类（大）
     */
    private String categoryBig;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 消息分类
     */
    private Integer evidenceType;

    /**
     * Fills only the two required ids; every optional filter stays null until a setter is called.
     */
    public ListAllMessageReqDTO(String roomId, String receiverId){
        this.roomId = roomId;
        this.receiverId = receiverId;
    }
}
