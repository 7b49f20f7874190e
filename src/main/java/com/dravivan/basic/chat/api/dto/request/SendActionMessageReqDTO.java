/*
 * Carries a request to send an action message. Room, sender and receiver come from the parent
 * request, and this class adds the action's id, title, text, rich text and timing data. Lombok
 * generates accessors, equals, hashCode and toString. Bean validation rejects a blank actionId or
 * title.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class SendActionMessageReqDTO extends SendMessageReqDTO {

    private static final long serialVersionUID = -1271793729230614248L;

    /** 诉讼事项id */
    @NotBlank(message = "诉讼事项id不允许为空")
    private String actionId;
    
    /** 诉讼事项title */
    @NotBlank(message = "诉讼事项title不允许为空")
    private String title;

    /** 诉讼事项描述文本 */
    private String content;

    /** 诉讼事项富文本 */
    private String richText;

    /** 消息发送时间 */
    private Date sendTime;

    /** 过期时间 */
    private Integer expirationTime;

    /** 搜索内容 */
    private String searchContent;
    /** 已读用户id集合*/
    private String readUserIds;

    /**
     * 构造
     * 
     * @param roomId
     * @param senderId
     * @param receiverId
     * @param actionId
     * @param title
     * @param content
     * @param richText
     * @param expirationTime
     */
    public SendActionMessageReqDTO(String roomId, String senderId, String receiverId, String actionId, String title, String content,String richText,
            Integer expirationTime) {
        // The parent constructor sets the routing fields. sendTime, searchContent and readUserIds
        // stay null here and are set through setters.
        super(roomId, senderId, receiverId);
        this.actionId = actionId;
        this.title = title;
        this.content = content;
        this.richText = richText;
        this.expirationTime = expirationTime;
    }

    public SendActionMessageReqDTO() {
    }
    
}
