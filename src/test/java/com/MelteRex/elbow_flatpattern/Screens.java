package com.MelteRex.elbow_flatpattern;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Test helpers that drive the app through its own screens. */
class Screens {

    static final int MM = 0, INCH = 1, LOW = 0, MEDIUM = 1;

    /** First start, in touch mode as on a phone, through both setup screens; returns MainActivity on its main screen. */
    static MainActivity mainScreen(int unit, int precision) {
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        pick(main, R.id.radioGroupUnit, unit);
        main.findViewById(R.id.button_next).performClick();
        pick(main, R.id.radioGroupPrecision, precision);
        main.findViewById(R.id.button_next).performClick();
        return main;
    }

    static void pick(Activity activity, int group, int index) {
        ((RadioGroup) activity.findViewById(group)).getChildAt(index).performClick();
    }

    /** Clicks a main-screen button and starts the calculator its intent names. */
    static <T extends Activity> T open(MainActivity main, int button, Class<T> calculator) {
        main.findViewById(button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(calculator.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(calculator, intent).setup().get();
    }

    /** Focuses a field, clears it with backspace and types the text on the app's keyboard. */
    static void type(Activity activity, int field, String text) {
        EditText editText = activity.findViewById(field);
        editText.requestFocus();
        // as a tap at the end of the field puts the cursor there
        editText.setSelection(editText.length());
        MyKeyboard keyboard = activity.findViewById(R.id.keyboard);
        for (int i = editText.length(); i > 0; i--) keyboard.findViewById(R.id.button_delete).performClick();
        int[] digits = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};
        for (char c : text.toCharArray()) {
            int key = c == '.' ? R.id.button_dot : c == '/' ? R.id.button_slash
                    : c == ' ' ? R.id.button_space : digits[c - '0'];
            keyboard.findViewById(key).performClick();
        }
    }

    /** Presses OK; returns the latest toast. */
    static String ok(Activity activity) {
        activity.findViewById(R.id.btnOk).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    static void enter(Activity activity) {
        ((MyKeyboard) activity.findViewById(R.id.keyboard)).getButtonEnter().performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The result rows, one line each. */
    static String rows(Activity activity) {
        LinearLayout llMain = activity.findViewById(R.id.llMain);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < llMain.getChildCount(); i++) {
            rows.append(((TextView) ((LinearLayout) llMain.getChildAt(i)).getChildAt(0)).getText()).append('\n');
        }
        return rows.toString();
    }

    static View row(Activity activity, int index) {
        return ((LinearLayout) activity.findViewById(R.id.llMain)).getChildAt(index);
    }

    /** The view in the drawing area, drawn once so that its onDraw runs. */
    static View drawing(Activity activity, int area) {
        View view = ((LinearLayout) activity.findViewById(area)).getChildAt(0);
        view.draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)));
        return view;
    }
}
