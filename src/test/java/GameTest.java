/*
 * Plays the game on the personal table with the .hiscore file emptied for each test. setUp keeps
 * the file's bytes, and tearDown writes them back and deletes the zzg rows. The answer helper
 * reads the asked word from the north field, rebuilds its expected meaning and picks an option by
 * its text. Closing goes through a WINDOW_CLOSING event, the path a window's close button takes,
 * and the main window must show again afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.WindowEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The game on a personal dictionary of 201 words zzg000..zzg200, each meaning "meaning NNN":
 * scoring, the high score that only a dictionary of more than 200 words may set, and
 * dictionaries of one word, none, or no table.
 */
public class GameTest {
	static final Path HISCORE = Paths.get(".hiscore");
	byte[] saved;
	dict main;

	@Before
	public void setUp() throws Exception {
		main = Ui.start();
		// The file must exist before the test, since readAllBytes throws when it is missing.
		saved = Files.readAllBytes(HISCORE);
		Files.write(HISCORE, new byte[0]);
		// generate_series(0, 200) yields 201 numbers; for example, n = 7 gives the word zzg007
		// with the meaning "meaning 007".
		Ui.query("INSERT INTO personal SELECT 'zzg' || lpad(n::text, 3, '0'), 'meaning ' || lpad(n::text, 3, '0'), NULL FROM generate_series(0, ?) n", 200);
	}

	@After
	public void tearDown() throws Exception {
		Files.write(HISCORE, saved);
		Ui.query("DELETE FROM personal WHERE word LIKE 'zzg%'");
	}

	private Game play() throws Exception {
		Ui.click(main, "Game");
		Ui.answer("p");
		// This dialog reports the word count and is dismissed before the game window is looked up.
		assertTrue(Ui.answer(null).contains("No. of words: "));
		return Ui.window(Game.class);
	}

	/** Selects the right option, or a wrong one, and submits it; returns the right option. */
	private JRadioButton answer(Game game, boolean right) throws Exception {
		// The word appears in upper case inside quotes, so the pattern matches ZZG; for example, a
		// text ending in "ZZG007" leaves 007.
		String word = game.northTF.getText().replaceAll(".*\"ZZG(\\d+)\"", "$1");
		String meaning = "meaning " + word;
		JRadioButton rightOption = null, chosen = null;
		for (JRadioButton option : game.ans) {
			if (option.getText().equals(meaning))
				rightOption = option;
			// When right is false, the last option whose text differs from the meaning is chosen.
			if (option.getText().equals(meaning) == right)
				chosen = option;
		}
		Ui.on(chosen::doClick);
		Ui.click(game, "Submit");
		return rightOption;
	}

	private void close(Game game) throws Exception {
		// invokeLater is used rather than invokeAndWait, because closing may open the name prompt,
		// and a modal dialog would block the waiting call.
		SwingUtilities.invokeLater(() -> game.dispatchEvent(new WindowEvent(game, WindowEvent.WINDOW_CLOSING)));
	}

	@Test
	public void answersAreScoredAndAHighScoreIsRecorded() throws Exception {
		Game game = play();
		assertFalse(main.isVisible());
		JRadioButton right = answer(game, true);
		assertEquals("Correct Answer", game.Status.getText());
		assertEquals("Score : 20", game.Score.getText());
		assertEquals(Color.green, right.getBackground());

		Ui.click(game, "Next Word");
		right = answer(game, false);
		assertEquals("Wrong Answer", game.Status.getText());
		// A right answer gives 20, and the wrong one then takes 5 off: 20 - 5 = 15.
		assertEquals("Score : 15", game.Score.getText());
		assertEquals(Color.green, right.getBackground());

		// With the file gone, the test checks what the game writes when no score file exists.
		Files.delete(HISCORE); // as on a first run
		close(game);
		// The name prompt is answered, and the file must then hold the name, a tab, the score and
		// a newline.
		Ui.answer("tester");
		assertEquals("tester\t15\n", new String(Files.readAllBytes(HISCORE)));
		assertTrue(main.isVisible());
	}

	@Test
	public void noHighScoreWith200Words() throws Exception {
		// Exactly 200 words remain, not more than 200, so no name prompt follows and the file
		// stays empty.
		Ui.query("DELETE FROM personal WHERE word = 'zzg200'");
		Game game = play();
		answer(game, true);
		assertEquals("Score : 20", game.Score.getText());
		close(game);
		// No dialog is awaited here, so sync lets the close finish before the checks.
		Ui.sync();
		assertTrue(main.isVisible());
		assertEquals(0, Files.size(HISCORE));
	}

	@Test
	public void aSingleWordIsAskedAndNoWordsLeadBackToTheMainWindow() throws Exception {
		Ui.query("DELETE FROM personal WHERE word <> 'zzg000'");
		Game game = play();
		assertTrue(game.northTF.getText().endsWith("\"ZZG000\""));
		for (JRadioButton option : game.ans)
			assertEquals("meaning 000", option.getText());
		close(game);

		Ui.query("DELETE FROM personal");
		Ui.click(main, "Game");
		Ui.answer("p");
		assertEquals("No words in the selected dictionary", Ui.answer(null));
		assertTrue(main.isVisible());

		// Renaming the table makes the read fail; the finally block restores the name so other
		// tests still find personal.
		Ui.query("ALTER TABLE personal RENAME TO zzpersonal");
		try {
			Ui.click(main, "Game");
			Ui.answer("p");
			assertTrue(Ui.answer(null).startsWith("Error in reading the dictionary"));
			// After the read error, the empty-dictionary message follows.
			assertEquals("No words in the selected dictionary", Ui.answer(null));
			assertTrue(main.isVisible());
		} finally {
			Ui.query("ALTER TABLE zzpersonal RENAME TO personal");
		}
	}
}
