/*
 * Holds a single non-final static int literal, readable by name without an instance.
 */
package app.resources;

//-------------------------------------------------------------------------------------------------
public abstract class ResIdsH
{
   public static int idA = 2131755008;
} //ResIdsH
//-------------------------------------------------------------------------------------------------
