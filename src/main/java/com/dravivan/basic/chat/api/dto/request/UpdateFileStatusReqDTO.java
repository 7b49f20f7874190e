/*
 * One entry of MediationChatRoomApiImpl.updateFileStatus: the message with this id gets its file
 * status overwritten with fileStatus.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import lombok.Data;

/**
 * 更新文件状态
 */
@Data
public class UpdateFileStatusReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long messageId;

    private String fileStatus;
}
