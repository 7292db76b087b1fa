/*
 * Serializes either an inner-planet maximum elongation or a solar eclipse to field text and parses
 * it back, choosing the variant by the type given at construction. encode collects EventField
 * pairs from the provider and formats them with EventFieldFormatter. decode parses the text with
 * EventFieldParser into a name-keyed map and rebuilds a MaxElongationEvent or SolarEclipseEvent
 * from it. The elongation variant uses upper-case field names and the eclipse variant camel-case
 * ones, so each decode branch reads only what its own encode wrote.
 */
package app.astro.codec;

import selection.Selectable;
import phenomena.ElongationDirection;
import phenomena.MaxElongationProvider;
import phenomena.SolarEclipseProvider;
import phenomena.SolarEclipseType;
import app.util.StringUtils;
import app.julian.TimeInstant;
import app.julian.TimeScale;
import app.context.AngleConverter;

import java.util.ArrayList;
import java.util.HashMap;

import app.event.model.Angle;
import app.event.model.JulianInstant;
import app.event.model.MaxElongationEvent;
import app.event.model.SolarEclipseEvent;

public final class ElongationSolarCodec
  implements EventCodec
{
  // 0 = inner planet maximum elongation, otherwise solar eclipse
  public final int type;
  
  public ElongationSolarCodec(int type)
  {
    this.type = type;
  }
  
  @Override
  public final String encode(Selectable event)
  {
    String result = null;
    switch (type)
    {
    case 0: 
      if ((event instanceof MaxElongationProvider))
      {
        ArrayList fields = new ArrayList();
        MaxElongationProvider elongation = (MaxElongationProvider)event;
        ElongationDirection direction = elongation.getElongationDirection();
        fields.add(new EventField("ELONGATION_DIRECTION", direction.name()));
        // The angle is written in degrees, and decode passes that number to
        // AngleConverter.toAngle.
        String angleText = String.valueOf(elongation.getElongationAngle().getDegrees());
        fields.add(new EventField("ELONGATION_ANGLE", angleText));
        result = EventFieldFormatter.format(fields);
      }
      return result;
    default: 
      if ((event instanceof SolarEclipseProvider))
      {
        ArrayList fields = new ArrayList();
        SolarEclipseProvider eclipse = (SolarEclipseProvider)event;
        SolarEclipseType eclipseType = eclipse.getEclipseType();
        String typeName = eclipseType == null ? null : eclipseType.name();
        fields.add(new EventField("eclipseType", typeName));
        TimeInstant maximumInstant = eclipse.getMaximumEclipseInstant();
        // Written as the TT offset; decode reads it back through JulianInstant.fromJulianDay.
        String maximumText = maximumInstant == null ? null : String.valueOf(maximumInstant.getOffsetAt(TimeScale.TT));
        fields.add(new EventField("maximumEclipseInstant", maximumText));
        fields.add(new EventField("gamma", String.valueOf(eclipse.getGamma())));
        // central is written as "true" or "false", which decode compares without regard to case.
        fields.add(new EventField("central", String.valueOf(eclipse.isCentral())));
        Double maximumMagnitude = eclipse.getMaximumMagnitude();
        // result has not been assigned in this branch, so an absent magnitude yields a null field
        // value.
        if (maximumMagnitude != null) {
          result = String.valueOf(maximumMagnitude);
        }
        fields.add(new EventField("maximumMagnitude", result));
        result = EventFieldFormatter.format(fields);
      }
      return result;
    }
  }
  
  @Override
  public final Selectable decode(String text)
  {
    SolarEclipseEvent eclipseEvent = null;
    MaxElongationEvent elongationEvent = null;
    Angle angle = null;
    Double gamma = null;
    switch (type)
    {
    case 0: 
      {
        HashMap fieldsByName = new EventFieldParser(text).parse();
        if (!fieldsByName.isEmpty())
        {
          EventField directionField = (EventField)fieldsByName.get("ELONGATION_DIRECTION");
          // An absent or empty direction gives null; a name that is no ElongationDirection
          // constant makes valueOf throw IllegalArgumentException.
          ElongationDirection direction = (directionField == null) || (StringUtils.isEmpty(directionField.value)) ? null : ElongationDirection.valueOf(directionField.value);
          EventField angleField = (EventField)fieldsByName.get("ELONGATION_ANGLE");
          // A missing or unreadable angle leaves angle null, and an event is still built.
          if (angleField != null)
          {
            Double angleValue = angleField.toDouble();
            if (angleValue != null) {
              angle = AngleConverter.toAngle(angleValue.doubleValue());
            }
          }
          elongationEvent = new MaxElongationEvent(angle, direction);
        }
        return elongationEvent;
      }
    default: 
      {
        HashMap fieldsByName = new EventFieldParser(text).parse();
        if (!fieldsByName.isEmpty())
        {
          EventField typeField = (EventField)fieldsByName.get("eclipseType");
          SolarEclipseType eclipseType;
          if (typeField == null) {
            eclipseType = null;
          } else {
            eclipseType = StringUtils.isEmpty(typeField.value) ? null : SolarEclipseType.valueOf(typeField.value);
          }
          // The eclipse type is required; without it decode returns null.
          if (eclipseType != null)
          {
            EventField instantField = (EventField)fieldsByName.get("maximumEclipseInstant");
            JulianInstant maximumInstant;
            if (instantField == null)
            {
              maximumInstant = null;
            }
            else
            {
              Double instantValue = instantField.toDouble();
              if (instantValue == null) {
                maximumInstant = null;
              } else {
                maximumInstant = JulianInstant.fromJulianDay(instantValue.doubleValue());
              }
            }
            // The maximum instant is required too; a missing or unreadable value makes decode
            // return null.
            if (maximumInstant != null)
            {
              EventField centralField = (EventField)fieldsByName.get("central");
              // The central field must also be present; without it decode returns null even when
              // type and instant are valid.
              if (centralField != null)
              {
                // An empty value reads as false, and other text is true only if it equals "true"
                // ignoring case, so "TRUE" gives true and "yes" gives false.
                boolean central = StringUtils.isEmpty(centralField.value) ? false : "true".equalsIgnoreCase(centralField.value);
                EventField magnitudeField = (EventField)fieldsByName.get("maximumMagnitude");
                Double maximumMagnitude = magnitudeField == null ? null : magnitudeField.toDouble();
                EventField gammaField = (EventField)fieldsByName.get("gamma");
                if (gammaField != null) {
                  gamma = gammaField.toDouble();
                }
                // A missing or unreadable gamma becomes 0.0 for the primitive constructor
                // argument.
                Double gammaOrZero = gamma == null ? Double.valueOf(0.0D) : gamma;
                double gammaValue = gammaOrZero.doubleValue();
                eclipseEvent = new SolarEclipseEvent(eclipseType, central, maximumMagnitude, maximumInstant, gammaValue);
              }
            }
          }
        }
        return eclipseEvent;
      }
    }
  }
}
