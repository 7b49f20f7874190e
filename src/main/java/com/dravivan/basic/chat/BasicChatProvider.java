/*
 * Starts a Dubbo provider that serves three chat interfaces from one in-memory ChatStore. main
 * exports on port 20880 and then blocks. export builds each ServiceConfig through service and
 * starts the bootstrap, which publishes all of them on a single dubbo protocol port with no
 * registry.
 */
package com.dravivan.basic.chat;

import com.dravivan.basic.chat.api.MediationChatRoomApi;
import com.dravivan.basic.chat.api.RoomApi;
import com.dravivan.basic.chat.api.RoomMediationApi;
import com.dravivan.basic.chat.service.ChatStore;
import com.dravivan.basic.chat.service.MediationChatRoomApiImpl;
import com.dravivan.basic.chat.service.RoomApiImpl;
import com.dravivan.basic.chat.service.RoomMediationApiImpl;

import org.apache.dubbo.config.ProtocolConfig;
import org.apache.dubbo.config.RegistryConfig;
import org.apache.dubbo.config.ServiceConfig;
import org.apache.dubbo.config.bootstrap.DubboBootstrap;

/**
 * 聊天室 Dubbo 服务提供者的启动类
 */
public class BasicChatProvider {

    public static void main(String[] args) {
        // await blocks the main thread so the process keeps serving after start returns.
        export(20880).await();
    }

    /**
     * 在给定端口导出聊天室服务，消费者直连 dubbo://127.0.0.1:端口
     */
    public static DubboBootstrap export(int port) {
        // A single store is handed to all three implementations, so rooms and messages written
        // through one interface are visible through the other two.
        ChatStore store = new ChatStore();
        return DubboBootstrap.getInstance()
                .application("basic-chat")
                .registry(new RegistryConfig(RegistryConfig.NO_AVAILABLE))
                .protocol(new ProtocolConfig("dubbo", port))
                .service(service(RoomApi.class, new RoomApiImpl(store)))
                .service(service(RoomMediationApi.class, new RoomMediationApiImpl(store)))
                .service(service(MediationChatRoomApi.class, new MediationChatRoomApiImpl(store)))
                .start();
    }

    private static <T> ServiceConfig<T> service(Class<T> type, T ref) {
        ServiceConfig<T> service = new ServiceConfig<>();
        service.setInterface(type);
        service.setRef(ref);
        // Turning validation on makes Dubbo check the javax.validation constraints on the request
        // DTO parameters before the implementation method runs.
        service.setValidation("true");
        return service;
    }
}
