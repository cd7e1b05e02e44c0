/*
 * Collects an elbow's diameter, circumference, bend radius and bend angle, works out the outer and
 * inner arc lengths, and draws the bend. Diameter and circumference are linked: focusing either
 * field attaches only that field's TextWatcher, which rewrites the other field. Values are typed
 * on the in-app MyKeyboard, restored from and saved to activity preferences. basicCalc validates
 * them, fills llMain with one result row each for D, P, Lout and Lin, and swaps the lin container
 * from the fixed schematic DrawClassView to DrawClassView2, which is sized from the Diameter,
 * Radius and AngleRad fields.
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

public class CutTheElbowActivity extends metods {
    TextView textD, textP, textR, textA;// name input text
    LinearLayout btnOk, lin, llMain, btnBack;
    MyKeyboard keyboard;
    TextWatcher inputD, inputP;
    int marginBottom;
    /**
     * Written by the watchers, loadText and basicCalc, and read by DrawClassView2 each time it
     * draws.
     */
    double Diameter, Radius, AngleRad;
    SharedPreferences sPref;
    /**
     * Keys in the activity's private preferences; savedP is written, but loadText recomputes P
     * from D instead of reading it.
     */
    final String savedD = "saved_textD", savedP = "saved_textP", savedR = "saved_textR",
            savedA = "saved_textA";
    EditText numD, numP, numR, numA;
    DrawClassView drawView;
    DrawClassView2 drawView2;

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Touches that reach the activity, not consumed by a child view, hide the custom keyboard
        // before default handling runs.
        keyboard.setVisibility(View.GONE);
        return super.onTouchEvent(motionEvent);
    }// touch

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // marginBottom is chosen by MainActivity.HEIGHT: -13 at 800 or below, -17 above.
        if (MainActivity.HEIGHT <= 800) {
            marginBottom = -13;
        } else {
            marginBottom = -17;
        }
        setContentView(R.layout.activity_cuttheelbow);
        // On a focusable window FLAG_ALT_FOCUSABLE_IM stops the system input method from
        // interacting with it, so typing goes through MyKeyboard.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBG));
        setTitle(R.string.cut_elbow); // activity name
        // DrawClassView is the fixed lettered schematic shown while editing; DrawClassView2
        // depends on the entered values and is shown after a calculation.
        drawView = new DrawClassView(this);//рисунок чертеж коленя
        drawView2 = new DrawClassView2(this);
        lin = findViewById(R.id.lin);//контейнер для рисунка
        btnOk = findViewById(R.id.btnOk);
        llMain = findViewById(R.id.llMain);
        mwParams = new LinearLayout.LayoutParams(matchParent, wrapContent, 1f);
        wwParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);
        textD = findViewById(R.id.textD);
        textP = findViewById(R.id.textP);
        textR = findViewById(R.id.textLout);
        textA = findViewById(R.id.textLin);
        numD = findViewById(R.id.numD);
        numP = findViewById(R.id.numP);
        numR = findViewById(R.id.numR);
        numA = findViewById(R.id.numA);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(view -> onBackPressed());

        keyboard = findViewById(R.id.keyboard);// keybord
        // Enter on the custom keyboard runs the same calculation as btnOk.
        keyboard.getButtonEnter().setOnClickListener(view -> {
            basicCalc();
        });
        ///////////////saved file
        loadText();
        // The second argument goes to drawView.drawS on focus: D 0, P 1, angle 2, R 3;
        // DrawClassView.onDraw has extra branches for 1 and 2.
        inFocusListener(numD, 0);
        inFocusListener(numP, 1);
        inFocusListener(numR, 3);
        inFocusListener(numA, 2);
        ////////////////////////////
        String unitName = getString(R.string.mm);
        // numA keeps its input type in inch mode because the angle is in degrees either way.
        if (unit.equals("inch")) {
            // plain text input so fractions can be typed
            numD.setInputType(InputType.TYPE_CLASS_TEXT);
            numP.setInputType(InputType.TYPE_CLASS_TEXT);
            numR.setInputType(InputType.TYPE_CLASS_TEXT);
            unitName = getString(R.string.inch);
        }
        textD.setText(getString(R.string.D) + unitName);
        textP.setText(getString(R.string.P) + unitName);
        textR.setText(getString(R.string.r) + unitName);
        ////name imput text
        inputD = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // While D drives P, D is limited to 9 characters and P to 10; inputP swaps these
                // limits.
                numD.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                numP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                // inputP is detached before numP.setText, so writing P cannot fire inputP and
                // rewrite D in turn.
                numP.removeTextChangedListener(inputP);
                SpannableString spanStr = new SpannableString(s);
                String input = spanStr.toString();// when starting from the keyboard is changing numbers
                if (numD.length() > 0) {
                    // Typing 200 sets Diameter to 200 and writes P = 200·π ≈ 628.32 through
                    // dotOrSlashFormat; emptying D empties P.
                    Diameter = dotFormat(input);
                    double periferi = Diameter * Math.PI;
                    numP.setText("" + dotOrSlashFormat(periferi));
                } else numP.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        inputP = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numP.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                numD.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                numD.removeTextChangedListener(inputD);
                SpannableString spanStr = new SpannableString(s);
                String input = spanStr.toString();
                if (numP.length() > 0) {
                    // The reverse path divides by π, so P of 314.16 gives D ≈ 100; it also
                    // overwrites the shared Diameter field.
                    Diameter = dotFormat(input);
                    Diameter = Diameter / Math.PI;
                    numD.setText("" + dotOrSlashFormat(Diameter));
                } else numD.setText("");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        };
        addDrawToLin();//add drawing
        btnOk.setOnClickListener(view -> {
            basicCalc();
        });
        showADClass.loadAd();
    }

    /**
     * Called once per input field; the keyboard is shown and bound to the view's InputConnection
     * on both gaining and losing focus, while the highlight, schematic and watcher changes happen
     * only on gaining it.
     */
    private void inFocusListener(EditText editText, int draw) {
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            keyboard.setVisibility(View.VISIBLE);
            InputConnection ic = view.onCreateInputConnection(new EditorInfo());
            keyboard.setInputConnection(ic);
            if (hasFocus) {
                drawView.drawS(draw);
                addDrawToLin();//add drawing
                view.setBackgroundResource(R.drawable.textline_select);
                editText.setTextColor(getResources().getColor(R.color.colorExtra));
                ObjectAnimator.ofFloat(editText, View.ALPHA, 0.4f, 1).start();
                // Result rows are cleared as soon as an input is edited, so old results never sit
                // beside changed values.
                llMain.removeAllViews();
                // Both watchers are detached first and only numD or numP reattaches its own, so
                // only the field being edited drives the other; focusing R or the angle leaves
                // neither attached.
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
    }//inFocusListener

    /**
     * Checks D, then R, then the angle, and shows a toast for the first failure; only when all
     * pass does it save, compute, fill llMain and show DrawClassView2.
     */
    public void basicCalc() {
        showADClass.showInterstitial();
        drawView2.drawB(-1);
        // Clearing focus runs each field's unfocused branch, restoring normal text colour and
        // background.
        numD.clearFocus();//end input
        numP.clearFocus();
        numR.clearFocus();
        numA.clearFocus();
        if (numD.length() == 0 || dotFormat(numD.getText().toString()) == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter) + " D > 0 ", Toast.LENGTH_SHORT).show();
        } else if (numR.length() == 0 || dotFormat(numR.getText().toString()) < dotFormat(numD.getText().toString()) / 2) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter) + " R >= D/2 ", Toast.LENGTH_SHORT).show();
        } else if (numA.length() == 0 || !numeralOrNot(numA.getText().toString()) || Double.parseDouble(numA.getText().toString()) == 0) {
            Toast.makeText(getApplicationContext(), getString(R.string.enter) + " a, ° > 0 ", Toast.LENGTH_SHORT).show();
        } else {
            saveText();//save text
            ////
            Diameter = dotFormat(numD.getText().toString());
            double P = Diameter * Math.PI;
            Radius = dotFormat(numR.getText().toString());
            AngleRad = Math.toRadians(Double.parseDouble(numA.getText().toString()));
            // Example: D 200, R 300, angle 45° gives 0.7854 rad, P ≈ 628.32, Lout = 400·0.7854 ≈
            // 314.16 and Lin = 200·0.7854 ≈ 157.08.
            double Lout = (Radius + Diameter / 2.0) * AngleRad;
            double Lin = (Radius - Diameter / 2.0) * AngleRad;
            /////////////////////
            llMain.removeAllViews();
            String text = "";
            // Rows go in the order D, P, Lout, Lin; positions 0 to 3 are the indexes later passed
            // to drawView2.drawS on tap.
            for ( int i = 0; i <= 3; i++ ) {
                if (i == 0 ){ text = "D = " + dotOrSlashFormat(Diameter );}
                if (i == 1 ){ text = "P = " + dotOrSlashFormat(P);}
                if (i == 2 ){ text = "Lout = " + dotOrSlashFormat(Lout);}
                if (i == 3 ){ text = "Lin = " + dotOrSlashFormat(Lin);}
                addButton(text, llMain);
            }
            addDrawToLin2();
        }
        InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( btnOk.getApplicationWindowToken(), 0 );
        // Runs even after a failed check and styles whatever rows llMain holds at that moment;
        // childCount is read once, before any tap.
        final int childCount = llMain.getChildCount();
        for ( int i = 0; i < childCount; i++ ) {
            View child = llMain.getChildAt( i );
            child.setBackgroundResource( R.drawable.border_btn );
            int finalI = i;
            // A tap resets every row to border_btn, marks this row pressed, passes its position to
            // drawView2.drawS and re-adds drawView2 so it redraws.
            child.setOnClickListener( view -> {
                for ( int ii = 0; ii < childCount; ii++ ) {
                    View child2 = llMain.getChildAt( ii );
                    child2.setBackgroundResource( R.drawable.border_btn );
                }
                child.setBackgroundResource( R.drawable.border_btn_press );
                drawView2.drawS( finalI );
                addDrawToLin2();
            } );
        }
    }//basicMetod

    void addDrawToLin(){
        // A View that already has a parent cannot be added again, so lin is emptied before each
        // addView; it holds one drawing at a time.
        lin.removeAllViews();
        lin.addView(drawView);
    }

    void addDrawToLin2(){
        lin.removeAllViews();
        lin.addView(drawView2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Inputs are saved on destroy as well as after each successful calculation.
        saveText();
        lin.removeAllViews();
    }

    void saveText() {
        // Each value uses its own editor and apply, which ends in the same stored state as one
        // editor with four puts.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor edD = sPref.edit();
        edD.putString(savedD, numD.getText().toString());
        edD.apply();
        SharedPreferences.Editor edP = sPref.edit();
        edP.putString(savedP, numP.getText().toString());
        edP.apply();
        SharedPreferences.Editor edR = sPref.edit();
        edR.putString(savedR, numR.getText().toString());
        edR.apply();
        SharedPreferences.Editor edA = sPref.edit();
        edA.putString(savedA, numA.getText().toString());
        edA.apply();
    }//saveText

    void loadText() {
        sPref = getPreferences(MODE_PRIVATE);
        // A missing or zero saved value falls back to 200 for D and 300 for R, and P is always set
        // to D·π so the pair stays consistent.
        Diameter = dotFormat(sPref.getString(savedD, "200"));
        if (Diameter == 0) Diameter = 200;
        numD.setText("" + dotOrSlashFormat(Diameter));
        numP.setText("" + dotOrSlashFormat(Diameter * Math.PI));
        double savedRadius = dotFormat(sPref.getString(savedR, "300"));
        if (savedRadius == 0) savedRadius = 300;
        numR.setText("" + dotOrSlashFormat(savedRadius));
        double angle = 45;
        // The saved angle is parsed only when numeralOrNot accepts it; otherwise it stays 45.
        if (numeralOrNot(sPref.getString(savedA, ""))) {
            angle = Double.parseDouble(sPref.getString(savedA, "45"));
        }
        // fall back to 45 degrees for a zero angle, the only one the calculation refuses
        if (angle == 0) angle = 45;
        numA.setText("" + decimalNumber(angle));
    }//loadText

    @Override
    public void onBackPressed() {
        // The interstitial is requested before the activity is finished.
        showADClass.showInterstitial();
        super.onBackPressed();
    }

    /////////////////// розвертка
    static class DrawClassView extends DrawClass {
        public DrawClassView(Context context) {
            super(context);
        }//DrawClassView

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            float radius = 200;
            float halfD = 100;
            tSize = 300 / 7f;
            // The bounding box runs from 300 left of and above the centre to tSize right of and
            // below it, and is handed to newScale.
            float xMin = x0 - (radius + halfD);
            float yMin = y0 - (radius + halfD);
            float xMax = x0 + tSize;
            float yMax = y0 + tSize;
            newScale( xMin, yMin, xMax, yMax, canvas );
            canvas.save();
            // Only inside this save and restore is the canvas turned 55°, drawing the second end
            // line and its dashed ray; when s is 2 the ray is repainted in paintSize.
            canvas.rotate( 55, x0, y0 );
            canvas.drawLine( x0 - (radius + halfD), y0, x0 - halfD, y0, paintSize );
            canvas.drawLine( x0, y0, x0 - halfD + 30, y0, paintPunkt );
            if ( s == 2 )
                canvas.drawLine( x0, y0, x0 - halfD + 30, y0, paintSize );
            canvas.restore();
            ////
            drawArcCircle( x0, y0, halfD, 180, 90, paintMain, canvas );
            drawArcCircle( x0, y0, radius, 180, 90, paintPunkt, canvas );
            drawArcCircle( x0, y0, radius + halfD, 180, 90, paintMain, canvas );
            //////////Lout & Lin
            canvas.drawLine( x0 - (radius + halfD), y0, x0 - halfD, y0, paintMain );
            canvas.drawLine( x0, y0 - (radius + halfD), x0, y0 - halfD, paintMain );
            ////size D
            drawSize( x0 - (radius + halfD), y0, x0 - halfD, y0, 0, "D", "down", 0, canvas );
            //size R
            drawSize( x0, y0, x0, y0 - radius, 0, "R", "right", 3, canvas );

            canvas.drawLine( x0, y0, x0 - halfD + 30, y0, paintPunkt );
            drawArcCircle( x0, y0, 30, 180, 55, paintPunkt, canvas );
            // The s == 1 branch draws the pipe cross-section circle with arrows; the s == 2 branch
            // repaints the angle ray and its small arc in paintSize.
            if ( s == 1 ) {
                canvas.drawCircle( x0, y0 - radius, halfD, paintSize );
                arrow( x0, y0 - halfD, "right", paintSize, canvas );
                arrow( x0, y0 - halfD, "left", paintSize, canvas );
            }
            if ( s == 2 ) {
                canvas.drawLine( x0, y0, x0 - halfD + 30, y0, paintSize );
                drawArcCircle( x0, y0, 30, 180, 55, paintSize, canvas );
            }
            canvas.drawText( "a°", x0 - 60, y0 - 15, paintText );
            ////
            canvas.save();
            canvas.rotate( 297.5f, x0, y0 );
            canvas.drawText( "Lin", x0 - 90 / 4f, y0 - (halfD + 7), paintText );
            canvas.drawText( "Lout", x0 - 120 / 4f, y0 - (radius + halfD + 7), paintText );
            canvas.restore();
            canvas.restore();
        }//onDraw
    }//класс рисунка с буквенными размерамиs

    /////////второй рисунок//!!!!!!!!!!!!!!!!!!!!!!!!
    class DrawClassView2 extends DrawClass {
        public DrawClassView2(Context context) {
            super(context);
        }//DrawClassView2

        @Override
        protected void onDraw(Canvas canvas) {
            keyboard.setVisibility(View.GONE);
            canvas.save();

            // The outer radius is mapped to a quarter of the view width: with D 200, R 300 and
            // width 1000, koeficient is 1.6, halfD 62.5, radius 187.5 and wMaxR 250.
            double sWmin = Diameter / 2 + Radius;
            float koeficient = (float) (sWmin / getWidth() * 4);
            // Past 180° the drawing spans both sides of the centre, so the span is doubled and the
            // factor drops to 3; the same input then gives koeficient 2.4 and wMaxR ≈ 166.7.
            if (AngleRad > Math.PI) {
                sWmin = (Diameter / 2 + Radius) * 2;
                 koeficient = (float) (sWmin / getWidth() * 3);
            }
            float diameterScaled = (float) Diameter / koeficient;
            float radius = (float) ( Radius )/koeficient;
            float angleDegrees = (float) Math.toDegrees(AngleRad);
            float halfD = diameterScaled / 2f;

            float wMaxR = radius + halfD;// outer radius
            tSize =  (wMaxR)/7f;

            float xMin = x0 - wMaxR;
            float yMin = (float) ( y0 - wMaxR * Math.abs( Math.sin(AngleRad) ));
            Log.e("log", " yMin  " + yMin + "  " );
            float xMax = x0 + tSize;
            float yMax = y0 + tSize;
            Log.e("log", " yMax  " + yMax + "  " );
            Log.e("log", " yMax  " + yMax + "  " );
            // The box grows by quadrant: at 45° the top reaches only wMaxR·sin; above 90° the top
            // is the full radius and the right edge follows cos; above 180° the right edge is full
            // and the bottom follows sin; above 270° the bottom is full.
            if (angleDegrees > 90){
                 yMin = y0 - wMaxR ;
                 xMax = (float) ( x0 + wMaxR * Math.abs( Math.cos( AngleRad)) );
             Log.e("log", " yMax >90 " + yMax + "  " );
                if (angleDegrees > 180){
                    xMax = x0 + wMaxR ;
                    yMax = (float) (y0 + wMaxR * Math.abs( Math.sin( AngleRad )) + tSize );
                    Log.e("log", " yMax >180 " + yMax + "  " );
                    if (angleDegrees > 270){
                        yMax = y0  + wMaxR ;
                        Log.e("log", " yMax >270 " + yMax + "  " );
                    }
                }
            }
            newScale( xMin, yMin, xMax, yMax, canvas );
            // Non-negative because basicCalc requires R >= D/2 before this view is shown.
            float innerRadius = radius - halfD;// inner radius

            drawArcCircle( x0, y0, innerRadius, 180, angleDegrees, paintMain, canvas );
            drawArcCircle( x0, y0, radius, 180, angleDegrees, paintPunkt, canvas );
            drawArcCircle( x0, y0, wMaxR, 180, angleDegrees, paintMain, canvas );
            canvas.drawLine( x0 - wMaxR, y0, x0 - innerRadius, y0, paintMain );
            drawSize( x0 - wMaxR, y0, x0 - innerRadius, y0, 0, "D", "down", 0, canvas );

            canvas.drawLine( x0, y0, x0 - innerRadius * 8 / 10f, y0, paintPunkt );
            drawArcCircle( x0, y0, innerRadius * 5 / 10f, 180, angleDegrees, paintPunkt, canvas );
            canvas.drawText( "a°", x0, y0 + Tail, paintText );

            // The s == 3 branch repaints the inner arc and its start arrow, and the s == 2 branch
            // does the same for the outer arc.
            if ( s == 3 ) {
                drawArcCircle( x0, y0, innerRadius, 180, angleDegrees, paintSize, canvas );
                arrow( x0 - innerRadius, y0, "down", paintSize, canvas );
            }
            if ( s == 2 ) {
                drawArcCircle( x0, y0, wMaxR, 180, angleDegrees, paintSize, canvas );
                arrow( x0 - wMaxR, y0, "down", paintSize, canvas );
            }
            ///////////////L
            canvas.save();
            // Turning by half the bend plus 270° puts the Lin and Lout labels at the middle of
            // their arcs.
            canvas.rotate( ( angleDegrees / 2 ) + 270, x0, y0 );
            canvas.drawText( "Lin", x0 - 75 / 4f, y0 - ( innerRadius + 7 ), paintText );
            canvas.drawText( "Lout", x0 - 100 / 4f, y0 - ( wMaxR + 7 ), paintText );
            canvas.restore();
            ///
            ////
            canvas.save();
            // Turning by the full bend angle draws the end cut line and the dimension marks at the
            // far end of the arcs.
            canvas.rotate( angleDegrees, x0, y0 );
            canvas.drawLine( x0, y0, x0 - innerRadius * 8 / 10f, y0, paintPunkt );
            canvas.drawLine( x0 - wMaxR, y0, x0 - innerRadius, y0, paintMain );
            // The R dimension goes along the end line only while cos is positive, under 90° or
            // over 270°; otherwise it is drawn after the restore with the canvas turned by -(180 -
            // angle).
            if (Math.cos(AngleRad) > 0 )
                drawSize( x0, y0, x0 - radius, y0, 0, "R", "up", 5, canvas );
            if ( s == 1 ) {
                canvas.drawCircle( x0 - radius, y0, ( wMaxR - innerRadius ) / 2, paintSize );
                arrow( x0 - innerRadius, y0, "up", paintSize, canvas );
                arrow( x0 - innerRadius, y0, "down", paintSize, canvas );
            }
            if ( s == 2 ) {
                arrow( x0 - wMaxR, y0, "up", paintSize, canvas );
            }
            if ( s == 3 ) {
                arrow( x0 - innerRadius, y0, "up", paintSize, canvas );
            }
            canvas.restore();
            if ( Math.cos(AngleRad) <= 0 ) {
                canvas.save();
                canvas.rotate(  -(180 - angleDegrees), x0, y0 );
                drawSize( x0, y0, x0 + radius, y0, 0, "R", "down", 5, canvas );
                canvas.restore();
            }

        }//onDraw
    }//класс второго рисунка с буквенными размерами
}//CutTheElbowActivity
