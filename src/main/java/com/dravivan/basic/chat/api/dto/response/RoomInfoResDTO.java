/*
 * Room summary for one member. ChatStore.roomInfo fills it through the all-args constructor in
 * field order.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 房间概要
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class RoomInfoResDTO implements Serializable {

    /**
     * The title is the requesting member's title, and the member count leaves out members with
     * QUIT status.
     */
    private static final long serialVersionUID = 1L;

    private String roomId;

    /** 视频平台的房间id */
    private String realRoomId;

    private String subjectType;

    private String subjectId;

    private String title;

    private Date startTime;

    private Date endTime;

    /** 房间人数 */
    private Integer memberCount;
}
