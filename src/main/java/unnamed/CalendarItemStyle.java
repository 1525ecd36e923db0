/*
 * Holds the look of one calendar item (insets, shape, fill, text and stroke colours, stroke width)
 * and paints it onto a TextView. create reads these values from a style resource through the
 * MaterialCalendarItem attributes. applyTo and applyWithColors then build a new background on
 * every call: a shape drawable with fill and stroke, wrapped in a ripple and then in an inset. The
 * Rect and colour lists are kept as the references passed in, not copied.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;

import androidx.core.util.Preconditions;

import com.google.android.material.R;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CalendarItemStyle {
  public final Rect insets;
  public final ShapeAppearanceModel shapeAppearanceModel;
  public final ColorStateList fillColor;
  public final ColorStateList textColor;
  public final ColorStateList strokeColor;
  public final int strokeWidth;

  public CalendarItemStyle(
      ColorStateList fillColor,
      ColorStateList textColor,
      ColorStateList strokeColor,
      int strokeWidth,
      ShapeAppearanceModel shapeAppearanceModel,
      Rect insets) {
    // Only the insets are checked, and a negative side throws IllegalArgumentException;
    // strokeWidth and the colour lists are not checked here.
    Preconditions.checkArgumentNonnegative(insets.left);
    Preconditions.checkArgumentNonnegative(insets.top);
    Preconditions.checkArgumentNonnegative(insets.right);
    Preconditions.checkArgumentNonnegative(insets.bottom);
    this.insets = insets;
    this.textColor = textColor;
    this.fillColor = fillColor;
    this.strokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
    this.shapeAppearanceModel = shapeAppearanceModel;
  }

  public static CalendarItemStyle create(Context context, int styleResId) {
    // Resource id 0 means no style, so it is rejected before any attribute is looked up.
    Preconditions.checkArgument(
        styleResId != 0, "Cannot create a CalendarItemStyle with a styleResId of 0");
    TypedArray styledAttributes =
        context.obtainStyledAttributes(styleResId, R.styleable.MaterialCalendarItem);
    // Each missing inset defaults to 0 pixels; getDimensionPixelOffset truncates the converted
    // value toward zero.
    int insetLeft =
        styledAttributes.getDimensionPixelOffset(
            R.styleable.MaterialCalendarItem_android_insetLeft, 0);
    int insetTop =
        styledAttributes.getDimensionPixelOffset(
            R.styleable.MaterialCalendarItem_android_insetTop, 0);
    int insetRight =
        styledAttributes.getDimensionPixelOffset(
            R.styleable.MaterialCalendarItem_android_insetRight, 0);
    int insetBottom =
        styledAttributes.getDimensionPixelOffset(
            R.styleable.MaterialCalendarItem_android_insetBottom, 0);
    Rect insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
    ColorStateList fillColor =
        MaterialResources.getColorStateList(
            context, styledAttributes, R.styleable.MaterialCalendarItem_itemFillColor);
    ColorStateList textColor =
        MaterialResources.getColorStateList(
            context, styledAttributes, R.styleable.MaterialCalendarItem_itemTextColor);
    ColorStateList strokeColor =
        MaterialResources.getColorStateList(
            context, styledAttributes, R.styleable.MaterialCalendarItem_itemStrokeColor);
    // getDimensionPixelSize rounds instead of truncating, and a missing stroke width gives 0.
    int strokeWidth =
        styledAttributes.getDimensionPixelSize(R.styleable.MaterialCalendarItem_itemStrokeWidth, 0);
    // Missing shape or overlay ids stay 0 and are passed to the builder as they are.
    int shapeResId =
        styledAttributes.getResourceId(R.styleable.MaterialCalendarItem_itemShapeAppearance, 0);
    int overlayResId =
        styledAttributes.getResourceId(
            R.styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0);
    ShapeAppearanceModel shapeAppearanceModel =
        ShapeAppearanceModel.builder(context, shapeResId, overlayResId).build();
    // Recycled only after every attribute, the shape ids included, has been read, since a recycled
    // TypedArray must not be read again.
    styledAttributes.recycle();
    return new CalendarItemStyle(
        fillColor, textColor, strokeColor, strokeWidth, shapeAppearanceModel, insets);
  }

  public int getBottomInset() {
    return insets.bottom;
  }

  public ShapeAppearanceModel getShapeAppearanceModel() {
    return shapeAppearanceModel;
  }

  public int getTopInset() {
    return insets.top;
  }

  public void applyTo(TextView textView) {
    // Null for both overrides keeps the style's own fill and text colours.
    applyWithColors(textView, null, null);
  }

  public void applyWithColors(
      TextView textView,
      ColorStateList overrideFillColor,
      ColorStateList overrideTextColor) {
    // Both drawables share the shape, but only the first gets fill and stroke; the second is the
    // ripple mask, which keeps the ripple inside the item's outline.
    MaterialShapeDrawable calendarItemShapeDrawable = new MaterialShapeDrawable();
    MaterialShapeDrawable strokeDrawable = new MaterialShapeDrawable();
    calendarItemShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    strokeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
    // A null override falls back to the stored colour; the stroke colour cannot be overridden.
    ColorStateList fillColor =
        overrideFillColor == null ? this.fillColor : overrideFillColor;
    calendarItemShapeDrawable.setFillColor(fillColor);
    calendarItemShapeDrawable.setStroke(strokeWidth, strokeColor);

    textView.setTextColor(overrideTextColor == null ? textColor : overrideTextColor);

    // The ripple always uses the style's own text colour at alpha 30 of 255, even when
    // overrideTextColor is given.
    RippleDrawable rippleDrawable =
        new RippleDrawable(
            textColor.withAlpha(30), calendarItemShapeDrawable, strokeDrawable);

    // The background is drawn inset by the same pixel amounts: insets of (4, 2, 4, 2) leave a 4 px
    // gap on the left and right and 2 px above and below.
    textView.setBackground(
        new InsetDrawable(rippleDrawable, insets.left, insets.top, insets.right, insets.bottom));
  }
}
