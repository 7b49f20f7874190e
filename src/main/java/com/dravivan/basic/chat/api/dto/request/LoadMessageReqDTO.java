/*
 * Names a single message and the member requesting it; both are required. The all-args constructor
 * takes messageId then memberId.
 */
package com.dravivan.basic.chat.api.dto.request;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class LoadMessageReqDTO implements Serializable {

	private static final long serialVersionUID = -332961286998432726L;

	/**
	 * 消息ID
	 */
	@NotNull(message = "消息id不允许为空")
	private Long messageId;

	/**
	 * 成员ID
	 */
	@NotBlank(message = "成员id不允许为空")
	private String memberId;
}
