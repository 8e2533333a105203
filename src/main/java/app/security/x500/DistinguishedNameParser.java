package app.security.x500;

import javax.security.auth.x500.X500Principal;

/**
 * Walks the RFC 2253 form of the name with index i. chars must be filled with the characters of
 * name before parsing, because the constructor leaves it null.
 */
public final class DistinguishedNameParser
{
    public final String name;
    public final int length;
    public int i;
    public char[] chars;

    // Start and end index of the attribute type being parsed
    public int beg;
    public int end;

    public int cur;

    public DistinguishedNameParser(X500Principal name)
    {
        this.name = name.getName("RFC2253");
        this.length = this.name.length();
    }

    // Parses the two hex digits at p into a byte value
    public final int hexByte(int p)
    {
        // Needs two characters, at p and p + 1.
        if ((p + 1) >= length)
        {
            throw new IllegalStateException("Malformed DN: " + name);
        }
        int b1;
        int b2;

        b1 = chars[p];
        if (b1 >= '0' && b1 <= '9')
        {
            b1 = b1 - '0';
        }
        else if (b1 >= 'a' && b1 <= 'f')
        {
            b1 = b1 - ('a' - 10);
        }
        else if (b1 >= 'A' && b1 <= 'F')
        {
            b1 = b1 - ('A' - 10);
        }
        else
        {
            throw new IllegalStateException("Malformed DN: " + name);
        }

        b2 = chars[p + 1];
        if (b2 >= '0' && b2 <= '9')
        {
            b2 = b2 - '0';
        }
        else if (b2 >= 'a' && b2 <= 'f')
        {
            b2 = b2 - ('a' - 10);
        }
        else if (b2 >= 'A' && b2 <= 'F')
        {
            b2 = b2 - ('A' - 10);
        }
        else
        {
            throw new IllegalStateException("Malformed DN: " + name);
        }

        // For example, "4F" gives 4 * 16 + 15 = 79.
        return ((b1 << 4) + b2);
    }

    // Reads the character after a backslash: a special character as is,
    // otherwise hex-encoded UTF-8 bytes ('?' if they are invalid)
    public final char escapedAttributeValueSlow()
    {
        char	result;
        boolean reserv;
        int byteVal;

        // On entry i is on the backslash. On return i is on the last character used.
        i++;
        if (i == length)
        {
            throw new IllegalStateException("Unexpected end of DN: " + name);
        }

        switch (chars[i])
        {
            case ';':
            case '_':
            case '%':
            case '"':
            case '=':
            case '<':
            case '>':
            case ' ':
            case '+':
            case ',':
            case '*':
            case '\\':
            case '#':
                result = chars[i];
                break;
            default:
                byteVal = hexByte(i);
                result = 0;
                reserv = true;
                i++;
                if (byteVal >= 0x80)
                {
                    // Bytes 0x80 to 0xBF and those above 0xF7 cannot start a sequence. They give
                    // '?' after consuming only this pair.
                    if (byteVal < 0xC0 || byteVal > 0xf7)
                    {
                        result = '?';
                        break;
                    }

                    int bytesToFollow;

                    // The lead byte gives the continuation count: C0-DF gives 1, E0-EF gives 2,
                    // F0-F7 gives 3. The mask keeps its payload bits.
                    if (byteVal <= 0xdf)
                    {
                        bytesToFollow = 1;
                        byteVal = byteVal & 0x1f;
                    }
                    else if (byteVal <= 0xEF)
                    {
                        bytesToFollow = 2;
                        byteVal = byteVal & 0x0f;
                    }
                    else
                    {
                        bytesToFollow = 3;
                        byteVal = byteVal & 0x07;
                    }

                    for (int j = 0 ; j < bytesToFollow; j++)
                    {
                        i++;
                        // Each continuation byte must be written as \XX. Otherwise the result is
                        // '?' and i stays on the character that broke the sequence.
                        if ((i == length) || (chars[i] != '\\'))
                        {
                            result = '?';
                            reserv = false;
                            break;
                        }

                        i++;
                        int u = hexByte(i);
                        i++;
                        if ((u & 0xC0) != 0x80)
                        {
                            result = '?';
                            reserv = false;
                            break;
                        }
                        // For example, \C3\A9 gives (0x03 << 6) + 0x29 = 0xE9.
                        byteVal = (byteVal << 6) + (u & 0x3F);
                    }
                }

                if (reserv)
                {
                    // convert int to char
                    result = (char) byteVal;
                }
        }

        return result;
    }

    /**
	 * Returns attribute type or null if there are no more AVAs.  Sets beg to
	 * the index of the first character of the type and end to the index just
	 * past it.
	 * @return string, attribute type or null if there are no more AVAs
	 */
    public final String readAttributeType()
    {
        // The spaces in front are skipped over

        while ((i < length) && (chars[i] == ' '))
        {
            i++;
        }

        // Returns null when only spaces remain, or when the input is empty.
        if (i == length)
        {
            return null;
        }

        // Start of the attribute type
        beg = i;

        i++;

        // Read up to the '=' or a space
        while ((i < length) && (chars[i] != '=') && (chars[i] != ' '))
        {
            i++;
        }

        // A type that runs to the end without '=' or a space throws.
        if (i >= length)
        {
            throw new IllegalStateException("Unexpected end of DN: "
                    + name);
        }

        // at this point we have an attribute type e.g. Cn
        end = i;

        // Find the '=', if there are spaces before the '=' then we
        // want to skip over them
        if (chars[i] == ' ')
        {
            while ((i < length) && (chars[i] != '=') && (chars[i] == ' '))
            {
                i++;
            }

            if (chars[i] != '=' || i == length)
            {
                throw new IllegalStateException("Unexpected end of DN: "
                        + name);
            }
        }

        // Skip over the '='
        i++;

        // At this point, we are ready to read attribute value.
        // Skip over the spaces after '=' if there are any.
        while ((i < length) && (chars[i] == ' '))
        {
            i++;
        }

        // Strip an "OID." prefix from the attribute type
        if (((end - beg) > 4) && (chars[beg + 3] == '.'))
        {
            if (((chars[beg] == 'O') || (chars[beg] == 'o'))
                    && ((chars[beg + 1] == 'I') || (chars[beg + 1] == 'i'))
                    && ((chars[beg + 2] == 'D') || (chars[beg + 2] == 'd')))
            {
                // Cut OID. prefix
                beg = beg + 4;
            }
        }

        // beg and end still bracket the type, and i is left on the first non-space of the value.
        return new String(chars, beg, end - beg);
    }
}
