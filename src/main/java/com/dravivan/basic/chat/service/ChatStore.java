/*
 * Keeps all chat state in memory: rooms, messages, and for each room and member the highest
 * message id read. The three service implementations share one instance and also reach into its
 * maps directly. Ids come from two counters, and both maps sort descending, so every scan runs
 * newest first. Rooms sort by id length and then text, so "10" comes before "9". Lookups return
 * null on a miss, and withRoom and withMember turn a miss into a failed DubboResult. Messages
 * carry a userIds visibility list; query filters on it, and read and unread use the read-id map.
 */
package com.dravivan.basic.chat.service;

import com.dravivan.basic.chat.api.dto.request.*;
import com.dravivan.basic.chat.api.dto.response.*;
import com.dravivan.basic.chat.api.enums.*;
import com.dravivan.framework.domain.DubboResult;
import com.dravivan.framework.page.PageInfo;
import com.dravivan.framework.page.PageQuery;
import com.dravivan.framework.util.StringUtils;

import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.*;

import static com.dravivan.framework.domain.DubboResult.*;
import static java.util.stream.Collectors.*;

/**
 * 内存存储：房间、消息、已读位置和编号，三个服务共用
 */
public class ChatStore {

    /**
     * Failure messages returned inside DubboResult; the service implementations import them
     * statically.
     */
    static final String ROOM_NOT_EXIST = "房间不存在";
    static final String MEMBER_NOT_EXIST = "成员不存在";
    static final String MESSAGE_NOT_EXIST = "消息不存在";
    static final String ROOM_CLOSED = "房间已关闭";

    /** 房间，按id从新到旧 */
    final Map<String, RoomResDTO> rooms = new ConcurrentSkipListMap<>(
            Comparator.comparingInt(String::length).thenComparing(Comparator.<String>naturalOrder()).reversed());
    /** 消息，按id从新到旧 */
    final Map<Long, MessageResDTO> messages = new ConcurrentSkipListMap<>(Comparator.reverseOrder());
    /** "房间id,成员id" -> 成员已读的最大消息id */
    private final Map<String, Long> readIds = new ConcurrentHashMap<>();
    /**
     * Room and message counters. incrementAndGet runs before use, so the first id each one issues
     * is 1 and later ids are always larger, which the newest-first map order relies on.
     */
    private final AtomicLong roomIds = new AtomicLong();
    private final AtomicLong messageIds = new AtomicLong();

    /**
     * Wraps a lookup result: null becomes a failure with the given message, anything else a
     * success.
     */
    static <T> DubboResult<T> found(T data, String failMessage) {
        return data == null ? fail(failMessage) : success(data);
    }

    /** 房间存在时成功返回从它读出的值；成员同理 */
    <T> DubboResult<T> withRoom(String roomId, Function<RoomResDTO, T> read) {
        // A null or unknown room id gives the room-not-found failure without calling read.
        RoomResDTO room = room(roomId);
        return room == null ? fail(ROOM_NOT_EXIST) : success(read.apply(room));
    }

    <T> DubboResult<T> withMember(String roomId, String memberId, BiFunction<RoomResDTO, MemberResDTO, T> read) {
        RoomResDTO room = room(roomId);
        // A missing room and a missing member both report the member-not-found message.
        MemberResDTO member = room == null ? null : member(room, memberId);
        return member == null ? fail(MEMBER_NOT_EXIST) : success(read.apply(room, member));
    }

    RoomResDTO room(String id) {
        // The null guard matters because ConcurrentSkipListMap.get throws NullPointerException for
        // a null key.
        return id == null ? null : rooms.get(id);
    }

    RoomResDTO roomByRealId(String realRoomId) {
        // Scans rooms newest first, so if two rooms share a video platform id, the newest one is
        // returned.
        return rooms.values().stream().filter(r -> realRoomId.equals(r.getRealRoomId())).findFirst().orElse(null);
    }

    MemberResDTO member(RoomResDTO room, String memberId) {
        // Matches on member id regardless of status, so members that have quit are still found.
        // addMembers keeps at most one entry per id.
        return room.getMembers().stream().filter(m -> m.getMemberId().equals(memberId)).findFirst().orElse(null);
    }

    List<RoomResDTO> roomsOf(String memberId) {
        return roomsOf(memberId, null, null);
    }

    /** 该业务的房间，从新到旧；为空的条件不过滤 */
    List<RoomResDTO> roomsOf(String memberId, String subjectType, String subjectId) {
        // Membership here counts quit members too, because member ignores status. Example:
        // roomsOf("3", "case", null) returns every room containing member 3 with subject type
        // "case", newest first.
        return rooms.values().stream().filter(r -> (memberId == null || member(r, memberId) != null)
                && (subjectType == null || subjectType.equals(r.getSubjectType()))
                && (subjectId == null || subjectId.equals(r.getSubjectId()))).collect(toList());
    }

    static boolean closed(RoomResDTO room) {
        // A null end time means the room is open. Otherwise the room is closed once the end time
        // is not after now, so an end time equal to now already counts as closed.
        return room.getEndTime() != null && !room.getEndTime().after(new Date());
    }

    /** 房间中未退出的成员数 */
    static int memberCount(RoomResDTO room) {
        // Quit members stay in the list, so the count must skip them; offline members still count.
        return (int) room.getMembers().stream().filter(m -> m.getMemberStatus() != MemberStatusEnums.QUIT).count();
    }

    /**
     * Builds a room from the request and gives every initial member the same status. The room goes
     * into the map only after its members and title are set, so a lookup never sees it half built.
     */
    RoomResDTO newRoom(ChatRoomReqDTO dto, MemberStatusEnums status, Date startTime, Date endTime) {
        RoomResDTO room = new RoomResDTO();
        // Room ids are issued as "1", "2" and so on, in creation order.
        room.setId(String.valueOf(roomIds.incrementAndGet()));
        if (dto instanceof VideoRoomReqDTO) {
            room.setRealRoomId(((VideoRoomReqDTO) dto).getRealRoomId());
        }
        room.setSubjectType(dto.getSubjectType());
        room.setSubjectId(dto.getSubjectId());
        room.setBizRoomType(dto.getBizRoomType());
        room.setBizRoomId(dto.getBizRoomId());
        room.setStartTime(startTime);
        room.setEndTime(endTime);
        room.setMembers(new CopyOnWriteArrayList<>());
        room.setVideoInfos(new CopyOnWriteArrayList<>());
        addMembers(room, dto.getMembers(), status);
        rooms.put(room.getId(), room);
        return room;
    }

    /**
     * Synchronized so the check and the add happen together; two concurrent calls cannot add the
     * same member id twice. Ids already in the room are skipped and keep their old status, even
     * QUIT. A duplicate later in the same list is skipped because the earlier copy is already
     * added.
     */
    synchronized void addMembers(RoomResDTO room, List<? extends MemberReqDTO> members, MemberStatusEnums status) {
        for (MemberReqDTO req : members) {
            if (member(room, req.getMemberId()) == null) {
                MemberResDTO member = new MemberResDTO();
                member.setRoomId(room.getId());
                member.setMemberId(req.getMemberId());
                member.setMemberName(req.getMemberName());
                member.setMemberType(req.getMemberType());
                member.setMaster(req.isMaster());
                member.setMemberStatus(status);
                // The start time is the moment of joining; listHistoryMember compares it with
                // message times.
                member.setStartTime(new Date());
                member.setVideoInfos(new CopyOnWriteArrayList<>());
                room.getMembers().add(member);
            }
        }
        // The title depends on the member names, so it is rebuilt after every change to the list.
        refreshTitle(room);
    }

    boolean removeMembers(RoomResDTO room, Collection<String> memberIds) {
        // Removes the entries outright, unlike quit, which keeps them with QUIT status. The result
        // tells whether any id matched.
        boolean removed = room.getMembers().removeIf(m -> memberIds.contains(m.getMemberId()));
        refreshTitle(room);
        return removed;
    }

    /**
     * The member stays in the room list, so it still appears in the title and in member lookups
     * but no longer in memberCount.
     */
    static void quit(MemberResDTO member) {
        member.setMemberStatus(MemberStatusEnums.QUIT);
        member.setEndTime(new Date());
    }

    /** 房间标题为成员名称，各跟一个分号 */
    static void refreshTitle(RoomResDTO room) {
        // Example: members named Li and Wang give "Li;Wang;". A member with a null name adds the
        // text "null;" because StringBuilder appends null that way.
        StringBuilder title = new StringBuilder();
        room.getMembers().forEach(m -> title.append(m.getMemberName()).append(';'));
        // Every member in the room, quit ones included, gets the same title string.
        room.getMembers().forEach(m -> m.setTitle(title.toString()));
    }

    /**
     * Creates and stores one message. Only messages with a sender are revocable. categoryBig must
     * be non-null because name() is called on it.
     */
    MessageResDTO save(String roomId, MemberResDTO sender, ChatMessageTypeEnums type, MessageResourceEnums resource,
                       String content, CategoryBigEnums categoryBig, String userIds) {
        MessageResDTO message = new MessageResDTO();
        message.setRoomId(roomId);
        message.setSender(sender);
        message.setRevocable(sender != null);
        message.setMessageType(type);
        message.setMessageResource(resource);
        message.setMessageContent(content);
        message.setCategoryBig(categoryBig.name());
        message.setUserIds(userIds);
        message.setCreateTime(new Date());
        // The id is set just before the put, so the map never holds a message without an id.
        message.setId(messageIds.incrementAndGet());
        messages.put(message.getId(), message);
        return message;
    }

    DubboResult<MessageResDTO> sendText(SendTextMessageReqDTO dto) {
        // A null type falls back to TEXT; the category is always TEXT.
        return send(dto, dto.getMessageType() == null ? ChatMessageTypeEnums.TEXT : dto.getMessageType(), dto.getContent(),
                CategoryBigEnums.TEXT, dto.getVisiblePermission());
    }

    /** 成员发送消息；有接收人时为私聊，只有双方可见 */
    DubboResult<MessageResDTO> send(SendMessageReqDTO dto, ChatMessageTypeEnums type, String content,
                                    CategoryBigEnums categoryBig, String visiblePermission) {
        RoomResDTO room = room(dto.getRoomId());
        if (room == null) return fail(ROOM_NOT_EXIST);
        // The checks run in order: a missing room, then a closed room, then missing members, each
        // giving its own failure message.
        if (closed(room)) return fail(ROOM_CLOSED);
        // A non-empty receiver id makes the message private.
        boolean toOne = StringUtils.isNotEmpty(dto.getReceiverId());
        MemberResDTO sender = member(room, dto.getSenderId());
        MemberResDTO receiver = toOne ? member(room, dto.getReceiverId()) : null;
        // && binds before ||, so this fails when the sender is missing, or when a receiver was
        // named but is not in the room.
        if (sender == null || toOne && receiver == null) return fail(MEMBER_NOT_EXIST);
        // A private message limits visibility to both parties. Example: sender 3 and receiver 7
        // give userIds "3,7". A room-wide message gets null, which makes it visible to all.
        MessageResDTO message = save(room.getId(), sender, type, MessageResourceEnums.HANDLER_INPUT, content, categoryBig,
                toOne ? sender.getMemberId() + "," + receiver.getMemberId() : null);
        message.setVisiblePermission(visiblePermission);
        message.setReceiver(receiver);
        // The receiver and the receiver name are only set for private messages.
        message.setReceiverNames(toOne ? receiver.getMemberName() : null);
        return success(message);
    }

    DubboResult sendSystem(SendSystemMessageReqDTO dto, MessageResourceEnums resource) {
        RoomResDTO room = room(dto.getRoomId());
        if (room == null) return fail(ROOM_NOT_EXIST);
        // Unlike send, this has no sender and no closed-room check. The type defaults to SYS_MSG,
        // and the source comes from the caller.
        save(room.getId(), null, dto.getMessageType() == null ? ChatMessageTypeEnums.SYS_MSG : dto.getMessageType(), resource,
                dto.getContent(), CategoryBigEnums.TEXT, dto.getUserIds());
        return success(null);
    }

    static boolean canSee(MessageResDTO message, String memberId) {
        // Visibility matches whole comma-separated ids. Example: with "3,7", member "3" sees the
        // message but "37" does not. A null member id never matches a non-null list.
        return message.getUserIds() == null || Arrays.asList(message.getUserIds().split(",")).contains(memberId);
    }

    /**
     * 成员可见的房间消息，从新到旧；为空的条件不过滤。after 为真时取 startId 之后的消息，否则取之前的
     */
    ArrayList<MessageResDTO> query(String roomId, String memberId, ChatMessageTypeEnums type, String senderId, Long startId,
                                   boolean after, Date startTime, String keyword, String categoryBig) {
        // Keeps the map's newest-first order. startId is exclusive in both directions, startTime
        // is inclusive, and the keyword is a case-sensitive substring match on the content.
        return messages.values().stream().filter(m -> m.getRoomId().equals(roomId) && canSee(m, memberId)
                && (type == null || type == m.getMessageType())
                && (senderId == null || m.getSender() != null && senderId.equals(m.getSender().getMemberId()))
                && (startId == null || (after ? m.getId() > startId : m.getId() < startId))
                && (startTime == null || !m.getCreateTime().before(startTime))
                && (keyword == null || m.getMessageContent().contains(keyword))
                && (categoryBig == null || categoryBig.equals(m.getCategoryBig()))).collect(toCollection(ArrayList::new));
    }

    static <T> PageInfo<T> page(List<T> all, PageQuery query) {
        // Pages are 1-based and default to page 1 with 10 per page. Example: with 23 items, page 3
        // holds items 20 to 22, and page 5 starts at min(23, 40) = 23 and comes back empty.
        int index = query.getPageIndex() == null ? 1 : query.getPageIndex();
        int size = query.getPageSize() == null ? 10 : query.getPageSize();
        int from = Math.min(all.size(), (index - 1) * size);
        return new PageInfo<>(index, size, all.size(), new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
    }

    /** 分页列出房间消息，这一页记为已读 */
    PageInfo<MessageResDTO> listMessage(ListMessageReqDTO dto) {
        // The receiver id acts as the viewer. after is false, so a start id lists only older
        // messages, and page 1 is the newest.
        PageInfo<MessageResDTO> page = page(query(dto.getRoomId(), dto.getReceiverId(), dto.getMessageType(), dto.getSenderId(),
                dto.getStartId(), false, dto.getStartTime(), dto.getKeyword(), dto.getCategoryBig()), dto);
        // Only the returned page is marked read. Because read keeps the maximum, reading an older
        // page later never lowers the mark.
        read(dto.getRoomId(), dto.getReceiverId(), page.getList());
        return page;
    }

    <L extends Collection<MessageResDTO>> L read(String roomId, String memberId, L messages) {
        // The key is "roomId,memberId". Each message raises the stored mark to its id if that is
        // higher, so the order of the list does not matter.
        messages.forEach(m -> readIds.merge(roomId + "," + memberId, m.getId(), Math::max));
        return messages;
    }

    /** 成员可见、比已读的更新、别人发的消息数 */
    int unread(String roomId, String memberId) {
        // Counts visible messages newer than the read mark that the member did not send; system
        // messages always count. Example: with a mark of 5 and visible messages 6, 7 and 8, where
        // 7 was sent by the member, the count is 2. With no mark, the default 0 counts every
        // visible message.
        return (int) query(roomId, memberId, null, null, readIds.getOrDefault(roomId + "," + memberId, 0L), true, null, null, null)
                .stream().filter(m -> m.getSender() == null || !m.getSender().getMemberId().equals(memberId)).count();
    }

    MessageResDTO lastMessage(String roomId, String memberId) {
        // The first message of the newest-first list, or null when the member can see none.
        return query(roomId, memberId, null, null, null, false, null, null, null).stream().findFirst().orElse(null);
    }

    MediationRoomMemberDTO roomMember(RoomResDTO room, MemberResDTO member, boolean newRoomInfo) {
        MessageResDTO last = lastMessage(room.getId(), member.getMemberId());
        int unread = unread(room.getId(), member.getMemberId());
        // Both types hold the same data; the flag only picks which class the caller gets.
        MediationRoomMemberDTO dto = newRoomInfo ? new MemberRoomsNewResDTO(member, last, unread) : new MediationRoomMemberDTO(member, last, unread);
        dto.setMemberCount(memberCount(room));
        return dto;
    }

    RoomInfoResDTO roomInfo(RoomResDTO room, String memberId) {
        // The member must be in the room, because its title is read without a null check.
        return new RoomInfoResDTO(room.getId(), room.getRealRoomId(), room.getSubjectType(), room.getSubjectId(),
                member(room, memberId).getTitle(), room.getStartTime(), room.getEndTime(), memberCount(room));
    }
}
