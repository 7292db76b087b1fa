/*
 * Runs before each draw to keep a FloatingActionButtonImpl in step with its view's rotation: it
 * compares the view's current rotation with the value stored in the impl. When they differ, it
 * stores the new value and calls updateFromViewRotation.
 */
package com.google.android.material.floatingactionbutton;

import android.view.ViewTreeObserver;

import support.HiddenMembers;

public final class RotationPreDrawListener
  implements ViewTreeObserver.OnPreDrawListener
{
  public final FloatingActionButtonImpl fab;
  
  public RotationPreDrawListener(FloatingActionButtonImpl fab)
  {
    this.fab = fab;
  }
  
  @Override
  public final boolean onPreDraw()
  {
    FloatingActionButtonImpl impl = fab;
    float rotation = impl.view.getRotation();
    // updateFromViewRotation() runs only when the rotation changed since the last pass.
    if ((Float) HiddenMembers.get(FloatingActionButtonImpl.class, impl, "rotation") != rotation)
    {
      HiddenMembers.set(FloatingActionButtonImpl.class, impl, "rotation", rotation);
      impl.updateFromViewRotation();
    }
    // Returning true lets the pending draw go ahead.
    return true;
  }
}
