/*
 * Tests each CL_Keywords operation against a KEYWORDS.XML in the working directory. Each test
 * first writes its own file, so no test depends on another's data. The helpers build record XML
 * and turn the stored file back into one string per RECORD, so a test compares the file's contents
 * as a plain list. The error-dialog tests reuse write and record as well.
 */
package Application.Model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Bean.CL_BeanKeyword;

import Util.CL_Path;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * <p><center><b>The calls of CL_Keywords, each tested on its own KEYWORDS.XML.</b></center></p>
 */
public class CL_KeywordsTest
{
   //---------------------------------------------------------------------------
   // MÉTHODES.
   //---------------------------------------------------------------------------

   /** Writes KEYWORDS.XML at CL_Path.getDefault(): a KEYWORDS root holding the given records. */
   static void write(String _sRecords) throws Exception
   {
      // Replaces any earlier file, so each test begins from exactly the records it passes.
      Files.write(Paths.get(CL_Path.getDefault() + "KEYWORDS.XML"),
                  ("<KEYWORDS>" + _sRecords + "</KEYWORDS>").getBytes(StandardCharsets.UTF_8));
   }

   static String record(int _iID, String _sName, boolean _bSelected)
   {
      // Produces elements in the order KEY_ID, KEY_NAME, KEY_ISSELECTED, which is the order
      // records() reports them.
      return "<RECORD><KEY_ID>" + _iID + "</KEY_ID><KEY_NAME>" + _sName + "</KEY_NAME><KEY_ISSELECTED>"
             + _bSelected + "</KEY_ISSELECTED></RECORD>";
   }

   /** Each RECORD of the file as its child elements in order, e.g. "KEY_ID=1 KEY_NAME=a". */
   static List<String> records() throws Exception
   {
      List<String> al = new ArrayList<String>();
      // Records are read back in document order, so the assertions also check where CL_Keywords
      // placed each record.
      NodeList nl = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new File(CL_Path.getDefault() + "KEYWORDS.XML")).getElementsByTagName("RECORD");
      for (int k = 0; k < nl.getLength(); k++)
      {
         StringBuilder sb = new StringBuilder();
         for (Node n = nl.item(k).getFirstChild(); n != null; n = n.getNextSibling())
         {
            // Skips whitespace and other text nodes between elements, so the result does not
            // depend on the file's indentation.
            if (n.getNodeType() == Node.ELEMENT_NODE)
               sb.append(sb.length() == 0 ? "" : " ").append(n.getNodeName() + "=" + n.getTextContent());
         }
         al.add(sb.toString());
      }
      return al;
   }

   static CL_BeanKeyword bean(int _iID, String _sName, boolean _bSelected)
   {
      CL_BeanKeyword bc = new CL_BeanKeyword();
      bc.setID(_iID);
      bc.setName(_sName);
      bc.setSelected(_bSelected);
      return bc;
   }

   @Test
   public void addRecordStoresFreshIDsInOrder() throws Exception
   {
      write("");
      // Both beans carry ID 42, yet the expected file holds IDs 1 and 2, so addRecord must assign
      // IDs itself and append in call order.
      CL_Keywords.addRecord(bean(42, "alpha", true));
      CL_Keywords.addRecord(bean(42, "beta", false));
      assertEquals(List.of("KEY_ID=1 KEY_NAME=alpha KEY_ISSELECTED=true",
                           "KEY_ID=2 KEY_NAME=beta KEY_ISSELECTED=false"), records());
   }

   @Test
   public void nextIDIsOneMoreThanTheLargestID() throws Exception
   {
      write(record(3, "a", false) + record(7, "b", false) + record(5, "c", false));
      // The IDs are out of order, so "8" (7 plus one) shows that nextID uses the largest ID, not
      // the last one.
      assertEquals("8", CL_Keywords.nextID());
   }

   @Test
   public void selectAllSortsByNameIgnoringCase() throws Exception
   {
      // A case-sensitive sort would put "Bravo" first; the expected order alpha, Bravo, charlie
      // requires case to be ignored.
      write(record(1, "charlie", false) + record(2, "Bravo", true) + record(3, "alpha", false));
      List<String> al = new ArrayList<String>();
      for (CL_BeanKeyword bc : CL_Keywords.selectAll())
         al.add(bc.getID() + " " + bc.getName() + " " + bc.isSelected());
      assertEquals(List.of("3 alpha false", "2 Bravo true", "1 charlie false"), al);
   }

   @Test
   public void existsIgnoresCaseAndNeverNull() throws Exception
   {
      write(record(1, "Java", false));
      assertTrue(CL_Keywords.exists("jAVA"));
      assertFalse(CL_Keywords.exists("Swing"));
      // A null name must give false rather than an exception.
      assertFalse(CL_Keywords.exists(null));
   }

   @Test
   public void updateRecordChangesOnlyThatID() throws Exception
   {
      write(record(1, "a", false) + record(2, "b", false));
      CL_Keywords.updateRecord(bean(2, "B2", true));
      assertEquals(List.of("KEY_ID=1 KEY_NAME=a KEY_ISSELECTED=false",
                           "KEY_ID=2 KEY_NAME=B2 KEY_ISSELECTED=true"), records());
   }

   @Test
   public void deleteRecordRemovesOnlyThatID() throws Exception
   {
      write(record(1, "a", false) + record(2, "b", false) + record(3, "c", false));
      // The empty name shows that deleteRecord matches on the ID alone.
      CL_Keywords.deleteRecord(bean(2, "", false));
      assertEquals(List.of("KEY_ID=1 KEY_NAME=a KEY_ISSELECTED=false",
                           "KEY_ID=3 KEY_NAME=c KEY_ISSELECTED=false"), records());
   }

   @Test
   public void deleteAllRemovesEveryRecordWithAKeyID() throws Exception
   {
      // Records side by side, with no whitespace between them.
      write(record(1, "a", false) + record(2, "b", false) + "<RECORD><KEY_NAME>kept</KEY_NAME></RECORD>"
            + record(3, "c", false));
      // Only the record without a KEY_ID must survive, so deleteAll removes records by the
      // presence of that element, not all children of the root.
      CL_Keywords.deleteAll();
      assertEquals(List.of("KEY_NAME=kept"), records());
   }
}
