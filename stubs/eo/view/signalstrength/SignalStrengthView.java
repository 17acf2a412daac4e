// Stand-in for the signalstrength library's eo.view.signalstrength.SignalStrengthView (not served
// by the registry): four rising bars, as many filled as the signal level (0..100) reaches.
package eo.view.signalstrength;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class SignalStrengthView extends View {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int signalLevel;

    public SignalStrengthView(Context context) {
        this(context, null);
    }

    public SignalStrengthView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Percent, cut to 0..100: 0 fills no bar, 1-25 one, 26-50 two, 51-75 three, 76-100 four. */
    public void setSignalLevel(int level) {
        signalLevel = Math.max(0, Math.min(100, level));
        invalidate();
    }

    public int getSignalLevel() {
        return signalLevel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - getPaddingTop();
        float barWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (BARS * 2f - 1);
        int filled = (signalLevel + 100 / BARS - 1) / (100 / BARS);
        for (int bar = 0; bar < BARS; bar++) {
            paint.setColor(bar < filled ? 0xff43a047 : 0x33000000);
            float x = left + bar * 2 * barWidth;
            canvas.drawRect(x, bottom - height * (bar + 1) / BARS, x + barWidth, bottom, paint);
        }
    }
}
