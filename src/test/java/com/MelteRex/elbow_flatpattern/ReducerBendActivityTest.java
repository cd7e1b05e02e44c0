/*
 * Drives the reducing-bend calculator and checks its header rows, its per-station R and X rows,
 * and which result row a tap highlights. It also checks the order of the input checks with their
 * toasts, the defaults written into fields left empty, and the saving of R and the count. Row
 * positions are computed from the block layout described below.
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
public class ReducerBendActivityTest {

    /**
     * By hand, for D 300, d 100, R 200, A 90°, N 3, I 16: L1 = 100π = 314.16, L0 = 1.5 L1 = 471.24,
     * slant radius √(471.24² + 150²) = 494.54, sector angle 300π / 494.54 = 1.9058 rad = 109.2°;
     * Sx = |cos| 494.54 = 162.6, Sy = sin 494.54 = 467.0, chord C = 2 · 494.54 · sin(0.9529) = 806.0,
     * division chord 2 · 494.54 · sin(1.9058 / 32) = 58.9. Station i lies at L0 − i L1/3 from the apex
     * with radius 150 − 33.33 i: R1 = √(366.52² + 116.67²) = 384.6, R3 = √(157.08² + 50²) = 164.9.
     * X0 of station 0: √((150 − 16.67)² + ((471.24 + 366.52) / 2)²) = 439.6.
     */
    @Test
    public void sectorPatternAndStationsFollowTheFormulas() {
        ReducerBendActivity reducer = open(mainScreen(MM, LOW), R.id.ReducerBendLayoutButton, ReducerBendActivity.class);
        type(reducer, R.id.numDBig, "300");
        type(reducer, R.id.numDSmall, "100");
        type(reducer, R.id.numR, "200");
        type(reducer, R.id.numA, "90");
        type(reducer, R.id.numT, "3");
        type(reducer, R.id.numI, "16");
        enter(reducer);

        String[] rows = rows(reducer).split("\n");
        // Five header rows come first: P with the division chord, C, A, Sx and Sy. Each of the 4
        // stations then has an R row, and every station but the last also has 17 X rows, one for
        // each division point from 0 to 16.
        assertEquals(5 + 4 + 3 * 17, rows.length);
        assertEquals("P = 942,   16 x 59", rows[0]);
        assertEquals("C = 806", rows[1]);
        assertEquals("A = 109°", rows[2]);
        assertEquals("Check Sx = 163", rows[3]);
        assertEquals("Check Sy = 467", rows[4]);
        // Station 0's block starts at row 5 and is 18 rows long, so station 1 starts at row 23;
        // station 3 has no X rows and is row 59, the last.
        assertEquals("0            R = 495", rows[5]);
        assertEquals("X0 = 440", rows[6]);
        assertEquals("1            R = 385", rows[5 + 18]);
        assertEquals("3            R = 165", rows[59]);

        // Tapping a header row also sets the highlight index b, here 2.
        row(reducer, 2).performClick();
        assertEquals(2, reducer.drawView2.b);
        row(reducer, 5 + 18).performClick();
        assertTrue(drawing(reducer, R.id.lin) instanceof ReducerBendActivity.DrawClassView2);
        // b is the row's index in the whole list, not its index within the station.
        assertEquals(23, reducer.drawView2.b);
    }

    @Test
    public void badInputGivesItsToastAndEmptyFieldsTakeDefaults() {
        ReducerBendActivity reducer = open(mainScreen(MM, LOW), R.id.ReducerBendLayoutButton, ReducerBendActivity.class);
        type(reducer, R.id.numDBig, "0");
        assertEquals("Enter D > 0", ok(reducer));

        type(reducer, R.id.numDBig, "300");
        type(reducer, R.id.numDSmall, "300");
        assertEquals("Enter d < D", ok(reducer));

        type(reducer, R.id.numDSmall, "100");
        type(reducer, R.id.numR, "149");
        assertEquals("Enter R >= D/2", ok(reducer));

        // R = 149 falls below D/2 = 150; 150 passes.
        type(reducer, R.id.numR, "150");
        type(reducer, R.id.numT, "1");
        // Here the count must exceed 1, unlike the elbow's N > 0.
        assertEquals("Enter N > 1", ok(reducer));

        type(reducer, R.id.numT, "4");
        type(reducer, R.id.numA, "181");
        assertEquals("Enter A <= 180", ok(reducer));
        type(reducer, R.id.numA, ".");
        assertEquals("Enter A > 0", ok(reducer));
        assertEquals("", rows(reducer));

        type(reducer, R.id.numA, "90");
        type(reducer, R.id.numDSmall, "");
        type(reducer, R.id.numI, "");
        ok(reducer);
        assertEquals("0", text(reducer, R.id.numDSmall));
        assertEquals("16", text(reducer, R.id.numI));
        // With 5 stations and d = 0, the rows are 5 headers, 5 R rows and 4 · 17 X rows.
        assertEquals(5 + 5 + 4 * 17, rows(reducer).split("\n").length);

        // A new activity gets the last R and count back.
        ReducerBendActivity again = Robolectric.buildActivity(ReducerBendActivity.class).setup().get();
        assertEquals("150", text(again, R.id.numR));
        assertEquals("4", text(again, R.id.numT));
    }
}
