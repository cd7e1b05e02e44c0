/*
 * Computes a pipe elbow from its diameter (or circumference) and its inner and outer arc lengths,
 * and draws it. The activity fills the fields from saved preferences. A custom keyboard edits
 * whichever field has focus, and while the field is focused its dimension is highlighted on a
 * fixed 90° schematic. When D is focused its watcher keeps P equal to D·π; when P is focused its
 * watcher keeps D equal to P/π. basicCalc validates the input, derives the bend angle and
 * centreline radius, and lists four results as buttons. Tapping a result redraws the elbow to
 * scale with that value highlighted.
 */
package com.MelteRex.elbow_flatpattern;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

public class AngleOfElbowActivity extends metods {

    DrawClassView drawView;
    DrawClassView2 drawView2;
    LinearLayout lin, btnOk, btnBack, llMain;
    TextView textD, textP, textLout, textLin;
    EditText numD, numP, numLout, numLin;
    SharedPreferences sPref;
    /**
     * Preference keys for saveText and loadText. Only D, Lout and Lin are stored; P is always
     * rebuilt from D when the fields are loaded.
     */
    final String savedD = "saved_textD";
    final String savedLout = "saved_textW1";
    final String savedLin = "saved_textW2";
    /**
     * Shared state. The watchers, loadText and basicCalc write Diameter, while DrawClassView2
     * reads Diameter, Radius and AngleRad on every draw. This means basicCalc must have set all
     * three before drawView2 is shown.
     */
    double Diameter, Radius, AngleRad;
    MyKeyboard keyboard;
    TextWatcher inputD, inputP;
    int marginBottom;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs only for touches that no child view consumed, so tapping outside the fields closes
        // the custom keyboard.
        keyboard.setVisibility(View.GONE);
        return super.onTouchEvent(event);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (MainActivity.HEIGHT <= 800) {
            marginBottom = -13;
        } else {
            marginBottom = -17;
        }
        setContentView(R.layout.activity_angleofelbow);
        // On a focusable window this flag stops interaction with the system input method, so text
        // is entered only through MyKeyboard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBG));
        setTitle(R.string.angle_of_elbow);

        showADClass.loadAd();
        drawView = new DrawClassView(this);
        drawView2 = new DrawClassView2(this);

        lin = findViewById(R.id.lin);
        btnOk = findViewById(R.id.btnOk);
        llMain = findViewById(R.id.llMain);
        mwParams = new LinearLayout.LayoutParams(matchParent, wrapContent, 1);
        wwParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
        textD = findViewById(R.id.textD);
        textP = findViewById(R.id.textP);
        textLout = findViewById(R.id.textLout);
        textLin = findViewById(R.id.textLin);
        numD = findViewById(R.id.numD);
        numP = findViewById(R.id.numP);
        numLout = findViewById(R.id.numLout);
        numLin = findViewById(R.id.numLin);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> onBackPressed());

        keyboard = findViewById(R.id.keyboard);
        // The keyboard's Enter key and the OK button both run basicCalc.
        keyboard.getButtonEnter().setOnClickListener(view -> basicCalc());

        // loadText fills the fields before the watchers exist, and watchers are attached only when
        // a field gains focus, so these setText calls never cross-update D and P.
        loadText();
        // These indices go to drawView.drawS on focus: 0 for D, 1 for P, 4 for Lin and 5 for Lout.
        inFocusListener(numD, 0);
        inFocusListener(numP, 1);
        inFocusListener(numLin, 4);
        inFocusListener(numLout, 5);

        String unitName = getString(R.string.mm);
        if (unit.equals("inch")) {
            // In inch mode all four fields switch to plain text input.
            numD.setInputType(InputType.TYPE_CLASS_TEXT);
            numP.setInputType(InputType.TYPE_CLASS_TEXT);
            numLout.setInputType(InputType.TYPE_CLASS_TEXT);
            numLin.setInputType(InputType.TYPE_CLASS_TEXT);
            unitName = getString(R.string.inch);
        }
        textD.setText(getString(R.string.D) + unitName);
        textP.setText(getString(R.string.P) + unitName);
        textLout.setText(getString(R.string.Lout) + unitName);
        textLin.setText(getString(R.string.Lin) + unitName);

        inputD = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The typed field is capped at 9 characters and the computed one at 10, so the
                // derived value can be one character longer.
                numD.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                numP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                // The opposite watcher is detached before numP is written, otherwise setting numP
                // would fire inputP and rewrite numD while it is being typed.
                numP.removeTextChangedListener(inputP);

                SpannableString sS = new SpannableString(s);
                String str = sS.toString();

                if (numD.length() > 0) {
                    Diameter = dotFormat(str);
                    // For example, D = 200 gives P = 628.318…, shown through dotOrSlashFormat.
                    double P = Diameter * Math.PI;
                    numP.setText(dotOrSlashFormat(P));
                } else {
                    numP.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        inputP = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                numD.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                // This is the same guard as in inputD, which keeps the two watchers from
                // triggering each other.
                numD.removeTextChangedListener(inputD);

                SpannableString sS = new SpannableString(s);
                String str = sS.toString();

                if (numP.length() > 0) {
                    // This is the inverse of inputD, so P = 628.318… brings back D = 200.
                    Diameter = dotFormat(str) / Math.PI;
                    numD.setText("" + dotOrSlashFormat(Diameter));
                } else {
                    numD.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        addDrawToLin();
        btnOk.setOnClickListener(view -> {
            basicCalc();
        });
    }

    private void inFocusListener(EditText editText, int s1) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            // The keyboard is shown, and its input connection is moved to this field, on both
            // focus gain and focus loss.
            keyboard.setVisibility(View.VISIBLE);
            InputConnection ic = view.onCreateInputConnection(new EditorInfo());
            keyboard.setInputConnection(ic);

            if (hasFocus) {
                drawView.drawS(s1);
                // The view that is focused shows the schematic instead of the scaled drawing, and
                // llMain is cleared because any listed results no longer match the input.
                lin.removeAllViews();
                lin.addView(drawView);

                view.setBackgroundResource(R.drawable.textline_select);
                editText.setTextColor(getResources().getColor(R.color.colorExtra));
                ObjectAnimator.ofFloat(editText, View.ALPHA, 0.4f, 1).start();
                llMain.removeAllViews();
                // Both watchers are removed and only the focused field's watcher is re-added, so
                // at most one direction of the D/P link is active at a time, and none while Lin or
                // Lout is focused.
                numD.removeTextChangedListener(inputD);
                numP.removeTextChangedListener(inputP);
                if (editText == numD) {
                    numD.addTextChangedListener(inputD);
                }
                if (editText == numP) {
                    numP.addTextChangedListener(inputP);
                }
            } else {
                editText.setTextColor(getResources().getColor(R.color.colorText));
                view.setBackgroundResource(R.drawable.textline);
            }
        });
    }

    public void basicCalc() {
        showADClass.showInterstitial();
        drawView2.drawB(-1);
        llMain.removeAllViews();
        numD.clearFocus();
        numP.clearFocus();
        numLin.clearFocus();
        numLout.clearFocus();
        // The checks run in order and only the first failure is reported: D must be nonzero, then
        // Lout nonzero, then Lin present and below Lout. Lin = 0 passes.
        if (numD.length() == 0 || dotFormat(numD.getText().toString()) == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter) + " D > 0 ", Toast.LENGTH_SHORT).show();
        } else if (numLout.length() == 0 || dotFormat(numLout.getText().toString()) == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter) + " Lout > 0 ", Toast.LENGTH_SHORT).show();
        } else if (numLin.length() == 0 || dotFormat(numLin.getText().toString()) >= dotFormat(numLout.getText().toString())) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter) + " Lin < Lout ", Toast.LENGTH_SHORT).show();
        } else {
            saveText();
            Diameter = dotFormat(numD.getText().toString());
            double P = Diameter * Math.PI;
            double lin = dotFormat(numLin.getText().toString());
            double lout = dotFormat(numLout.getText().toString());
            // The angle in radians is the arc-length difference over the diameter, and R is the
            // centreline radius. With D = 200, Lout = 300 and Lin = 100, AngleRad = 1 (≈57.3°) and
            // R = 300 − 100 = 200, which gives back Lout = 1·(200 + 100) and Lin = 1·(200 − 100).
            AngleRad = (lout - lin) / Diameter;
            Radius = (lout / AngleRad) - (Diameter / 2);
            String text = "";
            // This creates four result buttons in llMain at positions 0 to 3, in the order D, P,
            // a°, R. Later code relies on these positions.
            for (int i = 0; i <= 3; i++) {
                if (i == 0) text = "D = " + dotOrSlashFormat(Diameter);
                if (i == 1) text = "P = " + dotOrSlashFormat(P);
                if (i == 2) text = "a° = " + decimalNumber(Math.toDegrees(AngleRad)) + "°";
                if (i == 3) text = "R = " + dotOrSlashFormat(Radius);
                addButton(text, llMain);
            }
            addDrawToLin2();
        }

        // This code also runs after a failed check. In that case llMain was cleared above, so
        // childCount is 0 and no listeners are set.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnOk.getApplicationWindowToken(), 0);
        int childCount = llMain.getChildCount();
        for (int n = 0; n < childCount; n++) {
            final View childAt = llMain.getChildAt(n);
            int finalN = n;
            childAt.setBackgroundResource(R.drawable.border_btn);
            // A click resets every button's background, marks this one as pressed and passes its
            // position (0 D, 1 P, 2 a°, 3 R) to drawView2.
            childAt.setOnClickListener((view) -> {
                for (int i = 0; i < childCount; i++) {
                    llMain.getChildAt(i).setBackgroundResource(R.drawable.border_btn);
                }
                childAt.setBackgroundResource(R.drawable.border_btn_press);
                drawView2.drawS(finalN);
                addDrawToLin2();
            });
        }
    }

    void addDrawToLin() {
        // Очищаем
        lin.removeAllViews();
        //  Добавляем View1
        lin.addView(drawView);
    }

    void addDrawToLin2() {
        // Очищаем
        lin.removeAllViews();
        //  Добавляем View2
        lin.addView(drawView2);
    }

    void saveText() {
        // getPreferences uses a file private to this activity. Each value is written with its own
        // editor and apply.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(savedD, numD.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedLout, numLout.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedLin, numLin.getText().toString());
        ed.apply();
    }

    void loadText() {
        sPref = getPreferences(MODE_PRIVATE);
        // The defaults are D = 200, Lout = 300 and Lin = 100. A stored value that parses to 0 also
        // falls back to its default.
        String savedText = sPref.getString(savedD, "200");
        Diameter = dotFormat(savedText);
        if (Diameter == 0) {
            Diameter = 200;
        }
        numD.setText(dotOrSlashFormat(Diameter));
        numP.setText(dotOrSlashFormat(Diameter * Math.PI));

        savedText = sPref.getString(savedLout, "300");
        double Lout = dotFormat(savedText);
        if (Lout == 0) {
            Lout = 300;
        }
        numLout.setText(dotOrSlashFormat(Lout));

        savedText = sPref.getString(savedLin, "100");
        double Lin = dotFormat(savedText);
        // A saved Lin of 0 is accepted by basicCalc, but here it is replaced by 100.
        if (Lin == 0) {
            Lin = 100;
        }
        numLin.setText(dotOrSlashFormat(Lin));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The current fields are saved even if no calculation succeeded.
        saveText();
    }

    /**
     * The schematic is static because it never reads activity state. Its inner, centre and outer
     * arcs have fixed radii of 100, 200 and 300 over a 90° sweep.
     */
    static class DrawClassView extends DrawClass {
        public DrawClassView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            // The margin is one seventh of the outer radius. It is added past the centre on the
            // right and bottom of the newScale bounds to leave room for dimensions.
            tSize = 300F / 7;

            newScale(x0 - 300, y0 - 300, x0 + tSize, y0 + tSize, canvas);
            drawArcCircle(x0, y0, 100, 180, 90, paintMain, canvas);
            drawArcCircle(x0, y0, 200, 180, 90, paintPunkt, canvas);
            drawArcCircle(x0, y0, 300, 180, 90, paintMain, canvas);
            canvas.drawLine(x0 - 300, y0, x0 - 100, y0, paintMain);
            canvas.drawLine(x0, y0 - 300, x0, y0 - 100, paintMain);
            drawSize(x0 - 300, y0, x0 - 100, y0, 0, "D", "down", 0, canvas);
            drawSize(x0, y0, x0, y0 - 200, 0, "R", "right", 3, canvas);
            canvas.drawLine(x0, y0, x0 - 100 + 30, y0, paintPunkt);
            canvas.drawLine(x0, y0, x0, y0 - 100 + 30, paintPunkt);
            float ris = 30;
            drawArcCircle(x0, y0, ris, 180, 90, paintPunkt, canvas);
            if (s == 1) { // P
                canvas.drawCircle(x0, y0 - 200, 100, paintSize);
                arrow(x0, y0 - 100, "right", paintSize, canvas);
                arrow(x0, y0 - 100, "left", paintSize, canvas);
            }
            // The value 0 (D) has no branch here, so focusing D adds no highlight beyond the base
            // drawing.
            if (s == 2) { //a°
                canvas.drawLine(x0, y0, x0 - 100 + 30, y0, paintSize);
                canvas.drawLine(x0, y0, x0, y0 - 100 + 30, paintSize);
                drawArcCircle(x0, y0, ris, 180, 90, paintSize, canvas);
            }
            if (s == 4) { //Lin
                drawArcCircle(x0, y0, 100, 180, 90, paintSize, canvas);
                arrow(x0, y0 - 100, "right", paintSize, canvas);
                arrow(x0 - 100, y0, "down", paintSize, canvas);
            }
            if (s == 5) { //Lout
                drawArcCircle(x0, y0, 300, 180, 90, paintSize, canvas);
                arrow(x0, y0 - 300, "right", paintSize, canvas);
                arrow(x0 - 300, y0, "down", paintSize, canvas);
            }
            canvas.drawText("a°", x0 - 40, y0 - 30, paintText);
            //Lin,Lout
            canvas.save();
            // Rotating by 315° puts the labels at the middle of the 90° sweep, 45° from each end.
            canvas.rotate(315, x0, y0);
            canvas.drawText("Lin", x0 - 90 / 4F, y0 - 107, paintText);
            canvas.drawText("Lout", x0 - 120 / 4F, y0 - 307, paintText);
            canvas.restore();
            canvas.restore();
        }
    }

    /**
     * This class is inner rather than static because it reads Diameter, Radius, AngleRad and
     * keyboard from the activity.
     */
    class DrawClassView2 extends DrawClass {
        public DrawClassView2(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            keyboard.setVisibility(View.GONE);
            canvas.save();
            float P2;
            // P2 is a units-per-pixel factor chosen so that the outer radius R2 = (D/2 + R)/P2
            // equals width/4, or width/6 when the bend exceeds 180°. With a view width of 1080
            // this gives 270 px or 180 px.
            if (AngleRad > Math.PI) {
                P2 = (float) ((Diameter / 2 + Radius) * 2 / getWidth() * 3);
            } else {
                P2 = (float) ((Diameter / 2 + Radius) / getWidth() * 4);
            }
            float Diameter2 = (float) Diameter / P2;
            float Radius2 = (float) Radius / P2;
            float r = Diameter2 / 2;
            float R2 = Radius2 + r;
            float angleDegrees = (float) Math.toDegrees(AngleRad);

            tSize = R2 / 7;
            // The bounds start as the left end plus a margin of R2/7. They then widen as the sweep
            // passes 90°, 180° and 270°. For example, with R2 = 270 and a = 1 rad, yMin = y0 −
            // 270·sin 1 ≈ y0 − 227.
            float xMin = x0 - R2, xMax = x0 + tSize, yMin, yMax = y0 + tSize;
            yMin = (float) (y0 - R2 * Math.abs(Math.sin(AngleRad)));
            Log.e("log", " yMin  " + yMin + "  ");
            Log.e("log", " yMax  " + yMax + "  ");
            Log.e("log", " yMax  " + yMax + "  ");
            if (angleDegrees > 90) {
                yMin = y0 - R2;
                xMax = (float) (x0 + R2 * Math.abs(Math.cos(AngleRad)));
                Log.e("log", " yMax >90 " + yMax + "  ");
            }
            if (angleDegrees > 180) {
                xMax = x0 + R2;
                yMax = (float) (y0 + R2 * Math.abs(Math.sin(AngleRad)) + tSize);
                Log.e("log", " yMax >180 " + yMax + "  ");
            }
            if (angleDegrees > 270) {
                yMax = y0 + R2;
                Log.e("log", " yMax >270 " + yMax + "  ");
            }

            newScale(xMin, yMin, xMax, yMax, canvas);
            // These are the inner wall (Radius2 − r), the dashed centreline (Radius2) and the
            // outer wall (R2), all swept by the computed angle.
            drawArcCircle(x0, y0, Radius2 - r, 180, angleDegrees, paintMain, canvas);
            drawArcCircle(x0, y0, Radius2, 180, angleDegrees, paintPunkt, canvas);
            drawArcCircle(x0, y0, R2, 180, angleDegrees, paintMain, canvas);
            //Поворотная линия нормали вправо
            canvas.drawLine(x0 - R2, y0, x0 - Radius2 + r, y0, paintMain);
            drawSize(x0 - R2, y0, x0 - Radius2 + r, y0, 0, "D", "down", 0, canvas);
            // The angle marker arc sits at 50% of the inner radius, and its radial lines reach 80%
            // of it.
            float r3 = 5 * (Radius2 - r) / 10;
            float r4 = 8 * (Radius2 - r) / 10;
            canvas.drawLine(x0, y0, x0 - r4, y0, paintPunkt);
            drawArcCircle(x0, y0, r3, 180, angleDegrees, paintPunkt, canvas);
            canvas.drawText("a°", x0, y0 + Tail, paintText);
            if (s == 2) {  //a°
                canvas.drawLine(x0, y0, x0 - r4, y0, paintSize);
                drawArcCircle(x0, y0, r3, 180, angleDegrees, paintSize, canvas);
            }
            if (s == 4) { //Lin
                drawArcCircle(x0, y0, Radius2 - r, 180, angleDegrees, paintSize, canvas);
                arrow(x0, y0 - (Radius2 - r), "right", paintSize, canvas);
                arrow(x0 - (Radius2 - r), y0, "down", paintSize, canvas);
            }
            if (s == 5) { //Lout
                drawArcCircle(x0, y0, R2, 180, angleDegrees, paintSize, canvas);
                arrow(x0, y0 - R2, "right", paintSize, canvas);
                arrow(x0 - R2, y0, "down", paintSize, canvas);
            }
            canvas.save();
            // Rotating by 270 + a/2 places the Lin and Lout labels at the midpoint of the actual
            // sweep, as 315 does for the 90° schematic.
            canvas.rotate(270 + angleDegrees / 2, x0, y0);
            canvas.drawText("Lin", x0 - 75 / 4F, y0 - (Radius2 - r + 7), paintText);
            canvas.drawText("Lout", x0 - 100 / 4, y0 - (R2 + 7), paintText);
            canvas.restore();
            canvas.save();
            // Under this rotation the same start-end lines are redrawn at the far end of the bend.
            canvas.rotate(angleDegrees, x0, y0);
            //Линия нормали влево
            canvas.drawLine(x0, y0, x0 - r4, y0, paintPunkt);
            canvas.drawLine(x0 - R2, y0, x0 - Radius2 + r, y0, paintMain);
            // When cos a > 0 (a below 90° or above 270°), the R dimension runs along the end line
            // toward the centreline.
            if (Math.cos(AngleRad) > 0) { //R
                drawSize(x0, y0, x0 - Radius2, y0, 0, "R", "up", 3, canvas);
            }
            if (s == 1) { // P
                canvas.drawCircle(x0 - Radius2, y0, (R2 - (Radius2 - r)) / 2, paintSize);
                arrow(x0 - (Radius2 - r), y0, "up", paintSize, canvas);
                arrow(x0 - (Radius2 - r), y0, "down", paintSize, canvas);
            }
            if (s == 2) { //a°
                canvas.drawLine(x0, y0, x0 - r4, y0, paintSize);
            }
            canvas.restore();
            // Otherwise the R dimension is drawn with a rotation of a − 180° toward +x. This
            // traces the same segment from the opposite side, with its label placed below.
            if (Math.cos(AngleRad) <= 0) {
                canvas.save();
                canvas.rotate(-(180 - angleDegrees), x0, y0);
                drawSize(x0, y0, x0 + Radius2, y0, 0, "R", "down", 3, canvas);
                canvas.restore();
            }
            canvas.restore();
        }
    }
}
