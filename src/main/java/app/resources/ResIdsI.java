/*
 * Keeps two int literals one apart, idA and idB, as non-final statics read without an instance.
 */
package app.resources;

//-------------------------------------------------------------------------------------------------
public abstract class ResIdsI
{
   public static int idA = 2131886111;
   public static int idB = 2131886112;
} //ResIdsI
//-------------------------------------------------------------------------------------------------
