/*
 * Stand-in for the host platform's output-file chooser: a path field (directory and file name) with
 * a browse button that opens a save dialog.
 */
package nc.ui.pub.print.version55.print.output.common;

import java.awt.BorderLayout;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class FileChooserPane extends JPanel {

  private static final long serialVersionUID = 1L;

  private final JTextField pathField = new JTextField(20);

  private final String fileName;

  private FileFilter fileFilter;

  public FileChooserPane(String fileName) {
    super(new BorderLayout());
    this.fileName = fileName;
    pathField.setText(fileName);
    JButton browse = new JButton("...");
    browse.addActionListener(e -> browse());
    add(pathField, BorderLayout.CENTER);
    add(browse, BorderLayout.EAST);
  }

  private void browse() {
    JFileChooser chooser = new JFileChooser(new File(getFilePath()).getParentFile());
    chooser.setSelectedFile(new File(getFilePath()));
    if (fileFilter != null) {
      chooser.setFileFilter(fileFilter);
    }
    if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
      pathField.setText(chooser.getSelectedFile().getPath());
    }
  }

  public void setCurrentDirectory(String dir) {
    pathField.setText(new File(dir, fileName).getPath());
  }

  public void setFileFilter(FileFilter fileFilter) {
    this.fileFilter = fileFilter;
  }

  public String getFilePath() {
    return pathField.getText().trim();
  }
}
