/*
 * Stand-in for the host platform's text field: a JTextField that can cap the length of its text.
 */
package nc.ui.pub.beans;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class UITextField extends JTextField {

  private static final long serialVersionUID = 1L;

  private int maxLength = Integer.MAX_VALUE;

  public UITextField() {
    setDocument(new PlainDocument() {
      private static final long serialVersionUID = 1L;

      @Override
      public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str != null && getLength() + str.length() <= maxLength) {
          super.insertString(offs, str, a);
        }
      }
    });
  }

  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }
}
