/*
 * File message request: the room, sender and optional receiver come from SendMessageReqDTO. It
 * adds a required, length-capped file id and name, plus an optional path, media length and
 * category.
 */
package com.dravivan.basic.chat.api.dto.request;

import com.dravivan.basic.chat.api.constants.ChatApiConstant;
import com.dravivan.basic.chat.api.enums.CategoryBigEnums;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * 发送文件消息
 */
@Data
public class SendFileMessageReqDTO extends SendMessageReqDTO {

    private static final long serialVersionUID = 1L;

    @NotBlank(message = "文件id不允许为空")
    @Size(max = ChatApiConstant.FILE_ID_MAX_SIZE, message = "文件id长度超出限制")
    private String fileId;

    @NotBlank(message = "文件名称不允许为空")
    @Size(max = ChatApiConstant.FILE_NAME_MAX_SIZE, message = "文件名称长度超出限制")
    private String fileName;

    /**
     * The path has no constraint and may be null.
     */
    private String filePath;

    /** 音频时长 */
    private Integer mediaLength;

    /** 消息大类，为空时为OTHER */
    private CategoryBigEnums categoryBig;
}
