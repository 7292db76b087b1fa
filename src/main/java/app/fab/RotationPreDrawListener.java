package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FloatingActionButtonImpl;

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
    float rotation = impl.w.getRotation();
    // q() runs only when the rotation changed since the last pass.
    if (impl.p != rotation)
    {
      impl.p = rotation;
      impl.q();
    }
    // Returning true lets every draw go ahead.
    return true;
  }
}
