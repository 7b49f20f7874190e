/*
 * Response data for one member of a room; Lombok @Data generates the accessors, except the
 * hand-written title getter.
 */
package com.dravivan.basic.chat.api.dto.response;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.enums.MemberStatusEnums;
import com.dravivan.framework.util.StringUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
public class MemberResDTO implements Serializable{

	private static final long serialVersionUID = -2274691124620422737L;

	private String roomId;

	private String memberId;

	private String memberName;

	private String memberType;

	private MemberStatusEnums memberStatus;

	private String streamId;

	private String playUrl;

	private boolean master;

	private Date startTime;

	private Date endTime;

	private List<JSONObject> videoInfos;

	private String callbackInfo;

	private String title;

	private boolean tempMember;

	/**
	 * Overrides the generated getter: a stored title reported non-empty loses its last character,
	 * so "Hall A;" is returned as "Hall A"; any other value comes back unchanged.
	 */
	public String getTitle() {
		if (StringUtils.isNotEmpty(title)) {
			return title.substring(0, title.length() - 1);
		}
		return title;
	}
}
