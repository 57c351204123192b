package com.taldera.zhiyuan.client.ui.module.mine;

import android.app.Activity;

import com.taldera.zhiyuan.client.MineScreens;
import com.taldera.zhiyuan.client.R;
import com.taldera.zhiyuan.client.StandInServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.taldera.zhiyuan.client.Screens.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback (FeedbackActivity_, whose base is FeedbackActivity). */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public final StandInServer server = new StandInServer();
    @Rule
    public final MineScreens ui = new MineScreens();

    /**
     * Taps the mine tab's feedback row and returns the activity that tap started, so every test
     * reaches the screen the way a user does.
     */
    private Activity feedback() throws Exception {
        Activity main = ui.mineTab();
        ui.click(main, R.id.feedback_row);
        return ui.next(main);
    }

    @Test
    public void feedbackIsSentWithTheUsersPhoneAndThanked() throws Exception {
        ui.logIn(server, "13800000100");
        Activity feedback = feedback();
        // A logged-in user's phone is filled into the contact field before anything is typed.
        assertEquals("13800000100", ui.text(feedback, R.id.feedback_phone_edit));

        ui.type(feedback, R.id.feedback_name_edit, "值机很顺利");
        ui.click(feedback, R.id.feedback_submit_button);
        // The reply arrives asynchronously, so the looper is settled for up to ten seconds until
        // the activity finishes.
        settleUntil(feedback::isFinishing, Duration.ofSeconds(10));

        assertTrue(feedback.isFinishing());
        assertEquals(ui.app.getString(R.string.feedback_submit_success), ui.toast());
    }

    @Test
    public void contentAndContactAreCheckedBeforeSending() throws Exception {
        Activity feedback = feedback();
        String empty = ui.app.getString(R.string.feedback_submit_info_no);
        String badContact = ui.app.getString(R.string.feedback_submit_info_error);
        String[][] refused = {{"", "13800000101", empty},
                {"很好", "", badContact},
                {"很好", "12800000101", badContact},
                {"很好", "1234", badContact}};

        // Each row overwrites both fields; the phone doubles as the assertion message so a failure
        // names its case.
        for (String[] r : refused) {
            ui.type(feedback, R.id.feedback_name_edit, r[0]);
            ui.type(feedback, R.id.feedback_phone_edit, r[1]);
            ui.click(feedback, R.id.feedback_submit_button);
            assertEquals(r[1], r[2], ui.toast());
        }
        assertFalse(feedback.isFinishing());

        // The content left over from the last refused row is reused, so only the contact changes
        // here.
        ui.type(feedback, R.id.feedback_phone_edit, "0105566");
        ui.click(feedback, R.id.feedback_submit_button);
        settleUntil(feedback::isFinishing, Duration.ofSeconds(10));
        assertEquals(ui.app.getString(R.string.feedback_submit_success), ui.toast());
    }
}
