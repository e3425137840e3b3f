/*
 * Counts a TextView up from 0 to a target number. animate builds an increasing list of values with
 * random steps. It then posts a Ticker on the view's queue, which shows one value per interval
 * until the list is used up, ending on the exact target. All updates happen on the view's thread
 * via post and postDelayed.
 */
package com.norvetra.util.text;

import android.widget.TextView;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Random;

public class TextAnimator {

    private static final int STEPS_PER_SECOND = 100;

    public static void animate(final TextView label, final float max) {
        animate(label, max, 500L);
    }

    public static void animate(final TextView label, final float max, final long millis) {
        // Zero skips the animation and shows "0.00" at once in two-decimal form, while animated
        // values are shown with no decimals.
        if (max == 0) {
            label.setText(formatFloat(max, 2));

        } else {
            // About 100 steps per second, so the default 500 ms gives a stepCount of 50.
            Float[] value = buildSteps(max, (int) (millis / 1000f * STEPS_PER_SECOND));
            final Ticker t = new Ticker(label, value, millis);

            label.removeCallbacks(t);
            label.post(t);
        }
    }

    private static Float[] buildSteps(final float max, final int stepCount) {
        final Random rand = new Random();
        LinkedList<Float> steps = new LinkedList<>();
        steps.add(0.0f);//因为后面是动画结束后显示准确的数字所以不在这里set最终结束数值

        float sum = 0;
        float limit = max;
        float next = 0;//下一个递增的值

        while (true) {
            // rand.nextFloat lies in [0, 1), so each step averages max / stepCount and the sum
            // nears max after roughly stepCount steps. Rounding to two decimals with a 0.01 floor
            // keeps every step positive. Example: max 100 over 50 steps gives steps between 0.01
            // and just under 4.
            next = max * 2 * rand.nextFloat() / stepCount;
            next = Math.max(roundFloat(next, 2), 0.01f);
            System.out.println("next:" + next);

            // A step that would overshoot ends the loop, so every stored partial sum stays at or
            // below max. For a negative max the first 0.01 step already overshoots, leaving just 0
            // and max.
            if ((limit -= next) >= 0) {
                sum += next;
                sum = roundFloat(sum, 2);
                steps.add(sum);
            } else {
                break;
            }
        }
        steps.add(max);//将最终结束数值加至队尾
        return steps.toArray(new Float[0]);
    }

    public static String formatFloat(float f, int d) {
        return String.format("%." + d + "f", f);
    }

    public static float roundFloat(float f, int d) {
        // Locale.ROOT forces '.' as the decimal mark so parseFloat can read the text back.
        // formatFloat uses the default locale because its text is only displayed.
        return Float.parseFloat(String.format(Locale.ROOT, "%." + d + "f", f));
    }

    static class Ticker implements Runnable {
        private final TextView view;
        private Float[] steps;
        private long interval;
        private int index = 0;

        Ticker(final TextView view, final Float[] steps, final long millis) {
            this.view = view;
            this.steps = steps;
            // The total time is split evenly: 500 ms over 52 values gives 9 ms per tick after
            // integer division.
            this.interval = millis / steps.length;
        }

        @Override
        public void run() {
            if (index > steps.length - 1) {
                view.removeCallbacks(this);
            } else {
                // Removing pending callbacks before postDelayed keeps at most one queued post of
                // this ticker.
                view.setText(formatFloat(steps[index++], 0));
                view.removeCallbacks(this);
                view.postDelayed(this, this.interval);
            }
        }
    }
}
