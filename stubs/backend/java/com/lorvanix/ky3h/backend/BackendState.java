// Backend replacement: what the server holds, in memory: accounts (members with their family
// members), sessions (token and JSESSIONID), SMS codes; and a store per part for the data the
// other parts keep.
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class BackendState {

    /** How long a texted code can be used. */
    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;

    public static final class Child {
        public int id;
        public String name;
        public String mobile;
        public String gender;
        public String birthday;
        public String idCard;
        public String isMedicare;

        JSONObject toJson() {
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("name", name);
            o.put("mobile", mobile);
            o.put("gender", gender);
            o.put("birthday", birthday);
            o.put("IDCard", idCard);
            o.put("isMedicare", isMedicare);
            return o;
        }
    }

    public static final class Account {
        public int id;
        /** Login name: the phone number, or the WeChat union id until a phone is bound. */
        public String username;
        public String password;
        public String mobile;
        public String unionid;
        public String name;
        public String gender;
        public String birthday;
        public String memberImage;
        public String email;
        public String phone;
        public String nation;
        public String address;
        public Boolean isMarried;
        public String identityType;
        public String idNumber;
        /** "1" when the member holds a paid card; the backend answers unpaid. */
        public String bindCard = "0";
        public final List<Child> children = new ArrayList<>();

        public JSONObject toJson() {
            JSONObject o = new JSONObject(true);
            o.put("id", id);
            o.put("username", username);
            o.put("mobile", mobile);
            o.put("name", name);
            o.put("gender", gender);
            o.put("birthday", birthday);
            o.put("memberImage", memberImage);
            o.put("email", email);
            o.put("phone", phone);
            o.put("nation", nation);
            o.put("address", address);
            o.put("isMarried", isMarried);
            o.put("identityType", identityType);
            o.put("idNumber", idNumber);
            o.put("bindCard", bindCard);
            o.put("mengberchild", childrenJson());
            return o;
        }

        public JSONArray childrenJson() {
            JSONArray a = new JSONArray();
            for (Child c : children) {
                a.add(c.toJson());
            }
            return a;
        }

        public Child child(int childId) {
            for (Child c : children) {
                if (c.id == childId) {
                    return c;
                }
            }
            return null;
        }
    }

    public static final class Session {
        public final String token;
        public final String jsessionid;
        public final int memberId;

        Session(String token, String jsessionid, int memberId) {
            this.token = token;
            this.jsessionid = jsessionid;
            this.memberId = memberId;
        }
    }

    private static final class SmsCode {
        final String code;
        final long expiresAt;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Session> sessionsByToken = new ConcurrentHashMap<>();
    private final Map<String, Session> sessionsByJsessionid = new ConcurrentHashMap<>();
    private final Map<String, SmsCode> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> partStores = new ConcurrentHashMap<>();

    /** Forgets everything (between tests). */
    public synchronized void reset() {
        accounts.clear();
        sessionsByToken.clear();
        sessionsByJsessionid.clear();
        smsCodes.clear();
        for (Map<String, Object> store : partStores.values()) {
            store.clear();
        }
    }

    public int nextId() {
        return ids.incrementAndGet();
    }

    /** Data a part keeps, by key. */
    public Map<String, Object> store(String partName) {
        return partStores.computeIfAbsent(partName, k -> new ConcurrentHashMap<>());
    }

    // ---- accounts

    /**
     * A new account with the given login name; the member is also the first person of the family
     * (a child entry with the same name and phone), as the app picks the child whose phone is the
     * login name.
     */
    public synchronized Account createAccount(String username, String password, String mobile, String name) {
        Account a = new Account();
        a.id = nextId();
        a.username = username;
        a.password = password;
        a.mobile = mobile;
        a.name = name;
        Child self = new Child();
        self.id = nextId();
        self.name = name;
        self.mobile = mobile != null ? mobile : username;
        a.children.add(self);
        accounts.put(a.id, a);
        return a;
    }

    public Account account(int id) {
        return accounts.get(id);
    }

    public synchronized Account accountByUsername(String username) {
        if (username == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (username.equals(a.username) || username.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    public synchronized Account accountByUnionid(String unionid) {
        if (unionid == null) {
            return null;
        }
        for (Account a : accounts.values()) {
            if (unionid.equals(a.unionid)) {
                return a;
            }
        }
        return null;
    }

    // ---- sessions

    public Session openSession(Account account) {
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""),
                UUID.randomUUID().toString().replace("-", "").toUpperCase(), account.id);
        sessionsByToken.put(s.token, s);
        sessionsByJsessionid.put(s.jsessionid, s);
        return s;
    }

    public Session sessionByToken(String token) {
        return token == null ? null : sessionsByToken.get(token);
    }

    public Session sessionByJsessionid(String jsessionid) {
        return jsessionid == null ? null : sessionsByJsessionid.get(jsessionid);
    }

    // ---- SMS codes

    /** Makes and "texts" a new 6-digit code for the phone; an earlier one stops working. */
    public String sendSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_LIFETIME_MS));
        return code;
    }

    /** Uses up the phone's code if it matches and hasn't expired. */
    public synchronized boolean useSmsCode(String phone, String code) {
        SmsCode sent = smsCodes.get(phone);
        if (sent == null || code == null || !sent.code.equals(code) || System.currentTimeMillis() > sent.expiresAt) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- for tests (plain Java types, so that callers in other class loaders can use them)

    /** The code last texted to the phone and not used yet, or null. */
    public String lastSmsCode(String phone) {
        SmsCode sent = smsCodes.get(phone);
        return sent == null ? null : sent.code;
    }

    /** Adds an account that logs in with mobile and password; returns its member id. */
    public int addAccount(String mobile, String password, String name) {
        return createAccount(mobile, password, mobile, name).id;
    }

    /** The member as the server sends it, JSON text; null when there is none. */
    public String memberJson(int memberId) {
        Account a = account(memberId);
        return a == null ? null : a.toJson().toJSONString();
    }
}
