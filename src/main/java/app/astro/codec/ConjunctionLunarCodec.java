/*
 * Serializes either an inner-planet conjunction or a lunar eclipse to field text and rebuilds an
 * event from such text, with the variant fixed by the type given at construction. encode reads the
 * provider's getters into EventField name/value pairs and hands the list to EventFieldFormatter.
 * decode runs EventFieldParser over the text and looks the same names up in the resulting map. The
 * conjunction variant uses an upper-case field name and the eclipse variant camel-case ones, so
 * each decode branch finds only the keys its own encode wrote.
 */
package app.astro.codec;

import selection.Selectable;
import phenomena.ConjunctionProvider;
import phenomena.ConjunctionType;
import phenomena.LunarEclipseProvider;
import phenomena.LunarEclipseType;
import app.util.StringUtils;
import app.julian.TimeMeasure;
import app.julian.TimeInstant;
import app.julian.TimeScale;
import app.julian.TimeUnit;
import app.event.model.ConjunctionEvent;
import app.event.model.JulianInstant;
import app.event.model.LunarEclipseEvent;
import app.event.model.TimeInterval;

import java.util.ArrayList;
import java.util.HashMap;

public final class ConjunctionLunarCodec
  implements EventCodec
{
  // 0 = inner planet conjunction, otherwise lunar eclipse
  public final int type;
  
  public ConjunctionLunarCodec(int type)
  {
    this.type = type;
  }
  
  @Override
  public final String encode(Selectable event)
  {
    // Stays null when the event is not the expected provider, so a mismatched event encodes to
    // null.
    String result = null;
    switch (type)
    {
    case 0: 
      if ((event instanceof ConjunctionProvider))
      {
        ArrayList fields = new ArrayList();
        ConjunctionType conjunctionType = ((ConjunctionProvider)event).getConjunctionType();
        // A null type is still written, as a CONJUNCTION_TYPE field with a null value rather than
        // an omitted field.
        if (conjunctionType != null) {
          result = conjunctionType.name();
        }
        fields.add(new EventField("CONJUNCTION_TYPE", result));
        result = EventFieldFormatter.format(fields);
      }
      return result;
    default: 
      // All three semi-durations are written as their value in TimeUnit.HOURS.
      TimeUnit hours = TimeUnit.HOURS;
      if ((event instanceof LunarEclipseProvider))
      {
        ArrayList fields = new ArrayList();
        LunarEclipseProvider eclipse = (LunarEclipseProvider)event;
        LunarEclipseType eclipseType = eclipse.getEclipseType();
        String typeName = eclipseType == null ? null : eclipseType.name();
        fields.add(new EventField("eclipseType", typeName));
        TimeInstant maximumInstant = eclipse.getMaximumEclipseInstant();
        // The instant is written as its offset in the TT scale, and decode reads that number back
        // through JulianInstant.fromJulianDay.
        String maximumText = maximumInstant == null ? null : String.valueOf(maximumInstant.getOffsetAt(TimeScale.TT));
        fields.add(new EventField("maximumEclipseInstant", maximumText));
        // gamma is always written, as String.valueOf of whatever getGamma returns.
        fields.add(new EventField("gamma", String.valueOf(eclipse.getGamma())));
        Double penumbralMagnitude = eclipse.getPenumbralMagnitude();
        String penumbralMagnitudeText = penumbralMagnitude == null ? null : String.valueOf(penumbralMagnitude);
        fields.add(new EventField("penumbralMagnitude", penumbralMagnitudeText));
        Double umbralMagnitude = eclipse.getUmbralMagnitude();
        String umbralMagnitudeText = umbralMagnitude == null ? null : String.valueOf(umbralMagnitude);
        fields.add(new EventField("umbralMagnitude", umbralMagnitudeText));
        TimeMeasure penumbralSemiDuration = eclipse.getPenumbralSemiDuration();
        String penumbralSemiDurationText = penumbralSemiDuration == null ? null : String.valueOf(penumbralSemiDuration.getValue(hours));
        fields.add(new EventField("penumbralSemiDuration", penumbralSemiDurationText));
        TimeMeasure partialSemiDuration = eclipse.getPartialSemiDuration();
        String partialSemiDurationText = partialSemiDuration == null ? null : String.valueOf(partialSemiDuration.getValue(hours));
        fields.add(new EventField("partialSemiDuration", partialSemiDurationText));
        TimeMeasure totalSemiDuration = eclipse.getTotalSemiDuration();
        // result has not been assigned in this branch, so it is still null here and an absent
        // total semi-duration yields a null field value.
        if (totalSemiDuration != null) {
          result = String.valueOf(totalSemiDuration.getValue(hours));
        }
        fields.add(new EventField("totalSemiDuration", result));
        result = EventFieldFormatter.format(fields);
      }
      return result;
    }
  }
  
  @Override
  public final Selectable decode(String text)
  {
    // Both results start null and are returned unchanged when the text parses to no fields or a
    // required field is missing.
    LunarEclipseEvent eclipseEvent = null;
    ConjunctionEvent conjunctionEvent = null;
    Double gamma = null;
    switch (type)
    {
    case 0: 
      {
        HashMap fieldsByName = new EventFieldParser(text).parse();
        if (!fieldsByName.isEmpty())
        {
          EventField typeField = (EventField)fieldsByName.get("CONJUNCTION_TYPE");
          // An absent or empty type still yields a ConjunctionEvent, with a null type; a value
          // naming no ConjunctionType constant makes valueOf throw IllegalArgumentException.
          ConjunctionType conjunctionType = (typeField != null) && (!StringUtils.isEmpty(typeField.value)) ? ConjunctionType.valueOf(typeField.value) : null;
          conjunctionEvent = new ConjunctionEvent(conjunctionType);
        }
        return conjunctionEvent;
      }
    default: 
      {
        HashMap fieldsByName = new EventFieldParser(text).parse();
        if (!fieldsByName.isEmpty())
        {
          EventField typeField = (EventField)fieldsByName.get("eclipseType");
          LunarEclipseType eclipseType;
          if (typeField == null) {
            eclipseType = null;
          } else {
            // An empty value reads as no type; a name that is no LunarEclipseType constant makes
            // valueOf throw IllegalArgumentException.
            eclipseType = StringUtils.isEmpty(typeField.value) ? null : LunarEclipseType.valueOf(typeField.value);
          }
          // The eclipse type is required: without it decode returns null rather than a partial
          // event.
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
            if (maximumInstant != null)
            {
              // Each magnitude and semi-duration is optional and stays null when its field is
              // absent.
              EventField penumbralMagnitudeField = (EventField)fieldsByName.get("penumbralMagnitude");
              Double penumbralMagnitude = penumbralMagnitudeField == null ? null : penumbralMagnitudeField.toDouble();
              EventField umbralMagnitudeField = (EventField)fieldsByName.get("umbralMagnitude");
              Double umbralMagnitude = umbralMagnitudeField == null ? null : umbralMagnitudeField.toDouble();
              EventField penumbralSemiDurationField = (EventField)fieldsByName.get("penumbralSemiDuration");
              TimeInterval penumbralSemiDuration = penumbralSemiDurationField == null ? null : penumbralSemiDurationField.toInterval();
              EventField partialSemiDurationField = (EventField)fieldsByName.get("partialSemiDuration");
              TimeInterval partialSemiDuration = partialSemiDurationField == null ? null : partialSemiDurationField.toInterval();
              EventField totalSemiDurationField = (EventField)fieldsByName.get("totalSemiDuration");
              TimeInterval totalSemiDuration = totalSemiDurationField == null ? null : totalSemiDurationField.toInterval();
              EventField gammaField = (EventField)fieldsByName.get("gamma");
              if (gammaField != null) {
                gamma = gammaField.toDouble();
              }
              // A missing or unreadable gamma becomes 0.0 because the constructor takes a
              // primitive double; text with no gamma field gives an event with gamma 0.0.
              Double gammaOrZero = gamma == null ? Double.valueOf(0.0D) : gamma;
              double gammaValue = gammaOrZero.doubleValue();
              eclipseEvent = new LunarEclipseEvent(eclipseType, penumbralMagnitude, umbralMagnitude, penumbralSemiDuration, partialSemiDuration, totalSemiDuration, maximumInstant, gammaValue);
            }
          }
        }
        return eclipseEvent;
      }
    }
  }
}
