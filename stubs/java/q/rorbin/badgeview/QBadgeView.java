// Stand-in for QBadgeView of the BadgeView library (q.rorbin:badgeview): a small replacement written from the app's callers.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the badge into the target view's overlay (a red disc with the count at the target's top
 * right corner), so the target's layout is left as it is.
 */
public class QBadgeView extends View implements Badge {

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Drawable mBadge = new BadgeDrawable();
    private View mTarget;
    private int mNumber;

    public QBadgeView(Context context) {
        this(context, null);
    }

    public QBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBgPaint.setColor(0xFFE84E40);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(10 * density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Badge bindTarget(View target) {
        if (mTarget != null) {
            mTarget.getOverlay().remove(mBadge);
        }
        mTarget = target;
        mBadge.setBounds(0, 0, target.getWidth(), target.getHeight());
        // The badge goes into the target's overlay here, while the library's bindTarget wraps the
        // target in a container view that takes its place in the parent.
        target.getOverlay().add(mBadge);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                if (v == mTarget) {
                    mBadge.setBounds(0, 0, r - l, b - t);
                }
            }
        });
        return this;
    }

    @Override
    public Badge setBadgeNumber(int number) {
        mNumber = number;
        mBadge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        mBgPaint.setColor(color);
        mBadge.invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeTextColor(int color) {
        mTextPaint.setColor(color);
        mBadge.invalidateSelf();
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored here, so the badge just disappears, while the library's
        // hide(true) plays a hiding animation first.
        setBadgeNumber(0);
    }

    private class BadgeDrawable extends Drawable {

        @Override
        public void draw(Canvas canvas) {
            // Negative counts draw nothing in this stub, while the library draws a small dot with
            // no text for them.
            if (mNumber <= 0) {
                return;
            }
            String text = mNumber > 99 ? "99+" : String.valueOf(mNumber);
            Rect b = getBounds();
            float textWidth = mTextPaint.measureText(text);
            float radius = Math.max(mTextPaint.getTextSize() * 0.8f, textWidth / 2 + mTextPaint.getTextSize() * 0.3f);
            float cx = b.right - radius;
            float cy = b.top + radius;
            canvas.drawCircle(cx, cy, radius, mBgPaint);
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, mTextPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mBgPaint.setAlpha(alpha);
            mTextPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mBgPaint.setColorFilter(colorFilter);
            mTextPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
