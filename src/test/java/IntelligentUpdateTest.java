/*
 * Seeds personal with three zz words, types a prefix into the combo box's editor and checks the
 * listed matches. It then loads one word with Find and writes an edited meaning with Update. An
 * unmatched entry must make Update report a write error. tearDown deletes every personal word
 * starting with zz.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Test;

/** IntelligentUpdate: a prefix and Enter list the matching words in order; Find loads, Update writes. */
public class IntelligentUpdateTest {

	@After
	public void tearDown() throws Exception {
		Ui.query("DELETE FROM personal WHERE word LIKE 'zz%'");
	}

	@Test
	public void prefixListsWordsAndTheChosenOneIsUpdated() throws Exception {
		dict main = Ui.start();
		// zzx lacks the zzi prefix and must be left out, and zzib is inserted before zzia, so the
		// expected list shows the matches are sorted rather than kept in insertion order.
		for (String w : Arrays.asList("zzib", "zzx", "zzia"))
			Ui.query("INSERT INTO personal VALUES (?, ?, NULL)", w, "meaning of " + w);
		Ui.choose(main, "p");
		Ui.click(main, "Intelligent Update");
		IntelligentUpdate iu = Ui.window(IntelligentUpdate.class);
		JComboBox<?> combo = Ui.all(iu, JComboBox.class).get(0);
		JTextField editor = (JTextField) combo.getEditor().getEditorComponent();

		// postActionEvent fires the editor's action listeners, as pressing Enter would.
		Ui.on(() -> { editor.setText("zzi"); editor.postActionEvent(); });
		List<Object> items = new ArrayList<>(); // the typed text, then the matches
		for (int i = 0; i < combo.getItemCount(); i++)
			items.add(combo.getItemAt(i));
		assertEquals(Arrays.asList("zzi", "zzia", "zzib"), items);

		Ui.on(() -> combo.setSelectedItem("zzib"));
		Ui.click(iu, "Find");
		// The combo box's editor is itself a JTextField and comes first, so the meaning field is
		// at index 1.
		List<JTextField> fields = Ui.all(iu, JTextField.class); // editor, meaning, remark
		assertEquals("meaning of zzib", fields.get(1).getText());

		Ui.on(() -> fields.get(1).setText("edited"));
		Ui.click(iu, "Update");
		assertEquals("Update Successful", Ui.answer(null));
		assertEquals("edited", Ui.query("SELECT meaning FROM personal WHERE word = ?", "zzib"));

		// "zzi" is only a prefix with no row of its own, so Update must answer with the error
		// dialog.
		Ui.on(() -> combo.setSelectedItem("zzi")); // no such word
		Ui.click(iu, "Update");
		assertTrue(Ui.answer(null).startsWith("Some error occured writing to database"));
		Ui.click(iu, "Exit");
	}
}
