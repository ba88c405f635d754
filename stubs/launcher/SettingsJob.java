// Plain stand-in for the host IDE's part: the data source dialog's URL parameter editors, in a window.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.url.DataInterchange;
import com.intellij.database.dataSource.url.TypesRegistry;
import com.intellij.database.dataSource.url.template.UrlEditorModel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsEnvironment;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;

/**
 * {@code settings DBMS}: a window with one section per URL template of the DBMS's drivers, each
 * with the editors of the template's parameters (and the settings that go with them) and the URL
 * they make.
 */
final class SettingsJob {
  private SettingsJob() {
  }

  static int run(String[] args, PrintStream out, PrintStream err) throws InterruptedException {
    if (args.length != 2) {
      err.println("usage: settings DBMS");
      return 2;
    }
    Dbms dbms = IntrospectCommand.dbms(args[1]);
    if (dbms == null) {
      err.println("unknown DBMS: " + args[1]);
      return 2;
    }
    if (DatabaseDriverManager.getInstance().getDrivers().stream().noneMatch(d -> d.getDbms() == dbms)) {
      err.println("no " + dbms.getDisplayName() + " driver: drivers.tsv lists none");
      return 1;
    }
    if (GraphicsEnvironment.isHeadless()) {
      err.println("settings: no display (set DISPLAY, e.g. run under xvfb-run)");
      return 1;
    }
    CountDownLatch closed = new CountDownLatch(1);
    EventQueue.invokeLater(() -> {
      JFrame frame = open(dbms);
      frame.addWindowListener(new WindowAdapter() {
        @Override
        public void windowClosed(WindowEvent e) {
          closed.countDown();
        }
      });
    });
    out.println("settings: window open; close it to finish");
    closed.await();
    return 0;
  }

  /** Builds and shows the window; call on the UI thread. */
  static JFrame open(Dbms dbms) {
    Registration.registerAll();
    LocalDataSource dataSource = new LocalDataSource();
    dataSource.setDbms(dbms);
    DataInterchange interchange = new DataInterchange(DataSourceJob.PROJECT, dataSource);
    JPanel sections = new JPanel();
    sections.setLayout(new BoxLayout(sections, BoxLayout.Y_AXIS));
    for (DatabaseDriver driver : DatabaseDriverManager.getInstance().getDrivers()) {
      if (driver.getDbms() != dbms) continue;
      for (String template : driver.getUrlTemplates()) sections.add(section(driver, template, interchange));
    }
    JFrame frame = new JFrame(dbms.getDisplayName() + " settings");
    frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(new JScrollPane(sections), BorderLayout.CENTER);
    frame.pack();
    frame.setSize(new Dimension(Math.max(frame.getWidth(), 640), Math.min(frame.getHeight(), 800)));
    frame.setVisible(true);
    return frame;
  }

  private static JComponent section(DatabaseDriver driver, String template, DataInterchange interchange) {
    UrlEditorModel model = new UrlEditorModel(template);
    JPanel panel = new JPanel(new GridBagLayout());
    panel.setBorder(BorderFactory.createTitledBorder(driver.getName() + ": " + template));
    JLabel url = new JLabel(model.getUrl());
    int row = 0;
    for (UrlEditorModel.Parameter parameter : model.getParameters()) {
      TypesRegistry.TypeDescriptor type = TypesRegistry.getTypeDescriptor(parameter.type());
      // a plain parameter is captioned by its name, a dialect's by its type
      String name = parameter.name();
      String caption = name.equals(parameter.type()) ? Character.toUpperCase(name.charAt(0)) + name.substring(1) : null;
      TypesRegistry.ParamEditor editor = type.createField(caption, null, interchange);
      editor.addChangeListener(() -> {
        String text = editor.getText();
        model.setParameter(parameter.name(), text.isEmpty() ? null : text);
        url.setText(model.getUrl());
      });
      addRow(panel, row++, editor.getCaption(), editor.getComponent());
      for (TypesRegistry.ParamEditor satellite : type.createSatellites(interchange)) {
        addRow(panel, row++, satellite.getCaption(), satellite.getComponent());
      }
    }
    addRow(panel, row, "URL:", url);
    return panel;
  }

  private static void addRow(JPanel panel, int row, String caption, JComponent component) {
    GridBagConstraints c = new GridBagConstraints();
    c.gridy = row;
    c.insets = new Insets(2, 4, 2, 4);
    c.anchor = GridBagConstraints.WEST;
    panel.add(new JLabel(caption), c);
    c.gridx = 1;
    c.weightx = 1;
    c.fill = GridBagConstraints.HORIZONTAL;
    panel.add(component, c);
  }
}
