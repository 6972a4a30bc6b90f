/*
 * Lombok @Data paging form; boxed page, rows and reload stay null unless set.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class MsgForm {
    private Integer page;
    private Boolean reload;
    private Integer rows;
    private String token;
}
