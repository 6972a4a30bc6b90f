/*
 * Holds a list of code/name items with a message and result code.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.util.List;

import lombok.Data;

@Data
public class CityResult {

    private List<Item> data;
    private String msg;
    private long resCode;

    @Data
    public static class Item {
        /**
         * The boxed Integer allows a null code.
         */
        private Integer code;
        private String name;
    }
}
