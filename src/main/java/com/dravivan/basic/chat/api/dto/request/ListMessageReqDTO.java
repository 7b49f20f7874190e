/*
 * Paged form of the same message-listing filters: it adds a page index and size, inherited from
 * PageQuery, to the room, receiver and optional filter fields. Each constructor sets roomId and
 * receiverId, the two fields the @NotBlank checks require, and covers a common mix of paging and
 * filters. Because equals and hashCode are generated with callSuper = false, two requests with the
 * same filters but different pages compare equal.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.enums.ChatMessageTypeEnums;
import com.dravivan.framework.page.PageQuery;

import java.util.Date;

import javax.validation.constraints.NotBlank;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ListMessageReqDTO extends PageQuery {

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
     * 起始消息ID
     */
    private Long startId;

    /**
     * 查询开始时间
     */
    private Date startTime;

    /**
     * 关键字
     */
    private String keyword;

    /**
     * 消息分类（大）
     */
    private String categoryBig;

    /**
     * 消息分类
     */
    private Integer evidenceType;

    /**
     * Defaults to the first page of ten messages, set through PageQuery's setters because no
     * arguments are passed to the parent constructor.
     */
    public ListMessageReqDTO(String roomId, String receiverId){
        this.roomId = roomId;
        this.receiverId = receiverId;
        this.setPageIndex(1);
        this.setPageSize(10);
    }

    public ListMessageReqDTO(String roomId, String receiverId, Integer pageIndex, Integer pageSize) {
        super(pageIndex, pageSize);
        this.roomId = roomId;
        this.receiverId = receiverId;
    }

    public ListMessageReqDTO(String roomId, String receiverId, Integer pageIndex, Integer pageSize, Long startId) {
        super(pageIndex, pageSize);
        this.roomId = roomId;
        this.receiverId = receiverId;
        this.startId = startId;
    }


    /**
     * Parameter order here is pageSize then pageIndex, unlike the other constructors, and they are
     * swapped back when handed to PageQuery. For example, new ListMessageReqDTO(r, m, s, 20, 1, t)
     * asks for page 1 with 20 messages.
     */
    public ListMessageReqDTO(String roomId, String receiverId, String senderId, Integer pageSize, Integer pageIndex, Date startTime) {
        super(pageIndex, pageSize);
        this.roomId = roomId;
        this.receiverId = receiverId;
        this.senderId = senderId;
        this.startTime = startTime;
    }
}
