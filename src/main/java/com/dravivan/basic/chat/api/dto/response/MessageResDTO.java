/*
 * Carries one chat message back to callers, with its sender, receiver, type, source and raw
 * content, and can be serialized. For FILE messages, the file id and file name are read on demand
 * by parsing messageContent as a JSON object. Other message types give null without any parsing.
 */
package com.dravivan.basic.chat.api.dto.response;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.enums.ChatMessageTypeEnums;
import com.dravivan.basic.chat.api.enums.MessageResourceEnums;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.ToString;

/**
 * 消息返回值
 */
@Data
@ToString
public class MessageResDTO implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable after the class is recompiled.
     */
    private static final long serialVersionUID = 6883973004860500452L;
    private Long id;                                        // 消息id
    private String roomId;                                  // 房间id
    private MemberResDTO sender;                            // 发送者
    private MemberResDTO receiver;                          // 接受者
    private ChatMessageTypeEnums messageType;               // 消息内容类型
    private MessageResourceEnums messageResource;           // 消息来源
    private String messageContent;                          // 消息内容
    private String categoryBig;                             // 消息大类
    private Date createTime;                                // 创建时间

    private String receiverNames;                           // 接收人名称
    private String fileStatus;                              // 文件状态

    /** 消息可访问用户Id ***/
    private String userIds;

    /**
     * Being a primitive, this defaults to false unless it is set.
     */
    private boolean revocable;                             // 是否可撤回
    private String visiblePermission;                      // 可见权限


    /**
     * 获取文件id（适用于文件消息）
     */
    public String getFileId() {
        // Only FILE content is parsed as JSON, so other types never reach the parser.
        if (this.messageType == ChatMessageTypeEnums.FILE) {
            // Each call parses the content again; a missing fileId key returns null.
            return JSONObject.parseObject(this.messageContent).getString("fileId");
        }
        return null;
    }

    /**
     * 文件名称（适用于文件消息）
     */
    public String getFileName() {
        if (this.messageType == ChatMessageTypeEnums.FILE) {
            // Reads the fileName key from the same JSON shape used by getFileId.
            return JSONObject.parseObject(this.messageContent).getString("fileName");
        }
        return null;
    }
}
