// Stand-in for the property source ML Kit reads flags from (Play services internals): names one source of string properties.
package sysprops;

public interface PropertyReader {
    String getSystemProperty(String name);

    String getPropertiesName();

    char getPathSeparator();
}
