/*
 * Stores keyword records in one XML file, whose path is built from CL_Path.getDefault(); each
 * record is a RECORD element with KEY_ID, KEY_NAME and KEY_ISSELECTED children under the root
 * element. The reading and editing methods each open and parse the file again, then read or change
 * the DOM tree. The editing methods finish by passing the whole document to transformXml, which
 * overwrites the file. exists reads through selectAll, and addRecord calls nextID to choose the
 * new identifier. Errors caught in a method are shown in an error dialog titled with SOFTWARE and
 * are not rethrown.
 */
package Application.Model;

import Bean.CL_BeanKeyword;

import Constants.CL_Constants;

import Util.CL_OptionPane;
import Util.CL_Path;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JOptionPane;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * <p><center><b>Keywords editor.</b></center></p>
 */
public class CL_Keywords implements CL_Constants
{
   //---------------------------------------------------------------------------
   // ATTRIBUTS.
   //---------------------------------------------------------------------------

   private static String XMLFILE = CL_Path.getDefault() + "KEYWORDS.XML";

   //---------------------------------------------------------------------------
   // MÉTHODES.
   //---------------------------------------------------------------------------

   public static void addRecord(CL_BeanKeyword _bc)
   {
      // Appends a new RECORD for the given bean and saves the file. The stream is declared outside
      // the try so that the finally block can close it whether parsing succeeds or fails.
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         // These three parser features stop the parse from resolving external general and
         // parameter entities and from loading an external DTD, so only the file's own content
         // ends up in the tree.
         prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
         prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         prsr.parse(src);
         Document doc = prsr.getDocument();
         Node recordNode = doc.createElement("RECORD");
         Node item = doc.createElement("KEY_ID");
         recordNode.appendChild(item);
         // nextID parses the file separately before anything is saved, so the new identifier is
         // one more than the highest KEY_ID already on disk. For stored IDs 3, 7 and 5, the new
         // record gets "8".
         Node value = doc.createTextNode(nextID());
         item.appendChild(value);
         item = doc.createElement("KEY_NAME");
         recordNode.appendChild(item);
         // Children are added in the order KEY_ID, KEY_NAME, KEY_ISSELECTED, and updateRecord
         // depends on KEY_ID coming first within a record.
         value = doc.createTextNode(_bc.getName());
         item.appendChild(value);
         item = doc.createElement("KEY_ISSELECTED");
         recordNode.appendChild(item);
         // The flag is stored as the text "true" or "false", which selectAll reads back with
         // Boolean.parseBoolean.
         value = doc.createTextNode("" + _bc.isSelected());
         item.appendChild(value);
         // The new record goes under the document's first child, which is the root element when
         // the file starts directly with it.
         doc.getFirstChild().appendChild(recordNode);
         doc.getDocumentElement().normalize();
         // Until this call the change exists only in memory; transformXml then overwrites the
         // whole file with the edited tree.
         transformXml(doc);
      }
      catch (Exception e)
      {
         // Any failure, including a missing or malformed file, is reported in an error dialog that
         // names the file, and the method then returns normally.
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            // A failure to close is ignored, because the read has already finished or failed by
            // this point.
            try {fis.close();} catch (Exception e) {}
            fis = null;
         }
      }
   }

   /**
    * Returns true when a stored keyword has the given name, ignoring case. Both sides are
    * lowercased, so "News" matches a stored "news". A null argument returns false at once, without
    * reading the file.
    */
   public static boolean exists(String _sName)
   {
      if (_sName == null) return false;
      
      boolean bExists = false;

      // The whole list is loaded from the file on each call. If loading fails, the list holds only
      // the records read before the failure.
      ArrayList<CL_BeanKeyword> al = selectAll();
      
      for (int i = 0; i < al.size(); i++)
      {
         CL_BeanKeyword key = al.get(i);
         if (key.getName().toLowerCase().equals(_sName.toLowerCase()))
         {
            bExists = true;
            // One match is enough, so the scan stops at the first one.
            break;
         }
      }

      return bExists;
   }
   
   /**
    * Computes the next identifier as the largest KEY_ID in the file plus one, returned as a
    * string. With no RECORD elements the maximum stays 0 and the result is "1". If reading fails,
    * the dialog is shown and the result is still one more than the largest ID seen before the
    * failure.
    */
   public static String nextID()
   {
      long lMaxID = 0;
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
         prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         prsr.parse(src);
         Document doc = prsr.getDocument();
         NodeList keywordsChildren = doc.getDocumentElement().getChildNodes();
         for (int k = 0; k < keywordsChildren.getLength(); k++)
         {
            // Only direct children of the root named RECORD are examined; the name check skips
            // whitespace text nodes and other elements.
            if (keywordsChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = keywordsChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  if (recordChildren.item(l).getNodeName().equals("KEY_ID"))
                  {
                     // IDs are parsed as long. Text that is not a number throws
                     // NumberFormatException, which ends the scan through the catch block below.
                     if (lMaxID < Long.parseLong(recordChildren.item(l).getTextContent()))
                     {
                        lMaxID = Long.parseLong(recordChildren.item(l).getTextContent());
                     }
                  }
               }
            }
         }
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try {fis.close();} catch (Exception e) {}
            fis = null;
         }
      }
      // The result is always a decimal string, matching the way addRecord stores it as element
      // text.
      return "" + (lMaxID + 1);
   }

   /**
    * Reads each RECORD under the root into a CL_BeanKeyword and returns the beans sorted. A record
    * that lacks one of the three children leaves that field at the bean's initial value. If the
    * file cannot be read, the dialog is shown and the method still returns a list, which holds the
    * records read so far and may be empty.
    */
   public static ArrayList<CL_BeanKeyword> selectAll()
   {
      ArrayList<CL_BeanKeyword> al = new ArrayList<CL_BeanKeyword>();
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
         prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         prsr.parse(src);
         Document doc = prsr.getDocument();
         NodeList keywordsChildren = doc.getDocumentElement().getChildNodes();
         for (int k = 0; k < keywordsChildren.getLength(); k++)
         {
            if (keywordsChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = keywordsChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               // A new bean is made for each RECORD, so values never carry over from one record to
               // the next.
               CL_BeanKeyword bc = new CL_BeanKeyword();
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  // KEY_ID is parsed as an int here, whereas nextID reads it as a long.
                  if (recordChildren.item(l).getNodeName().equals("KEY_ID"))
                     bc.setID(Integer.parseInt(recordChildren.item(l).getTextContent()));
                  if (recordChildren.item(l).getNodeName().equals("KEY_NAME"))
                     bc.setName(recordChildren.item(l).getTextContent());
                  // Boolean.parseBoolean gives true only for the text "true" in any letter case;
                  // any other text, including an empty element, gives false.
                  if (recordChildren.item(l).getNodeName().equals("KEY_ISSELECTED"))
                     bc.setSelected(Boolean.parseBoolean(recordChildren.item(l).getTextContent()));
               }
               al.add(bc);
            }
         }
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try {fis.close();} catch (Exception e) {}
            fis = null;
         }
      }
      // Sorting runs after the finally block, so the list is ordered even when reading stopped
      // early. Collections.sort requires CL_BeanKeyword to be Comparable, and its compareTo
      // decides the order.
      Collections.sort(al);
      return al;
   }

   /**
    * Replaces the name and selection flag of the record whose KEY_ID text equals the bean's ID,
    * then saves the whole file. The file is written back even when no record matches, in which
    * case its content is unchanged.
    */
   public static void updateRecord(CL_BeanKeyword _bc)
   {
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
         prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         prsr.parse(src);
         Document doc = prsr.getDocument();
         NodeList keywordsChildren = doc.getDocumentElement().getChildNodes();
         for (int k = 0; k < keywordsChildren.getLength(); k++)
         {
            if (keywordsChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = keywordsChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               // The flag is reset for each RECORD, so a match in one record cannot enable edits
               // in the next.
               boolean ok = false;
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  if (recordChildren.item(l).getNodeName().equals("KEY_ID")) {
                     // IDs are compared as strings, so the stored text must be exactly the decimal
                     // form of getID(); a stored "07" would not match ID 7.
                     if (recordChildren.item(l).getTextContent().equals("" + _bc.getID())) {
                        ok = true;
                     }
                  }
                  // The flag is set during the same pass over the children, so only elements that
                  // follow KEY_ID can be updated. addRecord writes KEY_ID first, which keeps this
                  // working for the records it creates.
                  if ((ok) && (recordChildren.item(l).getNodeName().equals("KEY_NAME"))) {
                     recordChildren.item(l).setTextContent(_bc.getName());
                  }
                  if ((ok) && (recordChildren.item(l).getNodeName().equals("KEY_ISSELECTED"))) {
                     // setTextContent replaces the element's existing text with the new value.
                     recordChildren.item(l).setTextContent(_bc.isSelected()+ "");
                  }
               }
            }
         }
         transformXml(doc);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try {fis.close();} catch (Exception e) {}
            fis = null;
         }
      }
   }

   /**
    * Removes the RECORD whose KEY_ID text equals the bean's ID, compared as strings as in
    * updateRecord, and writes the file back. Only the bean's ID is used.
    */
   public static void deleteRecord(CL_BeanKeyword _bc)
   {
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
         prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         prsr.parse(src);
         Document doc = prsr.getDocument();
         NodeList keywordsChildren = doc.getDocumentElement().getChildNodes();
         for (int k = 0; k < keywordsChildren.getLength(); k++)
         {
            if (keywordsChildren.item(k).getNodeName().equals("RECORD"))
            {
               Node recordNode = keywordsChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               for (int l = 0; l < recordChildren.getLength(); l++)
               {
                  if (recordChildren.item(l).getNodeName().equals("KEY_ID"))
                  {
                     if (recordChildren.item(l).getTextContent().equals("" + _bc.getID()))
                     {
                        // The record is removed through its parent, which is the root element
                        // because the loop walks the root's children.
                        keywordsChildren.item(k).getParentNode().removeChild(keywordsChildren.item(k));
                     }
                  }
               }
            }
         }
         // When no ID matches, the document is saved unchanged.
         transformXml(doc);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try {fis.close();} catch (Exception e) {}
            fis = null;
         }
      }
   }

   /**
    * Removes each RECORD that contains a KEY_ID child, keeping the root element and any other
    * content, then saves the file.
    */
   public static void deleteAll()
   {
      FileInputStream fis = null;
      try
      {
         fis = new FileInputStream(new File(XMLFILE));
         InputSource src = new InputSource(fis);
         DOMParser prsr = new DOMParser();
         prsr.setFeature("http://xml.org/sax/features/external-general-entities", false);
         prsr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         prsr.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
         prsr.parse(src);
         Document doc = prsr.getDocument();
         NodeList keywordsChildren = doc.getDocumentElement().getChildNodes();
         // The child list is live, so removing a node shifts the later ones down. Walking from the
         // last index to the first means each removal only moves nodes that have already been
         // visited.
         for (int k = keywordsChildren.getLength() - 1; k >= 0; k--) {
            if (keywordsChildren.item(k).getNodeName().equals("RECORD")) {
               Node recordNode = keywordsChildren.item(k);
               NodeList recordChildren = recordNode.getChildNodes();
               for (int l = 0; l < recordChildren.getLength(); l++) {
                  // A RECORD without a KEY_ID child is kept.
                  if (recordChildren.item(l).getNodeName().equals("KEY_ID"))
                  {
                     keywordsChildren.item(k).getParentNode().removeChild(keywordsChildren.item(k));
                  }
               }
            }
         }
         transformXml(doc);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
         if (fis != null)
         {
            try {fis.close();} catch (Exception e) {}
            fis = null;
         }
      }
   }

   /**
    * Serialises the given DOM to the keyword file with an identity Transformer, replacing the
    * file's previous content. Each editing method ends here, and errors show the same dialog as in
    * the readers without being rethrown.
    */
   public static void transformXml(Document _document)
   {
      try
      {
         Source source = new DOMSource(_document);
         File file = new File(XMLFILE);
         Result resultat = new StreamResult(file);
         TransformerFactory fabrique = TransformerFactory.newInstance();
         Transformer transformer = fabrique.newTransformer();
         // Indentation makes the saved file readable. On the next parse, the added whitespace
         // becomes text nodes, which the RECORD and child name checks skip.
         transformer.setOutputProperty(OutputKeys.INDENT, "yes");
         // The declared encoding and the bytes written are both UTF-8, so names with non-ASCII
         // characters survive a save and reload.
         transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
         transformer.transform(source, resultat);
      }
      catch (Exception e)
      {
         CL_OptionPane.showMessageDialog(null,
                                         e.getMessage() +
                                         " [" + new File(XMLFILE).getName() + "]",
                                         SOFTWARE,
                                         JOptionPane.ERROR_MESSAGE);
      }
   }
}
