// Stand-in for the data behind the app's own booking backend and the 114 booking platform, not the
// real services: the seed (hospitals, departments, doctors, regions from seed.json), the duty slots
// generated from it, and everything the two APIs record (users, sessions, codes, patients, orders,
// messages, feedback). Tests read these public fields.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class State {
    // ---- seed shapes (seed.json) ----
    public static class Dept {
        public String code, name;
        public List<Dept> subList;
        public transient Dept parent;
    }

    public static class Hos {
        public int id;
        public String hosCode, hosName, level, area, openTime, address;
        public boolean rule; // shows the seed's rule
        public List<String> parents;
    }

    public static class Doctor {
        public int id;
        public String name, title, skill, intro, fee, hosCode, deptCode;
    }

    public static class Region {
        public int code;
        public String name;
        public List<Region> children;
    }

    static class Seed {
        int days;
        String rule;
        Doctor clinic;
        List<Dept> depts;
        List<String> hotDepts;
        List<Hos> hospitals;
        List<Doctor> doctors;
        List<Region> regions;
    }

    /**
     * One half-day of one department. The app reads availability from the parity of wnumber:
     * wnumber() is 2*remaining+1 (odd, bookable) while numbers remain and 0 (even, 约满) when full.
     */
    public static class Slot {
        public String key;
        public Hos hos;
        public Dept dept;
        public Doctor doctor;
        public LocalDate date;
        public int period; // 1 = morning, 2 = afternoon
        public int total, remaining;

        public int wnumber() {
            return remaining > 0 ? 2 * remaining + 1 : 0;
        }
    }

    // ---- records ----
    public static class User {
        public long id;
        public String mobile, name, token;
    }

    /** Serialized as PatientResult.Patient. */
    public static class Patient {
        public long id, type;
        public String userId, patientId, patientName, patientIdNo, patientIdNoText, patientIdType, phone, archivalInfo,
                createdAt;
        public transient User owner;
    }

    /** Serialized as OrderListResult.OrderItem. */
    public static class Order {
        public Integer id, type, dutyCode;
        public String userId, orderNo, orderStatus, orderStatusView, identifyingCode, hosCode, hosName, deptName,
                doctorId, doctorName, doctorTitle, skill, dutyDate, visitTime, serviceFee, patientName, cardNo, phone,
                orderTakeNotice, recommendTime, retreatTime, takeOrderAddress, createdAt, updatedAt;
        public transient User owner;
        public transient Slot slot;
    }

    /** An order on the 114 platform. */
    public static class Order114 {
        public String orderNo, mobile, patientName, cardNo, identifyingCode, status, createdAt;
        public Slot slot;
    }

    /** Serialized as MsgResult.Message. */
    public static class Message {
        public long id, userId, type;
        public String content, createdAt;
    }

    public static class Feedback {
        public String mobile, content, app, version;
    }

    // ---- state ----
    public final LocalDate startDay = LocalDate.now();
    final Seed seed;
    final Map<String, Dept> deptByCode = new HashMap<>();
    public final Map<String, Slot> slots = new LinkedHashMap<>();
    /** Own-server users by mobile. */
    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Patient> patients = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final Map<String, Order114> orders114 = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** SMS codes by "mobile|smsKey". */
    public final Map<String, String> codes = new HashMap<>();
    /** 114 sessions: cookie value -> mobile. */
    public final Map<String, String> sessions = new HashMap<>();
    final Random random = new Random();
    long seq = 1000;

    State() throws IOException {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            seed = StubServer.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Seed.class);
        }
        for (Dept p : seed.depts) {
            deptByCode.put(p.code, p);
            for (Dept s : p.subList) {
                s.parent = p;
                deptByCode.put(s.code, s);
            }
        }
        // Slots for the seed's days from today. A department is sold out on some days (both halves);
        // the afternoon is left out on every third day.
        for (int hi = 0; hi < seed.hospitals.size(); hi++) {
            Hos h = seed.hospitals.get(hi);
            int si = 0;
            for (Dept sub : subsOf(h)) {
                si++;
                List<Doctor> docs = new ArrayList<>();
                for (Doctor d : seed.doctors) {
                    if (d.hosCode.equals(h.hosCode) && d.deptCode.equals(sub.code)) docs.add(d);
                }
                for (int day = 0; day < seed.days; day++) {
                    boolean soldOut = (hi + si + day) % 5 == 3;
                    for (int p = 1; p <= 2; p++) {
                        if (p == 2 && (day + si) % 3 == 2) continue;
                        Slot s = new Slot();
                        s.hos = h;
                        s.dept = sub;
                        s.doctor = docs.isEmpty() ? null : docs.get(day % docs.size());
                        s.date = startDay.plusDays(day);
                        s.period = p;
                        s.total = 3 + (hi + si + day) % 4;
                        s.remaining = soldOut ? 0 : s.total - day % 2;
                        s.key = h.hosCode + "-" + sub.code + "-" + s.date.toString().replace("-", "") + "-" + p;
                        slots.put(s.key, s);
                    }
                }
            }
        }
    }

    // ---- lookups ----
    List<Dept> subsOf(Hos h) {
        List<Dept> out = new ArrayList<>();
        for (String pc : h.parents) out.addAll(deptByCode.get(pc).subList);
        return out;
    }

    Hos hosByCode(String code) {
        for (Hos h : seed.hospitals) if (h.hosCode.equals(code)) return h;
        return null;
    }

    Doctor doctor(String id) {
        for (Doctor d : seed.doctors) if (String.valueOf(d.id).equals(id)) return d;
        return null;
    }

    /** The sub-department code offered by the hospital, or null. */
    Dept offered(Hos h, String subCode) {
        if (h == null) return null;
        for (Dept d : subsOf(h)) if (d.code.equals(subCode)) return d;
        return null;
    }

    List<Slot> slotsOf(Hos h, Dept sub) {
        List<Slot> out = new ArrayList<>();
        for (Slot s : slots.values()) if (s.hos == h && s.dept == sub) out.add(s);
        return out;
    }

    Region region(List<Region> in, int code) {
        for (Region r : in) {
            if (r.code == code) return r;
            Region c = r.children == null ? null : region(r.children, code);
            if (c != null) return c;
        }
        return null;
    }

    /** The slot's doctor, or the seed's clinic for a department's plain half-day. */
    Doctor doctorOf(Slot s) {
        return s.doctor != null ? s.doctor : seed.clinic;
    }

    User userByToken(String token) {
        for (User u : users.values()) if (u.token.equals(token)) return u;
        return null;
    }

    // ---- makers ----
    String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < n; k++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** Picture link of a hospital (hos), doctor or department (dept) by its code or id. */
    static String pic(String kind, Object key) {
        return "https://img.booking-service.example/" + kind + "/" + key + ".png";
    }

    static String week(LocalDate d) {
        return "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1);
    }

    static String half(int period) {
        return period == 1 ? "上午" : "下午";
    }

    static final String CANCEL_TIPS = "就诊前一日18:00前可在线取消";

    String visitText(Slot s) {
        return s.date + " " + week(s.date) + " " + half(s.period);
    }

    String takeTime(int period) {
        return period == 1 ? "就诊当日07:30-11:00取号" : "就诊当日12:30-16:00取号";
    }

    String takePlace(Hos h) {
        return "请到" + h.hosName + "门诊大厅自助机取号";
    }

    void message(User u, int type, String content) {
        Message msg = new Message();
        msg.id = ++seq;
        msg.userId = u.id;
        msg.type = type;
        msg.content = content;
        msg.createdAt = now();
        messages.add(msg);
    }
}
