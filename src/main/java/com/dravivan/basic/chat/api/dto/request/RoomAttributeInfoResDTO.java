/*
 * Serializable Lombok data holder that carries a room's business type, business id and subject
 * type as plain strings.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import lombok.Data;

@Data
public class RoomAttributeInfoResDTO implements Serializable {

    private static final long serialVersionUID = -6918518256477638758L;

    private String bizRoomType;

    private String bizRoomId;

    private String subjectType;
}
