/*
 * Drives the arc-length calculator through its own keyboard and OK button, then checks the printed
 * result rows and the highlight of a tapped row. It also checks the link between D and P, the
 * saving of D across activities, and the order of the input checks with their toasts.
 */
package com.MelteRex.elbow_flatpattern;

import static com.MelteRex.elbow_flatpattern.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AngleOfElbowActivityTest {

    @Test
    public void arcLengthsGiveTheAngleAndRadius() {
        AngleOfElbowActivity angle = open(mainScreen(MM, LOW), R.id.AngleOfElbowLayoutButton, AngleOfElbowActivity.class);
        type(angle, R.id.numD, "200");
        type(angle, R.id.numLout, "300");
        type(angle, R.id.numLin, "100");
        ok(angle);
        // By hand: P = 200π = 628; the arcs differ by 200 over a diameter of 200, which is 1 rad =
        // 57°, and the mean arc of 200 over 1 rad gives R = 200.
        assertEquals("D = 200\nP = 628\na° = 57°\nR = 200\n", rows(angle));

        row(angle, 3).performClick();
        assertTrue(drawing(angle, R.id.lin) instanceof AngleOfElbowActivity.DrawClassView2);
        assertEquals(3, angle.drawView2.s);
    }

    @Test
    public void diameterAndCircumferenceFollowEachOther() {
        AngleOfElbowActivity angle = open(mainScreen(MM, LOW), R.id.AngleOfElbowLayoutButton, AngleOfElbowActivity.class);
        // 314.16 / π = 100.00, so D shows 100; then 50π = 157.08 shows as 157.
        type(angle, R.id.numP, "314.16");
        assertEquals("100", text(angle, R.id.numD));
        type(angle, R.id.numD, "50");
        assertEquals("157", text(angle, R.id.numP));

        enter(angle);
        assertEquals("D = 50\nP = 157\na° = 229°\nR = 50\n", rows(angle));
        // A fresh activity started with no intent still shows D = 50, so the value outlives the
        // screen it was typed in.
        AngleOfElbowActivity again = Robolectric.buildActivity(AngleOfElbowActivity.class).setup().get();
        assertEquals("50", text(again, R.id.numD));
    }

    @Test
    public void badInputGivesItsToastAndNoResult() {
        AngleOfElbowActivity angle = open(mainScreen(MM, LOW), R.id.AngleOfElbowLayoutButton, AngleOfElbowActivity.class);
        type(angle, R.id.numD, "0");
        assertEquals("Enter D > 0 ", ok(angle));

        type(angle, R.id.numD, "200");
        type(angle, R.id.numLout, "0");
        assertEquals("Enter Lout > 0 ", ok(angle));

        type(angle, R.id.numLout, "100");
        // Lout and Lin are both 100 here and fail, so Lin must be strictly less than Lout.
        assertEquals("Enter Lin < Lout ", ok(angle));
        assertEquals("", rows(angle));
    }
}
