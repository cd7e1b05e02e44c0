/*
 * Checks the launcher screen end to end. This covers the two first-start setup pages and the
 * remembered unit and precision, and the four previews and the calculators they open. It also
 * drives the popup menu: settings, About, mail, rating and sharing, each checked by the dialog or
 * intent it produces. Last comes the launch counter that asks for a review. The menu helper opens
 * the popup and clicks an item by position, and each test begins from a main screen that Screens
 * builds.
 */
package com.MelteRex.elbow_flatpattern;

import static com.MelteRex.elbow_flatpattern.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ListView;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Store page prefix; the tests append package names to it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void firstStartPicksUnitThenPrecisionAndIsRemembered() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On first start, Next stays disabled until a unit is picked.
        assertFalse(main.findViewById(R.id.button_next).isEnabled());
        pick(main, R.id.radioGroupUnit, INCH);
        assertTrue(main.findViewById(R.id.button_next).isEnabled());
        main.findViewById(R.id.button_next).performClick();

        // Next disables again on the precision page until a precision is picked; in inch mode the
        // first choice there reads 1/16.
        assertFalse(main.findViewById(R.id.button_next).isEnabled());
        assertEquals("1/16", text(main, R.id.radioButton_dot1));
        // Back returns to the unit page, which is seen by its radio group being in the layout
        // again.
        main.findViewById(R.id.button_back).performClick();
        assertNotNull(main.findViewById(R.id.radioGroupUnit));
        main.findViewById(R.id.button_next).performClick();
        pick(main, R.id.radioGroupPrecision, MEDIUM);
        main.findViewById(R.id.button_next).performClick();
        assertNotNull(main.findViewById(R.id.ElbowLayoutButton));

        // A second start skips both setup pages and reads the saved choices into the static unit
        // and precision.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(again.findViewById(R.id.ElbowLayoutButton));
        assertEquals("inch", MainActivity.unit);
        assertEquals("medium", MainActivity.precision);
    }

    @Test
    public void mainScreenDrawsPreviewsAndOpensTheFourCalculators() {
        MainActivity main = mainScreen(MM, LOW);
        // Each preview area holds its own drawing class, and drawing runs its onDraw once, so a
        // failure in onDraw fails this test.
        assertTrue(drawing(main, R.id.ElbowLayout) instanceof MainActivity.ElbowDrawView);
        assertTrue(drawing(main, R.id.AngleOfElbowLayout) instanceof AngleOfElbowActivity.DrawClassView);
        assertTrue(drawing(main, R.id.CutTheElbowLayout) instanceof CutTheElbowActivity.DrawClassView);
        assertTrue(drawing(main, R.id.ReducerBendLayout) instanceof MainActivity.ReducerBendDrawView);

        // open checks that each button's intent names the expected calculator, and then starts it.
        open(main, R.id.ElbowLayoutButton, ElbowActivity.class);
        open(main, R.id.AngleOfElbowLayoutButton, AngleOfElbowActivity.class);
        open(main, R.id.CutTheElbowLayoutButton, CutTheElbowActivity.class);
        open(main, R.id.ReducerBendLayoutButton, ReducerBendActivity.class);
    }

    /** Opens the popup menu and clicks its item at the position given. */
    static void menu(MainActivity main, int position) {
        main.findViewById(R.id.menu).performClick();
        // Robolectric records the last popup window shown; its content is the list of menu items,
        // which is clicked by position.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = (ListView) popup.getContentView();
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void settingsChangeUnitAndPrecisionForCalculatorsOpenedAfterwards() {
        MainActivity main = mainScreen(MM, LOW);
        menu(main, 0);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertTrue(settings.isShowing());
        // Position 0 opens the settings dialog; in millimetres its second precision label reads
        // 9.9.
        assertEquals("9.9", ((android.widget.TextView) settings.findViewById(R.id.dot2)).getText().toString());

        settings.findViewById(R.id.unit1).performClick();
        settings.findViewById(R.id.dot2).performClick();
        // Switching the unit to inches relabels the same precision choice as 1/32 at once.
        assertEquals("1/32", ((android.widget.TextView) settings.findViewById(R.id.dot2)).getText().toString());
        settings.findViewById(R.id.closeSettings).performClick();
        assertFalse(settings.isShowing());

        // A calculator opened afterwards picks up inches in its labels and medium in its dot
        // field.
        ElbowActivity elbow = open(main, R.id.ElbowLayoutButton, ElbowActivity.class);
        assertEquals("D, inch", text(elbow, R.id.textD));
        assertEquals("medium", elbow.dot);

        // The settings also survive a fresh start.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(again.findViewById(R.id.ElbowLayoutButton));
        assertEquals("inch", MainActivity.unit);
        assertEquals("medium", MainActivity.precision);
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = mainScreen(MM, LOW);
        // Position 4 is the About dialog, and its text must carry the version.
        menu(main, 4);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        assertTrue(((android.widget.TextView) about.findViewById(R.id.dialogText1)).getText().toString().contains("1.18"));
    }

    @Test
    public void mailRateShareAndLinkHandTheirIntentsOn() {
        MainActivity main = mainScreen(MM, LOW);

        menu(main, 1);
        // Mail and share start a wrapper intent whose EXTRA_INTENT holds the real SENDTO or SEND
        // intent, while rating starts its VIEW intent directly.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());

        menu(main, 2);
        Intent rate = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(STORE + "com.MelteRex.elbow_flatpattern", rate.getDataString());

        menu(main, 3);
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.MelteRex.elbow_flatpattern"));

        main.findViewById(R.id.linkMainApp).performClick();
        // The link on the main screen opens a different store page.
        assertEquals(STORE + "com.dev.bestizoler", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void reviewIsAskedOnceAtTheFifthLaunchFiveDaysAfterTheFirst() {
        // mainScreen counts as the first launch; four more bring the count to 5 without setting
        // the flag, since no time has passed.
        MainActivity main = mainScreen(MM, LOW);
        SharedPreferences rater = main.getSharedPreferences("apprater", 0);
        for (int launch = 2; launch <= 5; launch++) Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, rater.getLong("launch_count", 0));
        assertFalse(rater.getBoolean("dontshowagain", false));

        // the first launch moves five days back, as if the app had been in use since then
        long first = rater.getLong("date_firstlaunch", 0);
        // commit writes at once, so the next launch reads the shifted date.
        rater.edit().putLong("date_firstlaunch", first - Duration.ofDays(5).toMillis()).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        // That sixth launch, now five days after the first, sets dontshowagain.
        assertTrue(rater.getBoolean("dontshowagain", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Seven launches in all end with a count of 6, not 7.
        assertEquals(6, rater.getLong("launch_count", 0));
    }
}
