/*
 * Shared test helpers: an in-memory H2 database reset to the schema, rows inserted with bound
 * values, and answers to modal dialogs given from a helper thread.
 */
package nc.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.JTextComponent;

import org.h2.tools.RunScript;

import nc.jdbc.framework.DataSourceCenter;
import nc.jdbc.framework.SQLParameter;

public final class TestSupport {

  /**
   * Button texts come from the Swing look-and-feel defaults, so they match the labels option pane
   * buttons show in the current locale; answer() finds buttons by these texts.
   */
  public static final String OK = UIManager.getString("OptionPane.okButtonText");

  public static final String YES = UIManager.getString("OptionPane.yesButtonText");

  public static final String NO = UIManager.getString("OptionPane.noButtonText");

  /**
   * Daemon threads, so an answer still waiting never keeps the JVM alive; a cached pool lets
   * several answers wait at once.
   */
  private static final ExecutorService ANSWERS = Executors.newCachedThreadPool(r -> {
    Thread t = new Thread(r, "dialog-answer");
    t.setDaemon(true);
    return t;
  });

  static {
    // A named in-memory H2 database in Oracle mode; DB_CLOSE_DELAY=-1 keeps its data for the life
    // of the JVM, even while no connection is open.
    System.setProperty("nc.db.url", "jdbc:h2:mem:nctest;MODE=Oracle;DB_CLOSE_DELAY=-1");
  }

  private TestSupport() {
  }

  /** Empties the database and creates the schema again. */
  public static void resetDb() throws Exception {
    // Drops every table and other object, then reruns schema.sql from the classpath root, read as
    // UTF-8.
    DataSourceCenter.getConnection().createStatement().execute("DROP ALL OBJECTS");
    try (InputStreamReader schema = new InputStreamReader(
        TestSupport.class.getResourceAsStream("/schema.sql"), StandardCharsets.UTF_8)) {
      RunScript.execute(DataSourceCenter.getConnection(), schema);
    }
  }

  /**
   * Values bind in order to the ? markers; with none, the statement runs as written.
   */
  public static void exec(String sql, Object... values) throws Exception {
    SQLParameter param = new SQLParameter();
    for (Object v : values) {
      param.addParam(v);
    }
    DataSourceCenter.executeUpdate(sql, param);
  }

  /**
   * Waits for the next modal dialog, fills its text fields in order with the given texts (a file
   * chooser gets the first as its file), presses the button with the given text (a file chooser
   * approves unless the button is null) and returns the dialog's message.
   */
  public static Future<String> answer(final String button, final String... texts) {
    // The windows already showing are noted on the calling thread before the helper starts, so
    // only a dialog opened later is answered; call this before triggering the action.
    final List<Window> before = showing();
    return ANSWERS.submit(new Callable<String>() {
      @Override
      public String call() throws Exception {
        Dialog dialog = null;
        // Polls every 50 ms for up to 20 s, and the timeout surfaces as an exception from the
        // returned Future; if several new modal dialogs show, the last one found is taken.
        for (long end = System.currentTimeMillis() + 20000; dialog == null; Thread.sleep(50)) {
          if (System.currentTimeMillis() > end) {
            throw new IllegalStateException("no dialog appeared");
          }
          for (Window w : showing()) {
            if (w instanceof Dialog && ((Dialog) w).isModal() && !before.contains(w)) {
              dialog = (Dialog) w;
            }
          }
        }
        Thread.sleep(100);
        final Dialog d = dialog;
        final String[] message = new String[1];
        // Swing components are touched on the event thread; invokeAndWait blocks until handle
        // returns, and the one-element array carries its message out of the lambda.
        SwingUtilities.invokeAndWait(() -> message[0] = handle(d, button, texts));
        return message[0];
      }
    });
  }

  private static List<Window> showing() {
    List<Window> list = new ArrayList<Window>();
    for (Window w : Window.getWindows()) {
      if (w.isShowing()) {
        list.add(w);
      }
    }
    return list;
  }

  private static String handle(Dialog dialog, String button, String[] texts) {
    List<Component> all = find(dialog, Component.class);
    StringBuilder message = new StringBuilder();
    int text = 0;
    for (Component c : all) {
      // A file chooser ends the handling at once: a null button cancels, and any other button
      // approves texts[0] as the file, whatever its text.
      if (c instanceof JFileChooser) {
        JFileChooser chooser = (JFileChooser) c;
        if (button == null) {
          chooser.cancelSelection();
        } else {
          chooser.setSelectedFile(new File(texts[0]));
          chooser.approveSelection();
        }
        return texts.length > 0 ? texts[0] : "";
      }
      // In tree order an option pane comes before the labels inside it, so its message wins;
      // otherwise only the first label is taken, since later ones find the message already filled.
      if (c instanceof JOptionPane) {
        message.append(((JOptionPane) c).getMessage());
      } else if (c instanceof JLabel && message.length() == 0) {
        message.append(((JLabel) c).getText()).append('\n');
      } else if (c instanceof JTextComponent && ((JTextComponent) c).isEditable() && text < texts.length) {
        ((JTextComponent) c).setText(texts[text++]);
      }
    }
    // The first button whose text equals button is clicked; editable text fields were filled in
    // order above, and extra texts are ignored.
    for (Component c : all) {
      if (c instanceof AbstractButton && button.equals(((AbstractButton) c).getText())) {
        ((AbstractButton) c).doClick();
        return message.toString().trim();
      }
    }
    // Disposed so the unanswered dialog cannot block later tests; the exception reaches the caller
    // through the Future.
    dialog.dispose();
    throw new IllegalStateException("no button " + button + " in dialog: " + message);
  }

  /** The component and those inside it that are of the given type, in tree order. */
  public static <T> List<T> find(Component c, Class<T> type) {
    // Depth first, parent before children, with c itself included when it matches.
    List<T> found = new ArrayList<T>();
    if (type.isInstance(c)) {
      found.add(type.cast(c));
    }
    if (c instanceof Container) {
      for (Component child : ((Container) c).getComponents()) {
        found.addAll(find(child, type));
      }
    }
    return found;
  }
}
