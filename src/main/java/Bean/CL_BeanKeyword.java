/*
 * Holds one keyword's ID, name and selected flag through plain getters and setters, and orders
 * keywords by name regardless of letter case, so sorting a list of them gives alphabetical order.
 */
package Bean;

/**
 * <p><center><b>A keyword: its ID, its name and whether it is selected.</b></center></p>
 */
public class CL_BeanKeyword implements Comparable<CL_BeanKeyword>
{
   //---------------------------------------------------------------------------
   // ATTRIBUTS.
   //---------------------------------------------------------------------------

   private int     iID       = 0;
   /**
    * Starts empty rather than null so that compareTo can run on a bean whose name was never set.
    */
   private String  sName     = "";
   private boolean bSelected = false;

   //---------------------------------------------------------------------------
   // MÉTHODES.
   //---------------------------------------------------------------------------

   public int getID()
   {
      return iID;
   }

   public void setID(int _iID)
   {
      iID = _iID;
   }

   public String getName()
   {
      return sName;
   }

   public void setName(String _sName)
   {
      sName = _sName;
   }

   public boolean isSelected()
   {
      return bSelected;
   }

   public void setSelected(boolean _bSelected)
   {
      bSelected = _bSelected;
   }

   /**
    * Keywords are ordered by name, ignoring letter case.
    */
   public int compareTo(CL_BeanKeyword _bc)
   {
      // Case is folded before comparing, so "alpha" sorts before "Bravo" although 'B' precedes 'a'
      // in plain ordering; an argument whose name is null throws NullPointerException.
      return sName.compareToIgnoreCase(_bc.getName());
   }
}
