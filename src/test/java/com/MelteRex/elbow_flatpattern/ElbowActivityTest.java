/*
 * Drives the segmented-elbow calculator in millimetres and in inches, and checks the P row and the
 * ordinate rows it prints. It checks the highlight of a tapped row and the order of the input
 * checks. It also checks the rounding of divisions up to a multiple of four, the saving of the
 * fields, and the parsing and printing of fractions by dotFormat and dotOrSlashFormat.
 */
package com.MelteRex.elbow_flatpattern;

import static com.MelteRex.elbow_flatpattern.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ElbowActivityTest {

    @Test
    public void keyboardInputGivesTheFlatPatternAndATappedRowIsHighlighted() {
        ElbowActivity elbow = open(mainScreen(MM, LOW), R.id.ElbowLayoutButton, ElbowActivity.class);
        type(elbow, R.id.numD, "200");
        type(elbow, R.id.numR, "250");
        type(elbow, R.id.numA, "90");
        type(elbow, R.id.numN, "3");
        type(elbow, R.id.numI, "16");
        enter(elbow);

        String[] rows = rows(elbow).split("\n");
        assertEquals(18, rows.length);
        // P = 200π = 628, split into 16 parts of 39.27 each, which shows as 39; rows[i + 1] holds
        // xi, so the 17 ordinates x0 to x16 follow.
        assertEquals("P = 628,   16 x 39", rows[0]);
        // The ordinates agree with (250 + 100 sin(i · 22.5°)) · tan 15°, where 15° is 90° over
        // twice 3: x0 = x16 = 67, x4 = 94, x12 = 40.
        assertEquals("x0 = 67", rows[1]);
        assertEquals("x4 = 94", rows[5]);
        assertEquals("x12 = 40", rows[13]);
        assertEquals("x16 = 67", rows[17]);

        row(elbow, 5).performClick();
        assertTrue(drawing(elbow, R.id.lin) instanceof ElbowActivity.DrawClassView2);
        assertEquals(5, elbow.drawView2.b);
    }

    @Test
    public void checksStopAtTheFirstBadInputAndDivisionsRoundUpToFours() {
        ElbowActivity elbow = open(mainScreen(MM, LOW), R.id.ElbowLayoutButton, ElbowActivity.class);
        type(elbow, R.id.numD, "0");
        type(elbow, R.id.numR, "50");
        // R = 50 is also too small here, yet only the D toast shows, so D is checked before R.
        assertEquals("Enter D > 0", ok(elbow));
        assertEquals("", rows(elbow));

        type(elbow, R.id.numD, "200");
        type(elbow, R.id.numN, "0");
        // N is 0 and R is still 50, so R is checked before N.
        assertEquals("Enter R >= D/2", ok(elbow));

        type(elbow, R.id.numR, "100");
        assertEquals("Enter N > 0", ok(elbow));

        type(elbow, R.id.numN, "2");
        type(elbow, R.id.numA, "181");
        assertEquals("Enter a° <= 180", ok(elbow));
        type(elbow, R.id.numA, ".");
        // A lone dot gives the zero-angle toast, with its doubled space.
        assertEquals("Enter  a° > 0", ok(elbow));
        assertEquals("", rows(elbow));

        type(elbow, R.id.numA, "60");
        type(elbow, R.id.numI, "17");
        ok(elbow);
        // 17 divisions round up to the next multiple of 4, which is 20, and that is written back
        // into the field; 21 ordinates plus the P row make 22 rows.
        assertEquals("20", text(elbow, R.id.numI));
        assertEquals(22, rows(elbow).split("\n").length);

        ActivityController<ElbowActivity> again = Robolectric.buildActivity(ElbowActivity.class).setup();
        assertEquals("100", text(again.get(), R.id.numR));
        assertEquals("60", text(again.get(), R.id.numA));
        assertEquals("2", text(again.get(), R.id.numN));
        assertEquals("20", text(again.get(), R.id.numI));

        // Text that doesn't parse, even after a valid leading digit, gives 0 rather than an
        // exception.
        assertEquals(0.0, elbow.dotFormat("-"), 0);
        assertEquals(0.0, elbow.dotFormat("5-"), 0);
    }

    @Test
    public void inchInputIsReadAsFractionsAndResultsPrintAsFractions() {
        ElbowActivity elbow = open(mainScreen(INCH, LOW), R.id.ElbowLayoutButton, ElbowActivity.class);
        assertEquals("D, inch", text(elbow, R.id.textD));
        type(elbow, R.id.numD, "8 1/2");
        assertEquals("8 1/2", text(elbow, R.id.numD));
        // The field keeps the mixed fraction as typed, while the static D already holds 8.5.
        assertEquals(8.5, ElbowActivity.D, 1e-9);
        type(elbow, R.id.numR, "10");
        ok(elbow);
        // 8.5π = 26.70 prints as 26 11/16, and 26.70 / 16 = 1.669 prints as 1 11/16, both to the
        // nearest sixteenth.
        assertEquals("P = 26 11/16,   16 x 1 11/16", rows(elbow).split("\n")[0]);

        assertEquals(2.375, elbow.dotFormat("2 3/8"), 1e-9);
        assertEquals(0.375, elbow.dotFormat("3/8"), 1e-9);
        // With a zero denominator the result is 3.0, the number before the slash.
        assertEquals(3.0, elbow.dotFormat("3/0"), 1e-9);
        assertEquals("1 1/4", elbow.dotOrSlashFormat(1.25));
        // 2.99 rounds to the whole 3, printed with a trailing space and no fraction.
        assertEquals("3 ", elbow.dotOrSlashFormat(2.99));
    }
}
