/*
 * Boots the provider in a static initializer the first time a test touches this class. It then
 * hands out Dubbo references bound directly to that port, plus helpers that build request DTOs
 * from name/value pairs through fastjson.
 */
package com.dravivan.basic.chat;

import com.alibaba.fastjson.JSONObject;
import com.dravivan.basic.chat.api.RoomApi;
import com.dravivan.basic.chat.api.dto.request.ChatRoomReqDTO;
import com.dravivan.basic.chat.api.dto.request.MemberReqDTO;
import com.dravivan.basic.chat.api.dto.request.SendTextMessageReqDTO;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.apache.dubbo.config.ReferenceConfig;

/**
 * Starts the provider once for the whole test run, on a free port, and refers to it as a consumer does.
 */
final class ProviderSupport {

    /**
     * Binding port 0 picks a free port. The socket is closed right away, so the port is free at
     * that moment but not reserved. PORT is declared before the static block, so it is set before
     * export.
     */
    private static final int PORT = freePort();

    static {
        // Turning QoS off avoids a clash over Dubbo's fixed default QoS port.
        System.setProperty("dubbo.application.qos-enable", "false");
        BasicChatProvider.export(PORT);
    }

    /**
     * Declared after the static block, so the provider is exported before this reference is made.
     */
    static final RoomApi ROOMS = reference(RoomApi.class);

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> T reference(Class<T> type) {
        ReferenceConfig<T> reference = new ReferenceConfig<>();
        reference.setInterface(type);
        // A direct URL connects without any registry.
        reference.setUrl("dubbo://127.0.0.1:" + PORT);
        return reference.get();
    }

    static <T> T dto(Class<T> type, Object... fields) {
        JSONObject json = new JSONObject();
        // Arguments come in name/value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            json.put((String) fields[i], fields[i + 1]);
        }
        // fastjson maps keys onto DTO properties and converts strings such as "ONLINE" to enum
        // values.
        return json.toJavaObject(type);
    }

    /** Members named "Name" + id; the first one is the master. */
    static List<MemberReqDTO> members(String... ids) {
        List<MemberReqDTO> members = new ArrayList<>();
        for (String id : ids) {
            // isEmpty is checked before the add, so only the first member is master.
            members.add(dto(MemberReqDTO.class, "memberId", id, "memberName", "Name" + id, "master", members.isEmpty()));
        }
        return members;
    }

    static <T> T room(Class<T> type, String subjectId, String... ids) {
        return dto(type, "subjectType", "CASE", "subjectId", subjectId, "members", members(ids));
    }

    static String newRoom(String subjectId, String... ids) {
        return ROOMS.newChatRoom(room(ChatRoomReqDTO.class, subjectId, ids)).getData();
    }

    static SendTextMessageReqDTO text(String roomId, String senderId, String receiverId, String content) {
        return dto(SendTextMessageReqDTO.class, "roomId", roomId, "senderId", senderId, "receiverId", receiverId, "content", content);
    }
}
