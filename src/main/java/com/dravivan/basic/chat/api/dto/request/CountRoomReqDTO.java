/*
 * Adds an optional subject type filter to the member id inherited from ListUserRoomReqDTO.
 */
package com.dravivan.basic.chat.api.dto.request;

import lombok.Data;

/**
 * 统计成员房间
 */
@Data
public class CountRoomReqDTO extends ListUserRoomReqDTO {

    private static final long serialVersionUID = 1L;

    private String subjectType;
}
