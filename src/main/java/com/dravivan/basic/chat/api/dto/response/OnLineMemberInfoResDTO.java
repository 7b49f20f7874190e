/*
 * Member details paired with its stream id and play url.
 */
package com.dravivan.basic.chat.api.dto.response;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 在线成员
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class OnLineMemberInfoResDTO implements Serializable {

    /**
     * The all-args constructor follows field order: memberId, memberName, memberType, streamId,
     * playUrl.
     */
    private static final long serialVersionUID = 1L;

    private String memberId;

    private String memberName;

    private String memberType;

    private String streamId;

    private String playUrl;
}
