/*
 * Mutable holder for a contact message; Lombok @Data generates its accessors, equals, hashCode and
 * toString.
 */
package top.taltadex.app.jellyfishdoctor.datamodel;

import lombok.Data;

@Data
public class ContactForm {
    private String app;
    private String contact;
    private String content;
    private String title;
    private String version;
    private String token;
}
