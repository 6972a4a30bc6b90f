package top.taltadex.app.jellyfishdoctor.model;

import java.util.List;

import lombok.Data;

/**
 * Duty dates of one doctor. Each entry is a date and a half-day, e.g. "2020年5月25日 上午".
 */
@Data
public class DoctorDutyDateListResult {
    private List<String> data;
    private String msg;
    private long resCode;
}
