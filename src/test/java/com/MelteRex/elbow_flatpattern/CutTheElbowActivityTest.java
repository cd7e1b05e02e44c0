/*
 * Drives the cut calculator through its keyboard, OK, Enter and Back buttons, and checks the arc
 * lengths it prints for a radius and angle. It also checks the row highlight, the P to D link, the
 * saving of D and a after Back, and the order of the input checks with their toasts.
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
public class CutTheElbowActivityTest {

    @Test
    public void radiusAndAngleGiveTheArcLengths() {
        CutTheElbowActivity cut = open(mainScreen(MM, LOW), R.id.CutTheElbowLayoutButton, CutTheElbowActivity.class);
        type(cut, R.id.numD, "200");
        type(cut, R.id.numR, "300");
        type(cut, R.id.numA, "45");
        ok(cut);
        // By hand, with a centre-line radius of 300 and a half diameter of 100: Lout = 400 · π/4 =
        // 314 and Lin = 200 · π/4 = 157.
        assertEquals("D = 200\nP = 628\nLout = 314\nLin = 157\n", rows(cut));

        row(cut, 2).performClick();
        assertTrue(drawing(cut, R.id.lin) instanceof CutTheElbowActivity.DrawClassView2);
        assertEquals(2, cut.drawView2.s);

        type(cut, R.id.numP, "314.16");
        assertEquals("100", text(cut, R.id.numD));
        type(cut, R.id.numA, "90");
        enter(cut);
        // R stays 300 while D falls to 100 and a rises to 90°: Lout = 350 · π/2 = 550 and Lin =
        // 250 · π/2 = 393.
        assertEquals("D = 100\nP = 314\nLout = 550\nLin = 393\n", rows(cut));

        cut.findViewById(R.id.btnBack).performClick();
        assertTrue(cut.isFinishing());
        // After Back finishes the activity, a new one comes up with the last D and a.
        CutTheElbowActivity again = Robolectric.buildActivity(CutTheElbowActivity.class).setup().get();
        assertEquals("100", text(again, R.id.numD));
        assertEquals("90", text(again, R.id.numA));
    }

    @Test
    public void badInputGivesItsToastAndNoResult() {
        CutTheElbowActivity cut = open(mainScreen(MM, LOW), R.id.CutTheElbowLayoutButton, CutTheElbowActivity.class);
        type(cut, R.id.numD, "0");
        assertEquals("Enter D > 0 ", ok(cut));

        type(cut, R.id.numD, "200");
        type(cut, R.id.numR, "99");
        // R = 99 is below D/2 = 100 and fails; 100 passes.
        assertEquals("Enter R >= D/2 ", ok(cut));

        type(cut, R.id.numR, "100");
        type(cut, R.id.numA, "0");
        assertEquals("Enter a, ° > 0 ", ok(cut));
        // A lone dot is rejected with the same toast as zero.
        type(cut, R.id.numA, ".");
        assertEquals("Enter a, ° > 0 ", ok(cut));
        assertEquals("", rows(cut));
    }
}
