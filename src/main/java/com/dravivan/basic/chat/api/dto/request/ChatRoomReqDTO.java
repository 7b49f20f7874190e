/*
 * Request to create a room. It carries a required, length-capped subject type and subject id, an
 * optional business room type and id, and a non-empty member list. ChatStore.newRoom copies these
 * fields onto the new RoomResDTO and adds the members.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.constants.ChatApiConstant;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 创建房间
 */
@Data
public class ChatRoomReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "业务类型不允许为空")
    @Size(max = ChatApiConstant.SUBJECT_TYPE_MAX_SIZE, message = "业务类型长度超过限制")
    private String subjectType;

    @NotBlank(message = "业务id不允许为空")
    @Size(max = ChatApiConstant.SUBJECT_ID_MAX_SIZE, message = "业务id长度超过限制")
    private String subjectId;

    /** 业务房间类型 */
    private String bizRoomType;

    /** 业务房间id */
    private String bizRoomId;

    /**
     * ChatStore.addMembers skips any entry whose member id is already in the room, so duplicate
     * ids in this list produce one member.
     */
    @NotEmpty(message = "房间成员不允许为空")
    @Valid
    private List<MemberReqDTO> members;
}
