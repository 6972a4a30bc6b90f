/*
 * Wraps one row of a mixed list for the adapter library's MultiItemEntity interface. getItemType
 * returns the type code fixed at construction. Besides its title, a row carries either a duty
 * detail or a doctor duty.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import top.taltadex.app.jellyfishdoctor.model.DoctorDutyResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;

public class DutySourceMultipleEntity implements MultiItemEntity {

    /**
     * Row type codes; neither constructor checks that itemType matches one of them.
     */
    public static final int TITLE = 1;
    public static final int CONTENT = 2;
    public static final int RECOMMEND = 3;

    private int itemType;
    DutyDetailListResult.Detail item;
    DoctorDutyResult.DoctorDuty doctorDuty;
    private String title;

    /**
     * Leaves doctorDuty null; the constructors differ by argument order as well as payload.
     */
    public DutySourceMultipleEntity(int itemType, String title, DutyDetailListResult.Detail item) {
        this.itemType = itemType;
        this.title = title;
        this.item = item;
    }

    /**
     * Leaves item null.
     */
    public DutySourceMultipleEntity(DoctorDutyResult.DoctorDuty doctorDuty, int itemType, String title) {
        this.doctorDuty = doctorDuty;
        this.itemType = itemType;
        this.title = title;
    }

    public DutyDetailListResult.Detail getItem() {
        return item;
    }

    public void setItem(DutyDetailListResult.Detail item) {
        this.item = item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * itemType has no setter, so it never changes after construction.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public DoctorDutyResult.DoctorDuty getDoctorDuty() {
        return doctorDuty;
    }

    public void setDoctorDuty(DoctorDutyResult.DoctorDuty doctorDuty) {
        this.doctorDuty = doctorDuty;
    }
}
