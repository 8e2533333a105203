/*
 * Raw List subtype that declares no members of its own.
 */
package app.enums;

import java.util.List;

public interface EnumEntries extends List {
}
