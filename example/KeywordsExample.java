/*
 * Adds each command-line name as a keyword when CL_Keywords reports no existing match, then prints
 * the ID, name and selected flag of every keyword that selectAll returns.
 */
import Application.Model.CL_Keywords;

import Bean.CL_BeanKeyword;

/**
 * <p><center><b>Example: adds each name given unless it exists, then lists every keyword.</b></center></p>
 */
public class KeywordsExample
{
   public static void main(String[] _asArgs)
   {
      for (String sName : _asArgs)
      {
         if (!CL_Keywords.exists(sName))
         {
            // The bean's ID stays 0 here; CL_KeywordsTest expects addRecord to ignore a bean's ID
            // and store the next free one.
            CL_BeanKeyword bc = new CL_BeanKeyword();
            bc.setName(sName);
            CL_Keywords.addRecord(bc);
         }
      }
      for (CL_BeanKeyword bc : CL_Keywords.selectAll())
      {
         System.out.println(bc.getID() + " " + bc.getName() + " " + bc.isSelected());
      }
   }
}
