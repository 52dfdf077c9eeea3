// Part of the stand-in for the app's backend (see StubServer): WeChat login and the user's info.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserEndpoints {

    /** Focus levels by total minutes (the first whose floor is reached, from the top). */
    private static final int[] LEVEL_MINUTES = {0, 300, 1500, 6000};
    private static final String[] LEVEL_NAMES = {"专注新手", "专注学徒", "专注达人", "专注大师"};

    static void register(StubServer s) {
        s.route("appUser/weChatLoginUser", r -> {
            String code = r.param("code");
            if (code == null || code.isEmpty()) {
                throw new ApiError(40029, "登录失败：微信授权码无效");
            }
            Users.User u = s.users().login(code);
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("openId", u.openId);
            user.put("token", u.token);
            user.put("userName", u.userName);
            user.put("userImg", u.userImg);
            return user;
        });
        // A guest ("youke666888") or unknown id has no info: the result is null.
        s.route("appUserTomato/searchUserInfo", r -> {
            Users.User u = s.users().byOpenId(r.param("userId"));
            if (u == null) {
                return null;
            }
            int level = LEVEL_MINUTES.length - 1;
            while (u.focusMinutes < LEVEL_MINUTES[level]) {
                level--;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("focusDescribe", LEVEL_NAMES[level]);
            info.put("focusGrade", "已专注" + u.focusMinutes + "分钟");
            return info;
        });
    }
}
