/*
 * The room record that ChatStore keeps in its map and returns.
 */
package com.dravivan.basic.chat.api.dto.response;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

/**
 * 房间信息
 */
@Data
public class RoomResDTO implements Serializable {

    /**
     * The id is the decimal string of ChatStore's room counter.
     */
    private static final long serialVersionUID = 1L;

    private String id;

    /** 视频平台的房间id */
    private String realRoomId;

    private String subjectType;

    private String subjectId;

    /** 业务房间类型 */
    private String bizRoomType;

    /** 业务房间id */
    private String bizRoomId;

    private Date startTime;

    private Date endTime;

    /**
     * newRoom sets members and videoInfos to CopyOnWriteArrayList, so they can be iterated while
     * other calls add or remove entries.
     */
    private List<MemberResDTO> members;

    /** 混合视频信息 */
    private List<JSONObject> videoInfos;
}
