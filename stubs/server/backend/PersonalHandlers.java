// Backend replacement: the paths of to-dos and messages, personal centre, account security, settings, feedback, each doing the work on the seeded data (see BackendServer).
// Verification codes stand in for the SMS gateway: each one issued is kept in table verifyCodes (bindMobileNo, code), where tests read it.
// The ID-card recognition (uploadIDCardPhoto) stands in for the OCR service: it answers with the words of the user's card on record (table idCards).
package backend;

import static backend.BackendServer.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Random;

final class PersonalHandlers {

    private static final Random RANDOM = new Random();

    private PersonalHandlers() {
    }

    static void register(BackendServer s) {
        registerMessages(s);
        registerProfile(s);
        registerAccount(s);
        s.on("/api/system/feedback/insert", r -> {
            JsonObject f = r.json().getAsJsonObject();
            String today = LocalDate.now().toString();
            int count = 0;
            for (JsonElement e : s.table("feedback")) {
                JsonObject o = e.getAsJsonObject();
                if (uid(r).equals(o.get("userId").getAsString()) && o.get("createDate").getAsString().startsWith(today)) count++;
            }
            if (count >= 3) return BackendServer.envelope(200, "今日已反馈三次,请明日再试");
            f.addProperty("userId", uid(r));
            f.addProperty("createDate", now());
            s.table("feedback").add(f);
            return BackendServer.ok(null);
        });
    }

    private static void registerMessages(BackendServer s) {
        s.on("/api/message/message-recive/findByUser", r -> {
            JsonObject q = r.json().getAsJsonObject();
            String type = q.has("actionType") ? q.get("actionType").getAsString() : "TODO";
            String orgId = q.has("orgId") && !q.get("orgId").isJsonNull() ? q.get("orgId").getAsString() : null;
            JsonArray found = new JsonArray();
            for (JsonElement e : s.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (uid(r).equals(str(m, "userId")) && type.equals(str(m, "actionType"))
                        && (orgId == null || orgId.equals(str(m, "orgId")))) found.add(m);
            }
            int size = q.has("pageSize") ? q.get("pageSize").getAsInt() : 10;
            int from = ((q.has("pageNum") ? q.get("pageNum").getAsInt() : 1) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + size, found.size()); i++) page.add(found.get(i));
            JsonObject data = new JsonObject();
            data.add("data", page);
            data.addProperty("total", found.size());
            return BackendServer.ok(data);
        });
        s.on("/api/message/message-recive/getMessage", r -> {
            JsonObject m = message(s, r);
            if (m == null) return BackendServer.envelope(601, "消息不存在");
            m.addProperty("status", "READ");
            return BackendServer.ok(m);
        });
        s.on("/api/message/message-recive/updateByUserId", r -> {
            for (JsonElement e : s.table("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "userId").equals(r.param("userId"))) m.addProperty("status", "READ");
            }
            return BackendServer.ok(null);
        });
        s.on("/api/message/message-action/doAction", r -> {
            JsonObject m = message(s, r);
            if (m == null) return BackendServer.envelope(601, "消息不存在");
            if (!"WAITING".equals(str(m, "actionStatus"))) return BackendServer.envelope(601, "该消息已处理");
            for (JsonElement e : m.getAsJsonArray("action")) {
                JsonObject a = e.getAsJsonObject();
                if (!str(a, "actionCode").equals(r.param("actionCode"))) continue;
                m.addProperty("actionStatus", "DONE");
                m.addProperty("actionResult", str(a, "result"));
                m.addProperty("reasonsRefusal", r.param("params"));
                m.addProperty("status", "READ");
                return BackendServer.ok(null);
            }
            return BackendServer.envelope(601, "操作不存在");
        });
    }

    private static void registerProfile(BackendServer s) {
        s.on("/api/admin/user/findUserIsCertification", r -> {
            JsonObject info = s.find("userInfos", "userId", r.param("userId"));
            JsonObject data = new JsonObject();
            data.addProperty("isCertification", info == null ? "0" : "1");
            data.addProperty("realname", info == null ? "" : str(info, "realname"));
            return BackendServer.ok(data);
        });
        s.on("/api/admin/user/findUserAndInfoById", r -> {
            JsonObject u = s.find("users", "user_id", r.param("userId"));
            if (u == null) return BackendServer.envelope(601, "用户不存在");
            JsonObject data = new JsonObject();
            data.add("logo", u.get("logo"));
            data.add("nameCn", u.get("name_cn"));
            data.add("bindMobileNo", u.get("bindMobileNo"));
            data.add("userInfo", s.find("userInfos", "userId", r.param("userId")));
            return BackendServer.ok(data);
        });
        s.on("/api/admin/user-info/insertData", r -> {
            r.user.add("logo", r.json().getAsJsonObject().get("logo"));
            return BackendServer.ok(null);
        });
        s.on("/api/admin/user/uploadIDCardPhoto", r -> {
            JsonObject card = s.find("idCards", "userId", uid(r));
            if (card == null) return BackendServer.envelope(601, "未能识别身份证");
            JsonObject words = new JsonObject();
            for (String k : card.keySet()) {
                JsonObject w = new JsonObject();
                w.add("words", card.get(k));
                if (!"userId".equals(k)) words.add(k, w);
            }
            JsonObject data = new JsonObject();
            data.add("words_result", words);
            return BackendServer.ok(data);
        });
        s.on("/api/admin/user/authenticationUser", r -> {
            JsonObject q = r.json().getAsJsonObject();
            JsonObject card = s.find("idCards", "userId", uid(r));
            if (card == null || !str(card, "公民身份号码").equals(str(q, "idCard")) || !str(card, "姓名").equals(str(q, "realname"))) {
                return BackendServer.envelope(601, "姓名与身份证号不一致");
            }
            JsonObject info = s.find("userInfos", "userId", uid(r));
            if (info != null) s.table("userInfos").remove(info);
            q.addProperty("userId", uid(r));
            q.addProperty("sex", str(card, "性别"));
            s.table("userInfos").add(q);
            return BackendServer.ok(null);
        });
    }

    private static void registerAccount(BackendServer s) {
        s.on("/api/admin/user/checkTelForRegister", r -> {
            String tel = r.param("tel");
            if (tel == null || !tel.matches("1\\d{10}")) return BackendServer.envelope(200, "手机号格式不正确");
            return BackendServer.envelope(200, s.find("users", "bindMobileNo", tel) != null ? "手机号已经存在" : "手机号可用");
        });
        s.on("/api/admin/user/sendUpdateMobileNoVerifyCode", r -> {
            if (s.find("users", "bindMobileNo", r.param("bindMobileNo")) != null) return BackendServer.envelope(601, "手机号已经存在");
            return issue(s, r.param("bindMobileNo"));
        });
        s.on("/api/admin/user/changeMobileNoByMobileNo", r -> {
            if (s.find("users", "bindMobileNo", r.param("tel")) != null) return BackendServer.envelope(601, "手机号已经存在");
            if (!takeCode(s, r.param("tel"), r.param("verifyCode"))) return BackendServer.envelope(601, "验证码错误");
            r.user.addProperty("bindMobileNo", r.param("tel"));
            return BackendServer.ok(null);
        });
        s.on("/api/admin/user/changePassword", r -> {
            if (!str(r.user, "password").equals(r.param("oldPassword"))) return BackendServer.envelope(601, "原密码错误");
            r.user.addProperty("password", r.param("newPassword"));
            return BackendServer.ok(null);
        });
        s.on("/api/admin/user/sendChPwdValidateCode", r -> ownPhone(s, r, r.param("bindMobileNo")));
        s.on("/api/admin/user/changePasswordByMobileNo", r -> {
            if (!takeCode(s, str(r.user, "bindMobileNo"), r.param("verifyCode"))) return BackendServer.envelope(601, "验证码错误");
            r.user.addProperty("password", r.param("password"));
            return BackendServer.ok(null);
        });
        s.on("/api/admin/user/deleteUserByPwd", r -> {
            if (!str(r.user, "password").equals(r.param("pwd"))) return BackendServer.envelope(601, "密码错误");
            return cancel(s, r);
        });
        s.on("/api/admin/user/sendLogOutMobileNoVerifyCode", r -> ownPhone(s, r, r.param("bindMobileNo")));
        s.on("/api/admin/user/deleteUser", r -> {
            if (!takeCode(s, str(r.user, "bindMobileNo"), r.param("verifyCode"))) return BackendServer.envelope(601, "验证码错误");
            return cancel(s, r);
        });
        s.on("/api/admin/user/sendBindVerifyCode", r -> {
            if (s.find("users", "bindMobileNo", r.param("mobileNo")) != null) return BackendServer.envelope(601, "手机号已经存在");
            return issue(s, r.param("mobileNo"));
        });
        s.on("/api/admin/user/checkBindVerifyCode", r -> {
            if (!takeCode(s, r.param("mobileNo"), r.param("verifyCode"))) return BackendServer.envelope(601, "验证码错误");
            r.user.addProperty("bindMobileNo", r.param("mobileNo"));
            return BackendServer.envelope(200, "绑定成功");
        });
    }

    /** True when code is the one last issued to phone (table verifyCodes, also read by the mall); a code is used once. */
    static boolean takeCode(BackendServer s, String phone, String code) {
        JsonObject issued = s.find("verifyCodes", "bindMobileNo", phone);
        if (issued == null || !issued.get("code").getAsString().equals(code)) return false;
        s.table("verifyCodes").remove(issued);
        return true;
    }

    private static JsonObject issue(BackendServer s, String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) return BackendServer.envelope(601, "手机号格式不正确");
        JsonObject old = s.find("verifyCodes", "bindMobileNo", phone);
        if (old != null) s.table("verifyCodes").remove(old);
        JsonObject issued = new JsonObject();
        issued.addProperty("bindMobileNo", phone);
        issued.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        s.table("verifyCodes").add(issued);
        return BackendServer.envelope(200, "验证码已发送");
    }

    private static JsonObject ownPhone(BackendServer s, BackendServer.Request r, String phone) {
        if (!str(r.user, "bindMobileNo").equals(phone)) return BackendServer.envelope(601, "手机号与账号不一致");
        return issue(s, phone);
    }

    private static JsonObject cancel(BackendServer s, BackendServer.Request r) {
        JsonObject row = new JsonObject();
        row.add("userId", r.user.get("user_id"));
        row.addProperty("description", r.param("description"));
        row.addProperty("createDate", now());
        s.table("cancellations").add(row);
        s.table("users").remove(r.user);
        return BackendServer.ok(null);
    }

    private static JsonObject message(BackendServer s, BackendServer.Request r) {
        JsonObject m = s.find("messages", "messageReciveId", r.param("messageReciveId"));
        return m != null && uid(r).equals(str(m, "userId")) ? m : null;
    }

    private static String uid(BackendServer.Request r) {
        return r.user.get("user_id").getAsString();
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
