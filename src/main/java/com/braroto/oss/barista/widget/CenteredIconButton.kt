/*
 * A button that keeps its left or right compound icon beside its text and centers the pair by
 * turning the free width into equal start and end padding. Construction reads tint, icon size and
 * drawable padding from styled attributes, may re-wrap the compound drawables once, then records
 * the current left and right padding as a floor. Size changes, new drawables, new padding and new
 * text all rerun the padding calculation. That calculation measures the longest text line with the
 * button's paint and does nothing while the width is still 0.
 */
package com.braroto.oss.barista.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import androidx.core.graphics.drawable.DrawableCompat
import offerwall.DimenRes
import offerwall.StyleableAttrs
import java.util.ArrayList
import java.util.Locale
import java.util.StringTokenizer

class CenteredIconButton : AppCompatButton {

  constructor(context: Context) : super(context) {
    readAttributes(context, null, 0)
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    readAttributes(context, attrs, 0)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  ) {
    readAttributes(context, attrs, defStyleAttr)
  }

  /**
   * Without attrs, only the padding floor is recorded. A tint of 0 and a size of -1 mean unset, so
   * the drawables are left untouched unless one of them was given.
   */
  private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
    if (attrs != null) {
      val styleableAttrs =
        context.obtainStyledAttributes(attrs, StyleableAttrs.CenteredIconButton, defStyleAttr, 0)
      this.tintColor =
        styleableAttrs.getColor(StyleableAttrs.CenteredIconButton_drawableTint, 0)
      this.drawableSize =
        styleableAttrs.getDimensionPixelSize(StyleableAttrs.CenteredIconButton_drawableSize, -1)
      // set defaults
      val defaultDrawablePadding =
        this.resources
          .getDimension(DimenRes.default_drawable_padding)
      this.setCompoundDrawablePadding(
        styleableAttrs.getDimension(
          StyleableAttrs.CenteredIconButton_android_drawablePadding,
          defaultDrawablePadding
        ).toInt()
      )
      if (tintColor != 0 || drawableSize != -1) {
        val compoundDrawables = this.compoundDrawables
        if (compoundDrawables.size == 4) {
          val tintedDrawables = arrayOfNulls<Drawable>(4)
          for (i in 0..3) {
            var drawable: Drawable = (compoundDrawables[i] ?: continue)
            if (tintColor != 0) {
              // Wrapping and mutating gives this drawable its own state, so the tint does not
              // spread to other users of the same drawable resource.
              drawable = DrawableCompat.wrap(drawable).mutate()
              DrawableCompat.setTint(drawable, tintColor)
            }
            if (drawableSize > 0) {
              val drawableRect = drawable.bounds
              // Calls Rect.set(0, 0, size, size), so a size of 48 gives a 48x48 square anchored at
              // the origin.
              drawableRect[0, 0, drawableSize] = drawableSize
            }
            tintedDrawables[i] = drawable
          }
          // Custom bounds need setCompoundDrawables, because the intrinsic-bounds variant would
          // reset them to each drawable's own size.
          if (drawableSize > 0) {
            this.setCompoundDrawables(
              tintedDrawables[0],
              tintedDrawables[1],
              tintedDrawables[2],
              tintedDrawables[3]
            )
          } else {
            this.setCompoundDrawablesWithIntrinsicBounds(
              tintedDrawables[0],
              tintedDrawables[1],
              tintedDrawables[2],
              tintedDrawables[3]
            )
          }
        }
      }
      styleableAttrs.recycle()
    }
    // The padding present after inflation becomes the floor that centering padding never goes
    // below.
    startPadding = paddingLeft
    endPadding = paddingRight
  }

  private var startPadding = 0
  private var endPadding = 0
  private var drawableSize = 0
  @ColorInt
  private var tintColor = 0
  /**
   * Allocated lazily on first use and then reused for each later measurement.
   */
  private var textBounds: Rect? = null

  private fun applyCenteredPadding(width: Int) {
    if (width == 0) // the view isn't ready for this yet
      return
    val drawables = this.compoundDrawables
    if (drawables.size != 4) // shouldn't happen, but this is programmer error now
      return
    val leftDrawable: Drawable? = drawables[0]
    val rightDrawable: Drawable? = drawables[2]

    // Center horizontally if one or both ends have an icon
    if (leftDrawable == null && rightDrawable == null) return
    if (textBounds == null) {
      textBounds = Rect()
    }
    val textPaint = this.paint
    val text: String = this.text.toString()
    var trimmedText: String
    trimmedText = if (text.isEmpty()) {
      ""
    } else {
      val parts = ArrayList<String>()
      // / split up into its parts
      val st = StringTokenizer(text, "\n", false)
      while (st.hasMoreTokens()) {
        val line = st.nextToken()
        parts.add(line)
      }
      // With a single line, its width is measured as is, uppercased when the all-caps transform
      // applies so the measured width matches what is drawn.
      if (parts.size == 1) {
        if (this.isAllCaps) parts[0].uppercase(Locale.getDefault()) else parts[0]
      } else {
        // use the longest line for text width if multiline
        var longestPart = parts[0]
        // Picks the line with the most characters and keeps the earlier one on ties, so character
        // count, not pixel width, decides.
        for (i in 0 until parts.size - 1) {
          if (parts[i + 1].length > longestPart.length) longestPart = parts[i + 1]
        }
        if (this.isAllCaps) longestPart.uppercase(Locale.getDefault()) else longestPart
      }
    }
    textPaint.getTextBounds(trimmedText, 0, trimmedText.length, textBounds)
    val textWidth = textBounds!!.width()
    // Clamped to at least 1, so a zero drawable padding still reserves some gap in the formula
    // below.
    val drawablePadding = this.compoundDrawablePadding.coerceAtLeast(1)
    val leftIconWidth = leftDrawable?.bounds?.width() ?: 0
    val rightIconWidth = rightDrawable?.bounds?.width() ?: 0
    // For one left icon with width 300, icon 24, padding 8 and text 100, this gives (300 - 24 - 16
    // - 100) / 2 = 80 on each side. With both icons, four paddings are subtracted instead of two.
    val padding =
      if (leftDrawable != null && rightDrawable != null) {
        (width - leftIconWidth - rightIconWidth - textWidth - (drawablePadding * 4)) / 2
      } else if (leftDrawable != null) {
        (width - leftIconWidth - (drawablePadding * 2) - textWidth) / 2
      } else {
        (width - rightIconWidth - (drawablePadding * 2) - textWidth) / 2
      }
    // Calls super so the computed value is not stored as the new floor, since the override would
    // overwrite startPadding and endPadding and run this method again.
    super.setPadding(
      padding.coerceAtLeast(startPadding),
      this.paddingTop,
      padding.coerceAtLeast(endPadding),
      this.paddingBottom
    )
  }

  /**
   * Detects the all-caps transform by its class's simple name, so any other transformation, or
   * none, counts as not all caps.
   */
  override fun isAllCaps(): Boolean {
    val transformation = this.transformationMethod
    if (transformation != null) {
      val transformationClass = transformation.javaClass
      return transformationClass.simpleName == "AllCapsTransformationMethod"
    }
    return false
  }

  /**
   * Here the real width is known, whereas the other callers pass measuredWidth, which stays 0
   * before the first measure and makes the calculation return early.
   */
  override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    super.onSizeChanged(width, height, oldWidth, oldHeight)
    applyCenteredPadding(width)
  }

  override fun setCompoundDrawables(
    left: Drawable?,
    top: Drawable?,
    right: Drawable?,
    bottom: Drawable?
  ) {
    super.setCompoundDrawables(left, top, right, bottom)
    applyCenteredPadding(this.measuredWidth)
  }

  override fun setCompoundDrawablesWithIntrinsicBounds(
    left: Drawable?,
    top: Drawable?, right: Drawable?, bottom: Drawable?
  ) {
    super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    applyCenteredPadding(this.measuredWidth)
  }

  /**
   * Padding set from outside becomes the new floor before the button is recentered.
   */
  override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
    super.setPadding(left, top, right, bottom)
    startPadding = left
    endPadding = right
    applyCenteredPadding(this.measuredWidth)
  }

  override fun setText(text: CharSequence, type: TextView.BufferType) {
    super.setText(text, type)
    applyCenteredPadding(this.measuredWidth)
  }

  companion object
}
