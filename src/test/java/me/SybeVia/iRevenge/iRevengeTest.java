/*
 * Runs the iRevenge plug-in in the stub server and checks what it prints. Before each test,
 * System.out goes to a byte buffer and target/classes is loaded with a new temporary plugins
 * folder; tests then send /revenge as Steve and kill Steve with Alex as killer. output() returns
 * and clears the buffer, so each assertion sees only the text of the last step.
 */
package me.SybeVia.iRevenge;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class iRevengeTest {

	/**
	 * Green code, then the tag, then aqua code, as the plug-in's chat lines reach Steve.
	 */
	private static final String TAG = "message to Steve: \u00a7a[iRevenge]\u00a7b ";
	/**
	 * Server.dispatch sends this usage line whenever onCommand returns false, so it ends most
	 * expected replies.
	 */
	private static final String USAGE = "message to Steve: /revenge <explode|poison|confuse|hellhound|launch|creeper|list|info>\n";

	@Rule
	public TemporaryFolder plugins = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server = new Server();
	/**
	 * Steve, made first, stands at 0 64 0 and Alex at 10 64 0, so the strikes below print Steve's
	 * place.
	 */
	private Player steve = server.player("Steve");
	private Player alex = server.player("Alex");

	@Before
	public void enable() throws Exception {
		System.setOut(new PrintStream(out, true, UTF_8));
		server.load(new File("target/classes"), plugins.getRoot());
	}

	private Path config() {
		return plugins.getRoot().toPath().resolve("iRevenge/config.yml");
	}

	private String output() {
		String printed = out.toString(UTF_8);
		out.reset();
		return printed;
	}

	private String revenge(String... args) {
		server.dispatch(steve, "revenge", args);
		return output();
	}

	private String killSteve(String choice, String permission) throws Exception {
		// revenge() already drains the buffer, so the returned text holds only what the kill
		// prints.
		revenge(choice);
		steve.addPermission(permission);
		server.kill(steve, alex);
		return output();
	}

	@Test
	public void enableWritesTheDefaultConfigAndKeepsAnExistingOne() throws Exception {
		assertTrue(Files.readString(config()).contains("launch: true"));
		Files.writeString(config(), "launch: false\n");
		// A second server enabling over the same folder must leave the edited config.yml as it is.
		new Server().load(new File("target/classes"), plugins.getRoot());
		assertEquals("launch: false\n", Files.readString(config()));
	}

	@Test
	public void choosingARevengeDropsTheEarlierOne() throws Exception {
		assertEquals(TAG + "You have chosen 'Poison' as your revenge\n" + USAGE, revenge("poison"));
		// Choosing poison twice and then launch must leave only LAUNCH as the current revenge.
		revenge("poison");
		revenge("launch");
		String info = revenge("info");
		assertTrue(info.contains("LAUNCH") && !info.contains("POISON"));
	}

	@Test
	public void listNamesTheSixRevenges() throws Exception {
		assertEquals(TAG + "There are currently 6 types of revenge: explode, poison, confuse, hellhound, creeper, launch.\n"
				+ TAG + "Select your revenge with: /revenge <Type>\n" + USAGE, revenge("list"));
	}

	@Test
	public void infoNamesTheChosenRevengeOnly() throws Exception {
		assertEquals(USAGE, revenge("info"));
		revenge("creeper");
		assertEquals(TAG + "Your current revenge is: CREEPER\n" + TAG
				+ "The CREEPER revenge will hurt your killer by spawning a creeper\n" + USAGE, revenge("info"));
	}

	@Test
	public void twoArgumentsWarn() throws Exception {
		assertEquals("message to Steve: \u00a74Too many arguments\n" + USAGE, revenge("poison", "now"));
	}

	@Test
	public void eachRevengeStrikes() throws Exception {
		// Launch keeps x and z of this velocity and sets y to 2.0, giving 1.5 2.0 -3.0; output()
		// drops the line this call prints.
		alex.setVelocity(new Vector(1.5, 0, -3));
		output();
		assertEquals("explosion at 0.0 64.0 0.0 power 1.0\n", killSteve("explode", "irevenge.explosion"));
		assertEquals("Alex gets POISON for 200 ticks at amplifier 1\n", killSteve("poison", "irevenge.poison"));
		assertEquals("Alex gets CONFUSION for 500 ticks at amplifier 1\n", killSteve("confuse", "irevenge.confusion"));
		// TAG.trim() drops only the trailing space, since this line has no gap after the tag.
		assertEquals(TAG.trim() + "The hellhound revenge does not work properly\nWOLF spawned at 0.0 64.0 0.0\n",
				killSteve("hellhound", "irevenge.hellhound"));
		assertEquals("velocity of Alex set to 1.5 2.0 -3.0\nmessage to Alex: \u00a7aWoooosh!\n", killSteve("launch", "irevenge.launch"));
		assertEquals("CREEPER spawned at 0.0 64.0 0.0\n", killSteve("creeper", "irevenge.creeper"));
	}

	@Test
	public void nothingStrikesWithoutAPlayerKillerThePermissionOrTheConfigKey() throws Exception {
		// Written before the plug-in first reads its config, since getConfig caches it; launch,
		// left out, reads as false.
		Files.writeString(config(), "explosion: false\npoison: true\n");
		revenge("poison");
		server.kill(steve, alex);
		assertEquals("", output());
		// irevenge.* is granted, yet explosion: false still stops the explosion.
		assertEquals("", killSteve("explode", "irevenge.*"));
		assertEquals("", killSteve("launch", "irevenge.*"));
		revenge("poison");
		// A death without a player killer strikes no one.
		server.kill(steve, null);
		assertEquals("", output());
		server.kill(steve, alex);
		assertEquals("Alex gets POISON for 200 ticks at amplifier 1\n", output());
	}
}
