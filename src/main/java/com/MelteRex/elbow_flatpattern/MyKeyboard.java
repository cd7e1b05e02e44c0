/*
 * Turns taps on the inflated keyboard layout into edits of the field whose InputConnection was
 * last passed to setInputConnection. Each key in the list below is handled here. Enter is only
 * handed out through getButtonEnter, so the screen wires it itself.
 */
package com.MelteRex.elbow_flatpattern;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The calculators' own keyboard (R.layout.keyboard). Digits, '.', '/', space and backspace go to
 * the field whose InputConnection the screen handed on; the screen wires Enter itself through
 * getButtonEnter.
 */
public class MyKeyboard extends LinearLayout implements View.OnClickListener {

    /**
     * Null until a screen calls setInputConnection, and every key tap is ignored while it is null;
     * once set, it keeps feeding that same connection until it is replaced.
     */
    private InputConnection inputConnection;
    private final Button buttonEnter;

    public MyKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.keyboard, this, true);

        // Enter is not in this list, so onClick never sees it; its listener comes from whoever
        // calls getButtonEnter.
        int[] keys = {R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
                R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9,
                R.id.button_dot, R.id.button_slash, R.id.button_space, R.id.button_delete};
        for (int key : keys) findViewById(key).setOnClickListener(this);

        buttonEnter = findViewById(R.id.button_enter);
    }

    public Button getButtonEnter() {
        return buttonEnter;
    }

    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    @Override
    public void onClick(View v) {
        if (inputConnection == null) return;

        if (v.getId() == R.id.button_delete) {
            // выделенный текст стирается целиком, иначе один знак перед курсором
            if (TextUtils.isEmpty(inputConnection.getSelectedText(0)))
                inputConnection.deleteSurroundingText(1, 0);
            else inputConnection.commitText("", 1);
        } else if (v.getId() == R.id.button_space) {
            inputConnection.commitText(" ", 1);
        } else {
            // Digits, dot and slash commit the button's own label, so changing a label in the
            // layout changes what gets typed.
            inputConnection.commitText(((Button) v).getText(), 1);
        }
    }
}
