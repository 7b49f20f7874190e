/*
 * Adds an optional stream id, play url and callback info to a required room and member pair.
 */
package com.dravivan.basic.chat.api.dto.request;

import lombok.Data;

/**
 * 流用户信息
 */
@Data
public class StreamInfo extends RoomMemberReqDTO {

    private static final long serialVersionUID = 1L;

    private String streamId;

    private String playUrl;

    private String callbackInfo;
}
