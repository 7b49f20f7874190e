/*
 * Carries a video info JSON object for a room, with the room id required.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 保存房间视频信息
 */
@Data
public class SaveRoomVideoInfoReqDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "房间id不允许为空")
    private String roomId;

    @NotNull(message = "视频信息不允许为空")
    private JSONObject videoInfo;
}
