import static org.junit.Assert.assertEquals;

import java.awt.Window;
import java.util.List;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** The main window: the chosen dictionary (s, p, m, anything else: s) is the table Insert writes to. */
public class DictTest {

	@After
	public void tearDown() throws Exception {
		for (String table : new String[] { "personal", "medical", "dict" })
			Ui.query("DELETE FROM " + table + " WHERE word = 'zzmain'");
	}

	@Test
	public void chosenDictionaryIsTheTableInsertWritesTo() throws Exception {
		dict main = Ui.start();
		Ui.click(main, "Insert");
		Insert insert = Ui.window(Insert.class);
		Ui.click(main, "Insert"); // already open: no second window
		int open = 0;
		for (Window w : Window.getWindows())
			if (w instanceof Insert && w.isShowing())
				open++;
		assertEquals(1, open);

		List<JTextField> fields = Ui.all(insert, JTextField.class); // word, meaning, remark
		// Each answer, then the table it chooses; anything but s, p or m means the standard one.
		for (String[] choice : new String[][] { { "p", "personal" }, { "m", "medical" }, { "x", "dict" } }) {
			Ui.choose(main, choice[0]);
			Ui.on(() -> { fields.get(0).setText("zzmain"); fields.get(1).setText("chose " + choice[0]); });
			Ui.click(insert, "Ok");
			assertEquals("chose " + choice[0], Ui.query("SELECT meaning FROM " + choice[1] + " WHERE word = ?", "zzmain"));
		}
		Ui.click(insert, "Exit");
	}
}
