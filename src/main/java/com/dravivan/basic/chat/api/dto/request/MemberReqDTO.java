/*
 * One member entry used when creating rooms, adding members and joining. ChatStore.addMembers
 * copies id, name, type and the master flag onto a new MemberResDTO.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.constants.ChatApiConstant;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 房间成员
 */
@Data
public class MemberReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The member id is how ChatStore finds a member in a room and how message visibility lists
     * name members.
     */
    @NotBlank(message = "成员id不允许为空")
    @Size(max = ChatApiConstant.MEMBER_ID_MAX_SIZE, message = "成员id长度超出限制")
    private String memberId;

    /**
     * The name is optional and only capped in length; ChatStore builds each room title from its
     * members' names.
     */
    @Size(max = ChatApiConstant.MEMBER_NAME_MAX_SIZE, message = "成员名称长度超出限制")
    private String memberName;

    /** 成员类型 用户 / 职工等 */
    @Size(max = ChatApiConstant.MEMBER_TYPE_MAX_SIZE, message = "成员类型长度超出限制")
    private String memberType;

    /** 是否是庭主 */
    private boolean master;
}
