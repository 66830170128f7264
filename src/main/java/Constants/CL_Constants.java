/*
 * Gathers constants shared across the application: the title built from the version, a fixed set
 * of font instances, date format objects for many patterns, and a user agent string. A class can
 * implement the interface to use these names unqualified; CL_Keywords does so to title its error
 * dialogs with SOFTWARE. As interface fields, all of them are public, static and final, and each
 * is created once when the interface is initialised.
 */
package Constants;

import java.awt.Font;
import java.text.DateFormat;
import java.text.SimpleDateFormat;

/**
 * <p><center><b>All the constants used in the application.</b></center></p>
 */
public interface CL_Constants
{
   //---------------------------------------------------------------------------
   // CONSTANTES.
   //---------------------------------------------------------------------------

   // The version of the application.
   String VERSION                   = "2025.6.30";
   
   /**
    * Used by CL_Keywords as the title of its error dialogs; the version follows " v".
    */
   String SOFTWARE                  = "OpenUrlsOfEmails v" + VERSION;

   /**
    * All these fonts share one family name. If that family is not installed, AWT substitutes a
    * default family and keeps the style and size.
    */
   Font FONT_ARIAL_PLAIN_8          = new Font("Arial Unicode MS", Font.PLAIN, 8);
   Font FONT_ARIAL_PLAIN_10         = new Font("Arial Unicode MS", Font.PLAIN, 10);
   Font FONT_ARIAL_PLAIN_11         = new Font("Arial Unicode MS", Font.PLAIN, 11);
   Font FONT_ARIAL_PLAIN_12         = new Font("Arial Unicode MS", Font.PLAIN, 12);
   Font FONT_ARIAL_PLAIN_13         = new Font("Arial Unicode MS", Font.PLAIN, 13);
   Font FONT_ARIAL_PLAIN_14         = new Font("Arial Unicode MS", Font.PLAIN, 14);
   Font FONT_ARIAL_PLAIN_16         = new Font("Arial Unicode MS", Font.PLAIN, 16);
   Font FONT_ARIAL_PLAIN_62         = new Font("Arial Unicode MS", Font.PLAIN, 62);
   /**
    * The bold variants use the same family, and the number in each name is the point size passed
    * to the constructor.
    */
   Font FONT_ARIAL_BOLD_8           = new Font("Arial Unicode MS", Font.BOLD, 8);
   Font FONT_ARIAL_BOLD_10          = new Font("Arial Unicode MS", Font.BOLD, 10);
   Font FONT_ARIAL_BOLD_11          = new Font("Arial Unicode MS", Font.BOLD, 11);
   Font FONT_ARIAL_BOLD_12          = new Font("Arial Unicode MS", Font.BOLD, 12);
   Font FONT_ARIAL_BOLD_13          = new Font("Arial Unicode MS", Font.BOLD, 13);
   Font FONT_ARIAL_BOLD_14          = new Font("Arial Unicode MS", Font.BOLD, 14);
   Font FONT_ARIAL_BOLD_16          = new Font("Arial Unicode MS", Font.BOLD, 16);
   Font FONT_ARIAL_BOLD_18          = new Font("Arial Unicode MS", Font.BOLD, 18);
   Font FONT_ARIAL_BOLD_20          = new Font("Arial Unicode MS", Font.BOLD, 20);
   Font FONT_ARIAL_BOLD_24          = new Font("Arial Unicode MS", Font.BOLD, 24);
   Font FONT_ARIAL_BOLD_32          = new Font("Arial Unicode MS", Font.BOLD, 32);
   Font FONT_ARIAL_BOLD_48          = new Font("Arial Unicode MS", Font.BOLD, 48);
   /**
    * The only monospaced family in this set, plain at 12 points.
    */
   Font FONT_COURIER_PLAIN_12       = new Font("Courier", Font.PLAIN, 12);

   /**
    * HH means the 24-hour clock and mm means minutes, while MM means month in the patterns below.
    */
   DateFormat DATEFORMATHHmm        = new SimpleDateFormat("HH:mm");
   DateFormat DATEFORMATHHmmss      = new SimpleDateFormat("HH:mm:ss");
   DateFormat DATEFORMATMMyyyy      = new SimpleDateFormat("MMyyyy");
   DateFormat DATEFORMATyyyyMMdd    = new SimpleDateFormat("yyyyMMdd");
   /**
    * This pattern and the other yyyydd patterns put the day before the month, after the year,
    * unlike the yyyyMM patterns.
    */
   DateFormat DATEFORMATyyyyddMM    = new SimpleDateFormat("yyyyddMM");
   /**
    * The MMdd and ddMM variants differ only in whether the month or the day comes first around the
    * slashes.
    */
   DateFormat DATEFORMATMMddyyyy    = new SimpleDateFormat("MM/dd/yyyy");
   DateFormat DATEFORMATddMMyyyy    = new SimpleDateFormat("dd/MM/yyyy");
   DateFormat DATEFORMATMMddyyyyHHmm = new SimpleDateFormat("MM/dd/yyyy HH:mm");
   DateFormat DATEFORMATddMMyyyyHHmm = new SimpleDateFormat("dd/MM/yyyy HH:mm");
   DateFormat DATEFORMATMMddyyyyHHmmss = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   DateFormat DATEFORMATddMMyyyyHHmmss = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
   DateFormat DATEFORMATyyyyMMddHHmm = new SimpleDateFormat("yyyyMMddHHmm");
   DateFormat DATEFORMATyyyyddMMHHmm = new SimpleDateFormat("yyyyddMMHHmm");
   DateFormat DATEFORMATyyyyMMddHHmmss = new SimpleDateFormat("yyyyMMddHHmmss");
   DateFormat DATEFORMATyyyyddMMHHmmss = new SimpleDateFormat("yyyyddMMHHmmss");
      
   /**
    * The string imitates the User-Agent header value of a desktop browser. The two literals are
    * joined into one constant at compile time.
    */
   String USER_AGENT = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko)"
                     + " Chrome/64.0.3282.140 Safari/537.36 Edge/17.17134";
}
