/*
 * Drives the Update window on the personal table. Enter in the word field loads the meaning and
 * remark, and Update writes the edited values. A word not in the table is reported in the window's
 * first label, both when it is loaded and when it is updated. These results appear in that label
 * rather than in a dialog.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** Update: Enter on the word loads it, Update writes the edit, an unknown word is reported, also by Update. */
public class UpdateTest {

	@After
	public void tearDown() throws Exception {
		Ui.query("DELETE FROM personal WHERE word = 'zzupd'");
	}

	@Test
	public void enterLoadsTheWordAndUpdateWritesIt() throws Exception {
		dict main = Ui.start();
		Ui.query("INSERT INTO personal VALUES (?, ?, ?)", "zzupd", "old meaning", "old remark");
		Ui.choose(main, "p");
		Ui.click(main, "Update");
		Update update = Ui.window(Update.class);
		List<JTextField> fields = Ui.all(update, JTextField.class); // word, meaning, remark

		Ui.on(() -> fields.get(0).setText("zzupd"));
		// Ui.enter sends a KEY_PRESSED Enter event straight to the field, not an action event.
		Ui.enter(fields.get(0));
		assertEquals("old meaning", fields.get(1).getText());
		assertEquals("old remark", fields.get(2).getText());

		Ui.on(() -> { fields.get(1).setText("new meaning"); fields.get(2).setText(""); });
		Ui.click(update, "Update");
		assertEquals("new meaning", Ui.query("SELECT meaning FROM personal WHERE word = ?", "zzupd"));
		// The cleared remark field must be stored as NULL, not as an empty string.
		assertNull(Ui.query("SELECT remark FROM personal WHERE word = ?", "zzupd"));

		Ui.on(() -> fields.get(0).setText("zznone"));
		Ui.enter(fields.get(0));
		// The label text is built from the typed word, for example "zznone not found !!".
		assertEquals("zznone not found !!", Ui.all(update, JLabel.class).get(0).getText());

		Ui.on(() -> { fields.get(0).setText("zznone"); fields.get(1).setText("a meaning"); });
		Ui.click(update, "Update");
		// Updating a word that has no row shows the failure text in the same label.
		assertEquals(" X Update UnSuccessful X !!!!", Ui.all(update, JLabel.class).get(0).getText());
		Ui.click(update, "Exit");
	}
}
