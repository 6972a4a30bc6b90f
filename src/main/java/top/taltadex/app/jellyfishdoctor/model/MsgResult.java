/*
 * Holds a response listing messages, each with content, creation-time text, type and user id, plus
 * a msg and result code.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.util.List;

import lombok.Data;

@Data
public class MsgResult {
    private List<Message> data;

    private String msg;
    private long resCode;

    @Data
    public static class Message{
        private String content;

        private String createdAt;
        private long id;
        private long type;
        private long userId;
    }
}
