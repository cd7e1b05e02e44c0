package com.MelteRex.elbow_flatpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * Base view of every drawing. The drawings are made in their own units around the origin (x0, y0);
 * newScale fits a box of those units into the view. s picks the dimension to highlight while a
 * field has focus, b the result row that was tapped.
 */
public class DrawClass extends View {

    // начало координат рисунка
    float x0 = 0, y0 = 0;
    // размер текста и длина выносных линий, в единицах рисунка
    float tSize = 30, Tail = 30;
    int s = -1, b = -1;

    Paint paintMain, paintPunkt, paintSize, paintText, paintTextSmall;

    public DrawClass(Context context) {
        super(context);
        paintMain = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintMain.setStyle(Paint.Style.STROKE);
        paintMain.setColor(Color.BLACK);

        paintPunkt = new Paint(paintMain);
        paintPunkt.setColor(Color.GRAY);

        paintSize = new Paint(paintMain);
        paintSize.setColor(getResources().getColor(R.color.colorRED));

        paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
        paintText.setColor(Color.BLACK);

        paintTextSmall = new Paint(paintText);
    }

    void drawS(int s) {
        this.s = s;
        invalidate();
    }

    void drawB(int b) {
        this.b = b;
        invalidate();
    }

    // вписываю прямоугольник рисунка в 9/10 View по центру, сохраняя пропорции; линии и текст под новый масштаб
    void newScale(float left, float top, float right, float bottom, Canvas canvas) {
        float scale = 0.9f * Math.min(getWidth() / (right - left), getHeight() / (bottom - top));
        canvas.translate((getWidth() - (right - left) * scale) / 2, (getHeight() - (bottom - top) * scale) / 2);
        canvas.scale(scale, scale);
        canvas.translate(-left, -top);

        // толщина линий в пикселях экрана растёт с коэфициентом K
        float line = 2 * MainActivity.K / scale;
        paintMain.setStrokeWidth(line);
        paintPunkt.setStrokeWidth(line / 2);
        paintPunkt.setPathEffect(new DashPathEffect(new float[]{line * 8, line * 4}, 0));
        paintSize.setStrokeWidth(line * 2);

        Tail = tSize / 2;
        paintText.setTextSize(tSize * 0.7f);
        paintTextSmall.setTextSize(tSize * 0.45f);
    }

    // дуга окружности: начало и размах в градусах, как у Canvas.drawArc
    void drawArcCircle(float x, float y, float radius, float start, float sweep, Paint paint, Canvas canvas) {
        canvas.drawArc(new RectF(x - radius, y - radius, x + radius, y + radius), start, sweep, false, paint);
    }

    // стрелка с остриём в точке (x, y), направленная right, left, up или down
    void arrow(float x, float y, String direction, Paint paint, Canvas canvas) {
        float dx = 0, dy = 0;
        switch (direction) {
            case "right": dx = 1; break;
            case "left": dx = -1; break;
            case "up": dy = -1; break;
            default: dy = 1;
        }
        float l = Tail / 3, w = Tail / 8;
        canvas.drawLine(x, y, x - dx * l - dy * w, y - dy * l - dx * w, paint);
        canvas.drawLine(x, y, x - dx * l + dy * w, y - dy * l + dx * w, paint);
    }

    // размер между (x1, y1) и (x2, y2), вынесенный в сторону side на Tail / 2 + offset; id == s выделяет его
    void drawSize(float x1, float y1, float x2, float y2, float offset, String text, String side, int id, Canvas canvas) {
        Paint paint = id == s ? paintSize : paintMain;
        Paint textPaint = new Paint(paintText);
        textPaint.setColor(paint.getColor());
        textPaint.setTextAlign(Paint.Align.CENTER);

        float nx = side.equals("right") ? 1 : side.equals("left") ? -1 : 0;
        float ny = side.equals("down") ? 1 : side.equals("up") ? -1 : 0;
        float d = Tail / 2 + offset;
        float ax = x1 + nx * d, ay = y1 + ny * d, bx = x2 + nx * d, by = y2 + ny * d;

        canvas.drawLine(x1, y1, ax + nx * Tail / 4, ay + ny * Tail / 4, paintPunkt);
        canvas.drawLine(x2, y2, bx + nx * Tail / 4, by + ny * Tail / 4, paintPunkt);
        canvas.drawLine(ax, ay, bx, by, paint);
        if (ay == by) {
            arrow(ax, ay, ax < bx ? "left" : "right", paint, canvas);
            arrow(bx, by, ax < bx ? "right" : "left", paint, canvas);
        } else {
            arrow(ax, ay, ay < by ? "up" : "down", paint, canvas);
            arrow(bx, by, ay < by ? "down" : "up", paint, canvas);
        }

        float mx = (ax + bx) / 2, my = (ay + by) / 2;
        if (nx == 0) {
            canvas.drawText(text, mx, ny > 0 ? my + Tail / 4 + textPaint.getTextSize() * 3 / 4 : my - Tail / 4, textPaint);
        } else {
            canvas.save();
            canvas.rotate(nx > 0 ? 90 : -90, mx, my);
            canvas.drawText(text, mx, my - Tail / 4, textPaint);
            canvas.restore();
        }
    }
}
