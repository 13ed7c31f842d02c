import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program as its main does, drives its windows on the event thread and
 * answers the dialogs they show, as a user would.
 */
class Ui {

	/** Starts dict once (connection, main window) and loads the tables with ConvertDB if absent. */
	static dict start() throws Exception {
		if (dict.stmt == null)
			dict.main(new String[0]);
		if (query("SELECT to_regclass('personal')") == null)
			convert();
		return window(dict.class);
	}

	/** Runs ConvertDB's main, presses OK on its four messages and returns the last one. */
	static String convert() throws Exception {
		Thread t = new Thread(() -> ConvertDB.main(new String[0]));
		t.start();
		String message = null;
		for (int i = 0; i < 4; i++)
			message = answer(null);
		t.join(60000);
		return message;
	}

	/** Answers the main window's dictionary prompt. */
	static void choose(dict main, String answer) throws Exception {
		click(main, "Select Dictionary");
		answer(answer);
	}

	/** Clicks a button of the window later on the event thread, so a modal dialog may open. */
	static void click(Container window, String text) throws Exception {
		for (AbstractButton b : all(window, AbstractButton.class))
			if (text.equals(b.getText())) {
				SwingUtilities.invokeLater(b::doClick);
				sync();
				return;
			}
		throw new AssertionError("no button " + text);
	}

	/** Waits for a dialog, types input into it if given, presses its first button; returns its message. */
	static String answer(String input) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && !all(w, JOptionPane.class).isEmpty()) {
					JOptionPane pane = all(w, JOptionPane.class).get(0);
					on(() -> {
						if (input != null)
							all(pane, JTextField.class).get(0).setText(input);
						all(pane, AbstractButton.class).get(0).doClick();
					});
					while (w.isShowing())
						Thread.sleep(20);
					sync();
					return String.valueOf(pane.getMessage());
				}
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog showed");
	}

	/** Waits for a showing window of the given type. */
	static <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 200; i++) {
			sync();
			for (Window w : Window.getWindows())
				if (type.isInstance(w) && w.isShowing())
					return type.cast(w);
			Thread.sleep(50);
		}
		throw new AssertionError("no window " + type.getName());
	}

	/** Every component of the type inside c, in the order they were added. */
	static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** Presses Enter in the component, as typing it would. */
	static void enter(Component c) throws Exception {
		on(() -> c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, KeyEvent.VK_ENTER, '\n')));
	}

	static void on(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	static void sync() throws Exception {
		on(() -> { });
	}

	/** First column of the first row, or null; also runs statements that return no rows. */
	static String query(String sql, Object... args) throws Exception {
		PreparedStatement ps = dict.stmt.getConnection().prepareStatement(sql);
		for (int i = 0; i < args.length; i++)
			ps.setObject(i + 1, args[i]);
		if (!ps.execute())
			return null;
		ResultSet rs = ps.getResultSet();
		return rs.next() ? rs.getString(1) : null;
	}
}
