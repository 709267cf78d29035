/*
 * Stand-in for the host platform's client resources: loads an icon from the theme file, or gives a
 * blank 16x16 placeholder when the file is absent.
 */
package nc.sfbase.client;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.ImageIcon;

public class ClientToolKit {

  public static ImageIcon loadImageIcon(String path) {
    File file = new File(path.replace('\\', File.separatorChar));
    if (file.isFile()) {
      return new ImageIcon(file.getPath());
    }
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }
}
