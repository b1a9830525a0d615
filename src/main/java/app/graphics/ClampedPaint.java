package app.graphics;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

import androidx.annotation.NonNull;

import androidx.core.math.MathUtils;

/**
 * An extension to the Paint class that clamps the alpha value
 * to the valid range when it is set.
 *
 * 알파값을 설정할 때 범위를 벗어난 값을 보정하도록 {@link Paint}를 확장한 클래스 입니다.
 */
public final class ClampedPaint extends Paint
{
    public ClampedPaint()
    {
        super();
    }

    @Override
    public void setTextLocales(@NonNull LocaleList locales)
    {
        // 텍스트 로케일 변경은 무시합니다.
    }

    public ClampedPaint(int flags)
    {
        super(flags);
    }

    public ClampedPaint(final PorterDuff.Mode mode)
    {
        super();
        setXfermode(new PorterDuffXfermode(mode));
    }

    public ClampedPaint(int flags, final PorterDuff.Mode mode)
    {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
    /**
     * Sets the alpha component of the Paint's color, clamped to 0..255.
     * Before Android R this calls getColor() and then setColor()'s
     * a new color value with the alpha component replaced by the parameter
     * value.
     *
     * <p>
     * Paint의 색상 중 알파 구성 요소를 0..255 범위로 보정하여 설정합니다.
     * Android R 미만에서는 getColor()로 얻은 색상의 알파 구성 요소를
     * 매개 변수 값으로 대체하여 setColor()로 설정합니다.
     * </p>
     *
     * @param a
     *        alpha
     */
    @Override
    public void setAlpha(int a)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.R)
        {
            int c = getColor();
            setColor(c & 0x00FFFFFF | (MathUtils.clamp(a, 0, 255) << 24));
        }
        else
            super.setAlpha(MathUtils.clamp(a, 0, 255));
    }
}
