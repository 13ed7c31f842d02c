/*
 * Checks that ConvertDB builds the dictionary tables in the PostgreSQL database that Ui.start
 * connects to. Each test drops all three tables and runs the conversion through Ui.convert, which
 * presses OK on its four messages and returns the last one. It then compares the row counts with
 * the line counts of PlainDict.txt and medical.txt, both read from the working directory.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** ConvertDB on an empty database creates the three tables and loads both text files; an old dict table gains the remark column. */
public class ConvertDBTest {

	@Test
	public void loadsBothDictionariesIntoFreshTables() throws Exception {
		Ui.start();
		// The tables are dropped after Ui.start, which converts only when personal is absent, so
		// the conversion below always starts from an empty database.
		Ui.query("DROP TABLE IF EXISTS dict, personal, medical");
		assertTrue(Ui.convert().contains("medical dictionary successfully loaded"));
		// One row is expected per line of the file, so the count must equal the file's line count
		// exactly.
		assertEquals(String.valueOf(Files.readAllLines(Paths.get("PlainDict.txt")).size()), Ui.query("SELECT count(*) FROM dict"));
		assertEquals(String.valueOf(Files.readAllLines(Paths.get("medical.txt")).size()), Ui.query("SELECT count(*) FROM medical"));
		assertEquals("0", Ui.query("SELECT count(*) FROM personal"));
		assertEquals("having the power or skill to do something", Ui.query("SELECT meaning FROM dict WHERE word = ?", "able"));
		assertEquals("relating to the kidneys", Ui.query("SELECT meaning FROM medical WHERE word = ?", "renal"));
	}

	@Test
	public void addsTheRemarkColumnToADictTableWithoutIt() throws Exception {
		Ui.start();
		Ui.query("DROP TABLE IF EXISTS dict, personal, medical");
		Ui.query("CREATE TABLE dict (word text PRIMARY KEY, meaning text NOT NULL)");
		Ui.query("INSERT INTO dict VALUES (?, ?)", "zzold", "kept");
		assertTrue(Ui.convert().contains("medical dictionary successfully loaded"));
		// The old row stays beside the loaded words, so the count is the file's lines plus one;
		// its new remark column is expected to hold a single space.
		assertEquals(String.valueOf(Files.readAllLines(Paths.get("PlainDict.txt")).size() + 1), Ui.query("SELECT count(*) FROM dict"));
		assertEquals(" ", Ui.query("SELECT remark FROM dict WHERE word = ?", "zzold"));
		// Removing the old row keeps the next test's counts exact.
		Ui.query("DELETE FROM dict WHERE word = ?", "zzold");
	}
}
