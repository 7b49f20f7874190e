/*
 * Declares the main chat room remote contract: creating text or video rooms, reading a room,
 * sending text, system and file messages, listing or loading messages, and changing membership. It
 * also covers closing rooms, saving mixed and per-member video info, syncing stream info and
 * querying a member's rooms. Results come back in DubboResult, with paged lists as PageInfo and
 * full lists as ArrayList. The one exception is checkMemberDuplicate, which returns a bare
 * List<String>. Parameters marked @Valid, @NotNull or @NotBlank carry their constraint messages
 * for bean validation.
 */
package com.dravivan.basic.chat.api;

import com.dravivan.basic.chat.api.dto.request.AppendMemberDTO;
import com.dravivan.basic.chat.api.dto.request.ChatRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.DeleteMemberReqDTO;
import com.dravivan.basic.chat.api.dto.request.InductionEvidenceReqDTO;
import com.dravivan.basic.chat.api.dto.request.JoinRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.ListAllMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.ListMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.LoadMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.MemberReqDTO;
import com.dravivan.basic.chat.api.dto.request.QueryExistRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.RoomMemberReqDTO;
import com.dravivan.basic.chat.api.dto.request.SaveMemberVideoInfoReqDTO;
import com.dravivan.basic.chat.api.dto.request.SaveRoomVideoInfoReqDTO;
import com.dravivan.basic.chat.api.dto.request.SendFileMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.SendSystemMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.SendTextMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.StreamInfo;
import com.dravivan.basic.chat.api.dto.request.StreamListMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.UpdateMemberStatusReqDTO;
import com.dravivan.basic.chat.api.dto.request.VideoRoomReqDTO;
import com.dravivan.basic.chat.api.dto.response.MemberRoomsNewResDTO;
import com.dravivan.basic.chat.api.dto.response.MemberRoomsResDTO;
import com.dravivan.basic.chat.api.dto.response.MessageResDTO;
import com.dravivan.basic.chat.api.dto.response.RoomInfoResDTO;
import com.dravivan.basic.chat.api.dto.response.RoomResDTO;
import com.dravivan.framework.domain.DubboResult;
import com.dravivan.framework.page.PageInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * <p>
 * 聊天室api
 * </p>
 */
@Valid
public interface RoomApi {
	/*基础业务功能*/
	/**
	 * 创建新的房间
	 * @param newRoomDTO
	 * @return
	 */
	DubboResult<String> newChatRoom(@Valid ChatRoomReqDTO newRoomDTO);

	DubboResult<String> newChatRoomRunning(ChatRoomReqDTO reqDTO);
	
	/**
	 * One of two overloads: this one takes only the room DTO, and the next one also requires a
	 * start and an end Date.
	 */
	DubboResult<String> newVideoRoom(@Valid VideoRoomReqDTO newRoomDTO);
	
	DubboResult<String> newVideoRoom(@Valid VideoRoomReqDTO newRoomDTO, @NotNull(message = "房间开始时间不允许为空") Date startTime, @NotNull(message = "房间结束时间不允许为空") Date endTime);
	
	/**
	 * 获取房间信息
	 * @param id
	 * @return
	 */
	DubboResult<RoomResDTO> getRoom(@Valid @NotBlank(message = "房间id不允许为空") String id);
	/*文件消息相关*/
	DubboResult<MessageResDTO> sendTextMessage(@Valid SendTextMessageReqDTO dto);
	/**
	 * Returns a raw DubboResult, unlike the text and file senders, which return the sent
	 * MessageResDTO.
	 */
	DubboResult sendSystemMessage(@Valid SendSystemMessageReqDTO dto);
	DubboResult<MessageResDTO> sendFileMessage(@Valid SendFileMessageReqDTO dto);
	/**
	 * 获取消息列表
	 * @param dto
	 * @return
	 */
	DubboResult<PageInfo<MessageResDTO>> listMessage(@Valid ListMessageReqDTO dto);
	/**
	 * Paged like listMessage but driven by StreamListMessageReqDTO. listAllMessage below returns
	 * an unpaged ArrayList instead.
	 */
	DubboResult<PageInfo<MessageResDTO>> streamListMessage(@Valid StreamListMessageReqDTO dto);
	DubboResult<ArrayList<MessageResDTO>> listAllMessage(@Valid ListAllMessageReqDTO dto);
	/**
	 * Returns a single MessageResDTO rather than a list.
	 */
	DubboResult<MessageResDTO> loadMessage(@Valid LoadMessageReqDTO dto);
	
	/*房间信息相关*/
	/**
	 * 房间添加成员
	 * @param dto
	 * @return
	 */
	DubboResult<RoomResDTO> appendMember(@Valid AppendMemberDTO dto);
	/**
	 * 加入房间
	 * @param dto
	 * @return
	 */
	DubboResult<RoomResDTO> joinRoom(@Valid JoinRoomReqDTO dto);
	/**
	 * 退出房间
	 * @param reqDTO
	 * @return
	 */
	DubboResult<RoomResDTO> quitRoom(@Valid RoomMemberReqDTO reqDTO);
	/**
	 * 关闭房间
	 * @param reqDTO
	 * @return
	 */
	DubboResult<Boolean> closeRoom(@Valid RoomMemberReqDTO reqDTO);
	/**
	 * 保存房间混合视频信息
	 * @param reqDTO
	 * @return
	 */
	DubboResult<Boolean> saveRoomMixVideoInfo(@Valid SaveRoomVideoInfoReqDTO reqDTO);
	/**
	 * 保存房间成员视频信息
	 * @param reqDTO
	 * @return
	 */
	DubboResult<Boolean> saveRoomMemberVideoInfo(@Valid SaveMemberVideoInfoReqDTO reqDTO);
	/**
	 * 删除房间成员
	 * @param deleteMemberReqDTO
	 * @return
	 */
	DubboResult<Boolean> deleteRoomMember(@Valid DeleteMemberReqDTO deleteMemberReqDTO);


	/**
	 * 同步流用户信息
	 * @param userInfo
	 * @return
	 */
	DubboResult<Boolean> sendStreamInfo(@Valid StreamInfo userInfo);
	/**
	 * Returns only the room ids as strings. The two methods below return full room records for the
	 * same member id.
	 */
	DubboResult<ArrayList<String>> listRoomIdsByMemberId(String memberId);
	DubboResult<ArrayList<MemberRoomsResDTO>> queryAllRoomInfo(String memberId);
	/**
	 * Overloaded below with an extra subjectId String parameter.
	 */
	DubboResult<ArrayList<MemberRoomsNewResDTO>> queryAllNewRoomInfo(String memberId);
	DubboResult<Boolean> updateMemberStatus(@Valid UpdateMemberStatusReqDTO dto);
    DubboResult<Boolean> isExistRoom(@Valid QueryExistRoomReqDTO queryRoomReqDTO);
    DubboResult<ArrayList<MemberRoomsNewResDTO>> queryAllNewRoomInfo(String memberId, String subjectId);
    /**
     * The subject id is a Long here but a String in the queryAllNewRoomInfo overload above, so
     * callers must convert between the two.
     */
    DubboResult<RoomInfoResDTO> getRoomBySuject(String memberId, Long subjectId);
    DubboResult<PageInfo<MessageResDTO>> inductionEvidence(InductionEvidenceReqDTO requestDTO);
    /**
     * Returns a bare List, not wrapped in DubboResult, so there is no result code for the caller
     * to check.
     */
    List<String> checkMemberDuplicate(List<MemberReqDTO> memberReqDTOList);
    
    /**
     * Looks a room up by its real room id rather than the id used by getRoom.
     * RoomMediationApi.getRealRoomId maps one to the other.
     */
    DubboResult<RoomResDTO> getRoomByRealRoomId(String realRoomId);
}
