/*
 * Shared chat API constants: string keys for file and action attributes, size limits for message,
 * member, subject and file fields, and one named string value.
 */
package com.dravivan.basic.chat.api.constants;

public class ChatApiConstant {


    /**
     * Key names for file attributes, grouped with the media length and action keys below.
     */
    public static final String FILE_ID_KEY = "fileId";

    public static final String FILE_NAME_KEY = "fileName";

    public static final String FILE_PATH_KEY = "filePath";

    //音频时长
    public static final String FILE_MEDIALENGTH_KEY = "mediaLength";
    //执法记录仪
    public static final String ACTION_ID_KEY = "actionId";
    //执法记录仪
    public static final String ACTION_TITLE_KEY = "title";

    /**
     * 消息最大长度，单位字节: 2K
     */
    public static final int MESSAGE_CONTENT_MAX_SIZE = 2048;

    /**
     * These member limits carry no stated unit, unlike the byte limit on message content.
     */
    public static final int MEMBER_ID_MAX_SIZE = 100;

    public static final int MEMBER_NAME_MAX_SIZE = 100;

    public static final int MEMBER_TYPE_MAX_SIZE = 100;

    public static final int SUBJECT_TYPE_MAX_SIZE = 60;

    public static final int SUBJECT_ID_MAX_SIZE = 60;

    /**
     * File id and name allow 256, more than the member (100) and subject (60) limits.
     */
    public static final int FILE_ID_MAX_SIZE = 256;

    public static final int FILE_NAME_MAX_SIZE = 256;

    public static final String HEBEIODR = "HEBEIODR";


}
