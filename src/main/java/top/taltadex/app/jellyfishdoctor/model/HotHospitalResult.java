/*
 * Holds a hot-hospital response whose data wraps a count and a list of hospital entries, next to a
 * message and a numeric result code; Lombok @Data generates the accessors.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class HotHospitalResult{

    private HotHospitalData data;
    private String msg;
    private long resCode;

    @Data
    public static class HotHospitalData{
        private long count;
        private List<Hos> hosList;
    }

    @Data
    public static class Hos implements Serializable{
        private String bookingRangeText;
        private String coordinate;
        private String hosCode;
        private String hosName;
        private String hosPicture;
        private String hospitalLevelName;
        private Integer id;
        private String openTimeText;
        private String area;
    }
}
