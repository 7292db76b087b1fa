package app.fab;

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
import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;
import com.dalritix.skywheel.R;

import java.util.ArrayList;
import java.util.Objects;

import g3.ShapeDrawableState;

public final class LollipopFabImpl
  extends FloatingActionButtonImpl
{
  public LollipopFabImpl(FloatingActionButton button, FloatingActionButton.ShadowDelegateImpl shadowDelegate)
  {
    super(button, shadowDelegate);
  }
  
  /**
   * Elevation jumps at once (0 ms) while translationZ animates over 100 ms, and both use
   * interpolator D.
   */
  public final AnimatorSet createElevationAnimator(float elevation, float translationZ)
  {
    AnimatorSet animatorSet = new AnimatorSet();
    ObjectAnimator elevationAnimator = ObjectAnimator.ofFloat(w, "elevation", new float[] { elevation }).setDuration(0L);
    ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, new float[] { translationZ }).setDuration(100L);
    animatorSet.play(elevationAnimator).with(translationAnimator);
    animatorSet.setInterpolator(D);
    return animatorSet;
  }
  
  @Override
  public final g3.f_2 e()
  {
    ShapeDrawableState state = a;
    // Fails with NullPointerException if a is unset, rather than building a drawable with no
    // state.
    Objects.requireNonNull(state);
    return new StatefulShapeDrawable(state);
  }
  
  @Override
  public final float f()
  {
    return w.getElevation();
  }
  
  @Override
  public final void g(Rect rect)
  {
    // When this flag is set the base class computes the padding; otherwise each side gets only the
    // touch-target inset.
    if (((FloatingActionButton.ShadowDelegateImpl)x).this$0.n)
    {
      super.g(rect);
      return;
    }
    int inset = 0;
    // Pad the button out to the minimum touch target size
    if ((f) && (w.getSizeDimension() < k)) {
      // Half the shortfall goes on each side: k 48 and size 40 give 4. Integer division drops an
      // odd remainder.
      inset = (k - w.getSizeDimension()) / 2;
    }
    rect.set(inset, inset, inset, inset);
  }
  
  @Override
  public final void h(ColorStateList backgroundTint, PorterDuff.Mode tintMode, ColorStateList rippleColor, int borderWidth)
  {
    // b must be rebuilt before it is tinted and wrapped, because the stroke layer and the ripple
    // both wrap it.
    b = e();
    b.setTintList(backgroundTint);
    if (tintMode != null) {
      b.setTintMode(tintMode);
    }
    b.i(w.getContext());
    Drawable content;
    if (borderWidth > 0)
    {
      Context context = w.getContext();
      ShapeDrawableState state = a;
      Objects.requireNonNull(state);
      app.fab.FabStrokeDrawable strokeDrawable = new app.fab.FabStrokeDrawable(state);
      int topOuterColor = z.ContextColorCompat.getColor(context, R.color.design_fab_stroke_top_outer_color);
      int topInnerColor = z.ContextColorCompat.getColor(context, R.color.design_fab_stroke_top_inner_color);
      int endInnerColor = z.ContextColorCompat.getColor(context, R.color.design_fab_stroke_end_inner_color);
      int endOuterColor = z.ContextColorCompat.getColor(context, R.color.design_fab_stroke_end_outer_color);
      strokeDrawable.topOuterStrokeColor = topOuterColor;
      strokeDrawable.topInnerStrokeColor = topInnerColor;
      strokeDrawable.endInnerStrokeColor = endInnerColor;
      strokeDrawable.endOuterStrokeColor = endOuterColor;
      float width = borderWidth;
      // Paint width is about 4/3 of borderWidth, so 3 gives about 4.0. It is reset only on change
      // to avoid a needless invalidate.
      if (strokeDrawable.strokeWidth != width)
      {
        strokeDrawable.strokeWidth = width;
        strokeDrawable.paint.setStrokeWidth(width * 1.3333F);
        strokeDrawable.dirty = true;
        strokeDrawable.invalidateSelf();
      }
      // A null tint keeps the previous tintColor, but tint itself is still set to null.
      if (backgroundTint != null) {
        strokeDrawable.tintColor = backgroundTint.getColorForState(strokeDrawable.getState(), strokeDrawable.tintColor);
      }
      strokeDrawable.tint = backgroundTint;
      strokeDrawable.dirty = true;
      strokeDrawable.invalidateSelf();
      d = strokeDrawable;
      Drawable strokeLayer = d;
      Objects.requireNonNull(strokeLayer);
      Drawable shapeLayer = b;
      Objects.requireNonNull(shapeLayer);
      // LayerDrawable draws in array order, so the stroke sits beneath the shape.
      content = new LayerDrawable(new Drawable[] { strokeLayer, shapeLayer });
    }
    else
    {
      // Without a border no stroke layer is kept, so a stale d is cleared.
      d = null;
      content = b;
    }
    // c and e share the same ripple, which has no mask layer.
    RippleDrawable rippleDrawable = new RippleDrawable(e3.b_2.a(rippleColor), content, null);
    c = rippleDrawable;
    e = rippleDrawable;
  }
  
  @Override
  public final void i() {}
  
  @Override
  public final void j()
  {
    r();
  }
  
  @Override
  public final void k(int[] state)
  {
    // Only API 21 sets elevation and translation by hand
    if (Build.VERSION.SDK_INT == 21)
    {
      // Pressed wins over focused or hovered. A disabled button gets zero elevation and zero
      // translationZ.
      float translationZ = 0.0F;
      if (w.isEnabled())
      {
        w.setElevation(h);
        if (w.isPressed()) {
          translationZ = j;
        } else if ((w.isFocused()) || (w.isHovered())) {
          translationZ = i;
        }
      }
      else
      {
        w.setElevation(0.0F);
      }
      w.setTranslationZ(translationZ);
    }
  }
  
  @Override
  public final void l(float elevation, float translationZ, float firstStateTranslationZ)
  {
    int sdk = Build.VERSION.SDK_INT;
    // On API 21 the state is applied through k() on refresh. Later levels use a StateListAnimator,
    // which picks the first matching state set, so the order of the addState calls matters.
    if (sdk == 21)
    {
      w.refreshDrawableState();
    }
    else
    {
      StateListAnimator stateListAnimator = new StateListAnimator();
      stateListAnimator.addState(E, createElevationAnimator(elevation, firstStateTranslationZ));
      stateListAnimator.addState(F, createElevationAnimator(elevation, translationZ));
      stateListAnimator.addState(G, createElevationAnimator(elevation, translationZ));
      stateListAnimator.addState(H, createElevationAnimator(elevation, translationZ));
      AnimatorSet animatorSet = new AnimatorSet();
      ArrayList<Animator> animators = new ArrayList<>();
      animators.add(ObjectAnimator.ofFloat(w, "elevation", new float[] { elevation }).setDuration(0L));
      // Only on API 22 to 24, a step that animates translationZ to its current value runs before
      // the drop to zero.
      if ((sdk >= 22) && (sdk <= 24))
      {
        ImageButton button = w;
        animators.add(ObjectAnimator.ofFloat(button, View.TRANSLATION_Z, new float[] { button.getTranslationZ() }).setDuration(100L));
      }
      animators.add(ObjectAnimator.ofFloat(w, View.TRANSLATION_Z, new float[] { 0.0F }).setDuration(100L));
      animatorSet.playSequentially((Animator[])animators.toArray(new Animator[0]));
      animatorSet.setInterpolator(D);
      stateListAnimator.addState(I, animatorSet);
      stateListAnimator.addState(J, createElevationAnimator(0.0F, 0.0F));
      w.setStateListAnimator(stateListAnimator);
    }
    // r() runs only when p() holds.
    if (p()) {
      r();
    }
  }
  
  @Override
  public final void n(ColorStateList rippleColor)
  {
    Drawable rippleDrawable = c;
    if ((rippleDrawable instanceof RippleDrawable)) {
      ((RippleDrawable)rippleDrawable).setColor(e3.b_2.a(rippleColor));
    } else {
      super.n(rippleColor);
    }
  }
  
  @Override
  public final void q() {}
  
  @Override
  public final boolean p()
  {
    // Matches the condition in g(): the flag is set, or f holds and the button is smaller than k.
    return (((FloatingActionButton.ShadowDelegateImpl)x).this$0.n) || ((f) && (w.getSizeDimension() < k));
  }
  
  /**
   * Always reports stateful, so state changes reach the drawable whatever the base class would
   * answer.
   */
  public static final class StatefulShapeDrawable
    extends g3.f_2
  {
    public StatefulShapeDrawable(ShapeDrawableState state)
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
