// Stand-in for the app's own booking backend (ApiService.BASE_URL), not the real service: hospital,
// department, doctor and duty lists, users and their tokens, patients, orders (114 mirrors and
// recommended doctors), messages and feedback.
package stubserver;

import static stubserver.StubServer.NO_LOGIN;
import static stubserver.StubServer.err;
import static stubserver.StubServer.m;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.State.Dept;
import stubserver.State.Doctor;
import stubserver.State.Feedback;
import stubserver.State.Hos;
import stubserver.State.Message;
import stubserver.State.Order;
import stubserver.State.Order114;
import stubserver.State.Patient;
import stubserver.State.Region;
import stubserver.State.Slot;
import stubserver.State.User;

/**
 * Serves the app's own backend routes from the same State that Api114 uses, so patients and orders
 * made through one set of routes are visible to the other. Users are kept by mobile and found
 * again by token. login creates a user the first time a mobile is seen and replaces the name only
 * when a non-empty one is sent. savePatient allows at most five patients per user, and a type 1
 * patient also needs a live SESSION cookie and a matching ADDPATIENT code. saveOrder either
 * mirrors an existing Order114 (type 1) or books a doctor's slot directly (type 2). cancel gives
 * the number back to the order's own slot, or to its 114 source's slot when that order is still
 * booked. Each successful save or cancel adds a message for the user.
 */
class OwnApi {
    private final State st;

    OwnApi(State st) {
        this.st = st;
    }

    void register(Map<String, StubServer.Handler> routes) {
        routes.put("/guahao/hospital/list", this::hospitals);
        routes.put("/guahao/hospital/hosDept/", this::hospital);
        routes.put("/guahao/hotDept/list", this::hotDepts);
        routes.put("/guahao/hosDoctor/list2", this::doctors);
        routes.put("/guahao/doctorDuty/detail", this::doctorDates);
        routes.put("/gh/web/v2/user/save", r -> r.s("mobile").isEmpty() ? err(1, "手机号不能为空") : login(r.s("mobile"), r.s("name")));
        routes.put("/gh/web/v2/onekey/login", r -> r.s("token").matches("1\\d{10}") ? login(r.s("token"), "") : err(1, "一键登录失败"));
        routes.put("/gh/web/v2/user/save/del", this::deleteUser);
        routes.put("/guahao/patient/list", this::patients);
        routes.put("/guahao/patient/save", this::savePatient);
        routes.put("/guahao/patient/delete2", this::deletePatient);
        routes.put("/guahao/order/saveOrder", this::saveOrder);
        routes.put("/guahao/order/list2", this::orders);
        routes.put("/mobile/order/cancel", this::cancel);
        routes.put("/guahao/message/list2", this::messages);
        routes.put("/guahao/feedback/new", this::feedback);
    }

    Object hospitals(StubServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (Hos h : st.seed.hospitals) {
            rows.add(m("id", h.id, "hosCode", h.hosCode, "hosName", h.hosName, "hosPicture", State.pic("hos", h.hosCode),
                    "hospitalLevelName", h.level, "area", h.area, "openTimeText", h.openTime,
                    "bookingRangeText", st.seed.days + "天"));
        }
        return ok(m("count", rows.size(), "hosList", page(rows, r.i("page", 1), r.i("rows", 10))));
    }

    Object hospital(StubServer.Req r) {
        String id = r.path.substring("/guahao/hospital/hosDept/".length());
        Hos h = null;
        for (Hos x : st.seed.hospitals) if (String.valueOf(x.id).equals(id)) h = x;
        if (h == null) return err(1, "医院不存在");
        List<Object> depts = new ArrayList<>();
        for (String pc : h.parents) {
            Dept p = st.deptByCode.get(pc);
            List<Object> subs = new ArrayList<>();
            for (Dept s : p.subList) subs.add(m("parentDeptCode", p.code, "code", s.code, "name", s.name));
            depts.add(m("name", p.name, "subList", subs));
        }
        return ok(m("depts", depts, "hos", m("hosAddress", h.address)));
    }

    Object hotDepts(StubServer.Req r) {
        List<Object> rows = new ArrayList<>();
        for (String code : st.seed.hotDepts) {
            Dept d = st.deptByCode.get(code);
            rows.add(m("code", d.code, "name", d.name, "img", State.pic("dept", d.code)));
        }
        return ok(page(rows, r.i("page", 1), r.i("rows", 20)));
    }

    /** Doctors of the same parent department at other hospitals. */
    Object doctors(StubServer.Req r) {
        Dept ref = st.deptByCode.get(r.s("refDeptId"));
        if (ref == null) return err(1, "科室不存在");
        Dept parent = ref.parent != null ? ref.parent : ref;
        List<Object> rows = new ArrayList<>();
        for (Doctor d : st.seed.doctors) {
            Dept dd = st.deptByCode.get(d.deptCode);
            if (d.hosCode.equals(r.s("hosCode")) || dd.parent != parent) continue;
            rows.add(m("doctorId", String.valueOf(d.id), "doctorName", d.name, "doctorTitle", d.title,
                    "doctorSkill", d.skill, "doctorPicture", State.pic("doctor", d.id), "intro", d.intro, "fee", d.fee,
                    "hosCode", d.hosCode, "hosName", st.hosByCode(d.hosCode).hosName, "deptCode", dd.code, "deptName", dd.name));
        }
        return ok(page(rows, r.i("page", 1), r.i("rows", 10)));
    }

    /** The doctor's half-days that still have numbers, as "yyyy年MM月dd日 上午". */
    Object doctorDates(StubServer.Req r) {
        Doctor d = st.doctor(r.s("doctorId"));
        if (d == null) return err(1, "医生不存在");
        List<String> out = new ArrayList<>();
        for (Slot s : st.slots.values()) {
            if (s.doctor == d && s.remaining > 0) {
                out.add(String.format("%d年%02d月%02d日 %s", s.date.getYear(), s.date.getMonthValue(), s.date.getDayOfMonth(), State.half(s.period)));
            }
        }
        return ok(out);
    }

    // ---- users ----

    private Object login(String mobile, String name) {
        User u = st.users.get(mobile);
        if (u == null) {
            u = new User();
            u.id = ++st.seq;
            u.mobile = mobile;
            u.name = mobile;
            u.token = st.token();
            st.users.put(mobile, u);
        }
        if (!name.isEmpty()) u.name = name;
        return ok(m("id", u.id, "userId", String.valueOf(u.id), "mobile", u.mobile, "name", u.name, "token", u.token));
    }

    private User user(StubServer.Req r) {
        return st.userByToken(r.s("token"));
    }

    Object deleteUser(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        st.users.remove(u.mobile);
        st.patients.removeIf(p -> p.owner == u);
        st.orders.removeIf(o -> o.owner == u);
        st.messages.removeIf(x -> x.userId == u.id);
        return ok(null);
    }

    // ---- patients ----

    Object patients(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        int type = r.i("type", 0);
        List<Patient> out = new ArrayList<>();
        for (Patient p : st.patients) if (p.owner == u && (type == 0 || p.type == type)) out.add(p);
        return ok(page(out, r.i("page", 1), r.i("rows", 10)));
    }

    Object savePatient(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        if (st.patients.stream().filter(p -> p.owner == u).count() >= 5) return err(1, "最多添加5位就诊人");
        int type = r.i("type", 2);
        String idNo = r.s("patientIdNo"), phone = r.s("patientPhoneNo");
        // Type 1 patients are also registered on 114: that needs its session and its ADDPATIENT code.
        if (type == 1) {
            if (st.sessions.get(r.cookies.get("SESSION")) == null) return NO_LOGIN;
            if (!r.s("verificationCode").equals(st.codes.get(phone + "|ADDPATIENT"))) return err(1, "验证码错误");
        }
        if (idNo.length() != 18 || r.s("patientName").isEmpty()) return err(1, "请填写正确的姓名和身份证号");
        for (Patient p : st.patients) {
            if (p.owner == u && p.type == type && p.patientIdNo.equals(idNo)) return err(1, "该就诊人已存在");
        }
        Region pv = st.region(st.seed.regions, r.i("currentProvinceCode", -1));
        Region ct = st.region(st.seed.regions, r.i("currentCityCode", -1));
        Region ar = st.region(st.seed.regions, r.i("currentAreaCode", -1));
        if (pv == null || ct == null || ar == null) return err(1, "请选择省市区");
        st.codes.remove(phone + "|ADDPATIENT");
        Patient p = new Patient();
        p.id = ++st.seq;
        p.owner = u;
        p.userId = String.valueOf(u.id);
        p.patientId = "P" + p.id;
        p.type = type;
        p.patientName = r.s("patientName");
        p.patientIdNo = idNo;
        p.patientIdNoText = idNo.substring(0, 3) + "***********" + idNo.substring(14);
        p.patientIdType = r.s("patientIdType").isEmpty() ? "IDENTITY_CARD" : r.s("patientIdType");
        p.phone = phone;
        p.archivalInfo = StubServer.GSON.toJson(m("currentProvince", m("key", pv.code, "value", pv.name),
                "currentCity", m("key", ct.code, "value", ct.name), "currentArea", m("key", ar.code, "value", ar.name),
                "currentDetailAddress", r.s("currentDetailAddress")));
        p.createdAt = st.now();
        st.patients.add(p);
        return ok(null);
    }

    Object deletePatient(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        boolean gone = st.patients.removeIf(p -> p.owner == u && p.type == r.i("type", 0) && p.patientIdNo.equals(r.s("patientIdNo")));
        return gone ? ok(null) : err(1, "就诊人不存在");
    }

    // ---- orders ----

    Object saveOrder(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        Order o = new Order();
        o.type = r.i("type", 0);
        if (o.type == 1) {
            // The mirror of a 114 order: the 114 order must exist; saving it twice gives the first copy.
            Order114 src = st.orders114.get(r.s("orderNo"));
            if (src == null) return err(1, "订单不存在");
            for (Order x : st.orders) if (x.owner == u && x.orderNo.equals(src.orderNo)) return ok(x);
            o.orderNo = src.orderNo;
            o.orderStatus = src.status;
            o.identifyingCode = r.s("identifyingCode");
            o.hosCode = r.s("hosCode");
            o.hosName = r.s("hosName");
            o.deptName = r.s("deptName");
            o.doctorName = r.s("doctorName");
            o.doctorTitle = r.s("doctorTitle");
            o.skill = r.s("skill");
            o.dutyDate = r.s("dutyDate");
            o.dutyCode = r.i("dutyCode", 1);
            o.visitTime = r.s("visitTime");
            o.serviceFee = r.s("serviceFee");
            o.orderTakeNotice = r.s("orderTakeNotice");
            o.recommendTime = r.s("recommendTime");
            o.retreatTime = r.s("retreatTime");
            o.takeOrderAddress = src.slot.hos.address;
            o.patientName = src.patientName;
            o.cardNo = src.cardNo;
            o.phone = r.s("phone");
        } else if (o.type == 2) {
            // A recommended doctor's half-day: books the doctor's slot.
            Doctor d = st.doctor(r.s("doctorId"));
            if (d == null) return err(1, "医生不存在");
            for (Slot s : st.slots.values()) {
                if (s.doctor == d && s.date.toString().equals(r.s("dutyDate")) && s.period == r.i("dutyCode", 1)) o.slot = s;
            }
            if (o.slot == null || o.slot.remaining == 0) return err(1, "该时段无号或已约满");
            Slot s = o.slot;
            o.orderNo = "JM" + s.date.toString().replace("-", "") + (++st.seq);
            o.orderStatus = "BOOKING_SUCCESS";
            o.identifyingCode = st.digits(8);
            o.hosCode = s.hos.hosCode;
            o.hosName = s.hos.hosName;
            o.deptName = s.dept.name;
            o.doctorName = d.name;
            o.doctorTitle = d.title;
            o.skill = d.skill;
            o.dutyDate = s.date.toString();
            o.dutyCode = s.period;
            o.visitTime = st.visitText(s);
            o.serviceFee = d.fee;
            o.orderTakeNotice = st.takePlace(s.hos);
            o.recommendTime = st.takeTime(s.period);
            o.retreatTime = State.CANCEL_TIPS;
            o.takeOrderAddress = s.hos.address;
            Patient p = null;
            for (Patient x : st.patients) if (x.owner == u && x.patientIdNo.equals(r.s("cardNo"))) p = x;
            if (p == null) return err(1, "就诊人不存在");
            o.patientName = p.patientName;
            o.cardNo = p.patientIdNo;
            o.phone = p.phone;
            s.remaining--;
        } else {
            return err(1, "订单类型错误");
        }
        o.id = (int) ++st.seq;
        o.owner = u;
        o.doctorId = r.s("doctorId");
        o.userId = String.valueOf(u.id);
        o.orderStatusView = "BOOKING_SUCCESS".equals(o.orderStatus) ? "预约成功" : "已取消";
        o.createdAt = o.updatedAt = st.now();
        st.orders.add(o);
        st.message(u, 1, "您已成功预约" + o.hosName + o.deptName + " " + o.visitTime + "的号源，就诊人：" + o.patientName + "，请按时就诊。");
        return ok(o);
    }

    /** history=newest: booked and not yet past; history: the rest. Newest first. */
    Object orders(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        boolean history = "history".equals(r.s("history"));
        String today = LocalDate.now().toString();
        List<Order> out = new ArrayList<>();
        for (Order o : st.orders) {
            boolean current = o.orderStatus.equals("BOOKING_SUCCESS") && o.dutyDate.compareTo(today) >= 0;
            if (o.owner == u && current != history) out.add(o);
        }
        Collections.reverse(out);
        return ok(page(out, r.i("page", 1), r.i("rows", 10)));
    }

    Object cancel(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        Order o = null;
        for (Order x : st.orders) if (x.owner == u && x.orderNo.equals(r.s("orderNo"))) o = x;
        if (o == null) return err(1, "订单不存在");
        if (!o.orderStatus.equals("BOOKING_SUCCESS")) return err(1, "该订单不可取消");
        o.orderStatus = "CANCELLED";
        o.orderStatusView = "已取消";
        o.updatedAt = st.now();
        if (o.slot != null) o.slot.remaining++;
        Order114 src = st.orders114.get(o.orderNo);
        if (src != null && src.status.equals("BOOKING_SUCCESS")) {
            src.status = "CANCELLED";
            src.slot.remaining++;
        }
        st.message(u, 2, "您已取消" + o.hosName + o.deptName + " " + o.visitTime + "的预约，就诊人：" + o.patientName + "。");
        return ok(null);
    }

    Object messages(StubServer.Req r) {
        User u = user(r);
        if (u == null) return NO_LOGIN;
        List<Message> out = new ArrayList<>();
        for (Message x : st.messages) if (x.userId == u.id) out.add(x);
        Collections.reverse(out);
        return ok(page(out, r.i("page", 1), r.i("rows", 10)));
    }

    /** Feedback may be sent logged out (empty token); a token that is sent must be known. */
    Object feedback(StubServer.Req r) {
        User u = user(r);
        if (u == null && !r.s("token").isEmpty()) return NO_LOGIN;
        if (r.s("content").trim().isEmpty()) return err(1, "反馈内容不能为空");
        Feedback f = new Feedback();
        f.mobile = u == null ? null : u.mobile;
        f.content = r.s("content");
        f.app = r.s("app");
        f.version = r.s("version");
        st.feedback.add(f);
        return ok(null);
    }
}
