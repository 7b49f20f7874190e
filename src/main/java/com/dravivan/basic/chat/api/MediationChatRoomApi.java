/*
 * Declares the remote contract for mediation chat rooms: member history and roster queries,
 * message listing and keyword or context search, adding, deleting and updating members, file
 * status updates, unread checks, case circulation messages and room time. Every method wraps its
 * payload in DubboResult, so callers read the wrapper before the data. Only
 * sendCaseCirculationMessage marks a parameter @Valid.
 */
package com.dravivan.basic.chat.api;

import com.dravivan.basic.chat.api.dto.request.ListMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.MemberReqDTO;
import com.dravivan.basic.chat.api.dto.request.MemberUserReqDTO;
import com.dravivan.basic.chat.api.dto.request.SendSystemMessageReqDTO;
import com.dravivan.basic.chat.api.dto.request.UpdateFileStatusReqDTO;
import com.dravivan.basic.chat.api.dto.request.UpdateMemberUserReqDTO;
import com.dravivan.basic.chat.api.dto.response.MediationRoomMemberDTO;
import com.dravivan.basic.chat.api.dto.response.MemberResDTO;
import com.dravivan.basic.chat.api.dto.response.MessageHistoryResDTO;
import com.dravivan.basic.chat.api.dto.response.MessageResDTO;
import com.dravivan.framework.domain.DubboResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

@Valid
public interface MediationChatRoomApi {

    DubboResult<ArrayList<MemberResDTO>> listHistoryMember(Long roomId, Long logId);

    DubboResult<ArrayList<MessageResDTO>> listMessage(ListMessageReqDTO dto);

    DubboResult<ArrayList<MessageResDTO>> listMessageByKeyword(Long roomId, Long memberId, String key);

    DubboResult<ArrayList<MessageResDTO>> searchChatRecordsContext(Long messageId);

    /**
     * The room id is a String here, while listHistoryMember and listMessageByKeyword take a Long
     * room id, so callers convert between the two forms.
     */
    DubboResult<Boolean> addMediationRoomUser(List<MemberReqDTO> memberReqDTO, String roomId);

    /**
     * Unlike addMediationRoomUser, the member list here is paired with a string named messageId,
     * not a room id.
     */
    DubboResult<Boolean> deleteRoomMember(List<MemberReqDTO> userList, String messageId);

    DubboResult<Boolean> updateRoomMember(UpdateMemberUserReqDTO updateMemberUserReqDTO);

    DubboResult<ArrayList<MediationRoomMemberDTO>> getRoomUser(MemberUserReqDTO memberUserReqDTO);

    // 房间人数统计
    DubboResult<Integer> countRoomUser(Long id);

    /**
     * 更新文件状态
     * @param updateFileStatusReqDTOList
     * @return
     */
    DubboResult updateFileStatus(List<UpdateFileStatusReqDTO> updateFileStatusReqDTOList);

    DubboResult<Boolean> isExistUnreadMessage(MemberUserReqDTO memberUserReqDTO);

    /**
     * Takes the same SendSystemMessageReqDTO as RoomApi.sendSystemMessage and returns a raw
     * DubboResult, so the payload type is unchecked at compile time.
     */
    DubboResult sendCaseCirculationMessage(@Valid SendSystemMessageReqDTO dto);

    DubboResult<ArrayList<MessageHistoryResDTO>> getMessage(Long userId, String key);


    /**
     * Returns the room time as a BigDecimal, keyed by a String room id.
     */
    DubboResult<BigDecimal> getRoomTime(String roomId);
}
