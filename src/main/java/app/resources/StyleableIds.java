/*
 * Holds two int arrays, one of length one and one of length three, and three small int values, all
 * non-final statics.
 */
package app.resources;

//-------------------------------------------------------------------------------------------------
public abstract class StyleableIds
{
   public static int[] idsA = new int[] { 2130969754 };

   public static int[] idsB = new int[]
   {
      2130969141, 2130969142, 2130970025
   };

   /**
    * valueC, valueD and valueE are 0, 1 and 2, all valid indexes into the three-element idsB. Only
    * valueC is a valid index into the one-element idsA; the other two would throw
    * ArrayIndexOutOfBoundsException there.
    */
   public static int valueC = 0;
   public static int valueD = 1;
   public static int valueE = 2;
} //StyleableIds
//-------------------------------------------------------------------------------------------------
