/*
 * Request for a page of chat messages in one room for one receiver, adding optional filters to the
 * inherited PageQuery paging fields: message type, sender, starting id and start time. Room id and
 * receiver id must be non-blank, but only when the object is passed through Bean Validation.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.enums.ChatMessageTypeEnums;
import com.dravivan.framework.page.PageQuery;

import java.io.Serializable;
import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class StreamListMessageReqDTO extends PageQuery implements Serializable {

    private static final long serialVersionUID = -8275151074964279508L;
    /**
     * 房间id
     */
    @NotBlank(message = "房间id不允许为空")
    private String roomId;
    /**
     * 成员id
     */
    @NotBlank(message = "成员id不允许为空")
    private String receiverId;
    /**
     * 消息类型枚举
     */
    private ChatMessageTypeEnums messageType;
    /**
     * 发送id
     */
    private String senderId;

    /**
     * 开始的id
     */
    private Long startId;

    private Date startTime;

    /**
     * Sets page index 1 and page size 10 through the inherited setters, after the no-argument
     * super constructor has run.
     */
    public StreamListMessageReqDTO(String roomId, String receiverId) {
        this.roomId = roomId;
        this.receiverId = receiverId;
        this.setPageIndex(1);
        this.setPageSize(10);
    }

    /**
     * Passes page index 1 and the caller's page size to PageQuery, and forwards a null pageSize
     * unchanged.
     */
    public StreamListMessageReqDTO(String roomId, String receiverId, Integer pageSize) {
        super(1, pageSize);
        this.roomId = roomId;
        this.receiverId = receiverId;
    }

    /**
     * Works like the three-argument form but also stores startId; for example, (room, receiver,
     * 20, 500L) gives page 1, size 20 and startId 500.
     */
    public StreamListMessageReqDTO(String roomId, String receiverId, Integer pageSize, Long startId) {
        super(1, pageSize);
        this.roomId = roomId;
        this.receiverId = receiverId;
        this.startId = startId;
    }
}
