/*
 * Serves the mediation-room API from a ChatStore. It mostly selects rooms through store.roomsOf by
 * member, subject type and subject id, then maps them to response DTOs with store.roomInfo,
 * store.roomMember or store.lastMessage. Single-room calls run inside store.withRoom or
 * store.withMember. Deleting and member updates change the store's rooms and messages maps or the
 * stored member objects directly. The find-or-create of a private room runs under this instance's
 * lock.
 */
package com.dravivan.basic.chat.service;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.RoomMediationApi;
import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.*;
import com.dravivan.framework.domain.DubboResult;

import java.util.*;

import static com.dravivan.basic.chat.api.enums.MemberStatusEnums.*;
import static com.dravivan.basic.chat.service.ChatStore.*;
import static com.dravivan.framework.domain.DubboResult.*;
import static java.util.stream.Collectors.*;

/**
 * 调解房间服务
 */
public class RoomMediationApiImpl implements RoomMediationApi {

    private final ChatStore store;

    public RoomMediationApiImpl(ChatStore store) {
        this.store = store;
    }

    @Override
    public DubboResult<ArrayList<RoomInfoResDTO>> listRoom(ListRoomReqDTO dto) {
        return success(store.roomsOf(dto.getMemberId(), dto.getSubjectType(), dto.getSubjectId()).stream()
                .map(r -> store.roomInfo(r, dto.getMemberId())).collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<ArrayList<RoomInfoResDTO>> userRoomStayList(ListUserRoomReqDTO dto) {
        // Only rooms where this member is ONLINE are kept. store.member is dereferenced without a
        // null check, so each room from roomsOf must contain the member.
        return success(store.roomsOf(dto.getMemberId()).stream()
                .filter(r -> store.member(r, dto.getMemberId()).getMemberStatus() == ONLINE)
                .map(r -> store.roomInfo(r, dto.getMemberId())).collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<Boolean> updateMemberName(UpdateMemberDTO reqDTO) {
        List<RoomResDTO> rooms = store.roomsOf(reqDTO.getMemberId());
        // A member found in no room is reported as MEMBER_NOT_EXIST.
        if (rooms.isEmpty()) return fail(MEMBER_NOT_EXIST);
        rooms.forEach(r -> {
            store.member(r, reqDTO.getMemberId()).setMemberName(reqDTO.getMemberName());
            // The title is rebuilt after each rename so that it matches the new member name.
            refreshTitle(r);
        });
        return success(true);
    }

    @Override
    public void quitAllRoom(String memberId) {
        // This returns nothing, so a member in no room is simply a no-op.
        store.roomsOf(memberId).forEach(r -> quit(store.member(r, memberId)));
    }

    @Override
    public DubboResult<JSONObject> getRoomInfoPrimaryIds(List<String> roomIds) {
        JSONObject subjectIds = new JSONObject();
        // Unknown room ids are dropped, so only found rooms map their id to a subject id.
        roomIds.stream().map(store::room).filter(Objects::nonNull).forEach(r -> subjectIds.put(r.getId(), r.getSubjectId()));
        return success(subjectIds);
    }

    @Override
    public DubboResult<MessageResDTO> sendTextMessage(SendTextMessageReqDTO requestDTO) {
        return store.sendText(requestDTO);
    }

    @Override
    public DubboResult<Integer> deleteRoom(String roomId, String memberId) {
        return store.withRoom(roomId, room -> {
            MemberResDTO member = store.member(room, memberId);
            // A missing or non-master member gets 0. Otherwise the room and every message with its
            // room id are removed, and the result is 1.
            if (member == null || !member.isMaster()) return 0;
            store.rooms.remove(roomId);
            store.messages.values().removeIf(m -> m.getRoomId().equals(roomId));
            return 1;
        });
    }

    @Override
    public DubboResult<RoomAttributeInfoResDTO> getRoomByRoomId(String roomId) {
        return store.withRoom(roomId, room -> {
            RoomAttributeInfoResDTO info = new RoomAttributeInfoResDTO();
            info.setBizRoomType(room.getBizRoomType());
            info.setBizRoomId(room.getBizRoomId());
            info.setSubjectType(room.getSubjectType());
            return info;
        });
    }

    @Override
    public DubboResult<ThirdPartyRoomMemberResDTO> thirdPartyGetRoomInfo(String userId) {
        // Takes the first room in roomsOf order that is not closed.
        return found(store.roomsOf(userId).stream().filter(r -> !closed(r)).findFirst().map(r -> new ThirdPartyRoomMemberResDTO(r.getId(),
                r.getRealRoomId(), userId, store.member(r, userId).getMemberName())).orElse(null), ROOM_NOT_EXIST);
    }

    @Override
    public synchronized DubboResult<String> createPrivateChatRoomIfNotExist(ChatRoomReqDTO chatRoomRequestDTO) {
        // Rooms are matched on the exact set of member ids, so request order and duplicates don't
        // matter, but an extra or missing member prevents a match. Without a match, a new room
        // with OFFLINE members starts now. synchronized stops two calls on this instance from both
        // creating one.
        Set<String> memberIds = chatRoomRequestDTO.getMembers().stream().map(MemberReqDTO::getMemberId).collect(toSet());
        return success(store.roomsOf(null, chatRoomRequestDTO.getSubjectType(), chatRoomRequestDTO.getSubjectId()).stream()
                .filter(r -> r.getMembers().stream().map(MemberResDTO::getMemberId).collect(toSet()).equals(memberIds)).findFirst()
                .orElseGet(() -> store.newRoom(chatRoomRequestDTO, OFFLINE, new Date(), null)).getId());
    }

    @Override
    public DubboResult<ArrayList<OnLineMemberInfoResDTO>> getOnLineMember(String roomId) {
        return store.withRoom(roomId, room -> room.getMembers().stream().filter(m -> m.getMemberStatus() == ONLINE)
                .map(m -> new OnLineMemberInfoResDTO(m.getMemberId(), m.getMemberName(), m.getMemberType(), m.getStreamId(), m.getPlayUrl()))
                .collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<ArrayList<MessageResDTO>> listPrivateRoomMember(ListPrivateRoomReqDTO dto) {
        // A null caseId becomes the string "null", and a null meetingId turns off the biz room
        // filter. Rooms without a last message for the member are dropped.
        return success(store.roomsOf(dto.getMemberId(), null, String.valueOf(dto.getCaseId())).stream()
                .filter(r -> dto.getMeetingId() == null || String.valueOf(dto.getMeetingId()).equals(r.getBizRoomId()))
                .map(r -> store.lastMessage(r.getId(), dto.getMemberId())).filter(Objects::nonNull).collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult deleteChatRecord(DelChatRecordReqDTO dto) {
        return store.withRoom(dto.getRoomId(), room -> {
            // A message is removed only if it is listed, belongs to this room, is revocable and
            // was sent by the requester. Others stay without error, and the result data is null.
            store.messages.values().removeIf(m -> dto.getMessageIds().contains(m.getId()) && m.getRoomId().equals(room.getId())
                    && m.isRevocable() && m.getSender().getMemberId().equals(dto.getMemberId()));
            return null;
        });
    }

    @Override
    public DubboResult<String> updateChatRoomMembers(UpdateChatRoomMembersReqDTO requestDTO) {
        return store.withRoom(requestDTO.getRoomId(), room -> {
            Set<String> memberIds = requestDTO.getMembers().stream().map(MemberReqDTO::getMemberId).collect(toSet());
            // Members missing from the new list are removed before the list is added as OFFLINE,
            // so members present in both keep their existing entries.
            room.getMembers().removeIf(m -> !memberIds.contains(m.getMemberId()));
            store.addMembers(room, requestDTO.getMembers(), OFFLINE);
            return room.getId();
        });
    }

    @Override
    public DubboResult<String> getRealRoomId(String roomId) {
        return store.withRoom(roomId, RoomResDTO::getRealRoomId);
    }

    @Override
    public DubboResult<Integer> countRoom(CountRoomReqDTO dto) {
        // Counts by member and subject type only, with a null subject id.
        return success(store.roomsOf(dto.getMemberId(), dto.getSubjectType(), null).size());
    }

    @Override
    public DubboResult<ArrayList<MemberResDTO>> getRoomMembers(String roomId) {
        // The copy is a new list, but its elements are the stored member objects.
        return store.withRoom(roomId, room -> new ArrayList<>(room.getMembers()));
    }

    @Override
    public DubboResult<Integer> changeMemberStatus(String roomId, Long meetingId) {
        return store.withRoom(roomId, room -> {
            // The meeting check looks only at the room, so it is the same for every member: either
            // all ONLINE members turn OFFLINE or none do. The number changed is returned.
            List<MemberResDTO> online = room.getMembers().stream().filter(m -> String.valueOf(meetingId).equals(room.getBizRoomId())
                    && m.getMemberStatus() == ONLINE).collect(toList());
            online.forEach(m -> m.setMemberStatus(OFFLINE));
            return online.size();
        });
    }

    @Override
    public DubboResult<ArrayList<MediationRoomMemberDTO>> getMembersByRoomId(Integer roomId) {
        // The Integer id is turned into a string for the lookup.
        return store.withRoom(String.valueOf(roomId), room -> room.getMembers().stream().map(m -> store.roomMember(room, m, false))
                .collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<String> getRoomIdById(String id) {
        // Maps a real room id to the internal room id.
        return found(Optional.ofNullable(store.roomByRealId(id)).map(RoomResDTO::getId).orElse(null), ROOM_NOT_EXIST);
    }

    @Override
    public DubboResult<KickOutMemberResDTO> getMemberDetailByIdAndRoomId(String memberId, String roomId) {
        return store.withMember(roomId, memberId, (room, m) -> new KickOutMemberResDTO(roomId, room.getRealRoomId(), memberId,
                m.getMemberName(), m.getStreamId()));
    }

    @Override
    public DubboResult<String> getSubjectIdByRoomId(String roomId) {
        return store.withRoom(roomId, RoomResDTO::getSubjectId);
    }
}
