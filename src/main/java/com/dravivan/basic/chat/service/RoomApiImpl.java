/*
 * Serves the chat-room API from a ChatStore passed in through the constructor. Each method either
 * calls a store method directly or wraps a lambda in store.withRoom or store.withMember, and
 * results are returned as DubboResult values built with success, fail or found. The room-creating
 * variants differ only in the initial member status and the start and end dates they pass to
 * store.newRoom. Message reads hand the messages they return to store.read for the receiver.
 * Membership and media calls set fields on the room and member objects the store hands back, with
 * no separate save call; later calls such as getRoom see the changes.
 */
package com.dravivan.basic.chat.service;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.RoomApi;
import com.dravivan.basic.chat.api.constants.ChatApiConstant;
import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.*;
import com.dravivan.basic.chat.api.enums.*;
import com.dravivan.framework.domain.DubboResult;
import com.dravivan.framework.page.PageInfo;

import java.util.*;

import static com.dravivan.basic.chat.api.enums.MemberStatusEnums.*;
import static com.dravivan.basic.chat.service.ChatStore.*;
import static com.dravivan.framework.domain.DubboResult.*;
import static java.util.stream.Collectors.*;

/**
 * 聊天室服务
 */
public class RoomApiImpl implements RoomApi {

    /**
     * Every method reads or changes this store. loadMessage and inductionEvidence also read its
     * messages map directly instead of going through a store method.
     */
    private final ChatStore store;

    public RoomApiImpl(ChatStore store) {
        this.store = store;
    }

    @Override
    public DubboResult<String> newChatRoom(ChatRoomReqDTO newRoomDTO) {
        // Members start OFFLINE, the start time is now and the end time is null. Only the
        // generated id is returned.
        return success(store.newRoom(newRoomDTO, OFFLINE, new Date(), null).getId());
    }

    @Override
    public DubboResult<String> newChatRoomRunning(ChatRoomReqDTO reqDTO) {
        // Same as newChatRoom except that members start ONLINE, which createsAndLooksUpRooms
        // checks on the first member.
        return success(store.newRoom(reqDTO, ONLINE, new Date(), null).getId());
    }

    @Override
    public DubboResult<String> newVideoRoom(VideoRoomReqDTO newRoomDTO) {
        // The video request is handed to newChatRoom as a ChatRoomReqDTO, so the room gets OFFLINE
        // members and a null end time, like a chat room.
        return newChatRoom(newRoomDTO);
    }

    @Override
    public DubboResult<String> newVideoRoom(VideoRoomReqDTO newRoomDTO, Date startTime, Date endTime) {
        // The caller's dates replace now and null. An end time already in the past yields a room
        // that is closed from the start: the test with Date(0)..Date(60000) sees joinRoom fail
        // with 房间已关闭.
        return success(store.newRoom(newRoomDTO, OFFLINE, startTime, endTime).getId());
    }

    @Override
    public DubboResult<RoomResDTO> getRoom(String id) {
        // The identity lambda makes the stored room object itself the data of the result.
        return store.withRoom(id, room -> room);
    }

    @Override
    public DubboResult<MessageResDTO> sendTextMessage(SendTextMessageReqDTO dto) {
        return store.sendText(dto);
    }

    @Override
    public DubboResult sendSystemMessage(SendSystemMessageReqDTO dto) {
        return store.sendSystem(dto, MessageResourceEnums.SYSTEM_AUTO_INPUT);
    }

    @Override
    public DubboResult<MessageResDTO> sendFileMessage(SendFileMessageReqDTO dto) {
        // File fields are packed under the ChatApiConstant keys and stored as the message's JSON
        // string content. fastjson's toJSONString leaves out keys whose value is null by default,
        // so fields missing from the request do not appear in the string.
        JSONObject content = new JSONObject().fluentPut(ChatApiConstant.FILE_ID_KEY, dto.getFileId())
                .fluentPut(ChatApiConstant.FILE_NAME_KEY, dto.getFileName()).fluentPut(ChatApiConstant.FILE_PATH_KEY, dto.getFilePath())
                .fluentPut(ChatApiConstant.FILE_MEDIALENGTH_KEY, dto.getMediaLength());
        // A missing big category falls back to OTHER, so every file message carries one.
        return store.send(dto, ChatMessageTypeEnums.FILE, content.toJSONString(),
                dto.getCategoryBig() == null ? CategoryBigEnums.OTHER : dto.getCategoryBig(), null);
    }

    @Override
    public DubboResult<PageInfo<MessageResDTO>> listMessage(ListMessageReqDTO dto) {
        // The room argument is unused. withRoom only looks up the room around store.listMessage,
        // which does the paging.
        return store.withRoom(dto.getRoomId(), room -> store.listMessage(dto));
    }

    @Override
    public DubboResult<PageInfo<MessageResDTO>> streamListMessage(StreamListMessageReqDTO dto) {
        return store.withRoom(dto.getRoomId(), room -> {
            // Unlike listAllMessage, this passes true and no keyword or category. In the tests
            // store.query yields the newest message first.
            List<MessageResDTO> after = store.query(dto.getRoomId(), dto.getReceiverId(), dto.getMessageType(), dto.getSenderId(),
                    dto.getStartId(), true, dto.getStartTime(), null, null);
            // Reversing puts messages in sending order before paging. In
            // readsMessagesPagedPrivateStreamedAndLoaded, reading after "one" gives [two, secret],
            // so secret sits at index 1.
            Collections.reverse(after);
            PageInfo<MessageResDTO> page = page(after, dto);
            // Only the page that is returned, not every queried message, goes to store.read.
            store.read(dto.getRoomId(), dto.getReceiverId(), page.getList());
            return page;
        });
    }

    @Override
    public DubboResult<ArrayList<MessageResDTO>> listAllMessage(ListAllMessageReqDTO dto) {
        // The whole filtered query result goes through store.read, and whatever store.read returns
        // becomes the response list.
        return store.withRoom(dto.getRoomId(), room -> store.read(dto.getRoomId(), dto.getReceiverId(), store.query(dto.getRoomId(),
                dto.getReceiverId(), dto.getMessageType(), dto.getSenderId(), dto.getStartId(), false, dto.getStartTime(), dto.getKeyword(),
                dto.getCategoryBig())));
    }

    @Override
    public DubboResult<MessageResDTO> loadMessage(LoadMessageReqDTO dto) {
        // The message is looked up by id in the store's map without withRoom. An unknown id and a
        // message hidden from this member both give the same MESSAGE_NOT_EXIST failure.
        MessageResDTO message = store.messages.get(dto.getMessageId());
        if (message == null || !canSee(message, dto.getMemberId())) return fail(MESSAGE_NOT_EXIST);
        // Only this one message is handed to store.read for the requesting member.
        store.read(message.getRoomId(), dto.getMemberId(), Collections.singletonList(message));
        return success(message);
    }

    @Override
    public DubboResult<RoomResDTO> appendMember(AppendMemberDTO dto) {
        return store.withRoom(dto.getRoomId(), room -> {
            // Appended members start OFFLINE. In changesMembership, appending 5012 and 5013 to a
            // room that already has 5012 leaves the joiner at index 3, so an id already present is
            // not added twice.
            store.addMembers(room, dto.getMembers(), OFFLINE);
            return room;
        });
    }

    @Override
    public DubboResult<RoomResDTO> joinRoom(JoinRoomReqDTO dto) {
        // The checks run in order: an unknown room gives ROOM_NOT_EXIST, then a closed room gives
        // ROOM_CLOSED, both before any member is touched.
        RoomResDTO room = store.room(dto.getRoomId());
        if (room == null) return fail(ROOM_NOT_EXIST);
        if (closed(room)) return fail(ROOM_CLOSED);
        MemberResDTO member = store.member(room, dto.getMemberId());
        // addMembers receives the request rather than a MemberResDTO, so the new entry is looked
        // up again before it is flagged as temporary.
        if (member == null) {
            store.addMembers(room, Collections.singletonList(dto), ONLINE);
            member = store.member(room, dto.getMemberId());
            member.setTempMember(true);
        }
        // An existing member, including one who had quit, is set ONLINE again here.
        member.setMemberStatus(ONLINE);
        return success(room);
    }

    @Override
    public DubboResult<RoomResDTO> quitRoom(RoomMemberReqDTO reqDTO) {
        return store.withMember(reqDTO.getRoomId(), reqDTO.getMemberId(), (room, member) -> {
            // quit keeps the member in the list; changesMembership then sees status QUIT at that
            // index.
            quit(member);
            return room;
        });
    }

    @Override
    public DubboResult<Boolean> closeRoom(RoomMemberReqDTO reqDTO) {
        RoomResDTO room = store.room(reqDTO.getRoomId());
        // A missing room and a missing member both give MEMBER_NOT_EXIST here, unlike joinRoom.
        MemberResDTO member = room == null ? null : store.member(room, reqDTO.getMemberId());
        if (member == null) return fail(MEMBER_NOT_EXIST);
        if (!member.isMaster()) return fail("只有庭主可以关闭房间");
        // Closing only stamps the end time with now. The room stays stored, and afterwards sends
        // fail with 房间已关闭.
        room.setEndTime(new Date());
        return success(true);
    }

    @Override
    public DubboResult<Boolean> saveRoomMixVideoInfo(SaveRoomVideoInfoReqDTO reqDTO) {
        // The boolean returned by List.add becomes the data of the result.
        return store.withRoom(reqDTO.getRoomId(), room -> room.getVideoInfos().add(reqDTO.getVideoInfo()));
    }

    @Override
    public DubboResult<Boolean> saveRoomMemberVideoInfo(SaveMemberVideoInfoReqDTO reqDTO) {
        return store.withMember(reqDTO.getRoomId(), reqDTO.getMemberId(), (room, member) -> member.getVideoInfos().add(reqDTO.getVideoInfo()));
    }

    @Override
    public DubboResult<Boolean> deleteRoomMember(DeleteMemberReqDTO deleteMemberReqDTO) {
        // removeMembers' boolean is returned as-is. Unlike a quit, removed members leave the list:
        // after changesMembership only 5011 and 5012 remain.
        return store.withRoom(deleteMemberReqDTO.getRoomId(), room -> store.removeMembers(room, deleteMemberReqDTO.getMemberIds()));
    }

    @Override
    public DubboResult<Boolean> sendStreamInfo(StreamInfo userInfo) {
        // All three fields are overwritten together, so a field left null in the request clears
        // the stored value.
        return store.withMember(userInfo.getRoomId(), userInfo.getMemberId(), (room, member) -> {
            member.setStreamId(userInfo.getStreamId());
            member.setPlayUrl(userInfo.getPlayUrl());
            member.setCallbackInfo(userInfo.getCallbackInfo());
            return true;
        });
    }

    @Override
    public DubboResult<ArrayList<String>> listRoomIdsByMemberId(String memberId) {
        // The order of roomsOf is kept: newer before older in
        // listsMemberRoomsWithLastMessageAndUnreadCount.
        return success(store.roomsOf(memberId).stream().map(RoomResDTO::getId).collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<ArrayList<MemberRoomsResDTO>> queryAllRoomInfo(String memberId) {
        // The title is read from this member's own entry in each room, for example
        // Name6011;Name6013.
        return success(store.roomsOf(memberId).stream()
                .map(r -> new MemberRoomsResDTO(r.getId(), store.member(r, memberId).getTitle(), r.getMembers()))
                .collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<ArrayList<MemberRoomsNewResDTO>> queryAllNewRoomInfo(String memberId) {
        return queryAllNewRoomInfo(memberId, null);
    }

    @Override
    public DubboResult<Boolean> updateMemberStatus(UpdateMemberStatusReqDTO dto) {
        return store.withMember(dto.getRoomId(), dto.getMemberId(), (room, member) -> {
            member.setMemberStatus(dto.getMemberStatus());
            return true;
        });
    }

    @Override
    public DubboResult<Boolean> isExistRoom(QueryExistRoomReqDTO queryRoomReqDTO) {
        // The Long ids become strings to compare with member ids. The result is true when any of
        // the user's rooms for that subject type and id also contains the second member.
        return success(store.roomsOf(String.valueOf(queryRoomReqDTO.getUserId()), queryRoomReqDTO.getSubjectType(),
                queryRoomReqDTO.getSubjectId()).stream().anyMatch(r -> store.member(r, String.valueOf(queryRoomReqDTO.getMeditorId())) != null));
    }

    @Override
    public DubboResult<ArrayList<MemberRoomsNewResDTO>> queryAllNewRoomInfo(String memberId, String subjectId) {
        // The cast requires store.roomMember to build a MemberRoomsNewResDTO when its flag is
        // true. getMembersByRoomId passes false and uses the result as MediationRoomMemberDTO.
        return success(store.roomsOf(memberId, null, subjectId).stream()
                .map(r -> (MemberRoomsNewResDTO) store.roomMember(r, store.member(r, memberId), true)).collect(toCollection(ArrayList::new)));
    }

    @Override
    public DubboResult<RoomInfoResDTO> getRoomBySuject(String memberId, Long subjectId) {
        // String.valueOf turns a null subjectId into "null". Only the first matching room is used.
        return found(store.roomsOf(memberId, null, String.valueOf(subjectId)).stream().findFirst()
                .map(r -> store.roomInfo(r, memberId)).orElse(null), ROOM_NOT_EXIST);
    }

    @Override
    public DubboResult<PageInfo<MessageResDTO>> inductionEvidence(InductionEvidenceReqDTO requestDTO) {
        List<Long> senderIds = requestDTO.getSenderId();
        // Every stored message is scanned. A message is kept if it is EVIDENCE and in one of the
        // requested rooms. A null sender list or a null permission turns that filter off. With a
        // sender list, messages without a sender are dropped, and the Long ids are compared to
        // member ids as strings. Of the test's evidence from 4011, from 4011 with SELF and from
        // 4012 with SELF, all 3 match without filters and 1 matches sender 4011 with SELF.
        return success(page(store.messages.values().stream()
                .filter(m -> m.getMessageType() == ChatMessageTypeEnums.EVIDENCE && requestDTO.getRoomIds().contains(m.getRoomId())
                        && (senderIds == null || m.getSender() != null
                                && senderIds.stream().anyMatch(id -> String.valueOf(id).equals(m.getSender().getMemberId())))
                        && (requestDTO.getDataPermission() == null || requestDTO.getDataPermission().equals(m.getVisiblePermission())))
                .collect(toList()), requestDTO));
    }

    @Override
    public List<String> checkMemberDuplicate(List<MemberReqDTO> memberReqDTOList) {
        Set<String> seen = new HashSet<>();
        // seen.add is false for an id met before, so only repeats pass the filter, and distinct
        // reports each repeated id once. For 5011, 5012, 5011 the result is [5011].
        return memberReqDTOList.stream().map(MemberReqDTO::getMemberId).filter(id -> !seen.add(id)).distinct()
                .collect(toCollection(ArrayList::new));
    }

    @Override
    public DubboResult<RoomResDTO> getRoomByRealRoomId(String realRoomId) {
        return found(store.roomByRealId(realRoomId), ROOM_NOT_EXIST);
    }
}
