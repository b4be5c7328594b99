/*
 * Collects, with a regular expression, every literal key passed to Messages.getString in the main
 * sources. It then checks that each key has a non-blank text in German and in English, and that
 * two pairs of texts differ within each language. user.home is pointed at a temporary directory
 * for the class and restored afterwards.
 */
package messages;

import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Every key the code asks Messages for has a text in both languages, and the texts the code
 * compares with equals differ within a language.
 */
class MessagesTest {

	@TempDir
	static Path home;

	/**
	 * The real home directory is saved here so tearDown can restore it for later test classes.
	 */
	private static String _home;

	@BeforeAll
	static void setUp() {
		_home = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
	}

	@AfterAll
	static void tearDown() {
		System.setProperty("user.home", _home);
	}

	private static Set<String> usedKeys() throws IOException {
		// The pattern allows blanks around the dot and parenthesis and an optional extra opening
		// parenthesis, then captures the literal up to the next quote. Keys built from variables
		// or concatenation are not found.
		Pattern call = Pattern.compile("Messages\\s*\\.\\s*getString\\s*\\(\\s*\\(?\\s*\"([^\"]*)\"");
		Set<String> keys = new TreeSet<String>();
		// The path is relative to the working directory, so the test must run from the project
		// root.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			// Casting the method reference to Iterable allows a for-each loop over the stream.
			for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".java"))::iterator) {
				Matcher m = call.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find())
					keys.add(m.group(1));
			}
		}
		return keys;
	}

	@Test
	void everyKeyHasATextInBothLanguages() throws IOException {
		Set<String> keys = usedKeys();
		// The lower bound keeps a wrong path or a pattern that matches nothing from passing with
		// an empty key set.
		assertTrue(keys.size() > 700, "found only " + keys.size() + " keys");
		List<String> missing = new ArrayList<String>();
		for (String language : new String[] { Messages.GERMAN, Messages.ENGLISH }) {
			// getString is static, so building a Messages for a language selects what the
			// following lookups return.
			new Messages(language);
			for (String key : keys) {
				String text = Messages.getString(key);
				if (text == null || text.trim().isEmpty())
					missing.add(language + ": " + key);
			}
			// The language is the failure message, so a failure names the language where the texts
			// are equal.
			assertNotEquals(Messages.getString("EAInclude"), Messages.getString("EAExclude"), language);
			assertNotEquals(Messages.getString("ContentHeaderPanel.Primary"),
					Messages.getString("ContentHeaderPanel.Secondary"), language);
		}
		// Gaps are collected across both languages first, so one failure lists every missing key.
		assertTrue(missing.isEmpty(), "no text for " + missing);
	}
}
