/*
 * Names a room, a member and the ids of messages to delete. None of the fields carries a
 * constraint, so any of them may arrive null.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 删除聊天记录
 */
@Data
public class DelChatRecordReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private String roomId;

    private String memberId;

    private List<Long> messageIds;
}
