/*
 * Holds one String constant whose value is null, read statically without creating an instance.
 */
package app.resources;

//-------------------------------------------------------------------------------------------------
public abstract class PlaceholderStrings
{
   public static final String nullText = null;
} //PlaceholderStrings
//-------------------------------------------------------------------------------------------------
