// Stand-in for the app's server (not the real one): one account as the stand-in keeps it.
package com.calvitix.runing.server;

import java.util.ArrayList;
import java.util.List;

public class Member {
    /** One row of a coin / activity / contribution log (kept newest first). */
    public static final class LogRow {
        public final String source;
        public final long addtime;   // epoch ms
        public final double value;   // the signed change
        public final String text;    // the change as signed text, "+5" / "-2.5"

        LogRow(String source, long addtime, double value, String text) {
            this.source = source;
            this.addtime = addtime;
            this.value = value;
            this.text = text;
        }
    }

    public int id;
    public String mobile = "", loginpwd = "", tradepwd = "", idcode = "", token = "";
    /** inviter = the member's OWN invite code (its "ID" in the app); referrer = the code it registered with. */
    public String inviter = "", referrer = "";
    public String nikname = "", sex = "", logo = "", device = "";
    public String truename = "", idcard = "", bankaccount = "", bankname = "", alipay = "", wxpay = "";
    public int isrealauth;
    public double cointotal, frozencointotal, contributionvalue;
    public int activity;
    public long addtime;
    public List<LogRow> coinLog = new ArrayList<>(), activityLog = new ArrayList<>(), contributionLog = new ArrayList<>();
    /** Me area: wallet address (made at the first /userInfo/myini), identity step passed (1), rating. */
    public String mywallet = "";
    public int isaiface;
    public double starlevel;
    public int isclub, iscityagent, isshops;
}
