/*
 * Holds one shared l5.m_2 instance, built with the argument 2, as a public constant.
 */
package app.util2;

public abstract class Constants2 {
    public static final l5.m_2 defaults= new l5.m_2(2);
}
