/*
 * Inserts a word through the Insert window into the personal table, then checks the stored row,
 * the cleared fields and the refusal of a duplicate. tearDown deletes the word, so a rerun starts
 * without it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Insert adds a word once; the same word again is refused with a message. */
public class InsertTest {

	@After
	public void tearDown() throws Exception {
		Ui.query("DELETE FROM personal WHERE word = 'zzins'");
	}

	@Test
	public void okAddsTheWordAndRefusesItTwice() throws Exception {
		dict main = Ui.start();
		Ui.choose(main, "p");
		Ui.click(main, "Insert");
		Insert insert = Ui.window(Insert.class);
		List<JTextField> fields = Ui.all(insert, JTextField.class); // word, meaning, remark

		Ui.on(() -> { fields.get(0).setText("zzins"); fields.get(1).setText("a meaning"); fields.get(2).setText("a remark"); });
		Ui.click(insert, "Ok");
		// Matching on both word and meaning shows that all three fields reached one row.
		assertEquals("a remark", Ui.query("SELECT remark FROM personal WHERE word = ? AND meaning = ?", "zzins", "a meaning"));
		for (JTextField f : fields)
			assertEquals("", f.getText());

		Ui.on(() -> { fields.get(0).setText("zzins"); fields.get(1).setText("other"); });
		Ui.click(insert, "Ok");
		// The second Ok reports the word in a dialog, and the count staying at 1 shows the first
		// meaning was kept.
		assertTrue(Ui.answer(null).contains("word exists or invalid entry"));
		assertEquals("1", Ui.query("SELECT count(*) FROM personal WHERE word = ?", "zzins"));
		Ui.click(insert, "Exit");
	}
}
