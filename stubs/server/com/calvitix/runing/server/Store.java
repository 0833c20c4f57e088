// Stand-in for the app's server (not the real one): all its state, in memory only (members,
// sessions, SMS codes, images, the seed file).
package com.calvitix.runing.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final String url;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Member> byId = new LinkedHashMap<>();
    private final Map<String, Member> byMobile = new HashMap<>();
    private final Map<String, Member> byInvite = new HashMap<>();
    private final Map<String, Member> sessions = new HashMap<>(); // token -> member
    private final Map<String, String> sms = new HashMap<>();       // mobile -> last code
    private final List<byte[]> images = new ArrayList<>();
    private int nextId = 1;

    Store(String url, JsonObject seed) {
        this.url = url;
        this.seed = seed;
        if (seed.has("members")) {
            for (JsonElement e : seed.getAsJsonArray("members")) addMember(new Gson().fromJson(e, Member.class));
        }
    }

    /** The server's base URL, ending in "/". */
    public String url() { return url; }

    /** The parsed seed file (a plain object; each area reads its own top-level key). */
    public JsonObject seed() { return seed; }

    // ---- members and sessions

    public synchronized Member member(int id) { return byId.get(id); }

    public synchronized Member byMobile(String mobile) { return byMobile.get(mobile); }

    public synchronized Member byInvite(String code) { return byInvite.get(code); }

    public synchronized List<Member> members() { return new ArrayList<>(byId.values()); }

    /** Adds m with the next id, a fixed 16-hex idcode and (unless set) a new 6-digit invite code. */
    public synchronized Member addMember(Member m) {
        m.id = nextId++;
        m.idcode = hex(8);
        if (m.inviter == null || m.inviter.isEmpty()) {
            do m.inviter = String.valueOf(100000 + random.nextInt(900000)); while (byInvite.containsKey(m.inviter));
        }
        if (m.addtime == 0) m.addtime = System.currentTimeMillis();
        byId.put(m.id, m);
        byMobile.put(m.mobile, m);
        byInvite.put(m.inviter, m);
        return m;
    }

    /** Issues a new token for m; its previous token stops working. */
    public synchronized String login(Member m) {
        if (m.token != null && !m.token.isEmpty()) sessions.remove(m.token);
        m.token = hex(16);
        sessions.put(m.token, m);
        return m.token;
    }

    /** The member whose live session is (idcode, token), else null. */
    public synchronized Member session(String idcode, String token) {
        Member m = sessions.get(token);
        return m != null && m.idcode.equals(idcode) && m.token.equals(token) ? m : null;
    }

    // ---- balances and their logs (newest row first)

    public synchronized void coin(Member m, String source, double amount) {
        m.cointotal = round(m.cointotal + amount);
        m.coinLog.add(0, row(source, amount));
    }

    public synchronized void activity(Member m, String source, int amount) {
        m.activity += amount;
        m.activityLog.add(0, row(source, amount));
    }

    public synchronized void contribution(Member m, String source, double amount) {
        m.contributionvalue = round(m.contributionvalue + amount);
        m.contributionLog.add(0, row(source, amount));
    }

    private static Member.LogRow row(String source, double amount) {
        String n = amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(round(amount));
        return new Member.LogRow(source, System.currentTimeMillis(), amount, amount < 0 ? n : "+" + n);
    }

    private static double round(double d) { return Math.round(d * 10000) / 10000.0; }

    // ---- images, served back at GET /img/<n>

    /** Keeps the bytes and returns their full URL. */
    public synchronized String saveImage(byte[] bytes) {
        images.add(bytes);
        return url + "img/" + images.size();
    }

    /** As saveImage, from base64 text (an optional "data:...;base64," prefix and line breaks allowed). */
    public String saveImageBase64(String base64) {
        String b = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        return saveImage(Base64.getMimeDecoder().decode(b));
    }

    /** The bytes of image n (1-based), else null. */
    public synchronized byte[] image(int n) { return n >= 1 && n <= images.size() ? images.get(n - 1) : null; }

    // ---- SMS codes: printed, never sent

    public synchronized String sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    public synchronized String lastSms(String mobile) { return sms.get(mobile); }

    public synchronized boolean checkSms(String mobile, String code) {
        return !code.isEmpty() && code.equals(sms.get(mobile));
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
