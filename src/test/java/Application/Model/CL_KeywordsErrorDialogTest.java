/*
 * Checks that CL_Keywords reports a failure through one modal error dialog titled SOFTWARE whose
 * message ends with the file name. A background thread polls the open windows, records each new
 * dialog and disposes it. Disposing the dialog lets the blocked call under test return. The test
 * then stops the thread, joins it and checks what was recorded.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * <p><center><b>Failures of CL_Keywords are shown in the modal error dialog titled SOFTWARE.</b></center></p>
 */
public class CL_KeywordsErrorDialogTest
{
   //---------------------------------------------------------------------------
   // ATTRIBUTS.
   //---------------------------------------------------------------------------

   private final List<Window> alDialogs = new ArrayList<Window>();
   /**
    * Written only by the watcher thread and read after join, which makes its entries visible to
    * the test thread.
    */
   private final List<String> alShown = new ArrayList<String>();
   /**
    * Volatile so that the watcher thread sees the test thread set it to false.
    */
   private volatile boolean bWatching = true;

   //---------------------------------------------------------------------------
   // MÉTHODES.
   //---------------------------------------------------------------------------

   /** Closes, for at most ten seconds, each dialog that shows, and keeps in alShown its modality,
    *  title, message type and message. */
   private Thread watch()
   {
      Thread th = new Thread(() ->
      {
         // The ten-second cap ends the watcher even if no dialog ever shows; the 20-second test
         // timeout leaves room for it.
         for (long lEnd = System.currentTimeMillis() + 10000; bWatching && System.currentTimeMillis() < lEnd; )
         {
            for (Window w : Window.getWindows())
            {
               if (w instanceof JDialog && w.isShowing() && !alDialogs.contains(w))
               {
                  JDialog dlg = (JDialog)w;
                  // Assumes each dialog holds a JOptionPane as its first content component, as
                  // JOptionPane's own dialogs do.
                  JOptionPane op = (JOptionPane)dlg.getContentPane().getComponent(0);
                  alDialogs.add(w);
                  alShown.add(dlg.isModal() + "|" + dlg.getTitle() + "|" + op.getMessageType() + "|" + op.getMessage());
                  // Dispose runs on the event thread; closing the modal dialog returns control to
                  // the CL_Keywords call waiting on it.
                  SwingUtilities.invokeLater(w::dispose);
               }
            }
            try {Thread.sleep(50);} catch (InterruptedException e) {return;}
         }
      });
      th.start();
      return th;
   }

   /** Stops watching and checks that exactly one modal error dialog titled SOFTWARE was shown. */
   private void assertOneErrorDialog(Thread _th) throws Exception
   {
      bWatching = false;
      // Joining after the flag is cleared ensures the watcher has finished writing alShown before
      // it is read.
      _th.join();
      assertEquals(1, alShown.size());
      String sShown = alShown.get(0);
      assertTrue(sShown, sShown.startsWith("true|" + CL_Constants.SOFTWARE + "|" + JOptionPane.ERROR_MESSAGE + "|"));
      assertTrue(sShown, sShown.endsWith(" [KEYWORDS.XML]"));
   }

   @Test(timeout = 20000)
   public void missingFileShowsDialogAndSelectAllIsEmpty() throws Exception
   {
      new File(CL_Path.getDefault() + "KEYWORDS.XML").delete();
      Thread th = watch();
      // With the file deleted, selectAll must still return an empty list rather than fail.
      assertEquals(0, CL_Keywords.selectAll().size());
      assertOneErrorDialog(th);
   }

   @Test(timeout = 20000)
   public void badIDShowsDialogAndNextIDKeepsTheMaximumSoFar() throws Exception
   {
      CL_KeywordsTest.write(CL_KeywordsTest.record(4, "a", false)
                            + "<RECORD><KEY_ID>x</KEY_ID></RECORD>" + CL_KeywordsTest.record(9, "b", false));
      Thread th = watch();
      // The records hold IDs 4, then a bad one, then 9; "5" shows that reading stops at the bad
      // ID, leaving 4 as the largest ID, plus one.
      assertEquals("5", CL_Keywords.nextID());
      assertOneErrorDialog(th);
   }
}
