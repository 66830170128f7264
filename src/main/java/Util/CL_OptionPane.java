package Util;

import javax.swing.JOptionPane;

/**
 * <p><center><b>The application's option pane: the dialogs of JOptionPane, such as its modal
 * showMessageDialog.</b></center></p>
 */
public class CL_OptionPane extends JOptionPane
{
}
