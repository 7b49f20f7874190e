/*
 * Tests the mediation chat API over Dubbo alongside the ROOMS reference, on one provider. A room
 * or message made through either reference is therefore used through the other. Each test uses its
 * own subject and member ids so the counts don't depend on other tests' data.
 */
package com.dravivan.basic.chat;

import com.dravivan.basic.chat.api.MediationChatRoomApi;
import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.MessageResDTO;
import com.dravivan.basic.chat.api.enums.MessageResourceEnums;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import static com.dravivan.basic.chat.ProviderSupport.*;
import static org.junit.Assert.*;

public class MediationChatRoomApiTest {

    private static final MediationChatRoomApi api = reference(MediationChatRoomApi.class);

    @Test
    public void managesMembersAndListsThoseInTheRoomWhenAMessageWasSent() throws InterruptedException {
        String id = newRoom("211", "2111", "2112");
        // The sleeps put the message's millisecond timestamp strictly after the room's creation
        // and before the membership changes.
        Thread.sleep(5);
        Long sent = ROOMS.sendTextMessage(text(id, "2111", null, "hi")).getData().getId();
        Thread.sleep(5);
        ROOMS.quitRoom(dto(RoomMemberReqDTO.class, "roomId", id, "memberId", "2112"));
        api.addMediationRoomUser(members("2113", "2114"), id);
        api.updateRoomMember(dto(UpdateMemberUserReqDTO.class, "roomId", id, "memberId", "2113", "memberName", "Bob"));
        api.deleteRoomMember(members("2114"), String.valueOf(sent));
        // When the message was sent, only 2111 and 2112 were members, hence 2.
        assertEquals(2, api.listHistoryMember(Long.valueOf(id), sent).getData().size());
        // The title still lists 2112, who quit, next to the renamed 2113. 2114 was deleted and is
        // gone.
        assertEquals("Name2111;Name2112;Bob", api.listHistoryMember(Long.valueOf(id), null).getData().get(0).getTitle());
        // After the quit, the add and the delete, 2111 and 2113 remain, giving 2.
        assertEquals(2, (int) api.countRoomUser(Long.valueOf(id)).getData());
    }

    @Test
    public void findsMessagesByKeywordWithTheirContext() {
        String id = newRoom("221", "2211", "2212");
        for (int i = 0; i < 13; i++) {
            ROOMS.sendTextMessage(text(id, "2211", i == 6 ? "2211" : null, "line " + i));
        }
        assertEquals(4, api.listMessageByKeyword(Long.valueOf(id), 2212L, "line 1").getData().size());
        Long middle = api.listMessageByKeyword(Long.valueOf(id), 2211L, "line 6").getData().get(0).getId();
        List<MessageResDTO> context = api.searchChatRecordsContext(middle).getData();
        assertEquals(11, context.size());
        assertEquals("line 1", context.get(0).getMessageContent());
        assertEquals("Name2211;Name2212", api.getMessage(2212L, "line 12").getData().get(0).getTitle());
        // Without paging fields, 10 of the 13 messages come back.
        assertEquals(10, api.listMessage(new ListMessageReqDTO(id, "2211")).getData().size());
    }

    @Test
    public void tellsUnreadMessagesUntilTheyAreRead() {
        String id = newRoom("241", "2411", "2412");
        // A second, empty room for 2411 makes getRoomUser list 2 rooms.
        newRoom("242", "2411");
        ROOMS.sendTextMessage(text(id, "2412", null, "hi"));
        ROOMS.sendTextMessage(text(id, "2412", null, "there"));
        MemberUserReqDTO member = dto(MemberUserReqDTO.class, "memberId", "2411");
        assertTrue(api.isExistUnreadMessage(member).getData());
        assertEquals(2, (int) api.getRoomUser(dto(MemberUserReqDTO.class, "memberId", "2411", "roomId", id)).getData().get(0).getUnreadMeeageCount());
        // Listing both one-message pages reads each of the two messages once, after which nothing
        // is unread.
        ROOMS.listMessage(new ListMessageReqDTO(id, "2411", 1, 1));
        ROOMS.listMessage(new ListMessageReqDTO(id, "2411", 2, 1));
        assertFalse(api.isExistUnreadMessage(member).getData());
        assertEquals(2, api.getRoomUser(member).getData().size());
    }

    @Test
    public void updatesFileStatusAndSendsCaseCirculationMessages() {
        String id = newRoom("251", "2511");
        Long file = ROOMS.sendFileMessage(dto(SendFileMessageReqDTO.class, "roomId", id, "senderId", "2511", "fileId", "f", "fileName", "f")).getData().getId();
        api.updateFileStatus(Collections.singletonList(dto(UpdateFileStatusReqDTO.class, "messageId", file, "fileStatus", "DONE")));
        assertFalse(api.updateFileStatus(Collections.singletonList(dto(UpdateFileStatusReqDTO.class, "messageId", 999999L))).isSuccess());
        api.sendCaseCirculationMessage(dto(SendSystemMessageReqDTO.class, "roomId", id, "content", "moved"));
        List<MessageResDTO> messages = ROOMS.listAllMessage(new ListAllMessageReqDTO(id, "2511")).getData();
        // listAllMessage yields the newest first: the circulation message, then the file.
        assertEquals(MessageResourceEnums.CASE_CIRCULATION_AUTO_INPUT, messages.get(0).getMessageResource());
        assertEquals("DONE", messages.get(1).getFileStatus());
    }

    @Test
    public void measuresTheTimeOfAClosedRoom() {
        String id = ROOMS.newVideoRoom(room(VideoRoomReqDTO.class, "261", "2611"), new Date(0), new Date(90000)).getData();
        // Dates 0 and 90000 ms are 90 seconds apart, reported as 1.50 with two decimals.
        assertEquals(new BigDecimal("1.50"), api.getRoomTime(id).getData());
    }
}
