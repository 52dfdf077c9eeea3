// Part of the stand-in for the app's backend (see StubServer): the users and their login tokens, shared by the areas' endpoints.
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Seeded from data/users.json (other people the study room and rankings show). A login code makes
 * a user the first time and finds the same one after; each login gives a new token, and the old
 * one stops working (error 2001, "logged in elsewhere").
 */
public final class Users {

    public static final class User {
        public int id;
        public String openId;
        public String token;
        public String userName;
        public String userImg;
        /** Total focus minutes, added by the focus reports; read by searchUserInfo. */
        public int focusMinutes;
    }

    private final Map<String, User> byOpenId = new LinkedHashMap<>();
    private final Map<String, User> byCode = new LinkedHashMap<>();
    private final Map<String, User> byToken = new LinkedHashMap<>();

    Users() {
        for (User u : StubServer.readData("users.json", User[].class)) {
            byOpenId.put(u.openId, u);
        }
    }

    /** The user for a WeChat login code (made on its first use), with a fresh token. */
    public User login(String code) {
        User u = byCode.get(code);
        if (u == null) {
            u = new User();
            u.id = byOpenId.values().stream().mapToInt(x -> x.id).max().orElse(0) + 1;
            u.openId = "o" + UUID.nameUUIDFromBytes(code.getBytes()).toString().replace("-", "");
            u.userName = "番茄用户" + u.id;
            byOpenId.put(u.openId, u);
            byCode.put(code, u);
        }
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString();
        byToken.put(u.token, u);
        return u;
    }

    /** By the token header; without one, by the userId or openId sent. 2001 when neither names a user. */
    public User current(Request r) throws ApiError {
        if (r.token() != null && !r.token().isEmpty()) {
            User u = byToken.get(r.token());
            if (u == null) {
                throw new ApiError(2001, "登录已失效，请重新登录");
            }
            return u;
        }
        User u = byOpenId(r.param("userId") != null ? r.param("userId") : r.param("openId"));
        if (u == null) {
            throw new ApiError(2001, "请先登录");
        }
        return u;
    }

    public User byOpenId(String id) {
        return id == null ? null : byOpenId.get(id);
    }

    public User byId(int id) {
        return byOpenId.values().stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    public Collection<User> all() {
        return new ArrayList<>(byOpenId.values());
    }
}
