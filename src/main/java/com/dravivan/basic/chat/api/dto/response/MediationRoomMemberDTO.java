/*
 * Describes one member's view of a mediation room as shown in a room list: member identity, status
 * and whether they are the master, plus the room title, the last message and the unread count. The
 * copying constructor builds it from a MemberResDTO and a MessageResDTO, and Lombok supplies
 * accessors and a no-argument constructor.
 */
package com.dravivan.basic.chat.api.dto.response;

import com.dravivan.basic.chat.api.enums.MemberStatusEnums;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * @description 调解庭房间成员信息
 */
@Data
@NoArgsConstructor
public class MediationRoomMemberDTO implements Serializable {

    private static final long serialVersionUID = -2274691124620422737L;

    /**
     * 房间id
     */
    private String roomId;

    /**
     * 成员id
     */
    private String memberId;
    /**
     * 成员名称
     */
    private String memberName;

    /**
     * 成员类型 用户 / 职工等
     */
    private String memberType;

    /**
     * 成员状态
     */
    private MemberStatusEnums memberStatus;

    /**
     * 是否是庭主
     */
    private boolean master;
    /**
     * 会议室标题
     */
    private String title;

    /**
     * 最后一条消息
     */
    private MessageResDTO lastMessage;

    /**
     * 会议室人数
     */
    private Integer memberCount;

    /**
     * 未读消息数
     */
    private Integer unreadMeeageCount;

    /**
     * Copies the member fields one by one, so a null memberResDTO throws NullPointerException,
     * while a null messageResDTO is stored as a null lastMessage; memberCount is never set here
     * and stays null.
     */
    public MediationRoomMemberDTO(MemberResDTO memberResDTO, MessageResDTO messageResDTO, Integer unreadMeeageCount) {
        this.roomId = memberResDTO.getRoomId();
        this.memberId = memberResDTO.getMemberId();
        this.memberName = memberResDTO.getMemberName();
        this.memberType = memberResDTO.getMemberType();
        this.memberStatus = memberResDTO.getMemberStatus();
        this.master = memberResDTO.isMaster();
        this.title = memberResDTO.getTitle();
        this.lastMessage = messageResDTO;
        // Maps a null count to 0, so a member with no unread record shows 0 rather than null.
        this.unreadMeeageCount = unreadMeeageCount == null ? 0 : unreadMeeageCount;
    }
}
