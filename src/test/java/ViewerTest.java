/*
 * Checks the two text viewers: High Scores hides the main window, shows the exact text of .hiscore
 * and brings the main window back on CLOSE. Help shows documentation/help.txt unchanged. Both
 * files are read from the working directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JTextArea;

import org.junit.Test;

/** High Scores shows .hiscore and Help shows documentation/help.txt. */
public class ViewerTest {

	@Test
	public void hiScoreShowsTheRecordedScores() throws Exception {
		Path hiscore = Paths.get(".hiscore");
		byte[] saved = Files.readAllBytes(hiscore);
		try {
			// Known content is written before the window opens, and the finally block puts back
			// the saved bytes.
			Files.write(hiscore, "ann\t40\nbob\t60\n".getBytes());
			dict main = Ui.start();
			Ui.click(main, "High Scores");
			HiScore scores = Ui.window(HiScore.class);
			assertFalse(main.isVisible());
			assertEquals("ann\t40\nbob\t60\n", Ui.all(scores, JTextArea.class).get(0).getText());
			Ui.click(scores, "CLOSE");
			assertTrue(main.isVisible());
		} finally {
			Files.write(hiscore, saved);
		}
	}

	@Test
	public void helpShowsTheHelpFile() throws Exception {
		Ui.click(Ui.start(), "Help");
		Help help = Ui.window(Help.class);
		String text = new String(Files.readAllBytes(Paths.get("documentation/help.txt")));
		// Requiring a known phrase keeps the equality below from passing on two empty texts.
		assertTrue(text.contains("Intelligent Update"));
		assertEquals(text, Ui.all(help, JTextArea.class).get(0).getText());
		Ui.click(help, "CLOSE");
	}
}
