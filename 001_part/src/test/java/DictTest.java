import static org.junit.Assert.assertEquals;

import java.awt.Window;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** The main window: the chosen dictionary (s, p, m, anything else: s) is the table Insert writes to. */
public class DictTest {

	@After
	public void tearDown() throws Exception {
		Ui.query("DELETE FROM personal WHERE word = 'zzmain'");
		Ui.query("DELETE FROM dict WHERE word = 'zzmain'");
		Ui.query("DELETE FROM medical WHERE word = 'zzmain'");
	}

	@Test
	public void chosenDictionaryIsTheTableInsertWritesTo() throws Exception {
		dict main = Ui.start();
		Ui.choose(main, "p");
		Ui.click(main, "Insert");
		Insert insert = Ui.window(Insert.class);
		Ui.click(main, "Insert"); // already open: no second window
		int open = 0;
		for (Window w : Window.getWindows())
			if (w instanceof Insert && w.isShowing())
				open++;
		assertEquals(1, open);

		JTextField word = Ui.all(insert, JTextField.class).get(0), meaning = Ui.all(insert, JTextField.class).get(1);
		Ui.on(() -> { word.setText("zzmain"); meaning.setText("first"); });
		Ui.click(insert, "Ok");
		assertEquals("first", Ui.query("SELECT meaning FROM personal WHERE word = ?", "zzmain"));

		Ui.choose(main, "m");
		Ui.on(() -> { word.setText("zzmain"); meaning.setText("medical"); });
		Ui.click(insert, "Ok");
		assertEquals("medical", Ui.query("SELECT meaning FROM medical WHERE word = ?", "zzmain"));

		Ui.choose(main, "x"); // anything but s, p or m means the standard dictionary
		Ui.on(() -> { word.setText("zzmain"); meaning.setText("second"); });
		Ui.click(insert, "Ok");
		assertEquals("second", Ui.query("SELECT meaning FROM dict WHERE word = ?", "zzmain"));
		Ui.click(insert, "Exit");
	}
}
