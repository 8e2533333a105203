/*
 * Holds one value tagged by kind: 0 is a String array of alternating header names and values, 1 is
 * an Interval and 2 is a Date. convert passes the work to the held value as a Converter. toString
 * lists header pairs for kind 0.
 */
package app.security.x500;

import headers.HeadersBuilder;

import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import mapping.Mapper;
import conversion.Converter;
import input.Input;
import clock.Clocks;
import timing.Interval;

public final class TaggedValueHolder implements Mapper, Converter
{
    /**
     * The tag is public and mutable, and toString casts the value by it, so tag and value must
     * stay consistent.
     */
    public int kind;
    public final Object value;

    public TaggedValueHolder(int kind, Object value)
    {
        this.kind = kind;
        this.value = value;
    }

    /**
     * The delegated constructor already sets kind 1. The null check on timeUnit runs only after
     * the Interval is built.
     */
    public TaggedValueHolder(TimeUnit timeUnit)
    {
        this(new Interval(Clocks.DEFAULT, timeUnit));
		kind = 1;
        Intrinsics.checkNotNullParameter(timeUnit, "timeUnit");
    }

    public TaggedValueHolder(Interval date)
    {
		kind = 1;
        this.value = date;
    }

    public TaggedValueHolder(HeadersBuilder headers)
    {
        kind = 0;
        ArrayList namesAndValues = headers.namesAndValues;
        // ArrayList.toArray copies the builder's list, so later builder changes do not reach this
        // holder.
        this.value = (String[]) namesAndValues.toArray(new String[namesAndValues.size()]);
    }

    /**
     * The int argument is unused; this behaves like the one-argument header constructor.
     */
    public TaggedValueHolder(HeadersBuilder headers, int ignored)
    {
        this(headers);
        kind = 0;
    }

    /**
     * Only 2 gives a Date of the current time; every other value, including 0, gives a one-minute
     * Interval on the default clock.
     */
    public TaggedValueHolder(int k)
    {
		if (k != 2) {
            this.kind = 1;
            this.value = new Interval(Clocks.DEFAULT, TimeUnit.MINUTES);
        } else {
            kind = 2;
            this.value = new Date();
        }
    }

    @Override
    public Object convert(Object input)
    {
        // Throws ClassCastException unless the value is a Converter and the input an Input; a null
        // result becomes an empty Optional.
        return Optional.ofNullable(((Converter)this.value).convert((Input) input));
    }

    // For kind 0, lists the name/value pairs one per line
    @Override
    public String toString()
    {
		int kindLong = this.kind;
        if (kindLong == 0) {
            StringBuilder result = new StringBuilder();
            // Counts whole pairs: 5 entries give 2 lines, and the odd trailing entry is not
            // printed.
            int size = ((String[]) this.value).length / 2;
            for (int i = 0; i < size; i++)
            {
                int idx = 2*i;
                String namesAt2I;
                if (idx >= 0 && idx < ((String[]) this.value).length)
                {
                    namesAt2I = ((String[]) this.value)[idx];
                }
                else
                {
                    namesAt2I = null;
                }

                result.append(namesAt2I);
                result.append(": ");

                idx = idx + 1;
                String namesAt2IFollow;
                if (idx >= 0 && idx < ((String[]) this.value).length)
                {
                    namesAt2IFollow = ((String[]) this.value)[idx];
                }
                else
                {
                    namesAt2IFollow = null;
                }

                result.append(namesAt2IFollow);

                result.append("\n");
            }

            return result.toString();
        } else{
            // Kinds 1 and 2 fall back to Object's default text.
            return super.toString();
        }
    }
}
