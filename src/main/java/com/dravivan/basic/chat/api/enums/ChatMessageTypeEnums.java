/*
 * Lists chat message kinds, such as text, files, evidence, video invitations and system notices.
 */
package com.dravivan.basic.chat.api.enums;

public enum ChatMessageTypeEnums {
	// 证据
	EVIDENCE,
	// 申请质证的证据
	REVIEW_EVIDENCE,
	// 邀请视频群聊
	INVITATION_VIDEO,

	SYS_MSG,

	LOCATION_INFO,

	DOCUMENT_INFO,
	// 生成证据，发送证据文件及证据列表信息
	EVIDENCE_INFO,

	SIGN_CONFIRM_INFO,

	TEXT,

	FILE,

	QUESTION_SHEET;
}
