/*
 * Implements the mediation chat API directly on the shared ChatStore. Room-scoped calls go through
 * withRoom or withMember, so a missing room or member becomes a failed result. Message-scoped
 * calls first look the message up in store.messages and fail with MESSAGE_NOT_EXIST. Numeric ids
 * are turned into strings to match the store's keys. Calls that return messages to a member mark
 * them read through store.read, which lowers later unread counts.
 */
package com.dravivan.basic.chat.service;

import com.dravivan.basic.chat.api.MediationChatRoomApi;
import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.*;
import com.dravivan.basic.chat.api.enums.MemberStatusEnums;
import com.dravivan.basic.chat.api.enums.MessageResourceEnums;
import com.dravivan.framework.domain.DubboResult;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.*;
import java.util.stream.Stream;

import static com.dravivan.basic.chat.service.ChatStore.*;
import static com.dravivan.framework.domain.DubboResult.*;
import static java.util.stream.Collectors.*;

/**
 * 调解聊天室服务
 */
public class MediationChatRoomApiImpl implements MediationChatRoomApi {

    private final ChatStore store;

    public MediationChatRoomApiImpl(ChatStore store) {
        this.store = store;
    }

    @Override
    public DubboResult<ArrayList<MemberResDTO>> listHistoryMember(Long roomId, Long logId) {
        // Without a log id every member is returned. With one, the message must exist, and its
        // creation time becomes the cut-off.
        MessageResDTO message = logId == null ? null : store.messages.get(logId);
        if (logId != null && message == null) return fail(MESSAGE_NOT_EXIST);
        // Keeps members present when the message was created: joined at or before that time, and
        // either still in the room or left at or after it.
        return store.withRoom(String.valueOf(roomId), room -> room.getMembers().stream().filter(m -> message == null
                || !m.getStartTime().after(message.getCreateTime()) && (m.getEndTime() == null || !m.getEndTime().before(message.getCreateTime())))
                .collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<ArrayList<MessageResDTO>> listMessage(ListMessageReqDTO dto) {
        // The room is checked first. The store then pages the messages and marks the page read,
        // and only the list is returned, without the page totals.
        return store.withRoom(dto.getRoomId(), room -> new ArrayList<>(store.listMessage(dto).getList()));
    }

    @Override
    public DubboResult<ArrayList<MessageResDTO>> listMessageByKeyword(Long roomId, Long memberId, String key) {
        String room = String.valueOf(roomId), member = String.valueOf(memberId);
        // Searches the whole room with no paging, and marks every match read for this member.
        return store.withRoom(room, r -> store.read(room, member, store.query(room, member, null, null, null, false, null, key, null)));
    }

    @Override
    public DubboResult<ArrayList<MessageResDTO>> searchChatRecordsContext(Long messageId) {
        MessageResDTO message = store.messages.get(messageId);
        if (message == null) return fail(MESSAGE_NOT_EXIST);
        // Collected newest first and reversed below, so the list runs oldest to newest around the
        // target message.
        List<MessageResDTO> room = store.messages.values().stream().filter(m -> m.getRoomId().equals(message.getRoomId())).collect(toList());
        Collections.reverse(room);
        int at = room.indexOf(message);
        // Takes up to five messages before and five after the target. Example: with the target at
        // index 2 in 20 messages, indexes 0 to 7 are returned.
        return success(new ArrayList<>(room.subList(Math.max(0, at - 5), Math.min(room.size(), at + 6))));
    }

    @Override
    public DubboResult<Boolean> addMediationRoomUser(List<MemberReqDTO> memberReqDTO, String roomId) {
        return store.withRoom(roomId, room -> {
            // Members added here start OFFLINE.
            store.addMembers(room, memberReqDTO, MemberStatusEnums.OFFLINE);
            return true;
        });
    }

    @Override
    public DubboResult<Boolean> deleteRoomMember(List<MemberReqDTO> userList, String messageId) {
        // The room comes from the message, not from an id. Long.valueOf throws
        // NumberFormatException when the id is not numeric.
        MessageResDTO message = store.messages.get(Long.valueOf(messageId));
        if (message == null) return fail(MESSAGE_NOT_EXIST);
        return store.withRoom(message.getRoomId(),
                room -> store.removeMembers(room, userList.stream().map(MemberReqDTO::getMemberId).collect(toList())));
    }

    @Override
    public DubboResult<Boolean> updateRoomMember(UpdateMemberUserReqDTO updateMemberUserReqDTO) {
        // The title is refreshed because it is built from member names.
        return store.withMember(updateMemberUserReqDTO.getRoomId(), updateMemberUserReqDTO.getMemberId(), (room, member) -> {
            member.setMemberName(updateMemberUserReqDTO.getMemberName());
            member.setMemberType(updateMemberUserReqDTO.getMemberType());
            refreshTitle(room);
            return true;
        });
    }

    /** 成员所在的房间，或其中给定的那个 */
    private Stream<RoomResDTO> rooms(MemberUserReqDTO dto) {
        // roomsOf includes rooms where the member has quit.
        return store.roomsOf(dto.getMemberId()).stream().filter(r -> dto.getRoomId() == null || dto.getRoomId().equals(r.getId()));
    }

    @Override
    public DubboResult<ArrayList<MediationRoomMemberDTO>> getRoomUser(MemberUserReqDTO memberUserReqDTO) {
        // member never returns null here, because roomsOf only yields rooms that contain this
        // member.
        return success(rooms(memberUserReqDTO).map(r -> store.roomMember(r, store.member(r, memberUserReqDTO.getMemberId()), false))
                .collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<Integer> countRoomUser(Long id) {
        return store.withRoom(String.valueOf(id), ChatStore::memberCount);
    }

    @Override
    public DubboResult updateFileStatus(List<UpdateFileStatusReqDTO> updateFileStatusReqDTOList) {
        // Stops at the first unknown message id; entries earlier in the list stay updated.
        for (UpdateFileStatusReqDTO dto : updateFileStatusReqDTOList) {
            MessageResDTO message = store.messages.get(dto.getMessageId());
            if (message == null) return fail(MESSAGE_NOT_EXIST);
            message.setFileStatus(dto.getFileStatus());
        }
        return success(null);
    }

    @Override
    public DubboResult<Boolean> isExistUnreadMessage(MemberUserReqDTO memberUserReqDTO) {
        // True as soon as one selected room has a message the member has not read.
        return success(rooms(memberUserReqDTO).anyMatch(r -> store.unread(r.getId(), memberUserReqDTO.getMemberId()) > 0));
    }

    @Override
    public DubboResult sendCaseCirculationMessage(SendSystemMessageReqDTO dto) {
        // Stores a system message marked with the case-circulation source.
        return store.sendSystem(dto, MessageResourceEnums.CASE_CIRCULATION_AUTO_INPUT);
    }

    @Override
    public DubboResult<ArrayList<MessageHistoryResDTO>> getMessage(Long userId, String key) {
        String memberId = String.valueOf(userId);
        // Builds one history entry per room, titled with the member's room title. Every returned
        // message is marked read.
        return success(store.roomsOf(memberId).stream().map(r -> {
            MessageHistoryResDTO history = new MessageHistoryResDTO();
            history.setTitle(store.member(r, memberId).getTitle());
            history.setMessageResDTOS(store.read(r.getId(), memberId, store.query(r.getId(), memberId, null, null, null, false, null, key, null)));
            return history;
        }).filter(h -> !h.getMessageResDTOS().isEmpty()).collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<BigDecimal> getRoomTime(String roomId) {
        // Minutes from start to end, or to now while the end time is unset, rounded half-up to two
        // decimals. Example: 90,000 ms gives 1.50.
        return store.withRoom(roomId, room -> BigDecimal.valueOf((room.getEndTime() == null ? new Date() : room.getEndTime()).getTime()
                - room.getStartTime().getTime()).divide(BigDecimal.valueOf(60000), 2, RoundingMode.HALF_UP));
    }
}
