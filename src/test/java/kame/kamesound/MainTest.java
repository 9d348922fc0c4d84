/*
 * Drives the plug-in end to end: each test feeds console lines such as "join Ann" to Server.main,
 * then checks what was printed and the files left in the data folder. run swaps System.out for a
 * UTF-8 buffer, restores it in finally even when the server throws, and turns each section sign
 * into '&' so colour codes read as &a, &b or &c.
 */
package kame.kamesound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Runs the stand-in server. SoundConfig's sets are static: each test has its own names.
public class MainTest {

	/**
	 * JUnit gives each test a new folder and deletes it afterwards, so config files carry over
	 * only between runs inside one test.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The lines become console input, and Server.main reads them until they run out or one of
		// them is stop.
		System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
		System.setOut(new PrintStream(bytes, true, "UTF-8"));
		try {
			Server.main(new String[] {folder.getRoot().getPath()});
		} finally {
			System.setOut(out);
		}
		return bytes.toString("UTF-8").replace('\u00a7', '&');
	}

	private Path file(String name) {
		// Server.main puts the data folder at the root plus the name in plugin.yml, so this path
		// fits only while that name is kamesound.
		return folder.getRoot().toPath().resolve("kamesound/" + name);
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(file(name)));
	}

	private int count(String text, String part) {
		// part is a regular expression, and the -1 limit keeps trailing empty pieces, so "a x b x"
		// split on "x" gives three pieces and a count of 2.
		return text.split(part, -1).length - 1;
	}

	@Test
	public void startWritesDefaultConfigAndRegistersListeners() throws Exception {
		assertEquals("Ann hears random.levelup 10.0 1.0\n", run("join Ann"));
		assertTrue(read("config.yml").startsWith("version: 1.3"));
	}

	@Test
	public void soundsFollowAllplayerOptOutAndEnable() throws Exception {
		String out = run("join Bea", "join Cal", "chat Bea hi", "cmd Bea kamesound", "click Bea 3", "chat Bea hi", "quit Cal");
		assertEquals(2, count(out, "Bea hears random.levelup"));
		assertEquals(1, count(out, "hears random.orb"));
		assertEquals(2, count(out, "hears random.door_close"));
		Files.write(file("config.yml"), read("config.yml").replace("enable: true", "enable: false").getBytes());
		assertEquals("", run("join Dee", "chat Dee hi", "quit Dee"));
	}

	@Test
	public void commandOpensMenuShowingEachSound() throws Exception {
		SoundConfig.quit.add("Eli");
		assertTrue(run("join Eli", "cmd Eli kamesound").contains("Eli sees &bkamesound config [GREEN_RECORD \"&aAll Sound on\", RECORD_4 \"&cAll Sound off\", null, REDSTONE_TORCH_ON \"&aChat sound\", REDSTONE_TORCH_ON \"&aJoin sound\", LEVER"));
	}

	@Test
	public void menuClicksToggleAndAreCancelled() throws Exception {
		String[] out = run("join Fay", "cmd Fay kamesound", "click Fay 4", "click Fay 4 RIGHT", "click Fay 1", "click Fay 0", "click Fay 8").split("\n");
		assertEquals(14, out.length);
		assertTrue(out[5].matches(".*TORCH_ON \"&aChat sound\", LEVER \"&aJoin sound\" \\[DAMAGE_ALL], REDSTONE[^L]*cancelled\\)") && out[5].equals(out[6]));
		assertEquals(4 + 4 + 0, count(out[9], "LEVER") + count(out[12], "REDSTONE") + count(out[13], "cancelled"));
	}

	@Test
	public void reloadByConsoleAndMenuForPlayer() throws Exception {
		String out = run("join Gil", "cmd console kamesound reload", "cmd Gil kamesound reload");
		assertTrue(out.contains("to console: &a[kame.] config reloaded!\nGil hears random.pop 10.0 2.0\nGil sees"));
	}

	@Test
	public void tabCompletesReloadForAdminsOnly() throws Exception {
		// Expects [reload] for the console, then any line from Hal's join, then an empty list for
		// Hal.
		assertTrue(run("tab console kamesound r", "join Hal", "tab Hal kamesound r").matches("\\[reload]\n.*\n\\[]\n"));
	}

	@Test
	public void choicesSurviveRestart() throws Exception {
		run("join Ivy", "cmd Ivy kamesound", "click Ivy 4", "stop");
		// Clears what the first run left in the static set, so the second run can learn Ivy's
		// choice only from the saved files.
		SoundConfig.join.remove("Ivy");
		String out = run("join Ivy", "cmd Ivy kamesound");
		assertFalse(out.contains("Ivy hears random.levelup"));
		assertTrue(out.contains("LEVER \"&aJoin sound\""));
	}

	@Test
	public void outdatedConfigIsMovedAside() throws Exception {
		Files.createDirectories(file(""));
		Files.write(file("config.yml"), "version: 1.2\n".getBytes());
		run("stop");
		assertEquals("version: 1.2\n", read("config-old.yml"));
		assertTrue(read("config.yml").startsWith("version: 1.3"));
	}

}
