/*
 * Checks the contact screen's feedback form against the stub server. An empty submit must leave
 * the server's feedback list unchanged. A typed one must reach the server with no mobile attached,
 * because nobody has signed in. Both the count and the last entry are read while holding the
 * server state's lock.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.*;

import org.junit.Test;

import stubserver.State;
import top.taltadex.app.jellyfishdoctor.activity.ContactActivity;

public class ContactTest extends AppTestBase {

    @Test
    public void sendsFeedbackWithoutLoginButNotWhenEmpty() {
        ContactActivity contact = fromMe(R.id.tv_contact_section, ContactActivity.class);
        int sent = feedbackCount();
        contact.findViewById(R.id.tv_submit).performClick();
        settle();
        assertEquals("nothing sent", sent, feedbackCount());

        type(contact, R.id.contentEt, "挂号很方便");
        contact.findViewById(R.id.tv_submit).performClick();
        waitFor(contact::isFinishing);
        synchronized (server.state) {
            State.Feedback f = server.state.feedback.get(server.state.feedback.size() - 1);
            assertEquals("挂号很方便", f.content);
            assertNull(f.mobile);
        }
    }

    static int feedbackCount() {
        synchronized (server.state) {
            return server.state.feedback.size();
        }
    }
}
