package Util;

import java.io.File;

/**
 * <p><center><b>Folders used by the application.</b></center></p>
 */
public class CL_Path
{
   //---------------------------------------------------------------------------
   // MÉTHODES.
   //---------------------------------------------------------------------------

   /**
    * The folder that holds the program's data files, ending with the file separator: the working
    * directory.
    */
   public static String getDefault()
   {
      return System.getProperty("user.dir") + File.separator;
   }
}
