/*
 * Tests RoomMediationApi end to end: each test seeds rooms through ROOMS and the ProviderSupport
 * helpers, calls the API, then reads state back through the API or ROOMS to check the effect. Each
 * test keeps its own subject and member id prefix (11x, 12x and so on up to 17x), so rooms made by
 * one test don't turn up in another's lookups.
 */
package com.dravivan.basic.chat;

import com.dravivan.basic.chat.api.RoomMediationApi;
import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.*;
import com.dravivan.basic.chat.api.enums.MemberStatusEnums;

import java.util.Arrays;

import org.junit.Test;

import static com.dravivan.basic.chat.ProviderSupport.*;
import static org.junit.Assert.*;

public class RoomMediationApiTest {

    /**
     * Shared by every test, so any state it holds carries across them; the distinct id prefixes
     * keep those runs apart.
     */
    private static final RoomMediationApi api = reference(RoomMediationApi.class);

    @Test
    public void listsAndCountsAMembersRooms() {
        newRoom("111", "1111", "1112");
        ROOMS.newChatRoomRunning(room(ChatRoomReqDTO.class, "112", "1111"));
        // Room titles are expected as member names joined by ";", and countRoom is expected to
        // cover both rooms that member 1111 was seeded into.
        assertEquals("Name1111;Name1112", api.listRoom(dto(ListRoomReqDTO.class, "memberId", "1111", "subjectId", "111")).getData().get(0).getTitle());
        assertEquals(2, (int) api.countRoom(dto(CountRoomReqDTO.class, "memberId", "1111", "subjectType", "CASE")).getData());
        assertEquals(1, api.userRoomStayList(dto(ListUserRoomReqDTO.class, "memberId", "1111")).getData().size());
    }

    @Test
    public void renamesAndQuitsAllRooms() {
        String id = newRoom("121", "1211", "1212");
        api.updateMemberName(dto(UpdateMemberDTO.class, "memberId", "1212", "memberName", "Bob"));
        api.quitAllRoom("1212");
        // Index 1 is expected to be member 1212, so its title shows the new name "Bob" even after
        // quitting.
        MemberResDTO member = api.getRoomMembers(id).getData().get(1);
        assertEquals("Name1211;Bob", member.getTitle());
        assertEquals(MemberStatusEnums.QUIT, member.getMemberStatus());
    }

    @Test
    public void looksRoomsUp() {
        VideoRoomReqDTO video = room(VideoRoomReqDTO.class, "131", "1311");
        video.setRealRoomId("real-131");
        video.setBizRoomId("9");
        String id = ROOMS.newVideoRoom(video).getData();
        assertEquals("9", api.getRoomByRoomId(id).getData().getBizRoomId());
        assertEquals("real-131", api.getRealRoomId(id).getData());
        assertEquals("131", api.getSubjectIdByRoomId(id).getData());
        assertEquals(id, api.getRoomIdById("real-131").getData());
        // "999999" is an id no test creates, so only the real id is expected as a key mapping to
        // its subject.
        assertEquals("131", api.getRoomInfoPrimaryIds(Arrays.asList(id, "999999")).getData().getString(id));
        assertEquals(id, api.thirdPartyGetRoomInfo("1311").getData().getRoomId());
        // The failure message expected when the room id is unknown.
        assertEquals("房间不存在", api.getRealRoomId("999999").getMessage());
    }

    @Test
    public void createsAPrivateRoomOnceAndListsItsLastMessages() {
        String id = api.createPrivateChatRoomIfNotExist(room(ChatRoomReqDTO.class, "141", "1411", "1412")).getData();
        // Swapping the member order must return the same private room, not create a second one.
        assertEquals(id, api.createPrivateChatRoomIfNotExist(room(ChatRoomReqDTO.class, "141", "1412", "1411")).getData());
        // A one-member request has a different member set, so it gets a new room.
        assertNotEquals(id, api.createPrivateChatRoomIfNotExist(room(ChatRoomReqDTO.class, "141", "1411")).getData());
        api.sendTextMessage(text(id, "1411", null, "first"));
        api.sendTextMessage(text(id, "1412", null, "last"));
        // The listing is expected to carry the room's latest message, here "last" from 1412.
        assertEquals("last", api.listPrivateRoomMember(new ListPrivateRoomReqDTO(141L, null, "1411")).getData().get(0).getMessageContent());
    }

    @Test
    public void deletesRoomsAndChatRecordsOfTheirOwners() {
        String id = newRoom("151", "1511", "1512");
        Long mine = api.sendTextMessage(text(id, "1512", null, "mine")).getData().getId();
        Long theirs = api.sendTextMessage(text(id, "1511", null, "theirs")).getData().getId();
        // Member 1512 asks to delete both messages, but only its own one is expected to go.
        api.deleteChatRecord(dto(DelChatRecordReqDTO.class, "roomId", id, "memberId", "1512", "messageIds", Arrays.asList(mine, theirs)));
        assertEquals(theirs, ROOMS.listAllMessage(new ListAllMessageReqDTO(id, "1512")).getData().get(0).getId());
        assertFalse(ROOMS.loadMessage(new LoadMessageReqDTO(mine, "1512")).isSuccess());
        // Deletion is per member: 0 while another member still holds the room, then 1 once the
        // last member deletes it, after which getRoom fails.
        assertEquals(0, (int) api.deleteRoom(id, "1512").getData());
        assertEquals(1, (int) api.deleteRoom(id, "1511").getData());
        assertFalse(ROOMS.getRoom(id).isSuccess());
    }

    @Test
    public void replacesAndListsMembers() {
        String id = ROOMS.newChatRoomRunning(room(ChatRoomReqDTO.class, "161", "1611", "1612")).getData();
        api.updateChatRoomMembers(dto(UpdateChatRoomMembersReqDTO.class, "roomId", id, "members", members("1611", "1613")));
        assertEquals("Name1611;Name1613", api.getRoomMembers(id).getData().get(1).getTitle());
        assertEquals(1, api.getOnLineMember(id).getData().size());
        api.sendTextMessage(text(id, "1611", null, "hello"));
        MediationRoomMemberDTO other = api.getMembersByRoomId(Integer.valueOf(id)).getData().get(1);
        // 1613 has not read the one message 1611 just sent.
        assertEquals(1, (int) other.getUnreadMeeageCount());
        assertEquals(2, (int) other.getMemberCount());
        assertEquals("Name1613", api.getMemberDetailByIdAndRoomId("1613", id).getData().getMemberName());
    }

    @Test
    public void setsOnlineMembersOfAMeetingOffline() {
        ChatRoomReqDTO meeting = room(ChatRoomReqDTO.class, "171", "1711", "1712");
        meeting.setBizRoomId("17");
        String id = ROOMS.newChatRoomRunning(meeting).getData();
        // Bizroom id 18 doesn't match the room's 17, so no member changes; with 17 both go
        // offline.
        assertEquals(0, (int) api.changeMemberStatus(id, 18L).getData());
        assertEquals(2, (int) api.changeMemberStatus(id, 17L).getData());
        assertTrue(api.getOnLineMember(id).getData().isEmpty());
    }
}
