/*
 * Calls RoomApi through the shared reference. It covers room creation and lookup, text, file and
 * system messages, paging and private visibility, evidence filtering, membership changes,
 * per-member room lists, closing, and media and stream info. A blank text must also be rejected by
 * validation. Distinct subject and member ids per test keep shared provider state out of each
 * test's counts.
 */
package com.dravivan.basic.chat;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.RoomApi;
import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.*;
import com.dravivan.basic.chat.api.enums.*;
import com.dravivan.framework.page.PageInfo;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import javax.validation.ConstraintViolationException;

import org.junit.Test;

import static com.dravivan.basic.chat.ProviderSupport.*;
import static org.junit.Assert.*;

public class RoomApiTest {

    private static final RoomApi api = ROOMS;

    @Test
    public void createsAndLooksUpRooms() {
        newRoom("101", "1011", "1012");
        String running = api.newChatRoomRunning(room(ChatRoomReqDTO.class, "101", "1011")).getData();
        assertEquals(MemberStatusEnums.ONLINE, api.getRoom(running).getData().getMembers().get(0).getMemberStatus());
        VideoRoomReqDTO video = room(VideoRoomReqDTO.class, "102", "1011");
        video.setRealRoomId("real-101");
        assertEquals(api.newVideoRoom(video).getData(), api.getRoomByRealRoomId("real-101").getData().getId());
        // Two rooms exist for subject 101 with 1011; the running one, created later, is found
        // first.
        assertEquals(running, api.getRoomBySuject("1011", 101L).getData().getRoomId());
        assertTrue(api.isExistRoom(new QueryExistRoomReqDTO("CASE", "101", 1012L, 1011L)).getData());
        assertFalse(api.isExistRoom(new QueryExistRoomReqDTO("CASE", "102", 1012L, 1011L)).getData());
    }

    @Test
    public void sendsTextFileAndSystemMessages() {
        String id = newRoom("201", "2011");
        api.sendTextMessage(text(id, "2011", null, "hi"));
        MessageResDTO file = api.sendFileMessage(dto(SendFileMessageReqDTO.class, "roomId", id, "senderId", "2011", "fileId", "f-1",
                "fileName", "a")).getData();
        assertEquals("f-1", file.getFileId());
        api.sendSystemMessage(dto(SendSystemMessageReqDTO.class, "roomId", id, "content", "opened"));
        // The text, the file and the system message make 3.
        assertEquals(3, api.listAllMessage(new ListAllMessageReqDTO(id, "2011")).getData().size());
        assertEquals("成员不存在", api.sendTextMessage(text(id, "2099", null, "hi")).getMessage());
    }

    @Test
    public void readsMessagesPagedPrivateStreamedAndLoaded() {
        String id = newRoom("301", "3011", "3012", "3013");
        Long first = api.sendTextMessage(text(id, "3011", null, "one")).getData().getId();
        api.sendTextMessage(text(id, "3011", null, "two"));
        Long secret = api.sendTextMessage(text(id, "3011", "3012", "secret")).getData().getId();
        PageInfo<MessageResDTO> page = api.listMessage(new ListMessageReqDTO(id, "3013", 1, 1)).getData();
        // 3013 cannot see "secret", so 2 messages are visible, and page 1 of size 1 holds the
        // newest one, "two".
        assertEquals(2, page.getTotal());
        assertEquals("two", page.getList().get(0).getMessageContent());
        assertEquals(secret, api.streamListMessage(new StreamListMessageReqDTO(id, "3012", 10, first)).getData().getList().get(1).getId());
        assertFalse(api.loadMessage(new LoadMessageReqDTO(secret, "3013")).isSuccess());
        assertTrue(api.loadMessage(new LoadMessageReqDTO(secret, "3012")).isSuccess());
    }

    @Test
    public void inductsEvidenceBySenderAndPermission() {
        String id = newRoom("401", "4011", "4012");
        SendTextMessageReqDTO evidence = text(id, "4011", null, "contract");
        evidence.setMessageType(ChatMessageTypeEnums.EVIDENCE);
        api.sendTextMessage(evidence);
        // The same DTO is sent again after each change, and every send makes a new message.
        evidence.setVisiblePermission("SELF");
        api.sendTextMessage(evidence);
        evidence.setSenderId("4012");
        api.sendTextMessage(evidence);
        api.sendTextMessage(text(id, "4011", null, "chat"));
        InductionEvidenceReqDTO query = dto(InductionEvidenceReqDTO.class, "roomIds", Collections.singletonList(id));
        assertEquals(3, api.inductionEvidence(query).getData().getTotal());
        query.setSenderId(Collections.singletonList(4011L));
        query.setDataPermission("SELF");
        assertEquals(1, api.inductionEvidence(query).getData().getTotal());
    }

    @Test
    public void changesMembership() {
        String id = newRoom("501", "5011", "5012");
        api.appendMember(dto(AppendMemberDTO.class, "roomId", id, "members", members("5012", "5013")));
        // After the append, 5011, 5012 and 5013 sit at indexes 0 to 2, so the joiner is at index
        // 3.
        assertTrue(api.joinRoom(dto(JoinRoomReqDTO.class, "roomId", id, "memberId", "5014")).getData().getMembers().get(3).isTempMember());
        api.quitRoom(dto(RoomMemberReqDTO.class, "roomId", id, "memberId", "5012"));
        api.updateMemberStatus(dto(UpdateMemberStatusReqDTO.class, "roomId", id, "memberId", "5011", "memberStatus", "ONLINE"));
        api.deleteRoomMember(dto(DeleteMemberReqDTO.class, "roomId", id, "memberIds", Arrays.asList("5013", "5014")));
        RoomResDTO room = api.getRoom(id).getData();
        assertEquals(MemberStatusEnums.ONLINE, room.getMembers().get(0).getMemberStatus());
        assertEquals(MemberStatusEnums.QUIT, room.getMembers().get(1).getMemberStatus());
        assertEquals("Name5011;Name5012", room.getMembers().get(0).getTitle());
        assertEquals(Collections.singletonList("5011"), api.checkMemberDuplicate(members("5011", "5012", "5011")));
    }

    @Test
    public void listsMemberRoomsWithLastMessageAndUnreadCount() {
        String older = newRoom("601", "6011", "6012");
        String newer = newRoom("602", "6011", "6013");
        assertEquals(Arrays.asList(newer, older), api.listRoomIdsByMemberId("6011").getData());
        assertEquals("Name6011;Name6013", api.queryAllRoomInfo("6011").getData().get(0).getTitle());
        api.sendTextMessage(text(older, "6012", null, "one"));
        // 6011 sees "one" as unread but not the private "to himself", and its own "mine" is the
        // last message.
        api.sendTextMessage(text(older, "6012", "6012", "to himself"));
        api.sendTextMessage(text(older, "6011", null, "mine"));
        MemberRoomsNewResDTO info = api.queryAllNewRoomInfo("6011", "601").getData().get(0);
        assertEquals("mine", info.getLastMessage().getMessageContent());
        assertEquals(1, (int) info.getUnreadMeeageCount());
    }

    @Test
    public void onlyTheMasterClosesARoomAndNobodySendsToItThen() {
        String id = newRoom("701", "7011", "7012");
        assertFalse(api.closeRoom(dto(RoomMemberReqDTO.class, "roomId", id, "memberId", "7012")).isSuccess());
        api.closeRoom(dto(RoomMemberReqDTO.class, "roomId", id, "memberId", "7011"));
        assertEquals("房间已关闭", api.sendTextMessage(text(id, "7012", null, "late")).getMessage());
        // An end at 60000 ms, long past, makes the room closed at once.
        String past = api.newVideoRoom(room(VideoRoomReqDTO.class, "702", "7011"), new Date(0), new Date(60000)).getData();
        assertEquals("房间已关闭", api.joinRoom(dto(JoinRoomReqDTO.class, "roomId", past, "memberId", "7013")).getMessage());
    }

    @Test
    public void savesVideoAndStreamInfo() {
        String id = newRoom("801", "8011");
        SaveMemberVideoInfoReqDTO video = dto(SaveMemberVideoInfoReqDTO.class, "roomId", id, "memberId", "8011", "videoInfo",
                new JSONObject().fluentPut("url", "v.mp4"));
        api.saveRoomMixVideoInfo(video);
        api.saveRoomMemberVideoInfo(video);
        api.sendStreamInfo(dto(StreamInfo.class, "roomId", id, "memberId", "8011", "streamId", "s-1"));
        RoomResDTO room = api.getRoom(id).getData();
        assertEquals("v.mp4", room.getVideoInfos().get(0).getString("url"));
        // The same video info was saved to the room and to its member.
        assertEquals(room.getVideoInfos(), room.getMembers().get(0).getVideoInfos());
        assertEquals("s-1", room.getMembers().get(0).getStreamId());
    }

    @Test
    public void refusesABlankRequiredFieldWithTheDtoMessage() {
        try {
            api.sendTextMessage(text("1", "1", null, " "));
            fail();
        } catch (ConstraintViolationException e) {
            // The blank content is rejected on the call with the DTO's own constraint message.
            assertEquals("消息内容不允许为空", e.getConstraintViolations().iterator().next().getMessage());
        }
    }
}
