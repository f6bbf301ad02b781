// Backend replacement: the paths of the address book, merchant links, chats, groups, notices, invitations, each doing the work on the seeded data (see BackendServer).
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Tables: "merchantsLinks" (a user's link to a merchant: userId, orgId, frendUserId, frendOrgId, supplierName, name,
 * phone), "friendsGroups" (friendsGroupId, groupName, userId of the owner, groupsUserIds "userId&orgId,..."),
 * "friendsChats" (chat messages, group notices chatType 2 and announcements chatType 3, as the app sends them, with
 * friendsChatId, createDate, readBy, the userIds who have read it, and handedOn once a one-to-one message has been
 * passed to its recipient over the socket or by the history path) and "invitationRecords". The address book reads
 * the "staff" and "departments" of staff management.
 */
final class ChatHandlers {

    private ChatHandlers() {
    }

    static void register(BackendServer s) {
        s.chat.server = s;
        on(s, "/api/admin/staff/findStaffAndUserByDepId", r -> BackendServer.ok(staff(s, r.param("orgId"), o -> (empty(r.param("depId"))
                || ("," + str(o, "depIds")).contains("," + r.param("depId") + ",")) && str(o, "realname").contains(nz(r.param("realname"))))));
        // Staff in none of the organisation's departments.
        on(s, "/api/admin/staff/mailList", r -> BackendServer.ok(staff(s, r.param("orgId"), o -> Arrays.stream(str(o, "depIds").split(","))
                .noneMatch(id -> is(s.find("departments", "id", id), "orgId", r.param("orgId"))))));
        on(s, "/api/kst/merchants-link/getListApp", r -> {
            JsonObject q = r.json().getAsJsonObject();
            String key = str(q, "synthesize");
            List<JsonObject> list = links(s, q);
            list.removeIf(o -> !(str(o, "supplierName") + " " + str(o, "name") + " " + str(o, "phone")).contains(key));
            // A search (synthesize) finds linked merchants only: the app opens each row found as a one-to-one chat.
            for (JsonObject g : rows(s, "friendsGroups", g -> key.isEmpty() && members(g).contains(str(q, "userId") + "&" + str(q, "orgId")))) {
                JsonObject row = new JsonObject();
                for (String k : new String[]{"friendsGroupId", "groupName", "userId"}) row.add(k, g.get(k));
                list.add(row);
            }
            return BackendServer.ok(wrap("data", list));
        });
        on(s, "/api/kst/merchants-link/getListFriend", r -> BackendServer.ok(wrap("data", links(s, r.json().getAsJsonObject()))));
        on(s, "/api/admin/user/findUserOrgBybindMobileNo", r -> {
            JsonObject u = s.find("users", "bindMobileNo", r.param("bindMobileNo"));
            JsonObject data = new JsonObject();
            JsonArray orgs = new JsonArray();
            if (u != null) {
                data.add("userId", u.get("user_id"));
                data.add("logo", u.get("logo"));
                data.add("bindMobileNo", u.get("bindMobileNo"));
                for (JsonElement id : u.getAsJsonArray("orgIds")) orgs.add(s.find("orgs", "orgId", id.getAsString()));
            }
            data.add("tbOrganizationDTOS", orgs);
            return BackendServer.ok(data);
        });
        on(s, "/api/kst/merchants-link/selectUserIDAndPhoneRegister", r -> {
            JsonObject data = new JsonObject();
            for (JsonObject o : rows(s, "merchantsLinks", o -> is(o, "userId", r.param("userId")) && is(o, "orgId", r.param("orgId"))
                    && is(o, "frendOrgId", r.param("frendOrgId")) && is(o, "phone", r.param("phone")))) {
                data.add("merchantsLinkId", o.get("merchantsLinkId"));
            }
            data.addProperty("whether", data.has("merchantsLinkId"));
            return BackendServer.ok(data);
        });
        on(s, "/api/kst/merchants-link/saveRegistered", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject friend = s.find("users", "user_id", str(q, "frendUserId"));
            JsonObject link = new JsonObject();
            link.addProperty("merchantsLinkId", "ml-" + UUID.randomUUID());
            for (String k : new String[]{"userId", "orgId", "frendUserId", "frendOrgId", "frendImgUrl", "supplierName", "merchantsType",
                    "applicationInformation", "remark"}) link.addProperty(k, str(q, k));
            link.add("name", friend.get("name_cn"));
            link.add("phone", friend.get("bindMobileNo"));
            link.addProperty("sex", "");
            link.addProperty("isSettle", "1");
            link.addProperty("createDate", now());
            s.table("merchantsLinks").add(link);
            return BackendServer.envelope(200, "添加成功");
        });
        on(s, "/api/kst/merchants-link/deleteByMerchantsLinkId", r -> remove(s, "merchantsLinks", "merchantsLinkId", r.param("MerchantsLinkId")));
        on(s, "/api/kst/friends-chat/findFriendsChatByCon", r -> {
            JsonObject q = r.json().getAsJsonObject();
            // A one-to-one history (type chatType) is stored by the app as it comes: each message is handed on once.
            boolean once = "chatType".equals(str(q, "type"));
            q.remove("type");
            List<JsonObject> list = rows(s, "friendsChats", o -> q.keySet().stream().allMatch(k -> is(o, k, str(q, k))) && !(once && o.has("handedOn")));
            list.sort(Comparator.comparing(o -> str(o, "createDate")));
            JsonObject answer = BackendServer.ok(list);
            if (once) list.forEach(o -> o.addProperty("handedOn", true));
            return answer;
        });
        on(s, "/api/kst/friends-chat/findBulletinByCon", r -> {
            List<JsonObject> list = notices(s, r, "");
            list.removeIf(o -> o.getAsJsonArray("readBy").contains(r.user.get("user_id")));
            return BackendServer.ok(list.isEmpty() ? null : list.get(0));
        });
        on(s, "/api/kst/friends-chat/findNoticeListByCon", r -> BackendServer.ok(notices(s, r, r.param("chatType"))));
        on(s, "/api/kst/friends-chat/updateFriendsChat", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject chat = s.find("friendsChats", "friendsChatId", str(q, "friendsChatId"));
            if (chat == null) return BackendServer.envelope(601, "该通知不存在");
            chat.add("isFinishNotice", q.get("isFinishNotice"));
            if ("0".equals(str(q, "isRead")) && !chat.getAsJsonArray("readBy").contains(r.user.get("user_id"))) {
                chat.getAsJsonArray("readBy").add(r.user.get("user_id"));
            }
            return BackendServer.envelope(200, "操作成功");
        });
        on(s, "/api/kst/friends-chat/deleteFriendsChat", r -> remove(s, "friendsChats", "friendsChatId", r.param("friendsChatId")));
        on(s, "/api/kst/friends-chat/inspectNotice", r -> rows(s, "friendsChats", o -> is(o, "friendsGroupId", r.param("friendsGroupId"))
                && is(o, "noticeTitle", r.param("noticeTitle"))).isEmpty() ? BackendServer.envelope(200, "操作成功")
                : BackendServer.envelope(601, "该通知标题已存在"));
        on(s, "/api/kst/friends-chat/findNoticeReadData", r -> {
            JsonObject data = new JsonObject();
            for (JsonObject chat : rows(s, "friendsChats", o -> is(o, "friendsGroupId", r.param("friendsGroupId"))
                    && is(o, "noticeTitle", r.param("noticeTitle")))) {
                for (String m : recipients(s, chat)) {
                    JsonObject u = s.find("users", "user_id", m.split("&")[0]);
                    data.addProperty(str(u, "name_cn") + "&" + str(u, "logo"), chat.getAsJsonArray("readBy").contains(u.get("user_id")) ? "0" : "1");
                }
            }
            return BackendServer.ok(data);
        });
        on(s, "/api/kst/friends-group/findFriendsGroupByFriendsGroupId", r -> {
            JsonObject g = s.find("friendsGroups", "friendsGroupId", r.param("friendsGroupId"));
            if (g == null) return BackendServer.envelope(601, "该群组不存在");
            List<JsonObject> list = new ArrayList<>();
            for (String m : members(g)) {
                JsonObject u = s.find("users", "user_id", m.split("&")[0]);
                JsonObject row = new JsonObject();
                row.addProperty("userId", m.split("&")[0]);
                row.addProperty("orgId", m.split("&")[1]);
                row.add("nameCn", u.get("name_cn"));
                row.add("logo", u.get("logo"));
                list.add(row);
            }
            return BackendServer.ok(list);
        });
        on(s, "/api/kst/friends-group/deleteByFriendsGroupId", r -> remove(s, "friendsGroups", "friendsGroupId", r.param("friendsGroupId")));
        on(s, "/api/kst/friends-group/quitFriendsGroup", r -> {
            JsonObject g = s.find("friendsGroups", "friendsGroupId", r.param("friendsGroupId"));
            Set<String> members = members(g);
            if (!members.remove(r.param("groupsUserId"))) return BackendServer.envelope(601, "您不在该群组中");
            g.addProperty("groupsUserIds", String.join(",", members) + ",");
            return BackendServer.envelope(200, "已退出群组");
        });
        on(s, "/api/kst/friends-group/updateFriendsGroup", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject g = s.find("friendsGroups", "friendsGroupId", str(q, "friendsGroupId"));
            for (String k : new String[]{"groupName", "groupsUserIds"}) if (!empty(str(q, k))) g.add(k, q.get(k));
            return BackendServer.envelope(200, "修改成功");
        });
        on(s, "/api/kst/invitation-record/findQueryList", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject p = q.getAsJsonObject("params");
            List<JsonObject> list = rows(s, "invitationRecords", o -> is(o, "userId", str(p, "userId")) && is(o, "orgId", str(p, "orgId")));
            for (JsonObject o : list) o.addProperty("isRegister", s.find("users", "bindMobileNo", str(o, "invitationUserPhone")) == null ? "1" : "0");
            int size = Integer.parseInt(str(q, "pageSize")), from = Math.max(Integer.parseInt(str(q, "pageNum")) - 1, 0) * size;
            JsonObject data = wrap("content", size == 0 ? list : list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
            data.addProperty("total", list.size());
            return BackendServer.ok(data);
        });
    }

    /** Serves a path with the data locked against the chat socket, which stores messages from its own thread. */
    private static void on(BackendServer s, String path, Function<BackendServer.Request, Object> h) {
        s.on(path, r -> {
            synchronized (s.db) {
                return h.apply(r);
            }
        });
    }

    /** Stores a chat message: an id, its time and who has read it (the sender) are added to it. */
    static void store(BackendServer s, JsonObject m) {
        String time = empty(str(m, "newTime")) ? now() : str(m, "newTime");
        m.addProperty("friendsChatId", "fc-" + UUID.randomUUID());
        m.addProperty("createDate", time);
        m.addProperty("sendTime", time);
        if (!m.has("noticeTitle")) m.addProperty("noticeTitle", "");
        if (!m.has("isFinishNotice")) m.addProperty("isFinishNotice", "1");
        m.add("readBy", new JsonArray());
        m.getAsJsonArray("readBy").add(str(m, "fromUserId"));
        s.table("friendsChats").add(m);
    }

    /** The "userId&orgId" accounts a group message goes to: those it names, else the group's members but the sender. */
    static Set<String> recipients(BackendServer s, JsonObject chat) {
        Set<String> to = members(chat);
        if (to.isEmpty()) {
            to = members(s.find("friendsGroups", "friendsGroupId", str(chat, "friendsGroupId")));
            to.remove(str(chat, "fromUserId") + "&" + str(chat, "orgId"));
        }
        return to;
    }

    private static Set<String> members(JsonObject o) {
        Set<String> set = new LinkedHashSet<>();
        for (String m : str(o, "groupsUserIds").split(",")) if (!m.isEmpty()) set.add(m);
        return set;
    }

    /** A group's notices (chatType 2) and announcements (3) the user sent or got, newest first. */
    private static List<JsonObject> notices(BackendServer s, BackendServer.Request r, String chatType) {
        String me = r.param("userId") + "&" + r.param("orgId");
        List<JsonObject> list = rows(s, "friendsChats", o -> is(o, "friendsGroupId", r.param("friendsGroupId"))
                && (empty(chatType) ? str(o, "chatType").matches("[23]") : is(o, "chatType", chatType))
                && (is(o, "fromUserId", r.param("userId")) || recipients(s, o).contains(me)));
        list.sort(Comparator.comparing((JsonObject o) -> str(o, "createDate")).reversed());
        return list;
    }

    /** An organisation's staff as the address book shows them: name, phone, photo. */
    private static List<JsonObject> staff(BackendServer s, String orgId, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows(s, "staff", o -> is(o, "orgId", orgId) && keep.test(o))) {
            JsonObject row = new JsonObject();
            for (String k : new String[]{"staffId", "userId", "orgId", "realname", "mobileNo", "sex"}) row.addProperty(k, str(o, k));
            row.addProperty("nameCn", str(o, "realname"));
            row.addProperty("logo", str(o, "staffPhoto"));
            list.add(row);
        }
        return list;
    }

    private static List<JsonObject> links(BackendServer s, JsonObject q) {
        return rows(s, "merchantsLinks", o -> is(o, "userId", str(q, "userId")) && is(o, "orgId", str(q, "orgId")));
    }

    private static List<JsonObject> rows(BackendServer s, String table, Predicate<JsonObject> keep) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.table(table)) if (keep.test(e.getAsJsonObject())) list.add(e.getAsJsonObject());
        return list;
    }

    private static JsonObject remove(BackendServer s, String table, String key, String id) {
        JsonObject o = s.find(table, key, id);
        if (o == null) return BackendServer.envelope(601, "记录不存在");
        s.table(table).remove(o);
        return BackendServer.envelope(200, "删除成功");
    }

    private static JsonObject wrap(String key, List<JsonObject> list) {
        JsonObject o = new JsonObject();
        JsonArray a = new JsonArray();
        list.forEach(a::add);
        o.add(key, a);
        return o;
    }

    private static boolean is(JsonObject o, String key, String value) {
        return str(o, key).equals(nz(value));
    }

    private static boolean empty(String v) {
        return v == null || v.isEmpty();
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
