package com.google.android.material.floatingactionbutton;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.dalritix.skywheel.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Objects;

import com.google.android.material.shape.ShapeAppearanceModel;

public final class LollipopFabImpl
  extends FloatingActionButtonImpl
{
  public LollipopFabImpl(FloatingActionButton button, com.google.android.material.shadow.ShadowViewDelegate shadowDelegate)
  {
    super(button, shadowDelegate);
  }
  
  /**
   * Elevation jumps at once (0 ms) while translationZ animates over 100 ms, and both use
   * ELEVATION_ANIM_INTERPOLATOR.
   */
  public final AnimatorSet createElevationAnimator(float elevation, float translationZ)
  {
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(view, "elevation", new float[] { elevation }).setDuration(0L);
    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] { translationZ }).setDuration(100L);
    animatorSet.play(elevationAnimator).with(translationAnimator);
    animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
    return animatorSet;
  }
  
  @Override
  public final MaterialShapeDrawable createShapeDrawable()
  {
    ShapeAppearanceModel state = shapeAppearance;
    // Fails with NullPointerException if shapeAppearance is unset, rather than building a drawable with no
    // state.
    Objects.requireNonNull(state);
    return new StatefulShapeDrawable(state);
  }
  
  @Override
  public final float getElevation()
  {
    return view.getElevation();
  }
  
  @Override
  public final void getPadding(Rect rect)
  {
    // When this flag is set the base class computes the padding; otherwise each side gets only the
    // touch-target inset.
    if (shadowViewDelegate.isCompatPaddingEnabled())
    {
      super.getPadding(rect);
      return;
    }
    int inset = 0;
    // Pad the button out to the minimum touch target size
    if ((ensureMinTouchTargetSize) && (view.getSizeDimension() < minTouchTargetSize)) {
      // Half the shortfall goes on each side: minimum 48 and size 40 give 4. Integer division drops an
      // odd remainder.
      inset = (minTouchTargetSize - view.getSizeDimension()) / 2;
    }
    rect.set(inset, inset, inset, inset);
  }
  
  @Override
  public final void initializeBackgroundDrawable(ColorStateList backgroundTint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth)
  {
    // shapeDrawable must be rebuilt before it is tinted and wrapped, because the stroke layer and the ripple
    // both wrap it.
    shapeDrawable = createShapeDrawable();
    shapeDrawable.setTintList(backgroundTint);
    if (tintMode != null) {
      shapeDrawable.setTintMode(tintMode);
    }
    shapeDrawable.initializeElevationOverlay(view.getContext());
    Drawable content;
    if (borderWidth > 0)
    {
      Context context = view.getContext();
      ShapeAppearanceModel state = shapeAppearance;
      Objects.requireNonNull(state);
      BorderDrawable strokeDrawable = new BorderDrawable(state);
      int topOuterColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
      int topInnerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
      int endInnerColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
      int endOuterColor = ContextCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
      strokeDrawable.setGradientColors(topOuterColor, topInnerColor, endInnerColor, endOuterColor);
      float width = borderWidth;
      // Paint width is about 4/3 of borderWidth, so 3 gives about 4.0. It is reset only on change
      // to avoid a needless invalidate.
      strokeDrawable.setBorderWidth(width);
      // A null tint keeps the previous tintColor, but tint itself is still set to null.
      strokeDrawable.setBorderTint(backgroundTint);
      borderDrawable = strokeDrawable;
      Drawable strokeLayer = borderDrawable;
      Objects.requireNonNull(strokeLayer);
      Drawable shapeLayer = shapeDrawable;
      Objects.requireNonNull(shapeLayer);
      // LayerDrawable draws in array order, so the stroke sits beneath the shape.
      content = new LayerDrawable(new Drawable[] { strokeLayer, shapeLayer });
    }
    else
    {
      // Without a border no stroke layer is kept, so a stale borderDrawable is cleared.
      borderDrawable = null;
      content = shapeDrawable;
    }
    // rippleDrawable and contentBackground share the same ripple, which has no mask layer.
    RippleDrawable rippleDrawable = new RippleDrawable(RippleUtils.sanitizeRippleDrawableColor(rippleColor), content, null);
    this.rippleDrawable = rippleDrawable;
    contentBackground = rippleDrawable;
  }
  
  @Override
  public final void jumpDrawableToCurrentState() {}
  
  @Override
  public final void onCompatShadowChanged()
  {
    updatePadding();
  }
  
  @Override
  public final void onDrawableStateChanged(int[] state)
  {
    // Only API 21 sets elevation and translation by hand
    if (Build.VERSION.SDK_INT == 21)
    {
      // Pressed wins over focused or hovered. A disabled button gets zero elevation and zero
      // translationZ.
      float translationZ = 0.0F;
      if (view.isEnabled())
      {
        view.setElevation(elevation);
        if (view.isPressed()) {
          translationZ = pressedTranslationZ;
        } else if ((view.isFocused()) || (view.isHovered())) {
          translationZ = hoveredFocusedTranslationZ;
        }
      }
      else
      {
        view.setElevation(0.0F);
      }
      view.setTranslationZ(translationZ);
    }
  }
  
  @Override
  public final void onElevationsChanged(float elevation, float translationZ, float firstStateTranslationZ)
  {
    int sdk = Build.VERSION.SDK_INT;
    // On API 21 the state is applied through onDrawableStateChanged() on refresh. Later levels use a StateListAnimator,
    // which picks the first matching state set, so the order of the addState calls matters.
    if (sdk == 21)
    {
      view.refreshDrawableState();
    }
    else
    {
      StateListAnimator stateListAnimator = new StateListAnimator();
      stateListAnimator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, firstStateTranslationZ));
      stateListAnimator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
      stateListAnimator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
      stateListAnimator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, translationZ));
      AnimatorSet animatorSet = new AnimatorSet();
      ArrayList<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(view, "elevation", new float[] { elevation }).setDuration(0L));
      // Only on API 22 to 24, a step that animates translationZ to its current value runs before
      // the drop to zero.
      if ((sdk >= 22) && (sdk <= 24))
      {
        ImageButton button = view;
        animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[] { button.getTranslationZ() }).setDuration(100L));
      }
      animators.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Z, new float[] { 0.0F }).setDuration(100L));
      animatorSet.playSequentially((Animator[])animators.toArray(new Animator[0]));
      animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
      stateListAnimator.addState(ENABLED_STATE_SET, animatorSet);
      stateListAnimator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0F, 0.0F));
      view.setStateListAnimator(stateListAnimator);
    }
    // updatePadding() runs only when shouldAddPadding() holds.
    if (shouldAddPadding()) {
      updatePadding();
    }
  }
  
  @Override
  public final void setRippleColor(ColorStateList rippleColor)
  {
    if ((rippleDrawable instanceof RippleDrawable)) {
      ((RippleDrawable)rippleDrawable).setColor(RippleUtils.sanitizeRippleDrawableColor(rippleColor));
    } else {
      super.setRippleColor(rippleColor);
    }
  }
  
  @Override
  public final void updateFromViewRotation() {}
  
  @Override
  public final boolean shouldAddPadding()
  {
    // Matches the condition in getPadding(): compat padding is on, or the minimum touch target is
    // ensured and the button is smaller.
    return (shadowViewDelegate.isCompatPaddingEnabled()) || ((ensureMinTouchTargetSize) && (view.getSizeDimension() < minTouchTargetSize));
  }
  
  /**
   * Always reports stateful, so state changes reach the drawable whatever the base class would
   * answer.
   */
  public static final class StatefulShapeDrawable
    extends MaterialShapeDrawable
  {
    public StatefulShapeDrawable(ShapeAppearanceModel state)
    {
      super(state);
    }
    
    @Override
    public final boolean isStateful()
    {
      return true;
    }
  }
}
