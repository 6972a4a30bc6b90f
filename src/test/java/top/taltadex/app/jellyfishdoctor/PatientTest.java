/*
 * Tests the patient list and the add/edit patient screen. Some helpers save patients straight
 * through the app's Api client (addPatient, savePatient). Others drive the form as a user would
 * (fill, pick, code). patients counts a user's patients in the stub server under its lock. The
 * tests cover the limit of five, adding with an SMS code, refused input, the 114 path without a
 * 114 session, and opening then deleting a patient.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import top.taltadex.app.jellyfishdoctor.activity.AddPatientActivity;
import top.taltadex.app.jellyfishdoctor.activity.PatientActivity;
import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.datamodel.PatientForm;
import top.taltadex.app.jellyfishdoctor.model.CommonResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;

public class PatientTest extends AppTestBase {

    AddPatientActivity open(Intent intent) {
        return start(AddPatientActivity.class, intent);
    }

    /**
     * Puts the same isNew and is114 extras that addsAPatientWithAnSmsCode checks the list's add
     * button puts.
     */
    static Intent addIntent(boolean is114) {
        return new Intent(RuntimeEnvironment.getApplication(), AddPatientActivity.class)
                .putExtra("isNew", true).putExtra("is114", is114);
    }

    /** A type-2 patient in 北京市 北京市 朝阳区 建国路1号, saved through the app's own call. */
    static void addPatient(String token, String name, String idNo) {
        // Any result code other than 0 fails the calling test at once.
        assertEquals(0, savePatient(token, name, idNo).getResCode());
    }

    static CommonResult savePatient(String token, String name, String idNo) {
        PatientForm f = new PatientForm();
        f.setToken(token);
        f.setType(Constants.TYPE_C);
        f.setPatientName(name);
        f.setPatientIdNo(idNo);
        f.setPatientPhoneNo("13900040999");
        f.setCurrentProvinceCode(110000);
        f.setCurrentCityCode(110100);
        f.setCurrentAreaCode(110105);
        f.setCurrentDetailAddress("建国路1号");
        // Returns the server's whole answer so that callers can read a refusal message, as the
        // limit test does.
        return Api.getInstance().createPatient(f).blockingFirst();
    }

    public static long patients(String mobile) {
        synchronized (server.state) {
            // Counts by the owner's mobile, so patients of every type that user has are included.
            return server.state.patients.stream().filter(p -> p.owner.mobile.equals(mobile)).count();
        }
    }

    /** Taps an item of the region menu once its list has come. */
    static void pick(int index) {
        // Waits until the latest dialog is an AlertDialog that is showing, then clicks an item by
        // its position. The view argument is null, so the click relies on the position alone.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, index, index);
    }

    /** Picks 北京市 北京市 朝阳区 and fills the form; the user's mobile is the patient's too. */
    public static void fill(AddPatientActivity add, String name, String mobile) {
        add.findViewById(R.id.tv_province).performClick();
        // Province, city and area are picked in turn, as items 0, 0 and 2. Each pick waits for its
        // own menu before clicking.
        pick(0);
        pick(0);
        pick(2);
        type(add, R.id.name_et, name);
        type(add, R.id.id_card_et, "11010519491231002X");
        type(add, R.id.mobile_et, mobile);
        type(add, R.id.address_et, "建国路1号");
    }

    /** Sends the SMS code and types it in. */
    public static String code(AddPatientActivity add) {
        click(add, R.id.tv_get_code);
        type(add, R.id.code_et, smsCode());
        // Reads smsCode() again after typing and returns it, so callers can build a wrong code
        // from it.
        return smsCode();
    }

    @Test
    public void listsMyPatientsUpToFive() {
        String token = signIn("13900040011").getToken();
        for (int k = 0; k < 5; k++) {
            // Each ID is the 17-digit prefix plus k, giving five different 18-character numbers.
            addPatient(token, "病人" + k, "11010119900307001" + k);
        }
        assertEquals("最多添加5位就诊人", savePatient(token, "病人5", "110101199003070015").getMsg());
        PatientActivity list = fromMe(R.id.tv_patient_section, PatientActivity.class);
        waitFor(() -> findText(list, "已添加5人，还能添加0人") != null);
        assertNotNull(findText(list, "病人0"));
        // The list masks the ID, keeping its first three and last four characters.
        assertNotNull(findText(list, "身份证 110***********0010"));
        // With no room left, the add button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.tv_new_patient).getVisibility());
    }

    @Test
    public void addsAPatientWithAnSmsCode() {
        signIn("13900040012");
        PatientActivity list = start(PatientActivity.class, null);
        waitFor(() -> findText(list, "已添加0人，还能添加5人") != null);
        assertTrue(list.findViewById(R.id.tv_new_patient).isShown());
        list.findViewById(R.id.tv_new_patient).performClick();
        Intent intent = started(list);
        assertFalse(intent.getBooleanExtra("is114", true));
        assertTrue(intent.getBooleanExtra("isNew", false));
        AddPatientActivity add = open(intent);
        fill(add, "王芳", "13900040012");
        code(add);
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> add.isFinishing() && findText(list, "王芳") != null);
        synchronized (server.state) {
            // A patient added from the app's own list is stored with type 2.
            assertEquals(2, server.state.patients.stream().filter(p -> p.patientName.equals("王芳")).findFirst().get().type);
        }
    }

    @Test
    public void badFieldsOrAWrongCodeCreateNothingAndLeaveNoDialog() {
        signIn("13900040013");
        AddPatientActivity add = open(addIntent(false));
        fill(add, "孙七", "13900040013");
        String code = code(add);
        int[] fields = {R.id.mobile_et, R.id.code_et, R.id.id_card_et, R.id.address_et};
        // One bad value per field, tried in turn: a mobile that is too short, the sent code with a
        // digit appended, an ID number that differs from the good one in one digit, and a blank
        // address.
        String[] bad = {"1390004", code + "1", "11010519491331002X", " "};
        for (int k = 0; k < fields.length; k++) {
            String good = text(add, fields[k]);
            type(add, fields[k], bad[k]);
            add.findViewById(R.id.tv_submit).performClick();
            settle();
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                assertFalse(bad[k], d.isShowing());
            }
            assertEquals(bad[k], 0, patients("13900040013"));
            // The good value is put back before the next field, so each round has exactly one bad
            // field.
            type(add, fields[k], good);
        }
    }

    @Test
    public void a114AddWithoutA114SessionOpensThe114Login() {
        signIn("13900040014");
        AddPatientActivity add = open(addIntent(true));
        fill(add, "吴九", "13900040014");
        // A typed code, with none actually sent, is enough to reach submit. The submit must open
        // the 114 login and save nothing.
        type(add, R.id.code_et, "123456");
        add.findViewById(R.id.tv_submit).performClick();
        assertLogin(started(add), true);
        assertEquals(0, patients("13900040014"));
    }

    @Test
    public void opensAPatientAndDeletesIt() {
        addPatient(signIn("13900040016").getToken(), "周八", "110101199003070011");
        PatientActivity list = start(PatientActivity.class, null);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> findText(list, "周八") != null);
        // The patient's row is child 1 of the RecyclerView, not child 0.
        rows.getChildAt(1).findViewById(R.id.content).performClick();
        AddPatientActivity add = open(started(list));
        // An existing patient opens the same form with its fields filled in, and the submit button
        // is labelled for deletion.
        assertEquals("周八 110101199003070011 北京市 北京市 朝阳区 建国路1号 删除", text(add, R.id.name_et) + " "
                + text(add, R.id.id_card_et) + " " + text(add, R.id.tv_province) + " " + text(add, R.id.tv_city) + " "
                + text(add, R.id.tv_area) + " " + text(add, R.id.address_et) + " " + text(add, R.id.tv_submit));

        add.findViewById(R.id.tv_submit).performClick();
        okDialog();
        // Deleting needs OK in the confirm dialog. After that the form finishes and the list
        // reloads to zero patients.
        waitFor(() -> add.isFinishing() && findText(list, "已添加0人") != null);
        assertNull(findText(list, "周八"));
        assertEquals(0, patients("13900040016"));
    }
}
