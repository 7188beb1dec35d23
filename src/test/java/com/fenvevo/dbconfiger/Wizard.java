/*
 * Starts MainFrame on a prepared install home and works it the way a user would. It reads the
 * frame's private fields by reflection and presses buttons, types and chooses on the Swing event
 * thread. layOutHome copies the program files into a home and puts a logging script at bin/oscar.
 * Each test then builds a Wizard, moves with next and back, and settles the dialogs a click opens
 * with answer or fill, which poll for a showing dialog that has the wanted button. Every Swing
 * access goes through onEdt, and dispose closes all windows.
 */
package com.fenvevo.dbconfiger;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Drives MainFrame as a user does, on an install home of its own with the server stand-in, and
 * answers its dialogs.
 */
class Wizard {

    /**
     * The project root comes from the basedir property when it is set, otherwise it is the working
     * directory. src/main/home and stubs/bin/oscar are resolved under it.
     */
    static final File BASE = new File(System.getProperty("basedir", "."));

    final File home;
    final MainFrame frame;

    /**
     * The frame is built and shown inside onEdt, so the constructor returns only after the first
     * page is up. The home path is passed as the only program argument.
     */
    Wizard(File home) throws Exception {
        this.home = home;
        frame = onEdt(() -> {
            MainFrame f = new MainFrame(new String[] {home.getPath()});
            f.setVisible(true);
            return f;
        });
    }

    /** Lays out an install home as dbconfiger.sh does, with the given system.conf. */
    static File layOutHome(File home, String systemConf) throws IOException {
        Path from = new File(BASE, "src/main/home").toPath();
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields each directory before its contents, so createDirectories always
            // runs before a file is copied into it. The cast lets the stream drive a for-each
            // loop, and try-with-resources closes the walk.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = home.toPath().resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        for (String dir : new String[] {"bin", "odbs", "arch"}) {
            new File(home, dir).mkdirs();
        }
        // bin/oscar logs each call to <home>/oscar.log, then hands it to the server stand-in.
        write(home, "bin/oscar", "#!/bin/bash\nprintf '%s\\n' \"$*\" >> \"$(dirname \"$0\")/../oscar.log\"\nexec '"
                + new File(BASE, "stubs/bin/oscar").getAbsolutePath() + "' \"$@\"\n");
        // Without the execute bit the wizard could not run the script.
        new File(home, "bin/oscar").setExecutable(true);
        // This is written after the copy, so it replaces any system.conf that came from
        // src/main/home.
        write(home, "admin/system.conf", systemConf);
        return home;
    }

    /**
     * Builds one system.conf section with both directories under odbs/<name>. For example, SALES
     * in /h gives [SALES], DATABASEDIR /h/odbs/SALES and LOGDIR /h/odbs/SALES, each on its own
     * line.
     */
    static String section(File home, String name) {
        String dir = new File(home, "odbs/" + name).getPath();
        return "[" + name + "]\nDATABASEDIR " + dir + "\nLOGDIR " + dir + "\n";
    }

    /**
     * Writes UTF-8 and replaces any existing file. The parent directory must already exist.
     */
    static void write(File home, String file, String text) throws IOException {
        Files.write(new File(home, file).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File home, String file) throws IOException {
        return new String(Files.readAllBytes(new File(home, file).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Runs the task with invokeAndWait and returns its result. Any Exception from the task is
     * caught and rethrown here unchanged. An Error such as AssertionError escapes the runnable and
     * reaches the caller wrapped in invokeAndWait's InvocationTargetException.
     */
    static <T> T onEdt(Callable<T> task) throws Exception {
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                result[0] = task.call();
            } catch (Exception e) {
                failure[0] = e;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    @SuppressWarnings("unchecked")
    <T> T get(String field) throws Exception {
        Field f = MainFrame.class.getDeclaredField(field);
        f.setAccessible(true);
        return (T) f.get(frame);
    }

    /**
     * Takes the first declared method with this name and argument count, so overloads of the same
     * arity are not told apart. The call itself runs on the event thread.
     */
    Object call(String method, Object... args) throws Exception {
        for (Method m : MainFrame.class.getDeclaredMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                return onEdt(() -> m.invoke(frame, args));
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** Clicks a button of the frame; what it opens is left to answer(). */
    void click(String buttonField) throws Exception {
        press(get(buttonField));
    }

    static void press(AbstractButton button) throws Exception {
        // The click is queued rather than run inside onEdt, so a modal dialog it opens blocks only
        // the event thread and the test thread stays free to answer it. The empty onEdt then
        // returns once the click has been handled or a modal dialog's loop has taken over.
        SwingUtilities.invokeLater(button::doClick);
        onEdt(() -> null);
    }

    void next(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            click("nextStepBtn");
        }
    }

    void back(int times) throws Exception {
        for (int i = 0; i < times; i++) {
            click("prevStepBtn");
        }
    }

    /**
     * setText replaces the whole text at once, so no key events are fired.
     */
    void type(String field, String text) throws Exception {
        JTextComponent c = get(field);
        onEdt(() -> {
            c.setText(text);
            return null;
        });
    }

    /**
     * An item equal to no entry leaves a non-editable combo's selection unchanged.
     */
    void choose(String field, Object item) throws Exception {
        JComboBox<?> box = get(field);
        onEdt(() -> {
            box.setSelectedItem(item);
            return null;
        });
    }

    void tick(String field) throws Exception {
        press(get(field));
    }

    List<String> items(String comboField) throws Exception {
        JComboBox<?> box = get(comboField);
        return onEdt(() -> {
            List<String> items = new ArrayList<String>();
            for (int i = 0; i < box.getItemCount(); i++) {
                // String.valueOf turns every item, null included, into text.
                items.add(String.valueOf(box.getItemAt(i)));
            }
            return items;
        });
    }

    /**
     * This reads the model, not the view, so sorting cannot reorder the rows and the column index
     * is a model index.
     */
    List<Object> column(String tableField, int column) throws Exception {
        JTable table = get(tableField);
        return onEdt(() -> {
            List<Object> values = new ArrayList<Object>();
            for (int i = 0; i < table.getRowCount(); i++) {
                values.add(table.getModel().getValueAt(i, column));
            }
            return values;
        });
    }

    /** The components of a type that the current page shows, in layout order. */
    <T extends Component> List<T> showing(Class<T> type) throws Exception {
        return onEdt(() -> {
            List<T> all = new ArrayList<T>();
            collect(frame.getContentPane(), type, all);
            // A component that is not on screen is dropped, so only the current page's components
            // remain.
            all.removeIf(c -> !c.isShowing());
            return all;
        });
    }

    /** Waits until what runs after a closed modal dialog has made the condition true. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Polls up to 250 times at 20 ms, about five seconds, and returns silently when time runs
        // out, leaving the caller's own check to fail.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
        }
    }

    /** Waits for a showing dialog with a button labelled text. */
    static Dialog dialogWith(String text) throws Exception {
        // Polls every 20 ms for up to twenty seconds. A dialog counts only if the button with that
        // label is itself showing.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // The newest such dialog is the one on top.
            Dialog found = onEdt(() -> {
                Dialog last = null;
                for (Window w : Window.getWindows()) {
                    if (w instanceof Dialog && w.isShowing() && button(w, text) != null) {
                        last = (Dialog) w;
                    }
                }
                return last;
            });
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no dialog with a button " + text);
    }

    /** Clicks the button text of the dialog that shows it, and hands back the dialog's texts. */
    static String answer(String text) throws Exception {
        Dialog dialog = dialogWith(text);
        // The texts are read before the click, while the dialog still shows them.
        String texts = onEdt(() -> texts(dialog));
        press(button(dialog, text));
        return texts;
    }

    /** Types into the text fields of the dialog with button ok, in order, then clicks ok. */
    static String fill(String ok, String... values) throws Exception {
        Dialog dialog = dialogWith(ok);
        onEdt(() -> {
            List<JTextComponent> fields = new ArrayList<JTextComponent>();
            collect(dialog, JTextComponent.class, fields);
            // Fields are matched to values in collect's depth-first order. More values than fields
            // throws IndexOutOfBoundsException, which onEdt rethrows.
            for (int i = 0; i < values.length; i++) {
                fields.get(i).setText(values[i]);
            }
            return null;
        });
        return answer(ok);
    }

    /**
     * Returns the first showing button whose text equals the label, searching depth first, or null
     * when none shows.
     */
    static AbstractButton button(Container c, String text) {
        List<AbstractButton> buttons = new ArrayList<AbstractButton>();
        collect(c, AbstractButton.class, buttons);
        for (AbstractButton b : buttons) {
            if (text.equals(b.getText()) && b.isShowing()) {
                return b;
            }
        }
        return null;
    }

    /**
     * Joins the text of every label and text component, one per line in depth-first order, so a
     * message shown over several labels comes out one line per label.
     */
    static String texts(Container c) {
        StringBuilder sb = new StringBuilder();
        List<Component> all = new ArrayList<Component>();
        collect(c, Component.class, all);
        for (Component comp : all) {
            if (comp instanceof JLabel) {
                sb.append(((JLabel) comp).getText()).append('\n');
            } else if (comp instanceof JTextComponent) {
                sb.append(((JTextComponent) comp).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * Walks depth first with the parent before its children, and a match that is also a Container
     * is still searched. Every Swing component is a Container, so nested components are all
     * reached.
     */
    static <T> void collect(Container c, Class<T> type, List<T> out) {
        for (Component comp : c.getComponents()) {
            if (type.isInstance(comp)) {
                out.add(type.cast(comp));
            }
            if (comp instanceof Container) {
                collect((Container) comp, type, out);
            }
        }
    }

    void dispose() throws Exception {
        onEdt(() -> {
            // Every window in the JVM is disposed, dialogs and help windows included, not only
            // this wizard's frame.
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
            return null;
        });
    }
}
