// Stand-in for the app's server (not the real one): accounts, login, device binding and
// passwords (/auth/* and /userInfo/setpwd).
package com.calvitix.runing.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

final class AuthRoutes {
    static void register(StandInServer s) {
        s.route("/auth/sendSms", c -> {
            if (!c.f("mobile").matches("\\d{11}")) return Reply.fail("手机号码格式不正确");
            c.store().sendSms(c.f("mobile"));
            return Reply.ok("验证码已发送", null);
        });

        s.route("/auth/register", c -> {
            Store st = c.store();
            String mobile = c.f("mobile");
            if (!st.checkSms(mobile, c.f("smscode"))) return Reply.fail("验证码错误");
            if (st.byMobile(mobile) != null) return Reply.fail("该手机号已注册");
            if (st.byInvite(c.f("inviter")) == null) return Reply.fail("推荐人不存在");
            if (c.f("loginpwd").isEmpty()) return Reply.fail("密码不能为空");
            Member m = new Member();
            m.mobile = mobile;
            m.loginpwd = c.f("loginpwd");
            m.referrer = c.f("inviter");
            m.nikname = mobile;
            st.addMember(m);
            return Reply.ok("注册成功", null);
        });

        s.route("/auth/login", c -> {
            Store st = c.store();
            Member m = st.byMobile(c.f("mobile"));
            if (m == null || !m.loginpwd.equals(c.f("loginpwd"))) return Reply.fail("账号或密码错误");
            String device = c.f("bindmobile");
            if (!device.isEmpty()) {
                if (m.device.isEmpty()) m.device = device;
                else if (!m.device.equals(device)) return Reply.fail("该账号已绑定其他设备,请先解绑");
            }
            String token = st.login(m);
            return Reply.ok("登录成功", loginEntity(m)).with("token", token);
        });

        s.route("/auth/findPwd", c -> {
            Store st = c.store();
            if (!st.checkSms(c.f("mobile"), c.f("smscode"))) return Reply.fail("验证码错误");
            Member m = st.byMobile(c.f("mobile"));
            if (m == null) return Reply.fail("该手机号未注册");
            if (c.f("loginpwd").isEmpty()) return Reply.fail("密码不能为空");
            m.loginpwd = c.f("loginpwd");
            return Reply.ok("密码已重置", null);
        });

        // The app sends loginpwd here as the lowercase MD5 hex of the password (plain elsewhere).
        s.route("/auth/delMobile", c -> {
            Store st = c.store();
            if (!st.checkSms(c.f("mobile"), c.f("smscode"))) return Reply.fail("验证码错误");
            Member m = st.byMobile(c.f("mobile"));
            if (m == null) return Reply.fail("该手机号未注册");
            if (!md5(m.loginpwd).equalsIgnoreCase(c.f("loginpwd"))) return Reply.fail("密码错误");
            m.device = "";
            return Reply.ok("设备已解绑", null);
        });

        s.route("/userInfo/setpwd", c -> {
            Member m = c.member();
            String pwd = c.f("pwd"), old = c.f("oldpwd");
            if (pwd.isEmpty()) return Reply.fail("新密码不能为空");
            if ("loginpwd".equals(c.f("type"))) {
                if (!m.loginpwd.equals(old)) return Reply.fail("原密码错误");
                m.loginpwd = pwd;
            } else if ("tradepwd".equals(c.f("type"))) {
                if (!m.tradepwd.isEmpty() && !m.tradepwd.equals(old)) return Reply.fail("原交易密码错误");
                m.tradepwd = pwd;
            } else {
                return Reply.fail("未知的密码类型");
            }
            return Reply.ok("修改成功", null);
        });

        s.route("/auth/resettradepwd", c -> {
            c.member().tradepwd = "";
            return Reply.ok("交易密码已重置,请重新设置", null);
        });
    }

    /** The LoginEntity fields the stand-in keeps (passwords are not sent back). */
    private static Map<String, Object> loginEntity(Member m) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("tokening", m.token);
        e.put("idcode", m.idcode);
        e.put("id", m.id);
        e.put("mobile", m.mobile);
        e.put("inviter", m.inviter);
        e.put("sex", m.sex);
        e.put("alipay", m.alipay);
        e.put("bankaccount", m.bankaccount);
        e.put("bankname", m.bankname);
        e.put("truename", m.truename);
        e.put("idcard", m.idcard);
        e.put("isrealauth", m.isrealauth);
        e.put("bindmobile", m.device);
        e.put("cointotal", m.cointotal);
        e.put("frozencointotal", m.frozencointotal);
        e.put("contributionvalue", m.contributionvalue);
        e.put("regtime", m.addtime);
        return e;
    }

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }
}
