/*
 * Computes and draws the flat pattern for a segmented pipe elbow from five inputs: diameter D,
 * bend radius R, bend angle a°, segment count N and division count I. Each field's TextWatcher
 * parses its text into a shared static and redraws a schematic of the elbow (DrawClassView) once
 * the values are consistent. basicCalc validates all fields, saves them to preferences, fills mas
 * with one cut-line height per division, lists those heights as tappable rows in llMain and
 * switches the preview to the unrolled pattern (DrawClassView2). Tapping a row highlights it and
 * redraws the pattern with that ordinate marked. loadText seeds the fields on start and saveText
 * stores them again on destroy.
 */
package com.MelteRex.elbow_flatpattern;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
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

import static java.lang.Math.PI;
import static java.lang.Math.tan;
import static java.lang.Math.toRadians;

/**
 * Keeps the current inputs in static fields so that both inner drawing views and every listener
 * read the same values.
 */
public class ElbowActivity extends metods{

    /**
     * Pattern heights, one per division point plus a closing point, so its length is I+1. Each
     * value is only rebuilt inside a successful basicCalc.
     */
    static float[] mas;
    static int N, I;
    /**
     * P is the pipe circumference D·π, which is the width of the unrolled pattern. Radius is the
     * bend radius and AngleDeg is the total bend angle in degrees.
     */
    static double D, Radius, AngleDeg, P;
    int marginBottom;


    DrawClassView drawView;
    DrawClassView2 drawView2;

    LinearLayout llMain, lin, btnOk, btnBack;
    Toolbar toolbar;


    EditText numD,numR,numA,numN,numI;
    TextView textD,textR,textI,textN,textA,textInfo;
    MyKeyboard keyboard;


    /**
     * A touch that reaches the activity and not a child view hides the in-layout keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        keyboard.setVisibility(View.GONE);
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elbow);
        setTitle(R.string.elbow);


        //   PARAMETERS
        mwParams = new LinearLayout.LayoutParams(matchParent,wrapContent);
        wwParams = new LinearLayout.LayoutParams(wrapContent,wrapContent);
        // Flags the window as not interacting with the system input method, which leaves text
        // entry to the MyKeyboard view in the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBG));

        //   DRAWVIEW
        drawView = new DrawClassView(this);
        drawView2 = new DrawClassView2(this);

        //   LINEARLAYOUT
        llMain = findViewById(R.id.llMain);
        lin = findViewById(R.id.lin);
        btnOk = findViewById(R.id.btnOk);

        //   TOOLBAR
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);


        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> ElbowActivity.this.onBackPressed());


        if (MainActivity.HEIGHT<=800) marginBottom = -13; else marginBottom = -17;

        //   EDITTEXT
        numD = findViewById(R.id.numD);
        numR = findViewById(R.id.numR);
        numA = findViewById(R.id.numA);
        numN = findViewById(R.id.numN);
        numI = findViewById(R.id.numI);

        //   KEYBOARD
        keyboard = findViewById(R.id.keyboard);
        // The keyboard's Enter key runs the same calculation as the OK button.
        keyboard.getButtonEnter().setOnClickListener(v -> basicCalc());

        //   TEXTVIEW
        textD = findViewById(R.id.textD);
        textR = findViewById(R.id.textR);
        textI = findViewById(R.id.textI);
        textN = findViewById(R.id.textN);
        textA = findViewById(R.id.textA);

        textInfo = findViewById(R.id.textInfo);
        textInfo.setText("P = ");

        //  ЗАГРУЗКА СОХРАНЕННОГО ТЕКСТА
        loadText();

        //   СЛУШАТЕЛИ НАЖАТИЯ
        inFocusListener(numD,1);
        inFocusListener(numR,2);
        inFocusListener(numA,3);
        inFocusListener(numN,4);
        inFocusListener(numI,5);

        // In inch mode D and R switch to plain text input, so characters other than digits can be
        // typed, and their labels take the inch unit name.
        String unitName = getString(R.string.mm);
        if (unit.equals("inch")){
            numD.setInputType(InputType.TYPE_CLASS_TEXT);
            numR.setInputType(InputType.TYPE_CLASS_TEXT);
            unitName = getString(R.string.inch);
        }
        textD.setText(getString(R.string.D)+unitName);
        textR.setText(getString(R.string.r)+unitName);

        // The D watcher also recolors the R field, because a valid R depends on D (R must be at
        // least D/2).
        TextWatcher twD = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // When the field is emptied, the D static keeps its last value and only the P
                // readout shows 0.
                Spannable spannable = new SpannableString(charSequence);

                if (numD.length() > 0) {
                    D = dotFormat(spannable.toString());
                    double P = D * PI;
                    textInfo.setText("P=" + dotOrSlashFormat(P));
                }else textInfo.setText("P=" + 0);

                // Red marks an invalid value. The focus listener later checks for this exact color
                // to avoid overwriting the warning.
                if (D==0) numD.setTextColor(getResources().getColor(R.color.colorRED));
                    else numD.setTextColor(getResources().getColor(R.color.colorExtra));


                if (Radius<D/2||Radius==0) numR.setTextColor(getResources().getColor(R.color.colorRED));
                else numR.setTextColor(getResources().getColor(R.color.colorExtra));


                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        numD.addTextChangedListener(twD);

        TextWatcher twR = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Spannable spannable = new SpannableString(charSequence);

                // The static is updated only when the text is non-empty, so clearing the field
                // leaves the previous Radius in place.
                if (numR.length() > 0) Radius = dotFormat(spannable.toString());

                if (Radius<D/2||Radius==0) numR.setTextColor(getResources().getColor(R.color.colorRED));
                else numR.setTextColor(getResources().getColor(R.color.colorExtra));

                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        numR.addTextChangedListener(twR);

        TextWatcher twN = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Spannable spannable = new SpannableString(charSequence);

                // Integer.parseInt is used here. An empty field leaves N unchanged, and N == 0 is
                // shown in red.
                if (numN.length() > 0) N = Integer.parseInt(spannable.toString());

                if (N==0) numN.setTextColor(getResources().getColor(R.color.colorRED));
                    else numN.setTextColor(getResources().getColor(R.color.colorExtra));

                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        numN.addTextChangedListener(twN);

        TextWatcher twI = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Spannable spannable = new SpannableString(charSequence);

                if (numI.length() > 0) I = Integer.parseInt(spannable.toString());




                addDrawToLin();

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        numI.addTextChangedListener(twI);

        TextWatcher twA = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Spannable spannable = new SpannableString(charSequence);

                if (numA.length() > 0) {
                    // numeralOrNot filters the text before Double.parseDouble, so a partial entry
                    // keeps the previous AngleDeg. Angles of 0 or above 180 are shown in red.
                    if (numeralOrNot(spannable.toString()))
                        AngleDeg = Double.parseDouble(spannable.toString());
                }

                if (AngleDeg==0||AngleDeg>180) numA.setTextColor(getResources().getColor(R.color.colorRED));
                    else numA.setTextColor(getResources().getColor(R.color.colorExtra));

                addDrawToLin();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
        numA.addTextChangedListener(twA);


        // отобразить
        addDrawToLin();

        // The OK button and the keyboard's Enter key share this handler.
        btnOk.setOnClickListener(v -> basicCalc());

        showADClass.loadAd();

    }



    /**
     * Links an input field to the in-layout keyboard and to its highlight in the schematic. The
     * index s (1 = D, 2 = R, 3 = a°, 4 = N, 5 = I) is passed to drawView.drawS.
     */
    private void inFocusListener(final EditText numX, final int s){

        numX.setOnFocusChangeListener((v, hasFocus) -> {

            // This runs on both focus gain and focus loss and points the custom keyboard at this
            // view's input connection.
            keyboard.setVisibility(View.VISIBLE);
            InputConnection ic = v.onCreateInputConnection(new EditorInfo());
            keyboard.setInputConnection(ic);

            if (hasFocus) {
                drawView.drawS(s);
                addDrawToLin();

                v.setBackgroundResource(R.drawable.textline_select);

                // The selected color is applied only when the field is not already red, so invalid
                // values stay flagged while focused.
                if (numX.getCurrentTextColor() != getResources().getColor(R.color.colorRED))
                    numX.setTextColor(getResources().getColor(R.color.colorExtra));

        ObjectAnimator animator = ObjectAnimator.ofFloat(numX, View.ALPHA, 0.4f,1f);
        animator.start();
        // Focusing any input clears the result rows, because they no longer match values that are
        // being edited.
        llMain.removeAllViews();
            }
            else {
                if (numX.getCurrentTextColor() != getResources().getColor(R.color.colorRED))
                numX.setTextColor(getResources().getColor(R.color.colorText));
                v.setBackgroundResource(R.drawable.textline);
            }
        });
    }





    /**
     * Validates the inputs, computes the cut-line heights, fills llMain with result rows and shows
     * the pattern view. It also styles those rows and makes them selectable.
     */
    public void basicCalc(){
        showADClass.showInterstitial();

        // Passing -1 to drawB resets the pattern view's selection before a new result is built.
        drawView2.drawB(-1);
        llMain.removeAllViews();

        // Clearing focus on every field also triggers each focus-loss branch, which restores the
        // normal text color and background.
        numD.clearFocus(); numR.clearFocus(); numA.clearFocus(); numN.clearFocus(); numI.clearFocus();

        // Sets the division count I. An empty field defaults to 16, and a value that is zero or
        // not a multiple of 4 is raised to the next multiple of 4 and capped at 96. Examples: 10
        // becomes 12, 0 becomes 4 and 98 becomes 96.
        if(numI.length()==0){
            I = 16;
            numI.setText(""+16);
        } else {
            if ((Integer.parseInt(numI.getText().toString())%4!= 0)||(Integer.parseInt(numI.getText().toString())==0)){

                I = (Integer.parseInt(numI.getText().toString()) / 4 + 1) * 4;
                if (I>96) I = 96;
                numI.setText("" + I);
            }
        }

        if(numA.length()==0)  numA.setText("90");

        // The checks run in order (D > 0, then R ≥ D/2, then N > 0, then a° ≤ 180, then a° numeric
        // and > 0), and only the first failure shows a toast.
        if (numD.length() == 0||dotFormat(numD.getText().toString())==0) Toast.makeText(getApplicationContext(),
                getString(R.string.enter)+" D > 0", Toast.LENGTH_SHORT).show();
        else if ((numR.length() == 0||dotFormat(numR.getText().toString())<dotFormat(numD.getText().toString())/2))
            Toast.makeText(getApplicationContext(), getString(R.string.enter)+" R >= D/2", Toast.LENGTH_SHORT).show();


        else if ((numN.length() == 0||Integer.parseInt(numN.getText().toString())==0)) Toast.makeText(getApplicationContext(),
                getString(R.string.enter)+" N > 0", Toast.LENGTH_SHORT).show();
        else {
            if ((numeralOrNot(numA.getText().toString())&&Double.parseDouble(numA.getText().toString()) > 180))
                Toast.makeText(getApplicationContext(), getString(R.string.enter)+" a°" + " <= 180", Toast.LENGTH_SHORT).show();
            else if ((!numeralOrNot(numA.getText().toString())||Double.parseDouble(numA.getText().toString()) == 0))
                Toast.makeText(getApplicationContext(), getString(R.string.enter)+"  a°" + " > 0", Toast.LENGTH_SHORT).show();
            else {

                // Values are saved only after every check passes.
                saveText();

                double diameter = dotFormat(numD.getText().toString());
                double radius = dotFormat(numR.getText().toString());
                double angle = Double.parseDouble(numA.getText().toString());

                N = Integer.parseInt(numN.getText().toString());
                I = Integer.parseInt(numI.getText().toString());  //   ДЕЛЕНИЯ ПРОГРАММЫ

                mas = new float[I+1];

                double p = diameter * PI;
                P = (float) p;
                // This is the tangent of half of one segment's angle. For a = 90 and N = 3 the
                // segment is 30°, the half-angle is 15° and the tangent is about 0.2679.
                double tanHalfSegment = tan(toRadians(angle/N/2));
                double R = diameter / 2d;
                double B = 2 * PI / I;

                String ss = "P = " + dotOrSlashFormat(p) + ",   " + I + " x " + dotOrSlashFormat(p/I);
                addButton(ss, llMain);

                // Example with D = 200, R = 250 and I = 16, where B = 22.5°: at i = 0, L = 250 and
                // x ≈ 66.99. At i = 4, sin = 1, L = 350 and x ≈ 93.78. At i = 12, sin = -1, L =
                // 150 and x ≈ 40.19.
                for (int i = 0; i < mas.length; i++) {
                    // L is the distance from the bend centre to the pipe surface at division i,
                    // measured along the bend radius. It runs from radius − D/2 to radius + D/2.
                    double L = radius + R * Math.sin(i * B);
                    float x =(float) (tanHalfSegment * L);

                    ss = "x" + i + " = " + dotOrSlashFormat(x);
                    mas[i] = x;
                    addButton(ss, llMain);
                }

                addDrawToLin2();
            }
        }

        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(btnOk.getApplicationWindowToken(), 0);


        // Row 0 is the P summary and rows 1 to I+1 are x0 to xI, so row k corresponds to mas[k-1].
        // After a failed check llMain is empty and this loop does nothing.
        final int vcCount = llMain.getChildCount();
        for(int k=0;k<vcCount;k++)
        {
            View vc = llMain.getChildAt(k);
            final int finalK = k;
            vc.setBackgroundResource(R.drawable.border_btn);
            // Each tap resets every row's background and height first, so only the tapped row is
            // highlighted and enlarged.
            vc.setOnClickListener(v -> {
                for(int j=0;j<vcCount;j++){
                    llMain.getChildAt(j).setBackgroundResource(R.drawable.border_btn);
                    llMain.getChildAt(j).setMinimumHeight(wrapContent);
                }
                vc.setBackgroundResource(R.drawable.border_btn_press);
                vc.setMinimumHeight((int)(MainActivity.HEIGHT*70/1000));

                // Passes the row's index to drawB and then shows the pattern view.
                drawView2.drawB(finalK);
                addDrawToLin2();
            });
        }
    }

    /**
     * The schematic replaces the pattern view only when R ≥ D/2, D ≠ 0 and 0 < a° ≤ 180. Otherwise
     * the previous drawing stays.
     */
    void addDrawToLin(){
        if (Radius>=D/2&&D!=0&&AngleDeg>0&&AngleDeg<=180) {
            lin.removeAllViews();
            lin.addView(drawView);
        }
    }
    void addDrawToLin2(){
        lin.removeAllViews();
        lin.addView(drawView2);
    }



    /**
     * Draws the elbow side view: N segments rotated around (x0, y0), dimension lines for D and R,
     * the bend-angle arc, and a pipe cross-section with its division points.
     */
    class DrawClassView extends DrawClass {

        public DrawClassView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            canvas.save();

            // The pipe diameter is drawn at a fixed 200 units, and all other lengths are scaled by
            // DD = 200/D.
            float datam = 200;  //    ЗАМЕНИТЬ НА ЛЮБОЙ РАЗМЕР!!!

            float DD = (float) (datam/D);

            float RR = (float) (Radius * DD);
            float angle = (float) Math.min(AngleDeg, 180);

            float AngleRad = (float) Math.toRadians(angle);

            float R, r, rr, w;

            // R and r are the outer and inner edges of the pipe at the bend, which are the scaled
            // centreline radius ± 100 (half of datam).
            R = RR + 100f;
            r = RR - 100f;
            rr = r / 3;

            double offset;
            // When the angle is above 90° the last segment swings past vertical, so its horizontal
            // reach R·sin(a − 90°) is added to the drawing width.
            if (angle > 90) {
                offset = R * Math.sin(AngleRad - Math.PI / 2);
                w = (float) (R + datam * 2 + offset);
            }
            else {
                offset = 0;
                w = R + datam * 2;
            }

            // The text size is derived from the drawing width, so labels scale together with the
            // figure.
            tSize = w / 14;

            float x;
            if (angle > 90) {
                x = (float) (tSize + offset);
            }
            else x = tSize * 2;

            float scaleOffset = datam/2;
            float offset2SCale = datam;

            float X =  x0 + x + scaleOffset;
            float Y =  y0 - R/2;

            float scaleX = x0 - R;
            float scaleY;

            float scaleW = x0 + x + offset2SCale;
            float scaleH = y0 + tSize;

            // When the angle is under 90°, the top of the viewport is whichever is higher: the
            // bend's rise R·sin(a) or the cross-section height datam.
            if (angle < 90) {
                if (R * Math.sin(AngleRad) > datam) scaleY = y0 - R; else scaleY = y0 - datam;
            }
            else scaleY = y0 - R;


            newScale(scaleX,scaleY,scaleW,scaleH, canvas);

            String pp = "R=" + dotOrSlashFormat(Radius);

            drawArcCircle(x0,y0,RR,180,angle,paintPunkt,canvas);


            // l and l2 are half the lengths of a segment joint on the outer and inner edges, taken
            // from the tangent of half of one segment's angle.
            float l = (float) (R * tan(AngleRad  / N / 2));
            float l2 = (float) (r * tan(AngleRad  / N / 2));


            // Draws N+1 radial positions, each rotated by a/N·i. Position 0 draws the start cap
            // and the first half-joint, the middle positions draw full joints (±l), and position N
            // draws the end cap, the centreline and the R dimension.
            for (int i = 0; i <= N; i++) {
                canvas.save();
                canvas.rotate((angle  / N) * i, x0, y0);

                // When s == 4 the segment edge lines are drawn with paintSize instead of
                // paintMain.
                if (i < N) {
                    if (i == 0) {
                        canvas.drawLine(x0 - R, y0, x0 - R, y0 - l, paintMain);
                        canvas.drawLine(x0 - r, y0, x0 - r, y0 - l2, paintMain);
                        canvas.drawLine(x0 - R, y0, x0 - r, y0, paintMain);
                    }
                    else {
                        canvas.drawLine(x0 - R, y0 + l, x0 - R, y0 - l, paintMain);
                        canvas.drawLine(x0 - r, y0 + l2, x0 - r, y0 - l2, paintMain);
                    }

                    if (s==4) canvas.drawLine(x0 - R, y0 - l, x0 - r, y0 - l2,paintSize);
                    else canvas.drawLine(x0 - R, y0 - l, x0 - r, y0 - l2,paintMain);
                }
                else {
                    canvas.drawLine(x0 - R, y0, x0 - R, y0 + l, paintMain);
                    canvas.drawLine(x0 - r, y0,x0 - r, y0 + l2, paintMain);
                    canvas.drawLine(x0 - R, y0, x0 - r, y0, paintMain);

                    canvas.drawLine(x0 - 2 * rr, y0, x0, y0, paintPunkt);
                    if (s==3) canvas.drawLine(x0 - 2 * rr, y0, x0, y0,paintSize);
                    if (angle<90) drawSize(x0 - RR, y0, x0, y0, 0, pp, "up", 2, canvas);
        }
                canvas.restore();
            }
            // When the angle is 90° or more, the R dimension is drawn on the bend's start side,
            // rotated by a − 180. When it is under 90°, the R dimension is drawn at the end
            // position inside the loop above.
            if (angle>=90){
                canvas.save();
                canvas.rotate((angle - 180), x0, y0);
                drawSize(x0 + RR, y0, x0, y0, 0, pp, "down", 2, canvas);
                canvas.restore();
            }
            // The circle has radius 100, which equals half of datam, so it is the pipe
            // cross-section drawn to scale.
            canvas.drawCircle(X, Y, 100f, paintMain);

            canvas.drawLine(X - 100f, Y, X + 100f, Y, paintPunkt);
            canvas.drawLine(X, Y - 100f, X, Y + 100f, paintPunkt);

            // When s == 5, I+1 points are placed around the cross-section at 2π/I intervals to
            // show the divisions.
            if (s==5) {
                float step = (float) Math.PI / I * 2;
                for (int i = 0; i <= I; i++) {
                    double B = i * step;
                    canvas.drawPoint((float) (X + 100.0f * Math.cos(B)), (float) (Y + 100.0f * Math.sin(B)), paintSize);
                }
            }

            String dd = "D=" + dotOrSlashFormat(D);
            drawSize(x0 - R, y0, x0 - r, y0, 0, dd, "down", 1, canvas);
            canvas.drawLine(x0, y0, x0 - 2 * rr, y0, paintPunkt);
            drawArcCircle(x0,y0,rr,180,angle,paintPunkt,canvas);

            if (s==3) {
                canvas.drawLine(x0, y0, x0 - 2 * rr, y0,paintSize);
                drawArcCircle(x0,y0,rr,180,angle,paintSize,canvas);
            }

            canvas.save();
            // Rotates the canvas to the angle's bisector so that the a° label sits midway along
            // the arc.
            canvas.rotate(angle/2 - 90, x0, y0);
            canvas.drawText("a°", x0, y0 - 4 * rr/3, paintText);
            canvas.restore();

        }
    }
    /**
     * Draws the unrolled pattern: the baseline P long, a vertical line of height mas[i] at each of
     * the I+1 equally spaced points, the outline joining their tops, and index labels.
     */
    class DrawClassView2 extends DrawClass {

        public DrawClassView2(Context context) {
            super(context);
            setDrawingCacheEnabled(true);
        }

        @Override
        protected void onDraw(Canvas canvas) {

            // The keyboard is hidden on every draw of the pattern.
            keyboard.setVisibility(View.GONE);

            canvas.save();
            float minF =0;
            float maxF =0;
            // maxF is the largest height, starting from 0. minF stays 0, so the viewport starts at
            // the baseline origin.
            for (float f:mas){
                if (f>maxF) maxF = f;
            }

            float x =  (float) P + minF;
            // The text size follows whichever dimension dominates. If P is more than twice the
            // tallest height it is P/14, otherwise maxF/7.
            if ((float) P > 2* maxF) tSize = x / 14; else tSize =  maxF / 7;
            float y = tSize;

            // Heights are plotted at negative y, so the viewport runs from −maxF − tSize up to
            // tSize + y0.
            newScale(minF,((0-maxF)-y), x, y + y0,canvas);

            canvas.drawLine(x0,y0,(float) P,0,paintMain);

            // The spacing between points is P/(mas.length − 1), which equals P/I, the same
            // division width listed in the summary row.
            for (int i=0; i<mas.length;i++){

                float x1 = (i* (float) P/(mas.length-1));
                float y1 = -mas[i];

                canvas.drawLine(x1,0,x1,y1,paintMain);
                if (i>0) canvas.drawLine(x1,y1, ((i-1)* (float) P/(mas.length-1)),-mas[i-1],paintMain);
                canvas.save();
                canvas.rotate(-90,x1,y1);



                                                    //    TEXT
                if (I < 36) {
                    // At I ≥ 36 the labels are staggered over three leader lengths by i % 3, so
                    // neighbouring numbers do not overlap.
                    canvas.drawText("" + i, x1 + Tail, y1 + (Tail / 4), paintTextSmall);
                    canvas.drawLine(x1, y1, x1 + Tail, y1, paintPunkt);
                }
                else {
                    if (i % 3 == 0) {
                        canvas.drawText("" + i, x1 + Tail / 2, y1 + (Tail / 4), paintTextSmall);
                        canvas.drawLine(x1, y1, x1 + Tail / 2, y1, paintPunkt);
                    } else if (i % 3 == 1) {
                        canvas.drawText("" + i, x1 + Tail * 2, y1 + (Tail / 4), paintTextSmall);
                        canvas.drawLine(x1, y1, x1 + Tail * 2, y1, paintPunkt);
                    } else {
                        canvas.drawText("" + i, x1 + Tail * 3 + Tail / 2, y1 + (Tail / 4), paintTextSmall);
                        canvas.drawLine(x1, y1, x1 + Tail * 3 + Tail / 2, y1, paintPunkt);
                    }
                }

                canvas.restore();
            }


            // b − 1 indexes mas, so a positive b marks ordinate b − 1 and dimensions its offset
            // from the origin. Otherwise the full width P is dimensioned.
            if (b > 0) {
                float xs = ((b - 1) * (float) P / (mas.length - 1));
                canvas.drawLine((xs), 0, (xs), -mas[b - 1], paintSize);
                drawSize(x0,y0, xs, y0, 0, "" + dotOrSlashFormat(xs), "down", 0, canvas);
            }
            else drawSize(x0, y0, (float) P, y0, 0, ""+dotOrSlashFormat((float) P), "down", 0, canvas);

            super.onDraw(canvas);

        }
    }


    /**
     * Writes all five raw field texts to the activity's private preferences, each with its own
     * editor and apply.
     */
    void saveText(){
        sPref = getPreferences(MODE_PRIVATE);
        SharedPreferences.Editor ed = sPref.edit();
        ed.putString(savedD, numD.getText().toString());
        ed.apply();
        SharedPreferences.Editor er = sPref.edit();
        er.putString(savedR, numR.getText().toString());
        er.apply();
        SharedPreferences.Editor ea = sPref.edit();
        ea.putString(savedA, numA.getText().toString());
        ea.apply();
        SharedPreferences.Editor en = sPref.edit();
        en.putString(savedN, numN.getText().toString());
        en.apply();
        SharedPreferences.Editor ei = sPref.edit();
        ei.putString(savedI, numI.getText().toString());
        ei.apply();
    }
    /**
     * The preference keys that saveText and loadText share.
     */
    SharedPreferences sPref;
    final String savedD = "saved_textD";
    final String savedR = "saved_textR";
    final String savedA = "saved_textA";
    final String savedN = "saved_textN";
    final String savedI = "saved_textI";

    /**
     * Runs before the TextWatchers are attached, so its setText calls set the statics directly and
     * do not trigger the watcher logic.
     */
    void loadText(){

        sPref = getPreferences(MODE_PRIVATE);
        // Defaults to D = 200 when nothing is stored or the stored value parses to 0.
        String savedText = sPref.getString(savedD,"200");
        D = dotFormat(savedText);
        if (D == 0) D = 200;
        numD.setText(dotOrSlashFormat(D));
        P = D * PI;
        textInfo.setText(dotOrSlashFormat(P));

        savedText = sPref.getString(savedR,"250");
        Radius = dotFormat(savedText);
        // A stored R is replaced by 250 when it is 0 or less than D/2.
        if (Radius==0||Radius<D/2) Radius = 250;
        numR.setText(dotOrSlashFormat(Radius));

        // A non-numeric, zero or above-180 stored angle falls back to 90. The same pattern gives N
        // = 3 and I = 16 for missing, non-integer or zero values.
        if (numeralOrNot(sPref.getString(savedA,""))) {
            AngleDeg = Double.parseDouble(sPref.getString(savedA, "90"));
        }
        else AngleDeg = 90;
        if (AngleDeg==0||(AngleDeg>180)) AngleDeg = 90;

        numA.setText(decimalNumber(AngleDeg));

        if (integerOrNot(sPref.getString(savedN,""))) {
            N = Integer.parseInt(sPref.getString(savedN, "3"));
        }
        else N = 3;
        if (N==0) N = 3;
        numN.setText(String.valueOf(N));

        if (integerOrNot(sPref.getString(savedI,""))) {
            I = Integer.parseInt(sPref.getString(savedI, "16"));
        }
        else I = 16;
        if (I==0) I = 16;

        numI.setText(String.valueOf(I));

    }

    /**
     * Saves the current inputs on destroy even if they never passed basicCalc's checks, so invalid
     * values can be stored and are then corrected by loadText's fallbacks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        saveText();
    }
}
