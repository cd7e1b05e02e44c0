/*
 * Parses lengths typed by the user and formats computed lengths for display, in inches or
 * millimetres. Unit and precision are copied from MainActivity's static fields when an instance is
 * created, and they steer parsing, rounding and formatting alike. Inch input may be a whole
 * number, a whole number plus a fraction, or a plain fraction. Inch output is rounded to a
 * power-of-two fraction. addButton needs mwParams and wwParams to be assigned first.
 */
package com.MelteRex.elbow_flatpattern;

import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class metods extends AppCompatActivity {

    /**
     * Built with the activity itself as context, which is what lets showInterstitial cast it to
     * Activity.
     */
    ShowADClass showADClass = new ShowADClass(this);

    // варианты размероности
    final double inch = 25.4;
    int matchParent = ViewGroup.LayoutParams.MATCH_PARENT;
    int wrapContent = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Both stay null until assigned; addButton uses them as the params of each row and its text.
     */
    LinearLayout.LayoutParams mwParams;
    LinearLayout.LayoutParams wwParams;

    // установки
    String dot = MainActivity.precision;
    /**
     * Read once per instance, so a later change in MainActivity reaches only instances created
     * after it.
     */
    String unit = MainActivity.unit;

    // метод МЕТРИЧЕСКОЕ округление
    public String decimalNumber(double a){
        double x;
        if (dot.equals("height"))
            x = 100.0; // 0.01
        else if (dot.equals("medium"))
            x = 10.0; // 0.1
        else x = 1.0;

        // Example with "height": 12.346 becomes round(1234.6) = 1235, then 12.35. A whole result
        // such as 3.0 is printed as "3".
        a = Math.round(a * x) / x ;

        if (a % 1 == 0 )
            return String.valueOf((int) a);
        else return String.valueOf(a);


    }

    // метод перевода ДЮЙМОВОЙ записи в ЧИСЛО для расчета
    public double dotFormat(String s) {

        // Returns 0.0 for empty input, for millimetre text that fails numeralOrNot, and for any
        // unit other than "inch" or "mm".
        double d = 0.0;
        boolean divide = false;
        boolean useSlash = false;
        String slash = "";
        String whole = "";
        String numerator = "";
        String denominator = "";


        if (unit.equals("inch")){
            // Each digit is routed by whether a space or slash has been seen so far, and d is
            // recomputed as digits arrive. For "1 3/16" the denominator "1" first gives 1 + 3/1,
            // then "16" gives 1.1875. A zero denominator leaves d at its last value.
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') divide = true; // если пробел
                if (s.charAt(i) == '/') useSlash = true;

                //целое
                if (!divide && !useSlash && Character.isDigit(s.charAt(i)) ) {
                    whole += s.charAt(i);
                    d = Double.parseDouble(whole);
                    Log.e("log","я 1String1 = " + Double.parseDouble(whole));
                }

                //дробь без пробела (без целой части)
                if (!divide && whole.length() > 0 && useSlash && Character.isDigit(s.charAt(i))) {
                    slash += s.charAt(i);
                    if ( Double.parseDouble(slash) != 0 ) d = Double.parseDouble(whole) / Double.parseDouble(slash);
                    Log.e("log","я 1String2 = " + Double.parseDouble(whole));
                    Log.e("log","я precision 2 = " + Double.parseDouble(slash));
                    Log.e("log","я slashString = " + d);
                }

                //очередь дроби за пробелом
                if (divide && !useSlash && Character.isDigit(s.charAt(i))) {
                    numerator += s.charAt(i);
                }

                // дробь
                if (whole.length() > 0 && divide && numerator.length() > 0 && useSlash && Character.isDigit(s.charAt(i))) {
                    denominator += s.charAt(i);
                    if (Double.parseDouble( denominator ) != 0 ) d = Double.parseDouble(whole) + Double.parseDouble(numerator) / Double.parseDouble(denominator);

                }
            }
        }
        else if (unit.equals("mm")){
            if (numeralOrNot(s)) d = Double.parseDouble(s);
        }
        return d;
    }

    // метод форматирования числа в строку (для дюймов - дробью)
    String dotOrSlashFormat (double x){
        String inches = "";
        // Sixteenths by default, 32nds for "medium" and 64ths for "height".
        int numOfDenominator = 16;
        int num1, num2;

        if (!unit.equals("mm")) {
            if (dot.equals("height")) numOfDenominator = 64;
            else if (dot.equals("medium")) numOfDenominator = 32;


            num1 = (int) x;
            num2 = (int) Math.round((x % 1) * numOfDenominator);
            Log.e("log", "я x = " + x);
            Log.e("log", "я num1 = " + num1);
            Log.e("log", "я num2 = " + num2);
            Log.e("log", "я x%1 = " + (x % 1 * numOfDenominator));

            // Both parts are halved while the numerator is even, so 8/16 becomes 1/2. If rounding
            // reaches a whole unit, as with 2.98, which gives 16/16, the halving stops at 1/1 and
            // the result is "3 ".
            if (num2 != 0) {
                // под дробью нет четного
                while (num2 % 2 == 0) {
                    num2 = num2 / 2;
                    numOfDenominator = numOfDenominator / 2;
                }
                inches = num1 + " " + num2 + "/" + numOfDenominator;
                // если закруглило до целых
                if (num2 == numOfDenominator) inches = ++num1 + " ";
            } else inches = num1 + " ";
        } else inches = decimalNumber(x);
        return inches;


    }

    // дистанция
    double distance(double x1, double y1, double x2, double y2){
        double s;
        // Straight-line distance between the two points.
        s = (Math.sqrt(Math.pow(x2 - x1,2) + Math.pow(y2 - y1, 2)));
        return s;
    }

    // создание одной текстовой строки
    public void addButton(String label, LinearLayout lina) {
        // Each label gets its own LinearLayout with centred gravity, appended to lina. The padding
        // is 5 pixels above and below the text.
        LinearLayout linl = new LinearLayout(this);

        TextView textView = new TextView(this);
        textView.setText(label);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(0,5,0,5);

        linl.setGravity(Gravity.CENTER);

        lina.addView(linl, mwParams);
        linl.addView(textView, wwParams);

    }

    // проверка что строка числовая
    public static boolean numeralOrNot(String str) {
        // Counts the dots seen so far. "-12.5", ".5" and "12." pass; "1.2.3", "5-" and "." fail.
        int counter = 0;

        if (str == null || str.isEmpty()) return false;

        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i)=='.') counter ++;

            if (str.length() == 1 && counter == 1) return false;

            // Only digits, '.' and a leading '-' pass. Because && binds tighter than ||, a second
            // dot fails on its own.
            if (!Character.isDigit(str.charAt(i)) && str.charAt(i) != '.' && (str.charAt(i) != '-' || i > 0) || counter > 1)
                return false;
        }
        // at least one digit, so "-" and "-." are not numbers either
        return str.matches(".*\\d.*");
    }

    // проверка что все числа
    public static boolean integerOrNot(String str) {
        // Only digits pass. Signs, dots, spaces and an empty string all fail.
        if (str == null || str.isEmpty()) return false;

        for (int i = 0; i < str.length(); i++) {
            if (!Character.isDigit(str.charAt(i))) return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
