/*
 * Interpolates Float values linearly with FloatEvaluator and returns 0 for any result under 0.1,
 * negatives included; fraction 0.05 from 0 to 1 gives 0.05, which becomes 0.
 */
package app.fab;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

public final class ClampedFloatEvaluator
  implements TypeEvaluator
{
  public FloatEvaluator floatEvaluator = new FloatEvaluator();
  
  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue)
  {
    Float start = (Float)startValue;
    Float end = (Float)endValue;
    float f = floatEvaluator.evaluate(fraction, start, end).floatValue();
    Float result = Float.valueOf(f);
    // Values below 0.1 snap to zero
    if (f < 0.1F) {
      return Float.valueOf(0.0F);
    }
    return result;
  }
}
