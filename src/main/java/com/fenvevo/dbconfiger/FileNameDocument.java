/*
 * Plain text document that drops any insert containing a backslash, slash, colon, asterisk,
 * question mark, angle bracket or pipe. Other inserts pass unchanged, with no length limit.
 */
package com.fenvevo.dbconfiger;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class FileNameDocument extends PlainDocument {

    private final String illegalChars = "\\/:*?<>|";

    public FileNameDocument() {
    }

    public void insertString(int offs, String str, AttributeSet a)
      throws BadLocationException
    {
      if (str == null) {
        return;
      }

      char[] strArr = str.toCharArray();
      boolean isFilenameChar = true;
      boolean isLength = true;

      // 不接受文件名中的非法字符
      if (strArr.length + getLength() > 0) {
        for (int i = 0; i < strArr.length; i++) {
          if (illegalChars.indexOf( strArr[i ]) != -1) {
              isFilenameChar = false;
            break;
          }
        }
      } else {
        // Reached only when an empty string is inserted into an empty document; that insert is
        // skipped.
        isLength = false;
      }

      if (isLength&&isFilenameChar) {
         super.insertString(offs, str, a);
      }
    }
}
