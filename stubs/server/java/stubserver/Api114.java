// Stand-in for the 114 booking platform's endpoints that the app calls (BASE_URL_114), not the real
// service: SMS codes (written to the log), AES login with a SESSION cookie, duty calendar and slots,
// confirm, order save and detail, hospital search by department, special rule, regions.
package stubserver;

import static stubserver.StubServer.NO_LOGIN;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import stubserver.State.Dept;
import stubserver.State.Doctor;
import stubserver.State.Hos;
import stubserver.State.Order114;
import stubserver.State.Patient;
import stubserver.State.Region;
import stubserver.State.Slot;

/**
 * Serves the booking-platform routes from the shared in-memory State: register maps each path to a
 * handler, and most handlers first turn the SESSION cookie into a mobile through st.sessions,
 * answering NO_LOGIN when there is none. sendCode stores a code under "mobile|kind" in st.codes.
 * login decrypts both fields and uses up the LOGIN code to open a session. calendar, dayDetail and
 * confirm then read slots, and saveOrder uses up an ORDER_CODE, lowers the slot's remaining count
 * and records an Order114. A code is removed only after every check passes, so a failed attempt
 * leaves it usable.
 */
class Api114 {
    /** The key LoginActivity encrypts mobile and code with. */
    static final String AES_KEY = "AES_KEY_16_BYTES";
    private final State st;

    Api114(State st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("/mobile/common/verify-code/send", this::sendCode);
        routes.put("/web/login", this::login);
        routes.put("/mobile/user/patient/list", this::patients);
        // Also called on the own host with the same form; both need the 114 session.
        routes.put("/mobile/product/list", this::calendar);
        routes.put("/mobile/product/detail", this::dayDetail);
        routes.put("/mobile/product/confirm", this::confirm);
        routes.put("/mobile/order/save", this::saveOrder);
        routes.put("/mobile/order/detail", this::orderDetail);
        routes.put("/web/department/plat/search/hos", this::searchHos);
        routes.put("/mobile/common/content", this::specialRule);
        routes.put("/mobile/common/provinces/get", r -> regions(st.seed.regions));
        routes.put("/mobile/common/cities/get", r -> children(r.i("provinceId", -1)));
        routes.put("/mobile/common/counties/get", r -> children(r.i("cityId", -1)));
    }

    /** The mobile logged in on this request's SESSION cookie, or null. */
    private String session(StubServer.Req r) {
        return st.sessions.get(r.cookies.get("SESSION"));
    }

    Object sendCode(StubServer.Req r) {
        String mobile = r.s("mobile"), key = r.s("smsKey");
        if (!mobile.matches("1\\d{10}")) return err(1, "手机号格式不正确");
        if (!Arrays.asList("LOGIN", "ADDPATIENT", "ORDER_CODE").contains(key)) return err(1, "未知的短信类型");
        String code = st.digits(6);
        st.codes.put(mobile + "|" + key, code);
        System.out.println("114 SMS to " + mobile + " [" + key + "]: " + code);
        return ok(m("endMilliseconds", System.currentTimeMillis() + 60000));
    }

    static String decrypt(String s) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
        byte[] raw = Base64.getMimeDecoder().decode(s.replace('_', '/').replace('-', '+'));
        return new String(c.doFinal(raw), StandardCharsets.UTF_8);
    }

    Object login(StubServer.Req r) {
        String mobile, code;
        try {
            mobile = decrypt(r.s("mobile"));
            code = decrypt(r.s("code"));
        } catch (Exception e) {
            return err(1, "登录信息无法解密");
        }
        if (!code.equals(st.codes.get(mobile + "|LOGIN"))) return err(1, "验证码错误");
        st.codes.remove(mobile + "|LOGIN");
        String sid = st.token();
        st.sessions.put(sid, mobile);
        r.setCookie = "SESSION=" + sid + "; Path=/";
        return ok(m("mobile", mobile, "name", "114用户" + mobile.substring(mobile.length() - 4)));
    }

    /** The 114 patients of the session: the own server's type-1 patients of the user with that mobile. */
    Object patients(StubServer.Req r) {
        String mobile = session(r);
        if (mobile == null) return NO_LOGIN;
        List<Patient> out = new ArrayList<>();
        for (Patient p : st.patients) if (p.type == 1 && p.owner.mobile.equals(mobile)) out.add(p);
        return ok(out);
    }

    Object calendar(StubServer.Req r) {
        if (session(r) == null) return NO_LOGIN;
        Hos h = st.hosByCode(r.s("hosCode"));
        Dept sub = st.offered(h, r.s("secondDeptCode"));
        if (sub == null) return err(1, "医院或科室不存在");
        List<Slot> slots = st.slotsOf(h, sub);
        List<Object> cal = new ArrayList<>();
        for (int d = 0; d <= st.seed.days; d++) {
            LocalDate day = st.startDay.plusDays(d);
            long left = 0;
            for (Slot s : slots) if (s.date.equals(day)) left += s.remaining;
            // The day after the generated ones is shown as not yet released.
            String status = d == st.seed.days ? "TO_OPEN" : left > 0 ? "AVAILABLE" : "SOLD_OUT";
            cal.add(m("dutyDate", day.toString(), "status", status));
        }
        return ok(m("calendars", cal));
    }

    Object dayDetail(StubServer.Req r) {
        if (session(r) == null) return NO_LOGIN;
        Hos h = st.hosByCode(r.s("hosCode"));
        Dept sub = st.offered(h, r.s("secondDeptCode"));
        if (sub == null) return err(1, "医院或科室不存在");
        List<Object> data = new ArrayList<>();
        for (int p = 1; p <= 2; p++) {
            List<Object> details = new ArrayList<>();
            for (Slot s : st.slotsOf(h, sub)) {
                if (s.period != p || !s.date.toString().equals(r.s("target"))) continue;
                Doctor doc = st.doctorOf(s);
                details.add(m("departmentName", sub.name, "doctorId", doc.id, "doctorName", doc.name,
                        "doctorTitleName", doc.title, "skill", doc.skill, "dutyCode", p, "uniqProductKey", s.key,
                        "wnumber", s.wnumber()));
            }
            if (!details.isEmpty()) {
                data.add(m("dutyCode", p == 1 ? "MORNING" : "AFTERNOON", "detail", details));
            }
        }
        return ok(data);
    }

    Object confirm(StubServer.Req r) {
        if (session(r) == null) return NO_LOGIN;
        Slot s = st.slots.get(r.s("uniqProductKey"));
        if (s == null) return err(1, "号源不存在");
        if (s.remaining == 0) return err(1, "号源已约满");
        Doctor doc = st.doctorOf(s);
        return ok(m("uniqProductKey", s.key, "skill", doc.skill, "serviceFee", doc.fee));
    }

    Object saveOrder(StubServer.Req r) {
        String mobile = session(r);
        if (mobile == null) return NO_LOGIN;
        Slot s = st.slots.get(r.s("uniqProductKey"));
        if (s == null) return err(1, "号源不存在");
        String codeKey = r.s("mobileNo").trim() + "|ORDER_CODE";
        if (!r.s("smsCode").equals(st.codes.get(codeKey))) return err(1, "短信验证码错误");
        if (s.remaining == 0) return err(1, "号源已约满");
        Patient p = null;
        for (Patient x : st.patients) if (x.patientIdNo.equals(r.s("cardNo"))) p = x;
        if (p == null) return err(1, "就诊人不存在");
        st.codes.remove(codeKey);
        s.remaining--;
        Order114 o = new Order114();
        o.orderNo = "114" + s.date.toString().replace("-", "") + (++st.seq);
        o.slot = s;
        o.mobile = mobile;
        o.patientName = p.patientName;
        o.cardNo = p.patientIdNo;
        o.identifyingCode = st.digits(8);
        o.status = "BOOKING_SUCCESS";
        o.createdAt = st.now();
        st.orders114.put(o.orderNo, o);
        return ok(m("orderNo", o.orderNo, "lineup", false));
    }

    Object orderDetail(StubServer.Req r) {
        String mobile = session(r);
        if (mobile == null) return NO_LOGIN;
        Order114 o = st.orders114.get(r.s("orderNo"));
        if (o == null || !o.mobile.equals(mobile)) return err(1, "订单不存在");
        Slot s = o.slot;
        Doctor doc = st.doctorOf(s);
        Map<String, Object> base = m("deptName", s.dept.name, "doctorName", doc.name, "doctorTitle", doc.title,
                "doctorSkill", doc.skill, "dutyDate", s.date.toString(), "hosCode", s.hos.hosCode, "hosName", s.hos.hosName,
                "serviceFee", doc.fee, "takePlaceTips", st.takePlace(s.hos), "takeTimeTips", st.takeTime(s.period),
                "visitTimeTips", st.visitText(s), "cancelTimeTips", State.CANCEL_TIPS);
        return ok(m("orderNo", o.orderNo, "orderStatus", o.status, "identifyingCode", o.identifyingCode,
                "orderBaseInfo", base, "patientInfo", m("cardNo", o.cardNo, "patientName", o.patientName)));
    }

    /** Hospitals offering a sub-department; each row lists that hospital's sub-departments of the same parent. */
    Object searchHos(StubServer.Req r) {
        Dept sub = st.deptByCode.get(r.s("code"));
        List<Object> rows = new ArrayList<>();
        for (Hos h : st.seed.hospitals) {
            if (sub == null || st.offered(h, sub.code) == null) continue;
            List<Object> depts = new ArrayList<>();
            for (Dept d : sub.parent.subList) {
                depts.add(m("name", d.name, "firstDeptCode", sub.parent.code, "secondDeptCode", d.code));
            }
            rows.add(m("hosCode", h.hosCode, "hosName", h.hosName, "hosLevelText", h.level,
                    "hosOpenTimeText", h.openTime, "hosPicture", State.pic("hos", h.hosCode), "depts", depts));
        }
        return ok(m("count", rows.size(), "list", page(rows, r.i("pageNo", 1), r.i("pageSize", 20))));
    }

    Object specialRule(StubServer.Req r) {
        Hos h = st.hosByCode(r.s("hosCode"));
        if (h == null) return err(1, "医院不存在");
        return ok(h.rule ? m("content", st.seed.rule) : null);
    }

    private Object regions(List<Region> list) {
        List<Object> out = new ArrayList<>();
        for (Region x : list) out.add(m("code", x.code, "name", x.name));
        return ok(out);
    }

    private Object children(int code) {
        Region parent = st.region(st.seed.regions, code);
        if (parent == null || parent.children == null) {
            Map<String, Object> e = err(1, "地区不存在");
            e.put("data", new ArrayList<>());
            return e;
        }
        return regions(parent.children);
    }
}
