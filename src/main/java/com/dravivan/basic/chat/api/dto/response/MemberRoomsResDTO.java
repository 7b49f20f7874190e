/*
 * A room as seen from a member: the id, the title and the member list.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 成员所在房间
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class MemberRoomsResDTO implements Serializable {

    /**
     * The all-args constructor takes roomId, title and members in that order.
     */
    private static final long serialVersionUID = 1L;

    private String roomId;

    private String title;

    private List<MemberResDTO> members;
}
