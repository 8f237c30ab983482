/*
 * Keeps two consecutive int literals as non-final statics, so a runtime assignment changes them
 * for every reader.
 */
package app.resources;

//-------------------------------------------------------------------------------------------------
public abstract class ResIdsZ
{
   public static int idA = 2130772023;
   public static int idB = 2130772024;
} //ResIdsZ
//-------------------------------------------------------------------------------------------------
