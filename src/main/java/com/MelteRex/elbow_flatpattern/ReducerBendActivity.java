/*
 * Collects the dimensions of a reducing pipe bend (large diameter D, small diameter d, bend radius
 * R, angle A, segment count N and division count I) and turns them into a flat cutting pattern.
 * Each field's TextWatcher copies its value into shared static fields, tints the field red when it
 * breaks a rule, and refreshes the DrawClassView preview through addDrawToLin once all rules hold.
 * basicCalc validates the text again and fills defaults. It then computes the cone development
 * into P, aPatternRad, RMas and RiMas, lists the figures as tappable rows in llMain, and swaps in
 * DrawClassView2, which draws the pattern and highlights the tapped row. Inputs persist in the
 * activity's private preferences through saveText and loadText.
 */
package com.MelteRex.elbow_flatpattern;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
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

/**
 * The preview and pattern views are inner classes, so their onDraw methods read these fields and
 * the static inputs directly; the pattern view needs RMas and RiMas, which exist only after a
 * successful basicCalc.
 */
public class ReducerBendActivity extends metods {
    TextView textDBig, textDSmall, textR, textA, textN, textI;
    EditText numDBig, numDSmall, numR, numA, numN, numI;
    LinearLayout btnOk, lin, btnBack, llMain;
    MyKeyboard keyboard;
    SharedPreferences sPref;
    /**
     * Preference keys for saveText and loadText; each field's text is stored as typed, so loadText
     * must parse and range-check it again.
     */
    final String savedDBig = "saved_textDBig";
    final String savedDSmall = "saved_textDSmall";
    final String savedR = "saved_textR";
    final String savedA = "saved_textA";
    final String savedN = "saved_textN";
    final String savedI = "saved_textI";
    /**
     * Live input values kept by the TextWatchers and loadText for the preview checks; being static
     * they outlive this activity instance. basicCalc reads the field text instead, though the
     * pattern view loops over N and I.
     */
    static double DBig, DSmall, Radius, AngleDeg; static int I, N;
    /**
     * Set by basicCalc: P is the large-end circumference πD, and aPatternRad is the opening angle
     * of the developed cone sector, P divided by the slant length from apex to large end.
     */
    float aPatternRad, P;
    /**
     * Slant distances from the cone apex to each of the n+1 station circles, index 0 at the large
     * end (the largest value) and index n at the small end; DrawClassView2 uses them as arc radii.
     */
    float[] RMas;
    /**
     * One row per segment (0 to n−1) holding the apex distance of the cut curve along each of the
     * nI+1 division generators; column nI comes back round to the generator of column 0.
     */
    float[][] RiMas;

    int marginBottom;
    DrawClassView drawView; DrawClassView2 drawView2;
    Toolbar toolbar;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        keyboard.setVisibility(View.GONE);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reducer_bend);
        setTitle(R.string.elbow);
        // FLAG_ALT_FOCUSABLE_IM keeps the system input method from attaching to the focused
        // EditTexts, so typing goes through MyKeyboard, which inFocusListener connects to each
        // field's InputConnection.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBG));
        // Параметры для layout'a
        mwParams = new LinearLayout.LayoutParams(matchParent, wrapContent);
        wwParams = new LinearLayout.LayoutParams(wrapContent, wrapContent);

        // Both views are created once and reused; addDrawToLin and addDrawToLin2 swap them in and
        // out of lin.
        drawView = new DrawClassView(this);
        drawView2 = new DrawClassView2(this);

        llMain = findViewById(R.id.llMain);
        lin = findViewById(R.id.lin);
        btnOk = findViewById(R.id.btnOk);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> onBackPressed());

        if(MainActivity.HEIGHT<=800){marginBottom=-13;} else {marginBottom=-17;}

        numDBig = findViewById(R.id.numDBig);
        numDSmall = findViewById(R.id.numDSmall);
        numR = findViewById(R.id.numR);
        numA = findViewById(R.id.numA);
        numN = findViewById(R.id.numT);
        numI = findViewById(R.id.numI);

        textDBig = findViewById(R.id.textDBig);
        textDSmall = findViewById(R.id.textDSmall);
        textR = findViewById(R.id.textR);
        textI = findViewById(R.id.textI);
        textN = findViewById(R.id.textN);
        textA = findViewById(R.id.textA);

        String unitName=getString(R.string.mm);

        if (unit.equals("inch")) {
            numDBig.setInputType(InputType.TYPE_CLASS_TEXT);
            numDSmall.setInputType(InputType.TYPE_CLASS_TEXT);
            numR.setInputType(InputType.TYPE_CLASS_TEXT);
            unitName=getString(R.string.inch);
        }

        textDBig.setText(getString(R.string.D) + unitName);
        textDSmall.setText(getString(R.string.d) + unitName);
        textR.setText(getString(R.string.r) + unitName);

        keyboard = findViewById(R.id.keyboard);
        // The keyboard's Enter key and btnOk both run basicCalc.
        keyboard.getButtonEnter().setOnClickListener(view -> basicCalc());

        // loadText runs before the watchers and focus listeners are attached, so its setText calls
        // fire neither; that is why it assigns the static fields itself.
        loadText();

        // The second argument tags each field (1 D, 2 R, 3 A, 4 N, 5 I, 6 d) and is handed to
        // drawView.drawS when the field gains focus.
        inFocusListener(numDBig, 1);
        inFocusListener(numR, 2);
        inFocusListener(numA, 3);
        inFocusListener(numN, 4);
        inFocusListener(numI, 5);
        inFocusListener(numDSmall, 6);

        TextWatcher twDBig = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableString ss = new SpannableString(s);
                // An emptied D field leaves DBig at its last value, whereas the d watcher resets
                // DSmall to 0.
                if(numDBig.length()>0){
                    DBig= dotFormat(ss.toString());
                }
                if(DBig==0){
                    numDBig.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numDBig.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                // Changing D can make d or R pass or fail, so their colours are rechecked here as
                // well; with D = 300, a d of 300 or more or an R under 150 turns red.
                if(DSmall>=DBig){
                    numDSmall.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numDSmall.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                if(Radius<DBig/2){
                    numR.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numR.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                // Swaps the preview back in only when every input passes; otherwise lin keeps
                // showing its current view.
                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        numDBig.addTextChangedListener(twDBig);

        TextWatcher twDSmall = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableString ss = new SpannableString(s);
                if(numDSmall.length()>0){
                    DSmall= dotFormat(ss.toString());
                } else {
                    // An empty d counts as 0, matching the "0" that basicCalc fills in.
                    DSmall= 0;
                }
                if(DSmall>=DBig){
                    numDSmall.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numDSmall.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        numDSmall.addTextChangedListener(twDSmall);

        TextWatcher twR = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableString ss = new SpannableString(s);
                if(numR.length()>0){
                    Radius= dotFormat(ss.toString());
                }
                if(Radius<DBig/2){
                    numR.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numR.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        numR.addTextChangedListener(twR);

        TextWatcher twN = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableString ss = new SpannableString(s);
                if(numN.length()>0){
                    // An empty field keeps the previous N; below 2 it turns red, matching
                    // basicCalc's N > 1 rule.
                    N=Integer.parseInt(ss.toString());
                }
                if(N<2){
                    numN.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numN.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                addDrawToLin();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        numN.addTextChangedListener(twN);

        TextWatcher twI = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableString ss = new SpannableString(s);
                if(numI.length()>0){I=Integer.parseInt(ss.toString());}
                addDrawToLin();
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        numI.addTextChangedListener(twI);

        TextWatcher twA = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                SpannableString ss = new SpannableString(s);
                if(numA.length()>0) {
                    // Non-numeric angle text leaves AngleDeg unchanged; 0 or above 180 turns red,
                    // matching basicCalc's A > 0 and A <= 180 checks.
                    if(numeralOrNot(ss.toString())) {AngleDeg = Double.parseDouble(ss.toString());}
                }
                if (AngleDeg>180 || AngleDeg ==0){
                    numA.setTextColor(getResources().getColor(R.color.colorRED));
                } else {
                    numA.setTextColor(getResources().getColor(R.color.colorExtra));
                }
                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        numA.addTextChangedListener(twA);

        addDrawToLin();

        btnOk.setOnClickListener(view -> basicCalc());

        showADClass.loadAd();
 
    }

    private void inFocusListener(EditText num, int s){
        // Runs on both gaining and losing focus, so each change shows the keyboard and points it
        // at this field's InputConnection.
        num.setOnFocusChangeListener((v, hasFocus) -> {
            keyboard.setVisibility(View.VISIBLE);
            InputConnection ic = v.onCreateInputConnection(new EditorInfo());
            keyboard.setInputConnection(ic);

            // A focused field selects its highlight in the preview and clears the result rows in
            // llMain, which reflect the last calculation.
            if(hasFocus){
                drawView.drawS(s);
                addDrawToLin();
                v.setBackgroundResource(R.drawable.textline_select);
                // A red tint set by a watcher survives focus changes; any other colour switches
                // between the focused and the normal text colour.
                if(num.getCurrentTextColor()!=getResources().getColor(R.color.colorRED)){num.setTextColor(getResources().getColor(R.color.colorExtra));}
                ObjectAnimator.ofFloat(num, View.ALPHA, 0.4f, 1f).start();
                llMain.removeAllViews();
            } else {
                v.setBackgroundResource(R.drawable.textline);
                if(num.getCurrentTextColor()!=getResources().getColor(R.color.colorRED)){num.setTextColor(getResources().getColor(R.color.colorText));}
            }
        });
    }

    /**
     * Validates the inputs in a fixed order and shows a Toast for the first rule broken. On
     * success it saves the text, computes the cone development and lists it in llMain, then makes
     * every row tappable. Rows are added in a fixed order that DrawClassView2 decodes from the
     * tapped index.
     */
    public void basicCalc(){
        showADClass.showInterstitial();
        // drawB(-1) matches none of DrawClassView2's highlight cases, so a fresh pattern is drawn
        // with no dimension highlighted.
        drawView2.drawB(-1);
        llMain.removeAllViews();

        // Clearing focus runs each field's focus listener, restoring its normal colour and
        // background.
        numDBig.clearFocus();
        numDSmall.clearFocus();
        numR.clearFocus();
        numA.clearFocus();
        numN.clearFocus();
        numI.clearFocus();

        if(numI.length()==0){I=16; numI.setText("16");} else {
            if (Integer.parseInt(numI.getText().toString())%4!=0||Integer.parseInt(numI.getText().toString())==0){
                I=(Integer.parseInt(numI.getText().toString())/4+1)*4;
                if(I>96){I=96;}
                numI.setText(""+I);
            }
        }

        // Empty A and d get defaults before validation; these setText calls run their watchers
        // too, updating AngleDeg and DSmall.
        if(numA.length()==0){numA.setText("90");}

        if(numDSmall.length()==0){numDSmall.setText("0");}

        // Only the first failing rule is reported; the same rules drive the red tints and
        // addDrawToLin.
        if(numDBig.length()==0||dotFormat(numDBig.getText().toString())==0){
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" D > 0", Toast.LENGTH_SHORT).show();
            } else if(dotFormat(numDSmall.getText().toString()) >= dotFormat(numDBig.getText().toString())){
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" d < D", Toast.LENGTH_SHORT).show();
            } else if(numR.length()==0||dotFormat(numR.getText().toString())<dotFormat(numDBig.getText().toString())/2){
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" R >= D/2", Toast.LENGTH_SHORT).show();
            } else if(numN.length()==0||Integer.parseInt(numN.getText().toString())<2){
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" N > 1", Toast.LENGTH_SHORT).show();
            } else if(numeralOrNot(numA.getText().toString())&&Double.parseDouble(numA.getText().toString())>180){
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" A <= 180", Toast.LENGTH_SHORT).show();
            } else if(!numeralOrNot(numA.getText().toString())||Double.parseDouble(numA.getText().toString())==0){
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" A > 0", Toast.LENGTH_SHORT).show();
            } else {
            saveText();
            // Values come from the field text, not the static fields, so the pattern matches what
            // is on screen.
            double dBig = dotFormat(numDBig.getText().toString());
            double dSmall = dotFormat(numDSmall.getText().toString());
            double R = dotFormat(numR.getText().toString());
            double aRad = Math.toRadians(Double.parseDouble(numA.getText().toString()));
            int n = Integer.parseInt(numN.getText().toString());
            int nI = Integer.parseInt(numI.getText().toString());

            RMas = new float[n+1];
            RiMas = new float[n][nI+1];

            // L1 is the centreline arc length A·R; tapering from D to d over L1 puts the cone apex
            // L0 = L1·D/(D−d) from the large end. For D = 300, d = 100, R = 200 and A = 90°: L1 ≈
            // 314.16, h = 200, L0 ≈ 471.24.
            double p = Math.PI * dBig;
            P = (float) p;
            double L1 = aRad * R;
            double h = dBig - dSmall;
            double L0 = L1 + dSmall * L1 / h;

            // Ryg is the slant length from the apex to the large-end rim, and unrolling that cone
            // gives a sector of angle P/Ryg; in the example Ryg ≈ 494.5 and aPatternRad ≈ 1.906
            // rad ≈ 109.2°.
            double Ryg = Math.sqrt(Math.pow(L0,2)+Math.pow(dBig/2,2));
            aPatternRad = (float) (P/Ryg);

            // xB and xY locate the sector's far corner relative to the apex and are shown as the
            // check sizes Sx and Sy; As is the chord of one of the nI divisions of the arc, Cs the
            // chord across the whole sector.
            double xB = Ryg * Math.sin(aPatternRad);
            double xY = Math.cos(aPatternRad) * Ryg;
            double As = Math.sin(aPatternRad/nI/2f) * Ryg * 2;
            double Cs = Math.sin(aPatternRad/2f) * Ryg * 2;

            // The five summary rows come first, at indices 0 to 4, which DrawClassView2 maps to
            // its b == 0 to 4 highlights.
            addButton("P = " + dotOrSlashFormat(p) + ",   " + nI + " x " + dotOrSlashFormat(As) , llMain);
            addButton("C = " + dotOrSlashFormat(Cs), llMain);
            addButton("A = " + decimalNumber(Math.toDegrees(aPatternRad)) + "°", llMain);
            addButton(getString(com.MelteRex.elbow_flatpattern.R.string.test_size) + " Sx = " + dotOrSlashFormat(Math.abs(xY)), llMain);
            addButton(getString(com.MelteRex.elbow_flatpattern.R.string.test_size) + " Sy = " + dotOrSlashFormat(Math.abs(xB)), llMain);

            double Ri = 0;
            double zi = 0;
            double xi = 0;
            // One division step of the circumference, 2π/nI, scaled by 100001/100000 so each angle
            // lies slightly past its exact multiple.
            double PI360=2*Math.PI/nI*100001.0/100000.0;
            // Each of the n segments covers L1/n of the axis and narrows the radius by h/2/n.
            double intL1 = L1 / n;
            double intH = h / 2 / n;

            // Station i lies xi from the apex along the axis with radius yi; station 0 is the
            // large end (xi = L0, yi = D/2) and station n the small end (yi = d/2). Ri is the
            // slant distance from the apex to that station's rim.
            for(int i = 0; i <= n; i++) {
                xi = L0 - i * intL1;
                double yi = (dBig-intH*2*i)/2;
                Ri = Math.sqrt(Math.pow(xi,2)+Math.pow(yi,2));
                // The cut line joins axis position xi at transverse +R to xi − L1/n at −R; odd
                // stations swap the two ends, so neighbouring cuts tilt in opposite directions.
                double Z1 = R, Z2 = -R, X1 = xi, X2 = xi - intL1;
                if (i%2 !=0) {X1 = xi - intL1; X2 = xi;}
                RMas[i] = (float) Ri;
                // Each station adds one R row followed, when i < n, by nI + 1 X rows, giving
                // blocks of nI + 2 rows that DrawClassView2 decodes.
                addButton(i + "            R = " + dotOrSlashFormat(Ri), llMain);

                // slope and negated intercept of the line through (Z1, X1) and (Z2, X2)
                double x3 = Z1/(Z2-Z1)*(X2-X1) - X1;
                double Z3 = 1/(Z2-Z1)*(X2-X1);

                if(i<n){
                    for(int j=0;j<=nI;j++) {
                        // The generator at angle D reaches (yi·sin D, xi) in the cut plane's
                        // coordinates, so equating x = z·xi/(yi·sin D) with the cut line x = Z3·z
                        // − x3 gives its transverse coordinate C; dist is the in-plane distance
                        // from the apex to that point.
                        double D=PI360*j;
                        double C=x3/(Z3-xi/(Math.sin(D)*yi));
                        double dist = distance(0.0, 0.0, C, (C-Z1)/(Z2-Z1)*(X2-X1)+X1);
                        // zi adds the out-of-plane coordinate C/tan D to get the apex distance of
                        // the cut point. At j = 0, sin D is 0, so xi/(0·yi) is infinite, C becomes
                        // a signed zero and C/tan D would be 0/0, NaN; that case uses yi − intH/2
                        // instead.
                        zi = Math.sqrt(Math.pow(j==0 ? yi-intH/2 : C/Math.tan(D),2)+Math.pow(dist,2));
                        RiMas[i][j] =(float)zi;
                        addButton("X" + j + " = " + dotOrSlashFormat(zi), llMain);
                    }
                }
            }

            addDrawToLin2();
        }

        // Hides any system soft keyboard tied to the window.
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(btnOk.getApplicationWindowToken(), 0);

        // count is fixed before the listeners are made, and each row captures its own index for
        // drawB. A tap resets every row, enlarges the chosen one to 70/1000 of MainActivity.HEIGHT
        // and redraws the pattern with that dimension highlighted.
        int count = llMain.getChildCount();
        for (int i = 0; i < count; i++){
            final View row = llMain.getChildAt(i);
            final int index=i;
            row.setBackgroundResource(R.drawable.border_btn);
            row.setOnClickListener(v -> {
                for (int j = 0; j < count; j++){
                    View vv = llMain.getChildAt(j);
                    vv.setBackgroundResource(R.drawable.border_btn);
                    vv.setMinimumHeight(wrapContent);
                }
                row.setBackgroundResource(R.drawable.border_btn_press);
                row.setMinimumHeight((int) ((MainActivity.HEIGHT * 70)/1000f));
                drawView2.drawB(index);
                addDrawToLin2();
            });
        }
    }

    void addDrawToLin() {if(Radius >= DBig /2 && DBig !=0 && DBig >DSmall&& N>1&& AngleDeg >0&& AngleDeg <=180) {lin.removeAllViews(); lin.addView(drawView);}}

    /**
     * Unconditionally replaces lin's content with the pattern view, which needs RMas and RiMas
     * from a successful basicCalc.
     */
    void addDrawToLin2(){lin.removeAllViews(); lin.addView(drawView2);}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Inputs are saved here as well as after each successful calculation.
        saveText();
    }

    void saveText() {
        // Each key is written through its own editor and apply(); all six writes go to the same
        // private preferences of this activity.
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(savedDBig, numDBig.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedDSmall, numDSmall.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedR, numR.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedA, numA.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedN, numN.getText().toString());
        ed.apply();
        ed = sPref.edit();
        ed.putString(savedI, numI.getText().toString());
        ed.apply();

    }

    void loadText() {
        sPref = getPreferences(MODE_PRIVATE);
        // Stored zeros and out-of-range values fall back to the defaults 300, 200, 90°, 3 and 16.
        // d starts at 100 and may be 0, the calculation's own default, where a d not below D
        // falls back.
        DBig=dotFormat(sPref.getString(savedDBig, "300"));
        if(DBig==0){DBig=300;}
        numDBig.setText(dotOrSlashFormat(DBig));

        DSmall=dotFormat(sPref.getString(savedDSmall, "100"));
        if(DSmall>=DBig){DSmall=0;}
        numDSmall.setText(dotOrSlashFormat(DSmall));

        Radius=dotFormat(sPref.getString(savedR, "200"));
        // With the default D of 300, R = 200 meets R ≥ D/2 = 150; past D = 400 the fallback is D/2.
        if(Radius==0||Radius<DBig/2){Radius=Math.max(200, DBig/2);}
        numR.setText(dotOrSlashFormat(Radius));

        if(numeralOrNot(sPref.getString(savedA, ""))) {AngleDeg = Double.parseDouble(sPref.getString(savedA, "90"));} else {AngleDeg=90;}
        if(AngleDeg ==0||AngleDeg >180){AngleDeg =90;}
        numA.setText(decimalNumber(AngleDeg));

        if(integerOrNot(sPref.getString(savedN, ""))) {N = Integer.parseInt(sPref.getString(savedN, "3"));} else{N=3;}
        if(N<2){N=3;}
        numN.setText(String.valueOf(N));

        if(integerOrNot(sPref.getString(savedI, ""))) {I = Integer.parseInt(sPref.getString(savedI, "16"));} else {I=16;}
        if(I ==0){I=16;}
        numI.setText(String.valueOf(I));
    }

    class DrawClassView2 extends DrawClass {

        public DrawClassView2(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Hides the custom keyboard on every draw, including after basicCalc's clearFocus
            // calls have made it visible again.
            keyboard.setVisibility(View.GONE);

            canvas.save(); float LuchI; int xOff, yOff;
            // AA is the sector angle in degrees; the sector starts on the ray pointing left from
            // the apex (x0, y0) and turns by AA, which on screen sweeps upward first.
            float AA=(float) Math.toDegrees(aPatternRad);
            tSize = RMas[0]/7;

            // Bounds follow how far the sector turns. Below 90° it stays left of and above the
            // apex; up to 180° it reaches right by RMas[0]·sin(AA − 90°); beyond that by the full
            // radius, and bottom and top step the same way. tSize, a seventh of the outer radius,
            // pads for labels.
            float right = AA < 90 ? x0 :
                    AA < 180 ? (float) (x0 + RMas[0]*Math.sin(aPatternRad - Math.PI/2)) :
                    x0 + RMas[0];
            float left = x0 - RMas[0] - tSize;

            float bottom = AA < 180 ? y0 + tSize :
                    AA < 270 ? (float) (y0 + RMas[0]*Math.sin(aPatternRad - Math.PI)) :
                    y0 + RMas[0];

            float top = AA < 90 ? (float) (y0 - RMas[0]*Math.sin(aPatternRad) - tSize) :
                    y0 - RMas[0] - tSize;

            newScale(left, top, right, bottom, canvas);

            // The large-end and small-end arcs are solid, the inner station arcs dotted.
            for (int l = 0; l <= N; l++) {
                if(l==0||l==N) {drawArcCircle(x0, y0, RMas[l], 180, AA, paintMain, canvas);}
                else {drawArcCircle(x0, y0, RMas[l], 180, AA, paintPunkt, canvas);}
            }

            // Each division ray is drawn in a canvas rotated by i steps of AA/I; the two edge rays
            // are solid between the small and large arcs.
            for (int i = 0; i <= I; i++) {
                canvas.save();
                canvas.rotate(AA/I*i,x0,y0);
                if(i==0||i==I){canvas.drawLine(x0-RMas[N], y0, x0-RMas[0], y0, paintMain);}
                canvas.drawLine(x0, y0, x0-RMas[0],y0, paintPunkt);
                // Up to 25 divisions every number sits at one offset; from 26 on, numbers cycle
                // through three offsets by i % 3, with ticks of Tail/2, 2·Tail and 3.5·Tail,
                // staggering neighbouring labels.
                if(I<26){
                    canvas.drawText(""+i, x0-RMas[0]-Tail-Tail*1, y0+Tail/4, paintTextSmall);
                    canvas.drawLine(x0-RMas[0], y0, x0-RMas[0]-Tail, y0, paintPunkt);
                } else {
                    if(i%3==0){
                        canvas.drawText(""+i, x0-RMas[0]-Tail/2-Tail*1, y0+Tail/4, paintTextSmall);
                        canvas.drawLine(x0-RMas[0], y0, x0-RMas[0]-Tail/2, y0, paintPunkt);}
                    else if(i%3==1){
                        canvas.drawText(""+i, x0-RMas[0]-Tail*2-Tail*1, y0+Tail/4, paintTextSmall);
                        canvas.drawLine(x0-RMas[0], y0, x0-RMas[0]-Tail*2, y0, paintPunkt);}
                    else {
                        canvas.drawText(""+i, x0-RMas[0]-Tail*3-Tail/2-Tail*1, y0+Tail/4, paintTextSmall);
                        canvas.drawLine(x0-RMas[0], y0, x0-RMas[0]-Tail*3-Tail/2, y0, paintPunkt);}
                }

                canvas.restore();
            }

            // In ray k's rotated frame the point on ray k−1 lies one step back, at (x0 −
            // r·cos(step), y0 + r·sin(step)), so each cut curve is drawn as chords between
            // consecutive entries of RiMas[l].
            for (int l = 0; l < N; l++) {
                for (int k = 0; k <= I; k++) {
                    canvas.save();
                    canvas.rotate(AA/I*k,x0,y0);
                    if(k>0){canvas.drawLine(x0-RiMas[l][k],y0, (float) (x0-RiMas[l][k-1]*Math.cos(aPatternRad/I)), (float) (y0+RiMas[l][k-1]*Math.sin(aPatternRad/I)), paintMain);}
                    canvas.restore();
                }
            }

            // b chooses the highlight: 0 the outer arc (P), 1 the chord between the outer ends of
            // the edge rays (C), 2 a small angle arc at the apex (A), 3 and 4 the horizontal and
            // vertical offsets of the far corner (Sx, Sy).
            if(b==0){drawArcCircle(x0,y0,RMas[0],180,AA, paintSize, canvas);}
            if(b==1){canvas.drawLine(x0-RMas[0],y0, (float) (x0-RMas[0]*Math.cos(aPatternRad)), (float) (y0-RMas[0]*Math.sin(aPatternRad)), paintSize);}
            if(b==2){
                LuchI = RMas[0]/8;
                drawArcCircle(x0,y0,LuchI,180,AA, paintSize, canvas);
                canvas.drawLine(x0,y0, x0-2*LuchI, y0, paintSize);
                canvas.drawLine(x0,y0, (float) (x0-2*LuchI*Math.cos(aPatternRad)), (float) (y0-2*LuchI*Math.sin(aPatternRad)), paintSize);
            }
            if(b==3){
                canvas.drawLine(x0,y0, (float) (x0-RMas[0]*Math.cos(aPatternRad)), y0, paintSize);
                canvas.drawLine((float) (x0-RMas[0]*Math.cos(aPatternRad)),y0, (float) (x0-RMas[0]*Math.cos(aPatternRad)), (float) (y0-RMas[0]*Math.sin(aPatternRad)), paintPunkt);
            }
            if(b==4){
                canvas.drawLine(x0,y0, (float) (x0-RMas[0]*Math.cos(aPatternRad)), y0, paintPunkt);
                canvas.drawLine((float) (x0-RMas[0]*Math.cos(aPatternRad)),y0, (float) (x0-RMas[0]*Math.cos(aPatternRad)), (float) (y0-RMas[0]*Math.sin(aPatternRad)), paintSize);
            }
            if(b>4){
                // After the five summary rows, rows come in blocks of I + 2 per station: the R
                // row, then I + 1 X rows. With I = 16, b = 5 gives xOff 0 and yOff −1 (station 0's
                // R row), b = 6 its X0 row, and b = 23 gives xOff 1, yOff −1.
                xOff = (b-5)/(I +2); yOff = b-5-(I +2)*xOff -1;
                // yOff −1 marks an R row, drawn as a labelled radius along the starting ray;
                // otherwise the X distance is drawn along its rotated division ray.
                if(yOff<0){
                    canvas.drawLine(x0,y0,x0-RMas[xOff],y0,paintSize);
                    drawSize(x0,y0,x0-RMas[xOff],y0,0,"R="+ dotOrSlashFormat(RMas[xOff]),"down",8,canvas);
                } else {
                    canvas.save();
                    canvas.rotate(AA/I*yOff,x0,y0);
                    canvas.drawLine(x0, y0, x0-RiMas[xOff][yOff], y0, paintSize);
                    canvas.restore();
                }
            }
    }
    }

    /**
     * Draws the live preview at a scale where D spans 360 units. On the left is the bend seen from
     * the side with its segment outline; on the right is the bend laid straight along its
     * centreline as a trapezoid. D, d and R dimensions are added.
     */
    class DrawClassView extends DrawClass {

        public DrawClassView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();

            // Scale that makes D 360 units, so 180 is always half of D; for D = 300, R = 200 gives
            // LuchG = 240, with outer and inner bend radii Ra1 = 420 and Ra2 = 60.
            float k = (float) (360 / DBig);

            float dd = (float) (DSmall * k);
            float LuchG = (float) (Radius * k);
            float AA = (float) AngleDeg;
            float aAA= (float) Math.toRadians(AA);
            // ddd is the scaled centreline arc length, LuchG times A in radians.
            float ddd = LuchG * aAA;

            float Ra1 = LuchG + 180;
            float Ra2 = LuchG - 180;

            // When A exceeds 90° the outer arc reaches past the apex by Ra1·sin(A − 90°), which
            // widens both the total width used for tSize and the offset x2 of the right-hand view.
            double m = Ra1*Math.sin(aAA-Math.PI/2);

            tSize = (AA>90 ? (float) (720+Ra1+m):720+Ra1)/14;

            float x2 = AA>90 ? (float) (tSize*2 + LuchG - 180 + m):
                    tSize*2 + LuchG - 180;
            float x3 = x0 - Ra1;
            float x4 = x0 + x2 + 360;
            // The top bound is whichever is taller, the outer bend radius or the straight height
            // ddd.
            float y3 = Ra1 > ddd ? y0 - Ra1 : y0 - ddd;

            newScale(x3,y3,x4,tSize+y0,canvas);

            drawArcCircle(x0,y0,LuchG,180,AA, paintPunkt ,canvas);

            canvas.drawLine(x0-Ra1,y0,x0-Ra2,y0, paintMain);

            canvas.save();
            canvas.rotate(AA,x0,y0);
            // The small end is drawn across the rotated end ray, centred on the centreline radius
            // with width dd.
            canvas.drawLine(x0-LuchG-dd/2,y0,x0-LuchG+dd/2,y0, paintMain);
            canvas.restore();

            // At odd i the width is 360 − jj·i, falling linearly from D toward d. With N = 3 the
            // loop visits i = 1, 3, 5, the angles A/6, A/2 and 5A/6, each the middle of one of the
            // N angular steps.
            float jj=(360-dd)/2/N;

            float ziPrev = 0, xPrev = 0, zePrev = 0, xePrev = 0;
            for (int i = 1; i < N*2; i += 2) {
                float LuchIZ = LuchG - (360 - jj * i) / 2;
                float zi = (float) (LuchIZ * Math.cos(aAA / N / 2 * i));
                float x = (float) (LuchIZ * Math.sin(aAA / N / 2 * i));
                float LuchEZ = LuchG + (360 - jj * i) / 2;
                float ze = (float) (LuchEZ * Math.cos(aAA / N / 2 * i));
                float xe = (float) (LuchEZ * Math.sin(aAA / N / 2 * i));
                canvas.drawLine(x0-zi, y0-x, x0-ze, y0-xe, paintMain);
                if(s==4){canvas.drawLine(x0-zi, y0-x, x0-ze, y0-xe, paintSize);}
                // The first cross line joins back to the large-end corners and the last to the
                // small-end corners; in between, the prev values carry the previous ends so the
                // inner and outer outlines form polylines.
                if(i==1){
                    canvas.drawLine(x0-zi, y0-x, x0-Ra2, y0, paintMain);
                    canvas.drawLine(x0-ze, y0-xe, x0-Ra1, y0, paintMain);
                }
                if(i>1){
                    canvas.drawLine(x0-zi, y0-x, x0-ziPrev, y0-xPrev, paintMain);
                    canvas.drawLine(x0-ze, y0-xe, x0-zePrev, y0-xePrev, paintMain);
                }
                if(i==N*2-1){
                    double LuchIE = LuchG - dd/2;
                    double LuchEE = LuchG + dd/2;
                    canvas.drawLine(x0-zi, y0-x, x0-(float) (Math.cos(aAA)*LuchIE), y0-(float) (Math.sin(aAA)*LuchIE), paintMain);
                    canvas.drawLine(x0-ze, y0-xe, x0-(float) (Math.cos(aAA)*LuchEE), y0-(float) (LuchEE*Math.sin(aAA)), paintMain);
                }
                ziPrev = zi;
                xPrev = x;
                zePrev = ze;
                xePrev = xe;
            }

            canvas.save();
            canvas.rotate(AA,x0,y0);

            // Below 90° the R and d labels sit on the rotated end ray; from 90° on they are drawn
            // in a frame turned by −(180 − A), extending to the right with "down" placement.
            if (Math.cos(aAA)>0){
                drawSize(x0-LuchG, y0, x0, y0, 0, "R=" + dotOrSlashFormat(Radius), "up", 2, canvas);
                drawSize(x0-(LuchG-dd/2), y0, x0-(LuchG+dd/2), y0, tSize, "d=" + dotOrSlashFormat(DSmall), "up", 6, canvas);
            }

            // LuchT, a third of the inner radius, sizes the angle marker; when s == 3 it is
            // redrawn in paintSize.
            float LuchT = Ra2 / 3;
            canvas.drawLine(x0, y0, x0-LuchT*2, y0, paintPunkt);
            if (s==3){canvas.drawLine(x0, y0, x0-LuchT*2, y0, paintSize);}

            canvas.restore();

            if (Math.cos(aAA)<=0){
                canvas.save();
                canvas.rotate(-(180-AA),x0,y0);
                drawSize(x0, y0, x0+LuchG, y0, 0, "R=" + dotOrSlashFormat(Radius), "down", 2, canvas);
                drawSize(LuchG-dd/2+x0, y0, LuchG+dd/2+x0, y0, tSize, "d=" + dotOrSlashFormat(DSmall), "down", 6, canvas);
                canvas.restore();
            }

            canvas.drawLine(x0, y0, x0-LuchT*2, y0, paintPunkt);

            drawArcCircle(x0, y0, LuchT, 180, AA, paintPunkt, canvas);
            canvas.drawText("a°" , x0-LuchT , y0-LuchT, paintText);

            // The right-hand view is centred at X8, half of D beyond the x2 offset: a trapezoid
            // with base D on Y3 and top d at height ddd.
            float X8 = x0 + x2 + 180;
            float Y3 = y0;
            float X6 = X8 - 180;
            float X7 = X8 + 180;
            float X4 = X8 - dd/2;
            float Y4 = Y3 - ddd;
            float X5 = X8 + dd/2;

            canvas.drawLine(X6, Y3, X7, Y3, paintMain);
            canvas.drawLine(X4, Y4, X5, Y4, paintMain);
            canvas.drawLine(X6, Y3, X4, Y4, paintMain);
            canvas.drawLine(X7, Y3, X5, Y4, paintMain);
            canvas.drawLine(X8, Y3, X8, Y4, paintPunkt);

            // One dotted diagonal per segment, each rising ddd/N, alternating sides and spanning
            // ±LuchG around the centre.
            for(int a =0; a<N;a++){
                if(a%2==0){canvas.drawLine(X8+LuchG, Y3-ddd/N*a ,X8-LuchG, Y3-ddd/N*(a+1), paintPunkt); }
                else {canvas.drawLine(X8-LuchG, Y3-ddd/N*a ,X8+LuchG, Y3-ddd/N*(a+1), paintPunkt);}
            }

            // When s == 5, I + 1 points at steps of 2π/I are marked on a circle of radius 180
            // (D/2), centred on the straight view's base and on the side view's large end.
            if (s==5) {
                for (int i = 0; i <= I; i++) {
                    float fii=(float) Math.PI/I*2*i;
                    float x=(float) (180*Math.cos(fii));
                    float y=(float) (180*Math.sin(fii));
                    canvas.drawPoint(x+X8, y+Y3, paintSize);
                    canvas.drawPoint(x+x0-LuchG, y+y0, paintSize);
                }
            }

            drawSize(X4,Y4,X5,Y4,0,"d="+dotOrSlashFormat(DSmall),"down",6,canvas);
            drawSize(x0-Ra1,y0,x0-Ra2,y0,0,"D="+dotOrSlashFormat(DBig),"down",1,canvas);
            drawSize(X6,Y3,X7,Y3,0,"D="+dotOrSlashFormat(DBig),"down",1,canvas);

            if (s==3){canvas.drawLine(x0, y0, x0-LuchT*2, y0, paintSize);
            drawArcCircle(x0, y0, LuchT, 180, AA, paintSize, canvas);}

            canvas.restore();
        }
    }
}
