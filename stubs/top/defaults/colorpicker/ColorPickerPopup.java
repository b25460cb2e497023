// Stand-in for the colour picker top.defaults.colorpicker (library not served by the registry): a
// dialog with a hue/saturation wheel, an optional brightness bar and an optional swatch of the
// chosen colour; OK hands the colour to the observer.
package top.defaults.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerPopup {

    /** Receives the colour chosen with OK. */
    public abstract static class ColorPickerObserver {
        public abstract void onColorPicked(int color);
    }

    private final Builder builder;

    private ColorPickerPopup(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private int initialColor = Color.WHITE;
        private boolean enableBrightness;
        private boolean showIndicator;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        public Builder enableBrightness(boolean enable) {
            enableBrightness = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }

    /** Opens the picker over the window of parent. */
    public void show(View parent, ColorPickerObserver observer) {
        // parent is never read in this stub: the dialog opens from the builder's context alone,
        // whereas the library uses parent to place its popup window.
        Context context = builder.context;
        float density = context.getResources().getDisplayMetrics().density;
        float[] hsv = new float[3];
        Color.colorToHSV(builder.initialColor, hsv);

        View indicator = new View(context);
        WheelView wheel = new WheelView(context, hsv, () -> indicator.setBackgroundColor(Color.HSVToColor(hsv)));
        indicator.setBackgroundColor(Color.HSVToColor(hsv));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(wheel, new LinearLayout.LayoutParams((int) (240 * density), (int) (240 * density)));
        if (builder.enableBrightness) {
            SeekBar brightness = new SeekBar(context);
            brightness.setMax(100);
            brightness.setProgress((int) (hsv[2] * 100));
            brightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    hsv[2] = progress / 100f;
                    indicator.setBackgroundColor(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(brightness);
        }
        if (builder.showIndicator) {
            layout.addView(indicator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (32 * density)));
        }
        new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(builder.okTitle, (dialog, which) -> observer.onColorPicked(Color.HSVToColor(hsv)))
                .setNegativeButton(builder.cancelTitle, null)
                .show();
    }

    /** Hue by angle, saturation by distance from the centre; a touch writes both into hsv. */
    private static class WheelView extends View {
        private final float[] hsv;
        private final Runnable onChange;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        WheelView(Context context, float[] hsv, Runnable onChange) {
            super(context);
            this.hsv = hsv;
            this.onChange = onChange;
            markPaint.setStyle(Paint.Style.STROKE);
            markPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
            markPaint.setColor(Color.BLACK);
        }

        private float radius() {
            return Math.min(getWidth(), getHeight()) / 2f;
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float cx = w / 2f;
            float cy = h / 2f;
            int[] hues = new int[13];
            for (int i = 0; i < hues.length; i++) {
                hues[i] = Color.HSVToColor(new float[]{i * 30 % 360, 1f, 1f});
            }
            Shader sweep = new SweepGradient(cx, cy, hues, null);
            Shader radial = new RadialGradient(cx, cy, Math.max(1f, radius()), Color.WHITE, 0x00FFFFFF, Shader.TileMode.CLAMP);
            paint.setShader(new ComposeShader(sweep, radial, PorterDuff.Mode.SRC_OVER));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            canvas.drawCircle(cx, cy, radius(), paint);
            double angle = Math.toRadians(hsv[0]);
            float r = hsv[1] * radius();
            canvas.drawCircle(cx + (float) (Math.cos(angle) * r), cy + (float) (Math.sin(angle) * r), radius() / 12f, markPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float dx = event.getX() - getWidth() / 2f;
            float dy = event.getY() - getHeight() / 2f;
            hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
            hsv[1] = Math.min(1f, (float) Math.hypot(dx, dy) / radius());
            invalidate();
            onChange.run();
            return true;
        }
    }
}
