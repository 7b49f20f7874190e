/*
 * Declares the mediation room remote contract: listing a user's rooms, renaming members, leaving
 * or deleting rooms, and reading room attributes, online members and member details. It also
 * covers creating a private chat room, deleting chat records, counting rooms, and mapping between
 * room ids, real room ids and subject ids. All methods except quitAllRoom return a DubboResult.
 * Room ids are Strings in most methods, but getMembersByRoomId takes an Integer.
 */
package com.dravivan.basic.chat.api;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.dto.request.ChatRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.CountRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.DelChatRecordReqDTO;
import com.dravivan.basic.chat.api.dto.request.ListPrivateRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.ListRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.ListUserRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.RoomAttributeInfoResDTO;
import com.dravivan.basic.chat.api.dto.request.SendTextMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.UpdateChatRoomMembersReqDTO;
import com.dravivan.basic.chat.api.dto.request.UpdateMemberDTO;
import com.dravivan.basic.chat.api.dto.response.KickOutMemberResDTO;
import com.dravivan.basic.chat.api.dto.response.MediationRoomMemberDTO;
import com.dravivan.basic.chat.api.dto.response.MemberResDTO;
import com.dravivan.basic.chat.api.dto.response.MessageResDTO;
import com.dravivan.basic.chat.api.dto.response.OnLineMemberInfoResDTO;
import com.dravivan.basic.chat.api.dto.response.RoomInfoResDTO;
import com.dravivan.basic.chat.api.dto.response.ThirdPartyRoomMemberResDTO;
import com.dravivan.framework.domain.DubboResult;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

/**
 * 调解房间接口
 **/
@Valid
public interface RoomMediationApi {

	/**
	 * 用户列出房间信息
	 *
	 * @param dto
	 * @return
	 */
	DubboResult<ArrayList<RoomInfoResDTO>> listRoom(@Valid ListRoomReqDTO dto);

	/**
	 * 用户列出当前所有的房间信息
	 *
	 * @param dto
	 * @return
	 */
	DubboResult<ArrayList<RoomInfoResDTO>> userRoomStayList(@Valid ListUserRoomReqDTO dto);

	DubboResult<Boolean> updateMemberName(@Valid UpdateMemberDTO reqDTO);

	/**
	 * Returns void, so the caller gets no result or status back.
	 */
	void quitAllRoom(String memberId);

	/**
	 * The result is a fastjson JSONObject rather than a typed DTO, so callers must read its keys
	 * by name.
	 */
	DubboResult<JSONObject> getRoomInfoPrimaryIds(@Valid List<String> roomIds);

	DubboResult<MessageResDTO> sendTextMessage(SendTextMessageReqDTO requestDTO);

	/**
	 * Returns an Integer and takes both the room and the member id.
	 */
	DubboResult<Integer> deleteRoom(String roomId, String memberId);

	DubboResult<RoomAttributeInfoResDTO> getRoomByRoomId(String roomId);

	DubboResult<ThirdPartyRoomMemberResDTO> thirdPartyGetRoomInfo(String userId);

	DubboResult<String> createPrivateChatRoomIfNotExist(ChatRoomReqDTO chatRoomRequestDTO);

	DubboResult<ArrayList<OnLineMemberInfoResDTO>> getOnLineMember(String roomId);

	DubboResult<ArrayList<MessageResDTO>> listPrivateRoomMember(ListPrivateRoomReqDTO dto);

	/**
	 * Returns a raw DubboResult with no declared payload type.
	 */
	DubboResult deleteChatRecord(DelChatRecordReqDTO dto);

    DubboResult<String> updateChatRoomMembers(UpdateChatRoomMembersReqDTO requestDTO);

	/**
	 * Pairs with RoomApi.getRoomByRealRoomId, which takes the real room id this returns.
	 */
	DubboResult<String> getRealRoomId(String roomId);

	DubboResult<Integer> countRoom(@Valid CountRoomReqDTO dto);

	DubboResult<ArrayList<MemberResDTO>> getRoomMembers(String roomId);

	DubboResult<Integer> changeMemberStatus(String roomId, Long meetingId);

	/**
	 * The only method here that takes the room id as an Integer.
	 */
	DubboResult<ArrayList<MediationRoomMemberDTO>> getMembersByRoomId(Integer roomId);

	DubboResult<String> getRoomIdById(String id);

	DubboResult<KickOutMemberResDTO> getMemberDetailByIdAndRoomId(String memberId, String roomId);

	DubboResult<String> getSubjectIdByRoomId(String roomId);
}
