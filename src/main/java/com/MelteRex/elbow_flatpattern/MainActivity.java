package com.MelteRex.elbow_flatpattern;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

/**
 * Entry screen: runs the two-step unit and precision setup on first use, then shows the main
 * screen with preview drawings of each pattern. The chosen unit and precision are kept in public
 * statics for other screens to read.
 */
public class MainActivity extends AppCompatActivity {

    Dialog dialogAbout;
    Dialog dialogSettings;
    SharedPreferences sp;
    final String savedPrecision = "savedPrecision";
    final String savedUnit = "savedUnit";

    //Количество знаков после запятой
    public static String precision;
    //какими единицами измерения пользуется пользователь mm / inch
    public static String unit;

    //данные о размерах экрана
    static float WIDTH, HEIGHT;

    //коэфициент мастабирования для рисунка
    public static float K;

    ElbowDrawView elbowDrawView;
    ReducerBendDrawView reducerBendDrawView;

    LinearLayout ElbowLayout, AngleOfElbowLayout, CutTheElbowLayout, ReducerBendLayout;
    ConstraintLayout ElbowLayoutButton, AngleOfElbowLayoutButton, CutTheElbowLayoutButton, ReducerBendLayoutButton;
    LinearLayout linkLayout;
    Toolbar toolbar;

    RadioGroup rgUnits, rgPrecision;

    /**
     * loadUnitAndDot must run before isUnit and isPrecision, because both call equals on the
     * static strings it fills.
     */
    @Override
    protected void onCreate(Bundle state){
        super.onCreate(state);
        //загружаю из памяти настройки пользователя
        loadUnitAndDot();
        Log.e("log", "unit ="+unit);
        Log.e("log", "precision ="+precision);

        // Чи вказував користувач одиниці вимірювання і точність?
        if (isUnit()&&isPrecision()){
            // Both values must be one of the recognised strings. On a fresh install each loads as
            // " ", so the setup screens run instead.
            mainScreen();

        }else {
            startScreen1();

        }


    }
    //
    static class ElbowDrawView extends DrawClass {

        public ElbowDrawView(Context ctx) {
            super(ctx);
        }

        /**
         * Elbow preview in fixed drawing units before scaling. The straight pipe runs from x0 −
         * 300 to x0 − 100 (width 200, centreline radius 200), and the bend is four segments
         * turning 90 degrees.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();

            //Размер изображения
            tSize = 300f / 7;

            //масштабирую изображение
            newScale(x0 - 300, y0 - 300, x0 + tSize, y0 + tSize, canvas);

            //контур Трубы
            canvas.drawLine(x0 - 300, y0, x0 - 100, y0, paintMain);
            canvas.drawLine(x0, y0 - 300, x0, y0 - 100, paintMain);

            //количество сегментов колена на рисунке
            double segments = 4;

            //ширина трубы и радиус колена по оси
            float width = (float) (200 / Math.cos(Math.PI / segments / 4));
            // Dividing by cos(π/16) ≈ 0.9808 gives width ≈ 203.9. Then outer · cos(π/16) = 300 and
            // inner · cos(π/16) = 100, so the first node lines up in x with the pipe ends at x0 −
            // 300 and x0 − 100.
            float radius = (float) (200 / Math.cos(Math.PI / segments / 4));


            //контур изогнутой трубы рисую по точкам (нечётные узлы 1, 3, 5, 7)
            for (int i = 1; i < 8; i += 2) {

                //угол i-ого узла
                double a = i * Math.PI / segments / 4;
                // With segments = 4 the step is π/16, so the odd nodes i = 1, 3, 5, 7 sit at
                // 11.25, 33.75, 56.25 and 78.75 degrees. These are the midpoints of four 22.5
                // degree segments spanning 90 degrees.
                double cos = Math.cos(a);
                double sin = Math.sin(a);

                //радиусы внешней и внутренней стенки колена
                double outer = radius + width / 2;
                // outer = 1.5 · width and inner = 0.5 · width, because radius and width hold the
                // same value.
                double inner = radius - width / 2;

                //точки внешней стенки колена
                double x1 = outer * cos;
                double y1 = outer * sin;

                //точки внутренней стенки колена
                double x3 = cos * inner;
                double y3 = sin * inner;


                //рисую контур
                canvas.drawLine((float) (x0 - x1), (float) (y0 - y1), (float) (x0 - x3), (float) (y0 - y3), paintMain);

                if (s == 4) {
                    canvas.drawLine((float) (x0 - x1), (float) (y0 - y1), (float) (x0 - x3), (float) (y0 - y3), paintSize);
                }

                // Node i − 2 is the previous odd node, so each wall is joined as a chain of
                // straight chords.
                if (i > 1) {
                    //угол предыдущего узла
                    double a1 = (i - 2) * Math.PI / segments / 4;
                    double cos1 = Math.cos(a1);
                    double sin1 = Math.sin(a1);

                    //соединяю с предыдущим узлом внешнюю и внутреннюю стенки
                    canvas.drawLine((float) (x0 - x1), (float) (y0 - y1), (float) (x0 - outer * cos1), (float) (y0 - outer * sin1), paintMain);
                    canvas.drawLine((float) (x0 - x3), (float) (y0 - y3), (float) (x0 - cos1 * inner), (float) (y0 - inner * sin1), paintMain);
                }
                //рисую первую линию начала изгиба
                if (i == 1) {
                    // Only the first and last nodes connect to the straight ends; the middle nodes
                    // connect only to each other.
                    canvas.drawLine((float) (x0 - x1), (float) (y0 - y1), x0 - 300, y0, paintMain);
                    canvas.drawLine((float) (x0 - x3), (float) (y0 - y3), x0 - 100, y0, paintMain);

                }
                //рисую последнюю линию изгиба
                if (i == 7) {
                    canvas.drawLine((float) (x0 - x1), (float) (y0 - y1), x0, y0 - 300, paintMain);
                    canvas.drawLine((float) (x0 - x3), (float) (y0 - y3), x0, y0 - 100, paintMain);

                }

            }



            //рисую размеры по горизонтали
            drawSize(x0 - 300, y0, x0 - 100, y0, 0, "D", "down", 0, canvas);

            //рисую размеры по вертикали
            drawSize(x0, y0, x0, y0 - 200, 0, "R", "right", 0, canvas);

            //рисую и подписываю угол
            canvas.drawLine(x0, y0, x0, y0 - 200f / 3, paintPunkt);
            canvas.drawLine(x0, y0, x0 - 200f / 3, y0, paintPunkt);
            drawArcCircle(x0, y0, 100f / 3, 180, 90, paintPunkt, canvas);
            canvas.drawText("a\u00B0", x0 - 100f / 3, y0 - 100f / 3, paintText);
        }

    }

    /**
     * Reducing bend preview: a 90 degree bend on centreline radius 400 whose width narrows from
     * 360 at the inlet to 100 at the outlet.
     */
    static class ReducerBendDrawView extends DrawClass {

        public ReducerBendDrawView(Context ctx) {
            super(ctx);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The inlet runs from x0 − 580 to x0 − 220, which is 360 wide and centred on radius
            // 400. The outlet spans radii 350 to 450, which is 100 wide.
            canvas.save();
            //угол изгиба отвода в радианах
            float angle = (float) Math.toRadians(90);

            //Размер изображения
            tSize = 580f / 7;

            //масштабирую изображение
            newScale(x0 - 580, y0 - 450, x0 + tSize, y0 + tSize, canvas);

            //рисую пунктирную осевую линию отвода
            drawArcCircle(x0, y0, 400, 180, 90, paintPunkt, canvas);

            //рисую контур
            canvas.drawLine(x0 - 580, y0, x0 - 220, y0, paintMain);
            // Rotating 90 degrees about (x0, y0) turns the horizontal segment from x0 − 450 to x0
            // − 350 into the vertical outlet end cap. The save/restore pair keeps the rotation off
            // everything drawn after it.
            canvas.save();
            canvas.rotate(90, x0, y0);
            canvas.drawLine(x0 - 400 - 50, y0, x0 - 400 + 50, y0, paintMain);
            canvas.restore();

            //координаты предыдущего узла внутренней (c1) и внешней (c2) стенки
            float c1x = 0, c1y = 0, c2x = 0, c2y = 0;
            // c1 and c2 hold the previous node's inner and outer points. They are read only when i
            // > 1, so their zero start values are never drawn.
            for (int i = 1; i < 8; i += 2) {

                //угол i-ого узла
                double a = angle / 4 / 2 * i;

                //ширина сужающейся трубы в узле
                float Dx = 360 - 32.5f * i;

                //точки внутренней стенки отвода
                double r1 = 400 - Dx / 2;
                // Dx = 360 − 32.5 · i gives 327.5, 262.5, 197.5 and 132.5 at the four nodes.
                // Extended to i = 8 it reaches 100, which matches the 350 to 450 outlet, so the
                // taper is linear from inlet to outlet.
                float x1 = (float) (Math.cos(a) * r1);
                float y1 = (float) (r1 * Math.sin(a));

                //точки внешней стенки отвода
                double r2 = Dx / 2 + 400;
                float x2 = (float) (Math.cos(a) * r2);
                float y2 = (float) (Math.sin(a) * r2);


                //рисую контур
                canvas.drawLine(x0 - x1, y0 - y1, x0 - x2, y0 - y2, paintMain);

                if (i == 1) {

                    canvas.drawLine(x0 - x1, y0 - y1, x0 - 220, y0, paintMain);
                    canvas.drawLine(x0 - x2, y0 - y2, x0 - 580, y0, paintMain);

                }


                if (i > 1) {

                    canvas.drawLine(x0 - x1, y0 - y1, x0 - c1x, y0 - c1y, paintMain);
                    canvas.drawLine(x0 - x2, y0 - y2, x0 - c2x, y0 - c2y, paintMain);

                }

                //соединяю последний узел с концом отвода
                if (i == 7) {
                    // The outlet end points at the full bend angle, on radii 350 and 450.
                    float x3 = (float) (Math.cos(angle) * 350);
                    float y3 = (float) (Math.sin(angle) * 350);
                    float x4 = (float) (Math.cos(angle) * 450);
                    float y4 = (float) (Math.sin(angle) * 450);

                    canvas.drawLine(x0 - x1, y0 - y1, x0 - x3, y0 - y3, paintMain);
                    canvas.drawLine(x0 - x2, y0 - y2, x0 - x4, y0 - y4, paintMain);


                }

                //вывод в лог вычесляемых значений
                Log.e("log", "Dx= " + Dx);
                Log.e("log", "x1= " + x1);
                //-------------------------
                c1x = x1;
                c1y = y1;

                c2x = x2;
                c2y = y2;


            }


            //рисую размеры по горизонтали
            drawSize(x0 - 580, y0, x0 - 220, y0, 0, "D", "down", 0, canvas);

            //рисую размеры по вертикали
            drawSize(x0, y0, x0, y0 - 400, 0, "R", "right", 0, canvas);

            //рисую и подписываю угол
            canvas.drawLine(x0, y0, x0, y0 - 440f / 3, paintPunkt);
            canvas.drawLine(x0, y0, x0 - 440f / 3, y0, paintPunkt);
            // The angle marker arc has radius 220/3 ≈ 73.3 and sits inside the dashed legs of
            // length 440/3.
            drawArcCircle(x0, y0, 220f / 3, 180, 90, paintPunkt, canvas);
            canvas.drawText("a\u00B0", x0 - 220f / 3, y0 - 220f / 3, paintText);
            // This balances the save at the start of onDraw.
            canvas.restore();
        }
    }


    //метод для открытия стартового экрана 1
    void startScreen1(){
        // First setup step: choose mm or inch. Setting the content view again discards any earlier
        // layout, so "back" from step 2 starts this step from scratch.
        setContentView(R.layout.activity_start_screen_1);


        //----------------------------------------------------------------------------------------
        //создаю кнопку перехода на стартовый экран 2
        Button buttonNext1 = findViewById(R.id.button_next);
        //устанавливаю обработчик нажатия на кнопку перехода на экран 2
        buttonNext1.setOnClickListener(v -> {
            startScreen2();
        });
        // Next stays disabled until a unit is picked, so step 2 never runs with unit still " ".
        buttonNext1.setEnabled(false);
        //----------------------------------------------------------------------------------------
        //создаю hендлер наблюдатель за выбранным положением RadioButton
        RadioGroup radioGroup1 = findViewById(R.id.radioGroupUnit);
        // The radio button's position in the group decides the unit: child 0 is "mm" and child 1
        // is "inch". Every child must be a RadioButton because of the cast.
        radioGroup1.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton btn = (RadioButton) group.getChildAt(i);
                if (btn.getId() == checkedId) {

                    Log.e("selected RadioButton->",btn.getText().toString());

                    if (i == 0) unit = "mm";
                    if (i == 1) unit = "inch";

                    // Both keys are written here, so precision may be saved as " " at this point.
                    // If the app closes now, isPrecision fails on the next start and setup runs
                    // again.
                    SaveSelectedDot();//сохраняю в память точку на конкретной единице изм.
                    buttonNext1.setEnabled(true);
                    buttonNext1.setBackgroundColor(getResources().getColor(R.color.colorExtra));
                }
            }
        });
        //----------------------------------------------------------------------------------------



    }
    //

    //метод для открытия стартового экрана 2
    void startScreen2(){
        // Second setup step: choose precision. Next stays disabled until a choice is made.
        setContentView(R.layout.activity_start_screen_2);

        Button buttonNext2 = findViewById(R.id.button_next);
        buttonNext2.setEnabled(false);
        Button buttonBack2 = findViewById(R.id.button_back);

        //кнопка перехода к основному экрану
        buttonNext2.setOnClickListener(v -> {
            mainScreen();
        });
        //кнопка возврата к стартовому экрану 1
        buttonBack2.setOnClickListener(v -> {
            startScreen1();
        });
        //----------------------------------------------------------------------------------------

        //нахожу RadioButton для установке точности после запятой (сопоставляется с единицами измерения)
        RadioButton rbDot1 = findViewById(R.id.radioButton_dot1);
        RadioButton rbDot2 = findViewById(R.id.radioButton_dot2);
        RadioButton rbDot3 = findViewById(R.id.radioButton_dot3);
        //устанавливаю соответствующей значение после запятой точности
        if (unit.equals("mm")){

            // The labels depend on the unit chosen in step 1: decimal places for mm, fractions for
            // inch. The stored value is the same for both.
            rbDot1.setText("9"); rbDot2.setText("9.9"); rbDot3.setText("9.99"); }
        if (unit.equals("inch")) {
            rbDot1.setText("1/16"); rbDot2.setText("1/32"); rbDot3.setText("1/64"); }
        //----------------------------------------------------------------------------------------

        //создаю hендлер наблюдатель за выбранным положением RadioButton
        RadioGroup radioGroup2 = findViewById(R.id.radioGroupPrecision);//точность
        // Child position maps to "low", "medium" and "height". These exact spellings are what
        // isPrecision and the settings dialog compare against, so they must stay in step.
        radioGroup2.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton btn = (RadioButton) group.getChildAt(i);
                if (btn.getId() == checkedId) {

                    //вывод в лог выбранных данных
                    Log.e("selected RadioButton->",btn.getText().toString());
                    Log.e("selected Dot->",i+"");




                    if (i == 0) precision = "low";
                    if (i == 1) precision = "medium";
                    if (i == 2) precision = "height";

                    SaveSelectedDot();//сохраняю точность
                    //Если пользователь выбрал единицу изм. и точность то...
                    buttonNext2.setBackgroundColor(getResources().getColor(R.color.colorExtra));
                    buttonNext2.setEnabled(true); }
            }
        });

    }
    //

    //Метод для открытия основного экрана
    void mainScreen(){

        // Builds the main screen each time it is called, including the dialogs and their
        // listeners. It is reached both from onCreate and from setup step 2.
        setContentView(R.layout.activity_main);

        Log.d("LeakCanary", " LeakCanary is running and ready to detect leaks");

        //----------------------------------------------------------------------------------------
        //панель навигации изменяю цвет в цвет фона
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBG));
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------

        //Добавляю Toolbar как ActionBar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //----------------------------------------------------------------------------------------
        //панель навигации изменяю цвет в цвет фона
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.colorBG));
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //получаю размеры экрана, для масштабирования рисунка
        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Drawings are laid out for a 720-pixel-wide screen. For example, a 1080-pixel-wide
        // display gives K = 1.5.
        K = displayMetrics.widthPixels / 720f;  //определяю коэфициент масштабирования изображения по ширине экрана

        HEIGHT = displayMetrics.heightPixels;//высота экрана
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------


        //создаю экземпляр класса DrawView
        elbowDrawView  = new ElbowDrawView(this);

        //добавляю его в Layout (точка отрисовки)
        ElbowLayout = findViewById(R.id.ElbowLayout);
        // The preview view has no size of its own here; it fills whatever the layout gives it.
        ElbowLayout.addView(elbowDrawView);
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //создаю экземпляр класса DrawView
        AngleOfElbowActivity.DrawClassView angleOfElbowDrawClassView  = new AngleOfElbowActivity.DrawClassView(this);

        //добавляю его в Layout (точка отрисовки)
        AngleOfElbowLayout = findViewById(R.id.AngleOfElbowLayout);
        AngleOfElbowLayout.addView(angleOfElbowDrawClassView);
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //создаю экземпляр класса DrawView
        CutTheElbowActivity.DrawClassView cutTheElbowDrawClassView  = new CutTheElbowActivity.DrawClassView(this);
        //добавляю его в Layout (точка отрисовки)
        CutTheElbowLayout = findViewById(R.id.CutTheElbowLayout);
        CutTheElbowLayout.addView(cutTheElbowDrawClassView);
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------


        //----------------------------------------------------------------------------------------
        //создаю экземпляр класса ReducerBendDrawView
        reducerBendDrawView = new ReducerBendDrawView(this);
        //добавляю его в Layout (точка отрисовки)
        ReducerBendLayout = findViewById(R.id.ReducerBendLayout);
        ReducerBendLayout.addView(reducerBendDrawView);
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //создаю кнопку вызова Menu
        LinearLayout showPopup = findViewById(R.id.menu);

        showPopup.setOnClickListener(viewClickListener);
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //находим линейку содержашую cсыллку на основное приложение
        linkLayout = findViewById(R.id.linkMainApp);
        linkLayout.setOnClickListener(view -> {
            startActivity( new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dev.bestizoler"))); });

        //----------------------------------------------------------------------------------------
        //-------------------------------------------------------------------------------------
        //кнопка "выкройка УГОЛ"
        ElbowLayoutButton = findViewById(R.id.ElbowLayoutButton);
        ElbowLayoutButton.setOnClickListener(view -> startActivity( new Intent(this.getApplicationContext(), ElbowActivity.class)));

        //-------------------------------------------------------------------------------------
        //кнопка угол угла колена
        AngleOfElbowLayoutButton = findViewById(R.id.AngleOfElbowLayoutButton);
        AngleOfElbowLayoutButton.setOnClickListener(view -> startActivity( new Intent(this.getApplicationContext(), AngleOfElbowActivity.class)));

        //-------------------------------------------------------------------------------------
        //описание кнопки рисующей угол разрезки колена
        CutTheElbowLayoutButton = findViewById(R.id.CutTheElbowLayoutButton);
        CutTheElbowLayoutButton.setOnClickListener(view -> startActivity( new Intent(this.getApplicationContext(), CutTheElbowActivity.class)));

        //----------------------------------------------------------------------------------------
        //Кнопка "Выкройка Сужения"
        ReducerBendLayoutButton = findViewById(R.id.ReducerBendLayoutButton);
        ReducerBendLayoutButton.setOnClickListener(view -> startActivity( new Intent(this.getApplicationContext(), ReducerBendActivity.class)));

        //-------------------------------------------------------------------------------------



        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //инициализация диалогового окна about...
        dialogAbout = new Dialog(this);
        //задаю разметку для окна
        dialogAbout.setContentView(R.layout.dialogabout);
        //получаю номер версии приложения в виде строки
        PackageManager manager = this.getApplicationContext().getPackageManager();
        PackageInfo info = null;
        try {
            // With flag 0 only basic package info is read, which is enough for versionName.
            info = manager.getPackageInfo(
                    this.getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The version string fills the format argument of about_text1.
        String versionName = info.versionName;

        String about_text1 = getString(R.string.about_text1, versionName);
        //заменяю текст в текстовом поле(TextView)
        TextView text1 = dialogAbout.findViewById(R.id.dialogText1);
        text1.setText(about_text1);
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //инициализация диалогового окна настройки...
        dialogSettings = new Dialog(this);
        //задаю разметку для окна
        dialogSettings.setContentView(R.layout.dialogsettings);
        //Описываю и делаю кнопку "закрыть диалогового окна"
        LinearLayout closeSettings = dialogSettings.findViewById(R.id.closeSettings);
        closeSettings.setOnClickListener(v -> {dialogSettings.dismiss();});

        //нахожу RadioButton для установке точности после запятой (сопоставляется с единицами измерения)
        RadioButton dot1 = dialogSettings.findViewById(R.id.dot1);
        RadioButton dot2 = dialogSettings.findViewById(R.id.dot2);
        RadioButton dot3 = dialogSettings.findViewById(R.id.dot3);
        //отмечаю сохранённую точность
        if (precision.equals("low")){

            dot1.setChecked(true);
        }
        if (precision.equals("medium")) dot2.setChecked(true);
        if (precision.equals("height")) dot3.setChecked(true);
        //если выбрал mm или inch то подписываю соответствующие единицы измерения
        RadioButton unit0 = dialogSettings.findViewById(R.id.unit0);
        RadioButton unit1 = dialogSettings.findViewById(R.id.unit1);
        // The unit radio and the precision labels are set together, so the labels match the stored
        // unit when the dialog opens.
        if (unit.equals("mm")) {unit0.setChecked(true); dot1.setText("9"); dot2.setText("9.9"); dot3.setText("9.99"); }
        if (unit.equals("inch")) {unit1.setChecked(true); dot1.setText("1/16"); dot2.setText("1/32"); dot3.setText("1/64"); }

        //----------------------------------------------------------------------------------------
        //создаю hендлер наблюдатель за выбранным положением RadioButton
        rgPrecision = dialogSettings.findViewById(R.id.rgPrecision);//точность
        // Listeners are attached only after the saved choices are checked above, so restoring the
        // state does not fire a save.
        rgPrecision.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton btn = (RadioButton) group.getChildAt(i);
                if (btn.getId() == checkedId) {

                    //вывод в лог выбранных данных
                    Log.e("selected RadioButton->",btn.getText().toString());
                    Log.e("selected Dot->",i+"");

                    if (i == 0) precision = "low";
                    if (i == 1) precision = "medium";
                    if (i == 2) precision = "height";

                    SaveSelectedDot();//сохраняю точность
                }
            }
        });
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        //создаю hендлер наблюдатель за выбранным положением RadioButton
        rgUnits = dialogSettings.findViewById(R.id.rgUnits);//UNIT
        rgUnits.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton btn = (RadioButton) group.getChildAt(i);
                if (btn.getId() == checkedId) {

                    //вывод в лог выбранных данных
                    Log.e("selected RadioButton->",btn.getText().toString());



                    // Switching units relabels the precision buttons but keeps the checked index.
                    // For example, "9.9" in mm becomes "1/32" in inch, and precision keeps its
                    // value.
                    if (i == 0) {unit = "mm"; dot1.setText("9"); dot2.setText("9.9"); dot3.setText("9.99"); }
                    if (i == 1) {unit = "inch"; dot1.setText("1/16"); dot2.setText("1/32"); dot3.setText("1/64"); }

                    SaveSelectedDot();//сохранено
                }
            }
        });
        //----------------------------------------------------------------------------------------
        //----------------------------------------------------------------------------------------
        app_launched();//оценка приложения


    }
    //-------------------------------------------------------------------------

    private final static int DAYS_UNTIL_PROMPT = 5;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 5;//Min number of launches

    private SharedPreferences.Editor editor;
    private ReviewInfo reviewInfo;
    private ReviewManager manager;

    /**
     * Counts launches of the main screen and asks for a review once there have been at least 5
     * launches and at least 5 days since the first one. After one request it never runs again.
     */
    private void app_launched() {
        SharedPreferences prefs = getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) { return ; }

        // The editor is kept in a field so showRateDialog can add the "dontshowagain" flag to the
        // same pending edits.
        editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first-launch time has been recorded yet.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // This sum is int arithmetic: 5 days is 432,000,000 ms. Values of DAYS_UNTIL_PROMPT
            // above 24 would exceed the int range before widening to long.
            if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog();
            }
        }

        // commit writes synchronously, so the counter is stored before the method returns.
        editor.commit();
    }

    private void showRateDialog() {
        // The review request runs asynchronously, and the flag below is written without waiting
        // for it. Whatever the outcome, the request is made only once.
        manager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) { }
                });
            }
        });
        // editor was set in app_launched just before this call, so the flag is committed together
        // with the launch counter.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            //чтобы запрос оценки не вызывался при каждом запуске
            editor.commit();
        }

    }



    //-------------------------------------------------------------------------
    //обробник кліків на кнопку меню
    View.OnClickListener viewClickListener = view -> showPopupMenu(view);

    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.inflate(R.menu.popupmenu);

        // Each case returns true to mark the item as handled. Unknown ids return false.
        popup.setOnMenuItemClickListener(item -> { switch (item.getItemId()){
            case R.id.item0:
                //вызываю диалоговое окно с настройками
                dialogSettings.show();

                return true;

            case R.id.item1:
                //Написать разработчику

                try {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
                    //Тема письма
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                            getResources().getString(R.string.app_name));
                    //Тело письма
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    //Заголовок вызываемого окна
                    startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                } catch (Exception e) {
                    Toast.makeText(this,
                            "Sorry!!! "+ "Something was wrong",
                            Toast.LENGTH_SHORT).show();
                    Log.e(">>>", "Error: " + e);
                }
                return true;

            case R.id.item2:
                //Оценить приложение
                try{
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.MelteRex.elbow_flatpattern")));
                }catch (Exception e){
                    Toast.makeText(this,
                            "Something was wrong!",
                            Toast.LENGTH_SHORT).show();
                    Log.e(">>>", "Error rateApp "+e);}
                return true;

            case R.id.item3:

                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=com.MelteRex.elbow_flatpattern" + " \n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                } catch(Exception e) {
                    Toast.makeText(this, "Sorry!!! "+ "Can't be share",
                            Toast.LENGTH_SHORT).show();
                    Log.e(">>>", "Error: " + e);
                }

                return true;

            case R.id.item4:
                //About

                dialogAbout.show();
                return true;

            default: return false; }

        });

        //отображение иконок в меню на api 29 и выше
        if (Build.VERSION.SDK_INT >= 29) { popup.setForceShowIcon(true); }

        popup.setOnDismissListener(menu -> {});
        popup.show();

    }



    //-------------------------------------------------------------------------
    //-------------------------------------------------------------------------
    //-------------------------------------------------------------------------
    //необходимо переопределить для того что бы после того как пользователь закрыл основное приложение
    //сохранить выбранные пользователем данные на указанной точности и единицах измерения
    //при повторном заходе в приложения экран уже будет отображаться с клавишами выбранными пользователем
    @Override
    protected void onDestroy(){
        super.onDestroy();

        // Stores whatever the statics hold when the activity is destroyed, so the settings dialog
        // opens with the same choices next time.
        SaveSelectedDot();//если было закрытие приложения сохрант параметры на которых приложение было закрыто


    }
    //-------------------------------------------------------------------------
    //метод сохраняющий выбранные единицы и точность
    void SaveSelectedDot() {
        // getPreferences is private to this activity, so only this class reads these keys. It uses
        // the same keys that loadUnitAndDot reads.
        sp = getPreferences(MODE_PRIVATE);

        SharedPreferences.Editor ed = sp.edit();
        ed.putString(savedPrecision, precision);
        ed.apply();

        SharedPreferences.Editor ed1 = sp.edit();
        ed1.putString(savedUnit, unit);
        ed1.apply();
        //вывожу сохранённые единицы (mm / inch) и точность в логи.

        Log.e("log", "SavedUnit ="+unit);
        Log.e("log", "SavedPrecision ="+precision);

    }
    //загружает ранее открытые единица измерения и точность после перезапуска приложения
    void loadUnitAndDot() {
        //получаю экземпляр элемента Shared Preferences
        sp = getPreferences(MODE_PRIVATE);

        //получаю точность и единицы измерения, которые были установлены пользователем при прошлой сессии
        precision = sp.getString(savedPrecision, " ");
        // The " " default marks a missing value and matches none of the accepted strings, so a
        // fresh install fails isUnit and isPrecision.
        unit = sp.getString(savedUnit, " ");

        Log.e("log", "loadedUnit ="+unit);
        Log.e("log", "loadedPrecision ="+precision);

    }

    boolean isUnit(){
        boolean result = false;
        // Only "mm" and "inch" count as a chosen unit.
        if (unit.equals("mm")||unit.equals("inch")){

            result = true; //пользователь указал единицы измерения
        }
        return result; }

    boolean isPrecision(){

        boolean result = false;
        // Only the three stored spellings count as a chosen precision, including "height".
        if (precision.equals("low")||precision.equals("medium")||precision.equals("height")){
            result = true;  //пользователь указал точность с которой производить расчеты

        }
        return result; }

}
