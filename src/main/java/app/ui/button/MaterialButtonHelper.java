/*
 * Builds and updates a button's background. updateBackground puts a transparent shape, which only
 * draws an optional surface-colored stroke, under a tinted and stroked background shape. It insets
 * that pair by the four insets and wraps it in a RippleDrawable masked by a white shape. The
 * public fields are the inputs it reads, and both getters find the shapes again by layer index, so
 * they return null until updateBackground has run. updateShapeAppearance, updateStroke and
 * updatePadding push later field changes into those shapes or rebuild them.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Controls the content and drawing components of {@link MaterialButton}s.
 *
 * <p>The drawing components are {@link MaterialShapeDrawable}s layered inside a
 * {@link RippleDrawable}; the background layers are wrapped in an {@link InsetDrawable}.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class MaterialButtonHelper {

    public final MaterialButton button;
    @NonNull
    public ShapeAppearanceModel shapeAppearance;

    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;
    public int buttonRadius;
    public int strokeWidth;
    @Nullable
    public PorterDuff.Mode iconTintMode;
    @Nullable
    public ColorStateList backgroundTint;
    @Nullable
    public ColorStateList strokeColor;
    @Nullable
    public ColorStateList rippleColor;
    public int elevation;
    @Nullable
    public MaterialShapeDrawable materialShapeDrawable;

    /**
     * Picks the stroke color of the transparent layer: the theme's colorSurface when true, fully
     * transparent when false.
     */
    public boolean hasSurfaceColorStroke = false;

    /**
     * When true, updatePadding stores the new insets without rebuilding the background.
     */
    public boolean backgroundSet = false;
    /**
     * Null until updateBackground runs; both shape getters read their layers from it.
     */
    public RippleDrawable rippleDrawable;
    public boolean checkable;
    public boolean pendingFlag = false;
    public boolean shouldDrawEdges=true;

    public MaterialButtonHelper(MaterialButton button,@NonNull ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    @Nullable
    public final Shapeable getShapeable() {
        // The ripple built in updateBackground has the inset content at layer 0 and the mask at
        // layer 1, so with two layers the mask is returned. With more than two layers, layer 2 is
        // used; with one or none there is no mask.
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }
        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (Shapeable) rippleDrawable.getDrawable(2);
        } else {
            return (Shapeable) rippleDrawable.getDrawable(1);
        }
    }

    /**
     * Returns a {@link MaterialShapeDrawable} from the {@link RippleDrawable} background of the button.
     *
     * @param getForegroundShape If true, returns the transparent drawable layered under the
     *                           background; otherwise returns the background drawable itself.
     */
    @Nullable
    public final MaterialShapeDrawable getMaterialShapeDrawable(boolean getForegroundShape) {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 of the ripple is an inset wrapping the layer list of the two shape drawables.
        InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
        LayerDrawable layerDrawable = (LayerDrawable) insetDrawable.getDrawable();

        // The layer list holds the transparent stroke layer at 0 and the tinted background at 1,
        // so false picks 1 and true picks 0.
        return (MaterialShapeDrawable) layerDrawable.getDrawable(!getForegroundShape ? 1 : 0);
    }

    /**
     * Updates the shapeAppearance on the shape drawables owned by this helper.
     */
    public final void updateShapeAppearance(@NonNull ShapeAppearanceModel shapeAppearance) {
        // Stored first so a later updateBackground builds its shapes with the new model; each
        // drawable is null-checked, so this works before the background exists.
        this.shapeAppearance = shapeAppearance;
        if (getMaterialShapeDrawable(false) != null) {
            getMaterialShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }
        if (getMaterialShapeDrawable(true) != null) {
            getMaterialShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }
        if (getShapeable() != null) {
            getShapeable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    public final void updatePadding(@Dimension int top, @Dimension int bottom) {
        int paddingStart = ViewCompat.getPaddingStart(button);
        int paddingTop = button.getPaddingTop();
        int paddingEnd = ViewCompat.getPaddingEnd(button);
        int paddingBottom = button.getPaddingBottom();

        // The old insets are kept so the padding shifts by the difference. Padding top 20, old
        // insetTop 6 and new top 10 give 20 + 10 - 6 = 24, which keeps the content the same
        // distance from the inset edge.
        int originInsetTop = insetTop;
        int originInsetBottom = insetBottom;
        insetBottom = bottom;
        insetTop = top;
        // Rebuilding makes the InsetDrawable use the new insets; with backgroundSet true, only the
        // fields and the padding change.
        if (!backgroundSet) {
            updateBackground();
        }

        ViewCompat.setPaddingRelative(
                button, paddingStart, paddingTop + top - originInsetTop, paddingEnd, paddingBottom + bottom - originInsetBottom);
    }

    public final void updateBackground() {
        // First, create the drawable for the button's background.
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        shapeDrawable.initializeElevationOverlay(button.getContext());
        // backgroundTint and iconTintMode style only this background shape; a null iconTintMode
        // leaves its default tint mode.
        DrawableCompat.setTintList(shapeDrawable, backgroundTint);
        if (iconTintMode != null) {
            DrawableCompat.setTintMode(shapeDrawable, iconTintMode);
        }
        shapeDrawable.setStroke(strokeWidth, strokeColor);

        // Transparent layer under the background; it only draws the optional surface-colored stroke.
        MaterialShapeDrawable rippleContentDrawable =
                new MaterialShapeDrawable(shapeAppearance);

        rippleContentDrawable.setTint(Color.TRANSPARENT);
        rippleContentDrawable.setStroke(
                strokeWidth,
                hasSurfaceColorStroke ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        // Next, create the mask drawable for the button's ripple effect.
        materialShapeDrawable = new MaterialShapeDrawable(shapeAppearance);
        // A RippleDrawable mask is used only for its alpha, so opaque white lets the ripple fill
        // exactly the shape.
        DrawableCompat.setTint(materialShapeDrawable, Color.WHITE);
        ColorStateList sanitizedRippleColor = RippleUtils.sanitizeRippleDrawableColor(rippleColor);

        // The layers are inset, then wrapped in the ripple that becomes the button's background.
        InsetDrawable inset = new InsetDrawable(
                new LayerDrawable(new Drawable[] {rippleContentDrawable, shapeDrawable}),
                insetLeft, insetTop, insetRight, insetBottom);
        // The ripple is stored in the field inside this call so the getters below read the new
        // layers.
        button.setInternalBackground(
                this.rippleDrawable = new RippleDrawable(sanitizedRippleColor, inset, materialShapeDrawable));

        // Elevation and drawable state are set only after the new background is installed; copying
        // getDrawableState makes its state-dependent tint match the button's current state.
        MaterialShapeDrawable backgroundDrawable = getMaterialShapeDrawable(false);
        if (backgroundDrawable != null) {
            backgroundDrawable.setElevation(elevation);
            backgroundDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Does nothing before updateBackground, and restrokes the transparent layer only when the
     * background shape exists; strokes change in place without a rebuild.
     */
    public final void updateStroke() {
        MaterialShapeDrawable materialShapeDrawable = getMaterialShapeDrawable(false);
        MaterialShapeDrawable materialShapeDrawableForeground = getMaterialShapeDrawable(true);
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(strokeWidth, strokeColor);
            if (materialShapeDrawableForeground != null) {
                materialShapeDrawableForeground.setStroke(
                        strokeWidth,
                        hasSurfaceColorStroke ? MaterialColors.getColor(button, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
}
