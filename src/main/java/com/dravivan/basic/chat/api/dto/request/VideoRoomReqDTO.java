/*
 * Adds the video platform room id, which ChatStore.newRoom copies only for this subclass.
 */
package com.dravivan.basic.chat.api.dto.request;

import lombok.Data;

/**
 * 创建视频房间
 */
@Data
public class VideoRoomReqDTO extends ChatRoomReqDTO {

    private static final long serialVersionUID = 1L;

    /** 视频平台的房间id */
    private String realRoomId;
}
