/*
 * Extends the subject type filter of CountRoomReqDTO with an optional subject id.
 */
package com.dravivan.basic.chat.api.dto.request;

import lombok.Data;

/**
 * 列出成员房间
 */
@Data
public class ListRoomReqDTO extends CountRoomReqDTO {

    private static final long serialVersionUID = 1L;

    private String subjectId;
}
