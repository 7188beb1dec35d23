/*
 * Plain text document that accepts an insert only when every inserted character is a digit and the
 * total text stays within digit characters (4 by default); otherwise the whole insert is dropped.
 */
package com.fenvevo.dbconfiger;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class DigitsDocument extends PlainDocument {

    private int digit = 4;

    public DigitsDocument() {
    }
    public DigitsDocument(int digit) {
        this.digit = digit;
    }
    public void insertString(int offs, String str, AttributeSet a)
        throws BadLocationException
    {
        if (str == null) {
            return;
        }
        char[] strArr = str.toCharArray();
        boolean isDigits = true;
        boolean isLength = true;

        // With "12" present and the limit at 4, inserting "345" would make 5 characters, so it is
        // refused whole rather than cut.
        if (strArr.length + getLength() <= digit) {
            for (int i = 0; i < strArr.length; i++) {
                if (!Character.isDigit( strArr[i])) {
                    isDigits = false;
                    break;
                }
            }
        } else {
            isLength = false;
        }

        if (isLength && isDigits) {
            super.insertString(offs, str, a);
        }
    }
}
